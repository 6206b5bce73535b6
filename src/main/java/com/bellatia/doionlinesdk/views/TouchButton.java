/*
 * Shows a draggable floating button in its own overlay window above the activity and remembers
 * where it was left. A constructor places the window, using either saved or given coordinates,
 * measures the status bar and screen, inflates the layout, adds the window and loads the user's
 * avatar. The touch listener moves the window while it is dragged. On release, a short tap opens
 * DialogMain, and a longer touch animates the button to the top, the bottom or the nearest side
 * edge, depending on which dialogs DialogUtils reports. Edge moves write the final x and y to
 * SharedPreferences, which the first constructor and moveToCurrent read back.
 */
package com.bellatia.doionlinesdk.views;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellatia.doionlinesdk.R;
import com.bellatia.doionlinesdk.dialogs.DialogChangePassword;
import com.bellatia.doionlinesdk.dialogs.DialogMain;
import com.bellatia.doionlinesdk.dialogs.DialogPhotoShare;
import com.bellatia.doionlinesdk.dialogs.DialogPhotoShareGif;
import com.bellatia.doionlinesdk.dialogs.DialogPhotoViewer;
import com.bellatia.doionlinesdk.dialogs.DialogProfileEdit;
import com.bellatia.doionlinesdk.dialogs.DialogSignUp;
import com.bellatia.doionlinesdk.photos.PhotoLoader;
import com.bellatia.doionlinesdk.settings.UserSigned;
import com.bellatia.doionlinesdk.utils.DialogUtils;
import com.bellatia.doionlinesdk.utils.ScreenUtils;

public class TouchButton {

    /**
     * Root view of the overlay window; its WindowManager.LayoutParams x and y are the button's
     * position on screen, and every move method reads and writes them.
     */
    private View layoutButtonTouch;
    private Activity mActivity;
    private FragmentManager mFragmentManager;
    private int mStatusBarHeight;
    /**
     * Set on ACTION_DOWN; ACTION_UP compares against it to tell a tap from a drag.
     */
    private long timeTouchDown;
    /**
     * Finger offset inside the button at ACTION_DOWN, so dragging keeps the same point of the
     * button under the finger.
     */
    private float deltaX;
    private float deltaY;
    private float density;
    private int screenWidth;
    private int screenHeight;
    /**
     * Starts in dp and becomes pixels once a constructor multiplies it by density; clamping and
     * centring use the pixel value.
     */
    private int buttonSize = 42;
    private int mPositionX = 0;
    private int mPositionY = 0;

    /**
     * Name of the preferences file; the next two fields are the keys inside it.
     */
    private String currentPosition = "currentPosition";
    private String currentPositionX = "currentPositionX";
    private String currentPositionY = "currentPositionY";

    /**
     * Restores the last saved position (x defaults to 0, y to half the screen height). The calls
     * keep an order: initView must run before attachView adds the view and before vInitLoggedUser
     * searches it for ivTouch.
     */
    public TouchButton(Activity activity, FragmentManager fragmentManager) {
        this.mActivity = activity;
        this.mFragmentManager = fragmentManager;
        this.mPositionX = getCurrentPositionX(this.mActivity);
        this.mPositionY = getCurrentPositionY(this.mActivity);

        this.density = this.mActivity.getResources().getDisplayMetrics().density;
        // The cast truncates: 42 dp at density 2.75 is 115.5, giving 115 px.
        this.buttonSize = (int) (this.buttonSize * this.density);
        this.screenWidth = this.mActivity.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = this.mActivity.getResources().getDisplayMetrics().heightPixels;
        getStatusBarHeight();
        initView();
        attachView();
        vInitLoggedUser();
    }

    /**
     * Same as the first constructor but uses the given pixel position and never reads the saved
     * one.
     */
    public TouchButton(Activity activity, FragmentManager fragmentManager, int positionX, int positionY) {
        this.mActivity = activity;
        this.mFragmentManager = fragmentManager;
        this.mPositionX = positionX;
        this.mPositionY = positionY;
        this.density = this.mActivity.getResources().getDisplayMetrics().density;
        this.buttonSize = (int) (this.buttonSize * this.density);
        this.screenWidth = this.mActivity.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = this.mActivity.getResources().getDisplayMetrics().heightPixels;
        getStatusBarHeight();
        initView();
        attachView();
        vInitLoggedUser();
    }


