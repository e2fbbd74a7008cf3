package com.galletor.galletor.donor;

import android.widget.Toast;

import com.galletor.galletor.R;

class UpdateErrorListener implements b.a.a.q.a_2 {
    final HospitalAccountFragment owner;
    UpdateErrorListener(HospitalAccountFragment owner)
    { this.owner=owner; }
    @Override
    public void a(b.a.a.v error){
        // Every request error, connection or server, shows the same not-saved message.
        owner.loadingDialog.dismiss();
        Toast.makeText(owner.selfRef.b(),owner.a(R.string.changed_hasnot_saved), Toast.LENGTH_SHORT).show();
    }
}
