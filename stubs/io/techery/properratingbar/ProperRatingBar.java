// Stand-in for io.techery.properratingbar.ProperRatingBar: a row of 5 tappable stars, rating 1..5 (starts at 5).
package io.techery.properratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProperRatingBar extends LinearLayout {

    private static final int TICKS = 5;
    private static final int COLOR_ON = 0xFFFFAA00;
    private static final int COLOR_OFF = 0xFFCCCCCC;

    private int rating = TICKS;

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    /**
     * The star count is fixed at five here, and attrs only go to the superclass.
     */
    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TICKS; i++) {
            final int value = i + 1;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(24);
            star.setPadding(4, 0, 4, 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    rating = value;
                    showRating();
                }
            });
            addView(star);
        }
        showRating();
    }

    public int getRating() {
        return rating;
    }

    private void showRating() {
        for (int i = 0; i < TICKS; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? COLOR_ON : COLOR_OFF);
        }
    }
}
