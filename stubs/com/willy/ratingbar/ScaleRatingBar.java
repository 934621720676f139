// Stand-in for the willy rating bar library's ScaleRatingBar: the platform RatingBar with the library's star size setters and 3-argument change listener.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {

    /**
     * Star sizes are stored but never used when drawing. The platform RatingBar keeps its own
     * stars, unlike the real library, which sizes them by these.
     */
    private int starWidth;
    private int starHeight;

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(ScaleRatingBar ratingBar, float rating, boolean fromUser);
    }

    public void setOnRatingChangeListener(final OnRatingChangeListener listener) {
        if (listener == null) {
            setOnRatingBarChangeListener(null);
            return;
        }
        setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                listener.onRatingChange(ScaleRatingBar.this, rating, fromUser);
            }
        });
    }

    public void setStarWidth(int starWidth) {
        this.starWidth = starWidth;
        requestLayout();
    }

    public void setStarHeight(int starHeight) {
        this.starHeight = starHeight;
        requestLayout();
    }
}
