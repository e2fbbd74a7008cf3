package com.galletor.galletor.donor;

import android.widget.Toast;

import b.a.a.q.a_2;
import b.a.a.v;

import com.galletor.galletor.R;

class AccountDeleteErrorListener implements a_2 {
   final EditDonorFragment owner;

   AccountDeleteErrorListener(EditDonorFragment owner) {
      this.owner = owner;
   }

   @Override
   public void a(v error) {
      // Same call as on a response, then the not-deleted message. Stored accounts are left
      // untouched.
      this.owner.loadingDialog.dismiss();
      Toast.makeText(this.owner.ownerFragment.b(), this.owner.a(R.string.account_hasnot_deleted), Toast.LENGTH_SHORT).show();
   }
}
