/*
 * Plays a view animation that fades from 30% to full opacity in 200 milliseconds. As an Animation
 * it changes how the view is drawn, not its alpha property, and a new call restarts it.
 */
package com.bellatia.doionlinesdk.views;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class Animations {
    /**
     * A short fade that shows a view was tapped.
     */
    public static void vAnimationClick(View view) {
        Animation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(200);
        view.startAnimation(animation);
    }
}
