/*
 * Resolves a picked Uri to a file-system path. getPath first handles document Uris by their
 * authority: primary external-storage documents are joined onto the external storage directory,
 * download documents become a public-downloads content Uri, and media documents are looked up by
 * id in the image, video or audio table. Plain content Uris and file Uris are handled after that,
 * and any other Uri gives null. Every content lookup goes through getDataColumn, which reads the
 * DATA column of the first matching row.
 */
package com.alvitia.android.zillacore.libzilla.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/** The file path behind a picked Uri (file, content or document Uri). */
public class GetPathFromUri4kitkat {

    /** The path, or null when the Uri names no file. */
    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids have the form type:rest, e.g. "primary:DCIM/a.jpg" splits into
            // "primary" and "DCIM/a.jpg", which the return below turns into the external storage
            // directory plus "/DCIM/a.jpg".
            String[] split = docId.split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                Uri contentUri = null;
                // The type before the colon picks the media table, and the part after it is bound
                // to the _id=? selection; any other type leaves contentUri null, so null is
                // returned.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return contentUri == null ? null
                        : getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            // Reached by any authority other than the three above, and by external-storage
            // documents whose volume is not "primary".
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * A null cursor or a result with no rows gives null; the finally block closes the cursor
     * whether reading succeeds or throws.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
        } finally {
            cursor.close();
        }
    }
}
