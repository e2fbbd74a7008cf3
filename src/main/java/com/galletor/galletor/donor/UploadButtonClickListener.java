/*
 * On each tap, starts WebEffectiveness with a fixed "[TYPE]" extra and the fragment's userId under
 * "[USER_ID]", the same key DonorRegisterSuccessListener uses for the activation screen.
 */
package com.galletor.galletor.donor;

import android.content.Intent;
import android.view.View;

import com.galletor.galletor.Effectiveness.WebEffectiveness;

/**
 * Opens the hospital's file upload page for the fragment's user id.
 */
class UploadButtonClickListener implements View.OnClickListener {
    final UploadFileFragment fragment;

    UploadButtonClickListener(UploadFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.i(), WebEffectiveness.class);
        intent.putExtra("[TYPE]", "UPLOAD_FILE_HOS");
        // Read when the button is tapped, so a userId set after the listener was attached is still
        // used.
        intent.putExtra("[USER_ID]", fragment.userId);
        fragment.a(intent);
    }
}
