/*
 * Gives every list, whether built from layout or from code, the same look by calling
 * applyListStyle last in each constructor. The style is a 5 dp divider taken from a color
 * resource, plus a transparent cache color hint and a transparent selector.
 */
package com.cysania.iq.client.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.viewpagerindicator.R;

import toast.ToastUtil;

/**
 * listview common
 */
public class CommonListView extends ListView{

    public CommonListView(Context context) {
        super(context);
        applyListStyle();
    }

    public CommonListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyListStyle();
    }

    public CommonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyListStyle();
    }

    public final void applyListStyle() {
        setDividerHeight(ToastUtil.dpToPx(5.0F));
        setCacheColorHint(Color.TRANSPARENT);
        // The divider drawable is loaded from a color resource in the indicator library's R class.
        setDivider(getContext().getDrawable(R.color.app_title));
        setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

}
