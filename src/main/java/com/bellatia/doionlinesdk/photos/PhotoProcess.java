/*
 * Turns an in-memory bitmap into a file path that can be uploaded or kept, creating the target
 * folder first.
 */
package com.bellatia.doionlinesdk.photos;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoProcess {
    /**
     * Writes the bitmap as a JPEG file in the folder and returns its path; "" when there is no
     * bitmap or the file cannot be written.
     */
    public static String getPathBitmapProcessed(Context context, String folder, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File dir = new File(folder);
        // The result is not checked; if the folder cannot be made, FileOutputStream throws and the
        // method returns "".
        dir.mkdirs();
        // The current time in milliseconds makes each name distinct between calls.
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 95 on the 0 to 100 JPEG scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } finally {
                out.close();
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
