/*
 * Lets a list sit inside a scroll container: when its height is not fixed it measures its rows
 * itself and asks for their summed height, so the rows show without inner scrolling. At most 99
 * rows are measured. The view is its own touch and scroll listener. For adapters with more than 99
 * items, while the scroll state is 2, a touch scrolls one pixel down and each scroll callback
 * scrolls one pixel up.
 */
package com.cysania.iq.client.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * listview in scrollview common
 */
public class NestedListView extends ListView implements View.OnTouchListener, AbsListView.OnScrollListener {

    /**
     * Holds -1 until the first scroll-state callback; 2 is SCROLL_STATE_FLING in
     * AbsListView.OnScrollListener.
     */
    public int scrollState = -1;


    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A view holds one scroll listener and one touch listener, so setting others from outside
        // replaces these handlers.
        setOnScrollListener(this);
        setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // Nudge long lists by one pixel while in scroll state 2
        if (getAdapter() != null && getAdapter().getCount() > 99) {
            if (scrollState == 2) {

                scrollBy(0, 1);
            }
        }

        // Returning false lets the list handle the touch as usual.
        return false;
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measureMode = MeasureSpec.getMode(heightMeasureSpec);
        int measureSize = MeasureSpec.getSize(heightMeasureSpec);
        int expandHeight;

        // A fixed height keeps the value ListView measured.
        if (measureMode == MeasureSpec.EXACTLY) {
            expandHeight = getMeasuredHeight();
        } else {

            Adapter adapter = getAdapter();
            if (adapter != null && !adapter.isEmpty()) {

                int totalHeight = 0;
                View listItem;

                int adapterCount = adapter.getCount() > 99 ? 99 : adapter.getCount();

                for (int i = 0; i < adapterCount; i++) {
                    // Each row is built fresh without a recycled view, so every measure pass costs
                    // one getView per counted row.
                    listItem = adapter.getView(i, null, this);

                    if (listItem instanceof ViewGroup) {
                        // Rows that are view groups get WRAP_CONTENT params before being measured.
                        listItem.setLayoutParams(new AbsListView.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT));
                    }
                    listItem.measure(widthMeasureSpec, heightMeasureSpec);
                    totalHeight += listItem.getMeasuredHeight();
                }
                // Example: 3 rows of 50 px with a 2 px divider give 150 + 6 = 156; an AT_MOST
                // limit of 120 cuts it to 120, while UNSPECIFIED keeps 156.
                totalHeight += getDividerHeight() * (adapterCount);
                expandHeight = totalHeight;
            } else {

                expandHeight = 0;
            }

            if (measureMode == MeasureSpec.AT_MOST &&
                    expandHeight > measureSize
                    && expandHeight > measureSize) {
                expandHeight = measureSize;
            }
        }
        setMeasuredDimension(getMeasuredWidth(), expandHeight);
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // Read by onTouch and onScroll to detect state 2.
        this.scrollState = scrollState;
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                         final int totalItemCount) {

        if (getAdapter() != null && getAdapter().getCount() > 99) {
            if (scrollState == 2) {
                scrollBy(0, -1);
            }
        }
    }
}
