/*
 * Resolves a Uri to a file path: file Uris give their path directly, and any other Uri is queried
 * for the MediaStore DATA column.
 */
package com.galletor.galletor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a picked file's Uri into its path on the device.
 */
public class FilePathResolver {

    /** The path of a file: or content: Uri, or null when the provider gives none. */
    public static String getPath(Context context, Uri uri) {
        // equalsIgnoreCase accepts a null scheme, and such a Uri goes on to the content query.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first row is read; an empty cursor leaves the result null.
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
