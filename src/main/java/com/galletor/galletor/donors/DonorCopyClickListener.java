/*
 * Copies a donor's name and number to the clipboard and shows a custom toast when the row's copy
 * icon is tapped.
 */
package com.galletor.galletor.donors;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.galletor.galletor.R;

class DonorCopyClickListener implements View.OnClickListener {
    final int position;
    final DonorListAdapter adapter;

    DonorCopyClickListener(DonorListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // shareText on the adapter keeps growing: it starts as the store link and each tap appends
        // name, mobile and a dashed line, so after two taps the clipboard holds the link plus both
        // donors.
        adapter.shareText = adapter.shareText + "\n" + adapter.donors.get(position).getName() + "\n"
                + adapter.donors.get(position).getMobile() + "\n -------------";
        ((ClipboardManager) adapter.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("text", adapter.shareText.toString()));
        Toast toast = new Toast(adapter.getContext());
        toast.setDuration(0);
        View view = LayoutInflater.from(adapter.getContext()).inflate(R.layout.items_toast, null);
        toast.setGravity(16, 0, 0);
        toast.setView(view);
        toast.show();
    }
}
