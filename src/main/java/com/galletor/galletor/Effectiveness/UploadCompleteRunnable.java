/*
 * Runnable that reports a finished upload in the upload activity's messageText view. It appends
 * fileName to a fixed base address, so the user can see where the file is.
 */
package com.galletor.galletor.Effectiveness;

class UploadCompleteRunnable implements Runnable {

    final EffectivenessUpFile upFile;
    final String fileName;

    UploadCompleteRunnable(EffectivenessUpFile upFile, String fileName) {
        this.upFile = upFile;
        this.fileName = fileName;
    }

    /**
     * It sets view text, so it has to run on the UI thread.
     */
    @Override
    public void run() {
        upFile.messageText.setText("File Upload completed.\n\n You can see the uploaded file here: \n\n"
                        + "http://coderefer.com/extras/uploads/"
                        + fileName);
    }
}
