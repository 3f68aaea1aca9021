package com.valmenix.gen.video.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the Uri of a picked audio file into a file path, since MediaPlayer and FFmpeg here take
 * paths. Null when the Uri does not lead to a file on the device.
 */
public class RealPathUtil {

    public static String getRealPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids look like "primary:Music/a.mp3", "audio:42" or "raw:/storage/.../a.mp3"
            String id = DocumentsContract.getDocumentId(uri);
            String[] split = id.split(":", 2);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority) && split.length == 2) {
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return "/storage/" + split[0] + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(authority) && id.startsWith("raw:")) {
                return id.substring(4);
            } else if ("com.android.providers.media.documents".equals(authority) && split.length == 2) {
                // The picker asks for audio/*, so the id is an audio row
                return getDataColumn(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
        }
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (Exception e) {
            // Providers without a DATA column (e.g. cloud files) throw here
            LogUtil.log("RealPathUtil", "no path for " + uri + ": " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
