/*
 * Sets up a screen whose scroll view has a header that zooms when pulled down. It inflates three
 * layouts, one each for the header, the zoom image and the scrolling content, and hands them to
 * the custom scroll view. It then finds three tab views inside the scroll view's root and gives
 * each a click listener. Last, it sizes the header to a 16:9 ratio of the screen width.
 */
package com.cysania.iq.client.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.ParentActivity;

import com.cysania.iq.client.ui.PullToZoomScrollViewEx;
import com.viewpagerindicator.R;

/**
 * 带下拉放大头部效果的ScrollView页面
 */
public class PullToZoomScrollActivity extends ParentActivity {
    /**
     * Public, so the click listeners created below can reach the scroll view from outside this
     * class.
     */
    public PullToZoomScrollViewEx pullToZoomView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pull_to_zoom_scroll);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // The layout must be set first, or this lookup returns null.
        pullToZoomView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);

        // 设置头部和内容区域布局
        View headView = LayoutInflater.from(this).inflate(R.layout.profile_head_view, null, false);
        View zoomView = LayoutInflater.from(this).inflate(R.layout.profile_zoom_view, null, false);
        View contentView = LayoutInflater.from(this).inflate(R.layout.profile_content_view, null, false);

        // 设置到ScrollView中
        pullToZoomView.setHeaderView(headView);
        // The header, zoom and content views are inflated with no parent and handed to the scroll
        // view, which places them.
        pullToZoomView.setZoomView(zoomView);
        pullToZoomView.setScrollContentView(contentView);

        // 注意，需要先setContentView，然后再获取各个元素，否则为null
        pullToZoomView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
        // These tabs belong to the inflated content, so they are found through the scroll view's
        // root view and not through the activity.
        View tv_right_r_false = pullToZoomView.getPullRootView()
                .findViewById(R.id.tv_right_r_false);
        // Each tab shares one listener class and is told apart by its index: 0, 1 or 2.
        tv_right_r_false.setOnClickListener(new TabClickListener2(0));
        View tv_support_odds = pullToZoomView.getPullRootView()
                .findViewById(R.id.tv_support_odds);
        tv_support_odds.setOnClickListener(new TabClickListener2(1));
        View tv_follow = pullToZoomView.getPullRootView()
                .findViewById(R.id.tv_follow);
        tv_follow.setOnClickListener(new TabClickListener2(2));

        // 可选，设置头部的大小，比例要注意好
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mScreenWidth = displayMetrics.widthPixels;
        // The height is 9/16 of the width. For example, a 1080-pixel-wide screen gives 9.0 × 67.5
        // = 607.5, which the cast cuts to 607.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mScreenWidth,
                (int) (9.0F * (mScreenWidth / 16.0F)));
        pullToZoomView.setHeaderLayoutParams(layoutParams);

    }

}
