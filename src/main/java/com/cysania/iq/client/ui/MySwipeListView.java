package com.cysania.iq.client.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list whose rows slide sideways; SmoothScrollHandler moves a row and redraws the list.
 */
public class MySwipeListView extends ListView {

    public MySwipeListView(Context context) {
        super(context);
    }

    public MySwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
