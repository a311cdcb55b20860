/*
 * One shared instance slides views with a TranslateAnimation, either showing them first or hiding
 * them once the slide has started. The offsets are in pixels from where the view is laid out, and
 * because the animation does not keep its end state, the view is drawn back at its layout place
 * when the slide ends.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.utils;

import android.view.View;
import android.view.animation.TranslateAnimation;

public class AnimUtil {
    private static AnimUtil mInstance;

    public static AnimUtil getInstance() {
        if (mInstance == null) {
            mInstance = new AnimUtil();
        }
        return mInstance;
    }

    /**
     * Slides the view vertically from fromY to toY and hides it.
     */
    public void animationTranslateYGone(View view, float fromY, float toY, long duration) {
        slide(view, 0f, 0f, fromY, toY, duration);
        view.setVisibility(View.GONE);
    }

    /**
     * Shows the view and slides it vertically from fromY to toY.
     */
    public void animationTranslateYVisiable(View view, float fromY, float toY, long duration) {
        // Made visible before the start, so the slide is drawn from its first frame.
        view.setVisibility(View.VISIBLE);
        slide(view, 0f, 0f, fromY, toY, duration);
    }

    /**
     * Shows the view and slides it horizontally from fromX to toX.
     */
    public void animationTranslateXVisiable(View view, float fromX, float toX, long duration) {
        view.setVisibility(View.VISIBLE);
        slide(view, fromX, toX, 0f, 0f, duration);
    }

    private void slide(View view, float fromX, float toX, float fromY, float toY, long duration) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
}
