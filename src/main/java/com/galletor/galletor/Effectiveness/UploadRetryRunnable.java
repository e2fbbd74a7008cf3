/*
 * Runnable that calls the upload activity's uploadFile again with its filePath.
 */
package com.galletor.galletor.Effectiveness;

class UploadRetryRunnable implements Runnable {

    final EffectivenessUpFile upFile;

    UploadRetryRunnable(EffectivenessUpFile upFile) {
        this.upFile = upFile;
    }

    @Override
    public void run() {
        // filePath is read when the runnable runs, not when it is built, so the latest value is
        // used.
        upFile.uploadFile(upFile.filePath);
    }
}
