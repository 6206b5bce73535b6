/*
 * Keeps one shared set of Universal Image Loader display options and makes sure the global loader
 * is initialised before use. Both the photo grid and the avatar loader call vInit first, so
 * whichever runs first sets the loader up and later calls change nothing. Avatars are fetched as
 * raw bitmaps and reshaped into circles before they are shown.
 */
package com.bellatia.doionlinesdk.photos;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Universal Image Loader as the SDK uses it: set up once by vInit, with one set of options.
 */
public class PhotoLoader {
    /**
     * Shows one drawable while loading and another on failure, and caches results in memory and on
     * disk, so a thumbnail seen once loads again without a new decode.
     */
    public static DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_photo_loading)
            .showImageOnFail(R.drawable.ic_photo_corrupt)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * Synchronized with the isInited check, so concurrent first calls initialise once; the
     * application context keeps the loader from holding an activity.
     */
    public static synchronized void vInit(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .defaultDisplayImageOptions(displayImageOptions)
                    .build());
        }
    }

    /**
     * Shows the avatar at the URL as a circle on the touch button, with the avatar's ring and
     * padding.
     */
    public static void loadAvatarButtonTouch(String url, final ImageView imageView, final Activity activity) {
        // Called here too, so this method also works when no photo grid was built first.
        vInit(activity);
        // loadImage rather than displayImage, because the bitmap must be cropped into a circle
        // before it reaches the view. On a failed load no callback here runs, so the view keeps
        // whatever it showed before.
        ImageLoader.getInstance().loadImage(url, displayImageOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The dimension is converted to whole pixels, and the same value pads all four
                // sides so the ring drawn by the background stays even.
                int padding = activity.getResources().getDimensionPixelSize(R.dimen.paddingAvatarTouch);
                imageView.setImageBitmap(Utils.getBitmapAvatarCircleProfile(loadedImage, activity));
                imageView.setBackgroundResource(R.drawable.bg_avatar_profile);
                imageView.setPadding(padding, padding, padding, padding);
            }
        });
    }
}