    /**
     * The top of the visible display frame is the height taken by the status bar; drag y is
     * shifted by it so the window follows the finger. If the decor view has not been laid out yet,
     * this can read 0.
     */
    public void getStatusBarHeight() {
        Rect rectangle = new Rect();
        Window window = this.mActivity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        this.mStatusBarHeight = rectangle.top;
    }

    /**
     * Inflated with no parent because the view becomes the root of its own window in attachView.
     */
    public void initView() {
        this.layoutButtonTouch = LayoutInflater.from(this.mActivity).inflate(R.layout.ui_button_touch, null);
        this.layoutButtonTouch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The offsets are relative to the view, while getRawX/getRawY are screen
                // coordinates; their difference is the window's top-left corner.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    timeTouchDown = System.currentTimeMillis();
                    deltaX = event.getX();
                    deltaY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Calculate position of button layout using deltaX, deltaY
                    float x = event.getRawX() - deltaX;
                    float y = event.getRawY() - deltaY;
                    // Window y is measured below the status bar, so its height is removed from the
                    // raw screen y.
                    y -= mStatusBarHeight;

                    // Keeps the button fully on screen. With screenWidth 1080 and buttonSize 126,
                    // x stays in 0..954.
                    if (x < 0)
                        x = 0;

                    if (x > screenWidth - buttonSize)
                        x = screenWidth - buttonSize;

                    if (y < 0)
                        y = 0;

                    if (y > screenHeight - buttonSize)
                        y = screenHeight - buttonSize;

                    // Move image to this position
                    WindowManager.LayoutParams lp = (WindowManager.LayoutParams) layoutButtonTouch.getLayoutParams();
                    // Fractions are dropped, so the window moves in whole pixels.
                    lp.x = (int) x;
                    lp.y = (int) y;

                    layoutButtonTouch.setLayoutParams(lp);
                    WindowManager wm = mActivity.getWindowManager();
                    // Changing the LayoutParams object alone does not move an overlay window;
                    // updateViewLayout applies them.
                    wm.updateViewLayout(layoutButtonTouch, lp);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A press released within 100 ms counts as a tap; anything longer, including a
                    // short drag, goes to the snap logic below.
                    if ((System.currentTimeMillis() - timeTouchDown) < 100) {
                        // DialogMain is shown only when DialogUtils returns true for its tag, so
                        // repeated taps depend on that check to avoid stacking copies.
                        if (DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogMain.class.getSimpleName())) {
                            new DialogMain().show(mFragmentManager, DialogMain.class.getSimpleName());
                        }
                    } else {
                        // Top/bottom snapping is used only when the DialogMain check is false and
                        // the DialogPhotoViewer check is true. The button goes to the top only if
                        // all five listed dialogs pass; if any one fails it goes to the bottom.
                        // All other cases snap to the nearest side.
                        if (!DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogMain.class.getSimpleName())
                                && DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogPhotoViewer.class.getSimpleName())) {
                            if (DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogSignUp.class.getSimpleName()) &&
                                    DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogProfileEdit.class.getSimpleName()) &&
                                    DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogPhotoShare.class.getSimpleName()) &&
                                    DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogPhotoShareGif.class.getSimpleName()) &&
                                    DialogUtils.isEnableShowDialogFragment(mFragmentManager, DialogChangePassword.class.getSimpleName())
                                   ) {

                                moveToTop();
                            } else {
                                moveToBottom();
                            }
                        } else {
                            moveToEdge();
                        }
                    }
                }

                // Consuming every event is what keeps ACTION_MOVE and ACTION_UP arriving after
                // ACTION_DOWN.
                return true;
            }
        });
    }

    /**
     * TYPE_PHONE makes a window that floats over the activity, and FLAG_NOT_FOCUSABLE leaves key
     * input with the activity. LEFT|TOP gravity makes x and y pixel offsets from the top-left
     * corner, which the drag and move code assume.
     */
    public void attachView() {
        WindowManager mWindowManager = (WindowManager) this.mActivity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT);
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        mParams.x = this.mPositionX;
        mParams.y = this.mPositionY;
        // Must be balanced by onDestroy's removeView, or the window manager keeps the view and the
        // activity it references.
        mWindowManager.addView(this.layoutButtonTouch, mParams);
    }

    public void vUpdateCountNotify(int mCountNotify) {
        TextView tvCount = (TextView) layoutButtonTouch.findViewById(R.id.tvCount);
        // Zero or negative counts hide the badge and clear its text.
        if (mCountNotify > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(Integer.toString(mCountNotify));
        } else {
            tvCount.setVisibility(View.GONE);
            tvCount.setText("");
        }
    }

    /**
     * Does nothing for a guest, so the layout's default image stays in place.
     */
    public void vInitLoggedUser() {
        if (UserSigned.isUserLogged(this.mActivity)) {
            ImageView ivTouch = (ImageView) layoutButtonTouch.findViewById(R.id.ivTouch);
            PhotoLoader.loadAvatarButtonTouch(UserSigned.getUserAvatar(this.mActivity), ivTouch, this.mActivity);
        }
    }

    /**
     * Restores the default touch icon, with no background and no padding, whenever no user is
     * logged in.
     */
    public void vInitGuest() {
        if (!UserSigned.isUserLogged(this.mActivity)) {
            ImageView ivTouch = (ImageView) layoutButtonTouch.findViewById(R.id.ivTouch);
            ivTouch.setBackgroundResource(R.drawable.bg_null);
            ivTouch.setImageResource(R.drawable.ic_touch);
            ivTouch.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Snaps horizontally to the closer side and keeps y unchanged. Example: width 1080, size 126,
     * x 600 gives marginRight 354, so the button slides right to 954; at x 300, marginRight is 654
     * and it slides to 0. Equal margins go right.
     */
    public void moveToEdge() {
        final WindowManager windowManager = (WindowManager) this.mActivity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) layoutButtonTouch.getLayoutParams();
        final int marginLeft = lp.x;
        final int marginTop = lp.y;
        final int marginRight = screenWidth - buttonSize - lp.x;
        // The animation only serves as a per-frame timer: applyTransformation writes the window's
        // LayoutParams, so the whole overlay moves, not just the inner view.
        Animation animation;
        if (marginLeft >= marginRight) {
            animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    super.applyTransformation(interpolatedTime, t);
                    ((WindowManager.LayoutParams) layoutButtonTouch.getLayoutParams()).x = (int) (marginLeft + ((screenWidth - buttonSize) - marginLeft) * interpolatedTime);
                    windowManager.updateViewLayout(layoutButtonTouch, layoutButtonTouch.getLayoutParams());

                    // These expressions reduce to screenWidth - buttonSize and marginTop, the end
                    // position. It is saved on every frame, so the stored value is correct even if
                    // the animation is cut short.
                    int positionX = marginLeft + ((screenWidth - buttonSize) - marginLeft);
                    int positionY = (screenHeight - buttonSize) - ((screenHeight - buttonSize) - marginTop);
                    vSaveCurrentPosition(mActivity, positionX, positionY);
                }
            };
        } else {
            animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    super.applyTransformation(interpolatedTime, t);
                    ((WindowManager.LayoutParams) layoutButtonTouch.getLayoutParams()).x = (int) (marginLeft - (marginLeft) * interpolatedTime);
                    windowManager.updateViewLayout(layoutButtonTouch, layoutButtonTouch.getLayoutParams());

                    // Reduces to x 0 and y marginTop, the left-edge end position.
                    int positionX = marginLeft - (marginLeft);
                    int positionY = (screenHeight - buttonSize) - ((screenHeight - buttonSize) - marginTop);
                    vSaveCurrentPosition(mActivity, positionX, positionY);
                }
            };
        }
        animation.setDuration(2000);
        // OvershootInterpolator goes past 1 before settling, so the button briefly travels beyond
        // its target, possibly off screen, and then comes back.
        animation.setInterpolator(new OvershootInterpolator());
        layoutButtonTouch.findViewById(R.id.layoutButtonTouch).startAnimation(animation);
    }

    /**
     * Animates to horizontal centre and y 10 px. Example: width 1080, size 126 gives nextX 540 -
     * 63 = 477. Nothing is saved, so a later moveToCurrent or restart uses the last edge position.
     */
    public void moveToTop() {
        final int currentX = ((WindowManager.LayoutParams) layoutButtonTouch.getLayoutParams()).x;
        final int currentY = ((WindowManager.LayoutParams) layoutButtonTouch.getLayoutParams()).y;
        final int nextX = screenWidth / 2 - (buttonSize / 2);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                ((WindowManager.LayoutParams) layoutButtonTouch.getLayoutParams()).x = (int) (currentX + ((nextX - currentX) * interpolatedTime));
                ((WindowManager.LayoutParams) layoutButtonTouch.getLayoutParams()).y = (int) (currentY + ((10 - currentY) * interpolatedTime));
                // Asked for again on each frame; the result is the same service as in attachView,
                // which owns the window.
                WindowManager wm = (WindowManager) mActivity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                wm.updateViewLayout(layoutButtonTouch, layoutButtonTouch.getLayoutParams());
            }
        };
        animation.setDuration(2000);
        animation.setInterpolator(new OvershootInterpolator());
        layoutButtonTouch.findViewById(R.id.layoutButtonTouch).startAnimation(animation);
    }

    /**
     * Same as moveToTop, but the target y is ScreenUtils.getScreenHeight; the button can overshoot
     * past that before settling.
     */
    public void moveToBottom() {
        final int currentX = ((WindowManager.LayoutParams) layoutButtonTouch.getLayoutParams()).x;
        final int currentY = ((WindowManager.LayoutParams) layoutButtonTouch.getLayoutParams()).y;
        final int nextX = screenWidth / 2 - (buttonSize / 2);
        final int nextY = ScreenUtils.getScreenHeight(this.mActivity);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                ((WindowManager.LayoutParams) layoutButtonTouch.getLayoutParams()).x = (int) (currentX + ((nextX - currentX) * interpolatedTime));
                ((WindowManager.LayoutParams) layoutButtonTouch.getLayoutParams()).y = (int) (currentY + ((nextY - currentY) * interpolatedTime));
                WindowManager wm = (WindowManager) mActivity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                wm.updateViewLayout(layoutButtonTouch, layoutButtonTouch.getLayoutParams());
            }
        };
        animation.setDuration(2000);
        animation.setInterpolator(new OvershootInterpolator());
        layoutButtonTouch.findViewById(R.id.layoutButtonTouch).startAnimation(animation);
    }

    /**
     * Interpolates from the origin (0, 0) to the saved position rather than from where the button
     * is now, re-reading preferences on every frame.
     */
    public void moveToCurrent() {
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                ((WindowManager.LayoutParams) layoutButtonTouch.getLayoutParams()).x = (int) (getCurrentPositionX(mActivity) * interpolatedTime);
                ((WindowManager.LayoutParams) layoutButtonTouch.getLayoutParams()).y = (int) (getCurrentPositionY(mActivity) * interpolatedTime);
                WindowManager wm = (WindowManager) mActivity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                wm.updateViewLayout(layoutButtonTouch, layoutButtonTouch.getLayoutParams());
            }
        };
        animation.setDuration(2000);
        animation.setInterpolator(new OvershootInterpolator());
        layoutButtonTouch.findViewById(R.id.layoutButtonTouch).startAnimation(animation);
    }

    public void onDestroy() {
        // Hides the view and removes the window added in attachView, so neither it nor the
        // activity it holds is kept by the WindowManager. A resume adds a new button.
        layoutButtonTouch.setVisibility(View.GONE);
        // Stops further per-frame callbacks, which would otherwise keep calling updateViewLayout
        // on a view that removeView has detached.
        layoutButtonTouch.findViewById(R.id.layoutButtonTouch).clearAnimation();
        ((WindowManager) this.mActivity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).removeView(layoutButtonTouch);
    }

    /**
     * commit writes synchronously, and moveToEdge calls this on every animation frame, so there is
     * disk I/O on the UI thread while the animation runs.
     */
    private void vSaveCurrentPosition(Context mContext, int positionX, int positionY) {
        SharedPreferences sp = mContext.getSharedPreferences(this.currentPosition, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(this.currentPositionX, positionX);
        editor.putInt(this.currentPositionY, positionY);
        editor.commit();
    }

    /**
     * Defaults to 0 (left edge) when nothing has been saved yet.
     */
    private int getCurrentPositionX(Activity mActivity) {
        SharedPreferences sp = mActivity.getSharedPreferences(this.currentPosition, Context.MODE_PRIVATE);
        return sp.getInt(this.currentPositionX, 0);
    }

    private int getCurrentPositionY(Activity mActivity) {
        SharedPreferences sp = mActivity.getSharedPreferences(this.currentPosition, Context.MODE_PRIVATE);
        int mScreenHeight = ScreenUtils.getScreenHeight(mActivity);
        // With no saved value, y starts at half the height reported by ScreenUtils.
        return sp.getInt(this.currentPositionY, mScreenHeight / 2);
    }
}
