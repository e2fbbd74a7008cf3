/*
 * Runnable that writes a missing-source message, with the given detail appended, into the upload
 * activity's messageText view.
 */
package com.galletor.galletor.Effectiveness;

class MissingFileRunnable implements Runnable {

    final EffectivenessUpFile upFile;
    final String message;

    MissingFileRunnable(EffectivenessUpFile upFile, String message) {
        this.upFile = upFile;
        this.message = message;
    }

    /**
     * It changes a view, so it has to run on the UI thread.
     */
    @Override
    public void run() {
        upFile.messageText.setText("Source File Doesn't Exist: " + message);
    }
}
