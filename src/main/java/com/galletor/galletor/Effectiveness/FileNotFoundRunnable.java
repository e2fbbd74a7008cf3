/*
 * Runnable that shows a short "File Not Found" toast, using the upload activity as its context.
 */
package com.galletor.galletor.Effectiveness;

import android.widget.Toast;

class FileNotFoundRunnable implements Runnable {

    final EffectivenessUpFile upFile;

    FileNotFoundRunnable(EffectivenessUpFile upFile) {
        this.upFile = upFile;
    }

    @Override
    public void run() {
        Toast.makeText(upFile, "File Not Found", Toast.LENGTH_SHORT).show();
    }
}
