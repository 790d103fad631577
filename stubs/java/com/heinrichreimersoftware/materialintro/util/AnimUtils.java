package com.heinrichreimersoftware.materialintro.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Replacement for the material-intro library, which no registry here serves.
 */
public class AnimUtils {

    /**
     * Shakes the view sideways three times, 8 dp each way, to show that an action was refused.
     */
    public static void applyShakeAnimation(Context context, View view) {
        float distance = 8 * context.getResources().getDisplayMetrics().density;
        Animation shake = new TranslateAnimation(0, distance, 0, 0);
        shake.setDuration(400);
        shake.setInterpolator(new CycleInterpolator(3));
        view.startAnimation(shake);
    }
}
