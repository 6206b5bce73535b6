/*
 * Shows a dialog listing choices, chosen by a type stored in SharedPreferences. Callers save the
 * type with vSaveListOptionType before showing the dialog. Only the photo-rotation type (1) fills
 * the list, with five entries whose positions map to DialogPhotoViewer's rotate calls. With any
 * other stored type, including the default 0, the list stays empty. Tapping the outer layout or
 * any item dismisses the dialog.
 */
package com.bellatia.doionlinesdk.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.utils.ScreenUtils;

import java.util.ArrayList;

public class DialogListOptions extends DialogFragment implements OnClickListener {

    /**
     * This is static, so every instance shares it; it is set in onAttach and read by
     * getListOptionsType.
     */
    private static Activity mActivity;

    private Dialog dialog;
    private RelativeLayout layoutListOptions;
    private ListView lvOptions;

    private ArrayList<String> arrayOptions;

    public static ArrayList<String> arrayListVoiceResults;

    public static int optionsPhotoRotate = 1;

    /**
     * This one string is both the SharedPreferences file name and the key inside it.
     */
    private static String listOptionsType = "listOptionsType";

    @Override
    public void onAttach(Activity activity) {
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (ScreenUtils.isFullScreen(mActivity)) {
            dialog = new Dialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        } else {
            dialog = new Dialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar);
        }

        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimZoomInOut;
        // The keyboard is kept hidden because the dialog has no text input.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.setContentView(R.layout.dialog_list_options);
        dialog.show();

        layoutListOptions = (RelativeLayout) dialog.findViewById(R.id.layoutListOptions);
        lvOptions = (ListView) dialog.findViewById(R.id.lvOptions);
        // A click on the outer layout closes the dialog without a choice.
        layoutListOptions.setOnClickListener(this);

        // The type is read after the views are found, because the fill method needs lvOptions.
        if (getListOptionsType() == optionsPhotoRotate) vInitOptionsPhotoRotate();

        return dialog;
    }

    private void vInitOptionsPhotoRotate() {
        arrayOptions = new ArrayList<String>();
        arrayOptions.add(getString(R.string.textviewPhotoRotateRight));
        arrayOptions.add(getString(R.string.textviewPhotoRotateLeft));
        arrayOptions.add(getString(R.string.textviewPhotoRotateReverse));
        arrayOptions.add(getString(R.string.textviewPhotoRotateAuto));
        arrayOptions.add(getString(R.string.textviewPhotoRotateNot));

        // The adapter shows arrayOptions in insertion order, and the position checks below depend
        // on that order.
        lvOptions.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.ui_list_item_1line, arrayOptions));
        lvOptions.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the rotation runs; for example, tapping the third
                // entry (position 2) calls vRotateReverse.
                dismiss();
                if (position == 0) DialogPhotoViewer.vRotateRight();
                if (position == 1) DialogPhotoViewer.vRotateLeft();
                if (position == 2) DialogPhotoViewer.vRotateReverse();
                if (position == 3) DialogPhotoViewer.vRotateAuto();
                if (position == 4) DialogPhotoViewer.vRotateNot();
            }
        });
    }

    public static void vSaveListOptionType(Context context, int type) {
        SharedPreferences sp = context.getSharedPreferences(listOptionsType, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(listOptionsType, type);
        // commit writes synchronously, so a dialog shown right after this call reads the new type.
        editor.commit();
    }

    private int getListOptionsType() {
        SharedPreferences sp = mActivity.getSharedPreferences(listOptionsType, Activity.MODE_PRIVATE);
        // When no type has been saved, this returns 0, which matches no list type, so the list
        // stays empty.
        return sp.getInt(listOptionsType, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layoutListOptions) {
            dismiss();
        }
    }
}
