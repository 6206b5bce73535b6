/*
 * Static bitmap and storage helpers: a storage check that can create a folder, and three photo
 * reshapers. Each reshaper returns null for a null photo and otherwise builds a new bitmap. The
 * cover and avatar both go through centerCrop, which scales a photo until it covers a target box
 * and then cuts out the middle.
 */
package com.bellatia.doionlinesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Environment;

import com.bellatia.doionlinesdk.R;

import java.io.File;

public class Utils {
    /**
     * True when external storage is mounted and the folder exists or could be made.
     */
    public static boolean isSDCardOK(String folder) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        File dir = new File(folder);
        // mkdirs also creates missing parent folders. If the path already exists as a plain file,
        // isDirectory is false and mkdirs fails, so the result is false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * The photo cut to the cover's shape: the screen's width by the heightWall dimension, centred.
     */
    public static Bitmap getBitmapUserCover(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return null;
        }
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDimensionPixelSize(R.dimen.heightWall);
        return centerCrop(bitmap, width, height);
    }

    /**
     * The photo cut to a circle of the avatarProfile size.
     */
    public static Bitmap getBitmapAvatarCircleProfile(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return null;
        }
        int size = context.getResources().getDimensionPixelSize(R.dimen.avatarProfile);
        // The photo is first made a size-by-size square. A 200-pixel avatar then draws a circle
        // centred at (100, 100) with radius 100, filled from that square through the shader.
        Bitmap square = centerCrop(bitmap, size, size);
        // A new ARGB_8888 bitmap starts fully transparent, so the corners outside the circle stay
        // see-through.
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(circle).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return circle;
    }

    /**
     * The photo scaled to the screen's width, keeping its proportions.
     */
    public static Bitmap getBitmapMatchScreen(Bitmap bitmap, Activity activity) {
        if (bitmap == null) {
            return null;
        }
        int width = ScreenUtils.getScreenWidth(activity);
        // The height keeps the aspect ratio: a 400 by 300 photo on a 1080-wide screen gives 300 *
        // 1080 / 400 = 810. Math.max keeps a very wide, thin photo from rounding to 0, which
        // createScaledBitmap rejects.
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private static Bitmap centerCrop(Bitmap bitmap, int width, int height) {
        // Taking the larger ratio makes the scaled photo at least as big as the box on both sides.
        // For example, a 1000 by 500 photo into a 720 by 300 box uses max(0.72, 0.6) = 0.72 and
        // scales to 720 by 360.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Math.max keeps rounding from leaving a scaled side one pixel short, so the crop below
        // always fits inside the scaled bitmap.
        int scaledWidth = Math.max(width, Math.round(bitmap.getWidth() * scale));
        int scaledHeight = Math.max(height, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        // Half the overflow is cut from each side: a 720 by 360 scaled photo cropped to 720 by 300
        // starts at (0, 30).
        return Bitmap.createBitmap(scaled, (scaledWidth - width) / 2, (scaledHeight - height) / 2, width, height);
    }
}
