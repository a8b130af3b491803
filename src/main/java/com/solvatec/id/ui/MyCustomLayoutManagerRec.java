/*
 * Linear layout manager whose smooth scrolls move at a fixed physical speed.
 * smoothScrollToPosition builds a LinearSmoothScroller that takes its direction from this manager
 * and its speed from the screen density.
 */
package com.solvatec.id.ui;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class MyCustomLayoutManagerRec extends LinearLayoutManager {
    private static final float MILLISECONDS_PER_INCH = 50f; //bigger = slower

    /**
     * Kept because the scroller constructor needs a Context.
     */
    private Context mContext;

    public MyCustomLayoutManagerRec(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {


        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return MyCustomLayoutManagerRec.this .computeScrollVectorForPosition(targetPosition);
            }

            //This controls the scroll speed
            @Override
            protected float calculateSpeedPerPixel (DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: one inch is densityDpi pixels, so scrolling one inch
                // always takes 50 ms. At 480 dpi this gives about 0.104 ms per pixel, so a
                // 1000-pixel scroll lasts roughly 105 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };


        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
