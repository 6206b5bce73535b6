/*
 * Lists the paths of all images in the external media store, sorted by when they were added, and
 * turns each path into a thumbnail cell through Universal Image Loader. The path list is read once
 * in the constructor and never refreshed, so photos added while the grid is open do not appear.
 * The constructor also initialises PhotoLoader before any cell is drawn, because getView relies on
 * the loader being ready.
 */
package com.bellatia.doionlinesdk.gallery.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.gallery.SelectPhotoActivity;
import com.bellatia.doionlinesdk.photos.PhotoLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The chooser's grid: one thumbnail for each photo the device's media store lists, newest first.
 */
public class PhotoAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Fixed for the adapter's life; its size is getCount and its order is the grid's order.
     */
    private final List<String> photoPaths;

    public PhotoAdapter(Context context) {
        this.context = context;
        // The media store query runs on the calling thread, which is the UI thread when built from
        // SelectPhotoActivity.onCreate.
        this.photoPaths = getPhotoPaths(context);
        // Must come before the first getView, which calls ImageLoader.getInstance().displayImage.
        PhotoLoader.vInit(context);
    }

    /**
     * Opens the photo chooser; the pick goes to whichever dialog set its choose flag.
     */
    public static void vChoosePhotoCache(Activity activity) {
        activity.startActivity(new Intent(activity, SelectPhotoActivity.class));
    }

    private static List<String> getPhotoPaths(Context context) {
        List<String> paths = new ArrayList<String>();
        // Only the DATA column, the file path, is requested, and it is sorted by DATE_ADDED
        // descending, so the newest photo comes first.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor, when the query cannot run, yields an empty list and an empty grid rather
        // than an exception.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Column 0 is DATA, the only column in the projection.
                    paths.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
        }
        return paths;
    }

    @Override
    public int getCount() {
        return photoPaths.size();
    }

    @Override
    public String getItem(int position) {
        return photoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since paths have no stable numeric id here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; only its image is replaced below.
        View v = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.gallery_item_selectphoto, parent, false);
        ImageView imageView = (ImageView) v.findViewById(R.id.imageView);
        ImageLoader.getInstance().displayImage("file://" + getItem(position), imageView, PhotoLoader.displayImageOptions);
        return v;
    }
}
