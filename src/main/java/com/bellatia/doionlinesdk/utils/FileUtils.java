/*
 * Holds the SDK's external storage paths and finds a MIME type from a file's extension for
 * uploads.
 */
package com.bellatia.doionlinesdk.utils;

import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileUtils {
    /**
     * The SDK's folders on external storage.
     */
    public static String folderMain = Environment.getExternalStorageDirectory().getPath() + "/doionlinesdk";
    /**
     * Both paths are fixed when the class loads and are not recomputed if storage changes.
     */
    public static String folderSavePhotos = folderMain + "/photos";

    /**
     * The extension after the last dot of the name, as written; "" when there is none.
     */
    public static String getFileType(String path) {
        // Only the last path part is checked, so "/a/b.c/photo" gives "" and "/a/pic.JPG" gives
        // "JPG".
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getFileMimeType(File file) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileType(file.getPath()).toLowerCase());
        return mimeType == null ? "*/*" : mimeType;
    }
}
