/*
 * Static photo helpers. One reads the bitmap behind an ImageView. The other broadcasts a
 * media-scan request for a file path so the platform indexes that file.
 */
package com.bellatia.doionlinesdk.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

public class PhotoUtils {
    /**
     * The bitmap the image view shows, or null when it shows none.
     */
    public static Bitmap getOriginBitmapFromImageView(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        // An instanceof test on a null drawable is false. So a view with no image and a view
        // showing a non-bitmap drawable, such as a shape or a colour, both give null.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /**
     * Tells the media scanner of the saved file so the gallery lists it.
     */
    public static void vUpdatePhotoToGallery(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }
}
