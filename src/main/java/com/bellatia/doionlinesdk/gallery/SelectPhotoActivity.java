/*
 * Shows the device's photos in a grid and, on a tap, sends the tapped file's path through
 * vChoosePhoto, then closes. vChoosePhoto is static, so other code can route a path through the
 * dialogs' static choose flags without showing the grid. The choice is passed only through those
 * flags and through preferences, never through an activity result.
 */
package com.bellatia.doionlinesdk.gallery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.dialogs.DialogMain;
import com.bellatia.doionlinesdk.dialogs.DialogProfileEdit;
import com.bellatia.doionlinesdk.dialogs.DialogSignUp;
import com.bellatia.doionlinesdk.gallery.adapters.PhotoAdapter;
import com.bellatia.doionlinesdk.services.PhotoShareService;

/**
 * The photo chooser. A pick is handed to the dialog whose choose flag is set, and the chooser
 * closes; that dialog's onStart then takes the path.
 */
public class SelectPhotoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity_selectphoto);
        final PhotoAdapter photoAdapter = new PhotoAdapter(this);
        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns the media store file path in the adapter's newest-first order,
                // so position 0 is the most recently added photo.
                vChoosePhoto(SelectPhotoActivity.this, photoAdapter.getItem(position));
                // Finishing right after the path is stored makes the screen that opened the
                // chooser resume.
                finish();
            }
        });
    }

    /**
     * Each flag is tested on its own, so two set flags both receive the same path and no set flag
     * drops the pick. This method only reads the flags and never resets them.
     */
    public static void vChoosePhoto(Context context, String path) {
        if (DialogSignUp.isChooseCover) {
            DialogSignUp.vSaveCoverFilePathSignUp(context, path);
        }
        if (DialogSignUp.isChooseAvatar) {
            DialogSignUp.vSaveAvatarFilePathSignUp(context, path);
        }
        if (DialogProfileEdit.isChooseCover) {
            DialogProfileEdit.vSaveCoverFilePath(context, path);
        }
        if (DialogProfileEdit.isChooseAvatar) {
            DialogProfileEdit.vSaveAvatarFilePath(context, path);
        }
        // A photo to share goes to PhotoShareService's preferences rather than to a dialog, where
        // the service reads it back when started; the dialog flag is raised alongside it.
        if (DialogMain.isChoosePhoto) {
            PhotoShareService.vSavePhotoPath(context, path);
            DialogMain.isEnableDialogSharePhoto = true;
        }
    }
}
