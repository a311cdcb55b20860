/*
 * Builds its five star images in code in a horizontal row, so no layout file or attribute sets the
 * count. The stored rating and the pictures change together through setRating, and subclasses can
 * alter the pictures by overriding fillStars. A tap runs setRating first and only then calls the
 * listener with fromUser true.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.rating;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.adobe.pdfreader.acrobatreader.free.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of five stars. A tap on star i sets the rating to i and tells the listener; setRating from
 * code only fills the stars.
 */
public class BaseRatingBar extends LinearLayout {
    private static final int NUM_STARS = 5;

    /**
     * Protected so subclasses can reach the views in order, with index 0 as the first star.
     */
    protected List<ImageView> mStars = new ArrayList<>();
    private float mRating;
    private OnRatingChangeListener mOnRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= NUM_STARS; i++) {
            // A final copy of i for the lambda, so star one reports 1 and star five reports 5.
            final int value = i;
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.rating_star_empty);
            star.setOnClickListener(v -> {
                setRating(value);
                if (mOnRatingChangeListener != null) {
                    mOnRatingChangeListener.onRatingChange(this, value, true);
                }
            });
            mStars.add(star);
            addView(star);
        }
    }

    public void setRating(float rating) {
        mRating = rating;
        fillStars(rating);
    }

    public float getRating() {
        return mRating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    /**
     * Star i (from 1) is filled when i is at most the rating.
     */
    protected void fillStars(float rating) {
        for (int i = 0; i < mStars.size(); i++) {
            // Fractions round down on screen: with a rating of 3.5, star 4 needs 4 <= 3.5 and
            // stays empty, though getRating still returns 3.5; a rating of 0 or less leaves every
            // star empty.
            mStars.get(i).setImageResource(i + 1 <= rating
                    ? R.drawable.rating_star_filled : R.drawable.rating_star_empty);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }
}
