package com.solvatec.id.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that notifies a listener whenever its last child's bottom edge, less that child's
 * bottom padding, is within the visible area.
 */
public class CustomScrollView extends ScrollView {



    public interface OnBottomReachedListener {
        public void onBottomReached();
    }

    OnBottomReachedListener mListener;

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Needs at least one child: with none, getChildAt(-1) returns null and the next line
        // throws.
        View view = getChildAt(getChildCount() - 1);


        // Calculate the scrolldiff
        int diff = (view.getBottom() - (getHeight() + getScrollY()) - view.getPaddingBottom());


        // if diff is zero or less, then the bottom has been reached
        if (diff <= 0 && mListener != null) {

                mListener.onBottomReached();
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }

    public OnBottomReachedListener getOnBottomReachedListener() {
        return mListener;
    }

    /**
     * Set the {@link com.solvatec.id.ui.CustomScrollView.OnBottomReachedListener}
     * to detect when scrollview has scrolled to the bottom.
     *
     * @param onBottomReachedListener listener
     */
    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        mListener = onBottomReachedListener;
    }
}
