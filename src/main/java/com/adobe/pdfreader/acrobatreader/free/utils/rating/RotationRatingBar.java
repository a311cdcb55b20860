/*
 * Overrides the star filling of its parent so that empty stars change at once, while filled stars
 * are scheduled, each later than the one before, to switch image and spin once about their
 * centers.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.rating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.adobe.pdfreader.acrobatreader.free.R;

/**
 * A rating bar whose filled stars turn in one after another.
 */
public class RotationRatingBar extends AnimationRatingBar {
    private static final long STAR_DELAY = 60;
    private static final long ROTATE_DURATION = 300;

    public RotationRatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void fillStars(float rating) {
        // Stars still waiting from an earlier rating are dropped first.
        mHandler.removeCallbacksAndMessages(mRunnableToken);
        // Grows by 60 per filled star, so a rating of 3 schedules stars one to three at delays of
        // 60, 120 and 180, and each spin lasts 300 ms.
        long delay = 0;
        for (int i = 0; i < mStars.size(); i++) {
            final ImageView star = mStars.get(i);
            // Stops a spin still running on this star before it is refilled or emptied.
            star.clearAnimation();
            if (i + 1 <= rating) {
                delay += STAR_DELAY;
                postRunnable(() -> {
                    star.setImageResource(R.drawable.rating_star_filled);
                    RotateAnimation rotation = new RotateAnimation(0, 360,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotation.setDuration(ROTATE_DURATION);
                    star.startAnimation(rotation);
                }, delay);
            } else {
                star.setImageResource(R.drawable.rating_star_empty);
            }
        }
    }
}
