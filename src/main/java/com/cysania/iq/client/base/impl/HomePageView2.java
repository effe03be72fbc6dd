/*
 * Builds and holds the home page as one BasePager page. createView inflates the layout once and
 * caches it: it sizes the banner pager from the screen width, adds five indicator dots, binds
 * eight menu entries to HomeMenuClickListener with indexes 0 to 7 and builds a Colorful theme over
 * the page's views. For guests, loadData reads titleText, so it relies on createView having run
 * first. When shouldLoad is set, loadData also starts an asynchronous cover image request whose
 * result goes to a ResultDispatcher holding this page. requireLogin is the guest check that all
 * eight menu entries call before opening their screen.
 */
package com.cysania.iq.client.base.impl;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cysania.iq.client.activities.MultiClickListener;
import com.cysania.iq.client.activities.RegisterActivity;
import com.simple.colorful.Colorful;
import com.viewpagerindicator.R;

import app.base.BaseActivity;
import app.base.BasePager;
import app.config.AppConstants;
import app.net.NetworkHelper;
import app.ui.CountUpdater;
import toast.ToastUtil;

import java.util.ArrayList;

public final class HomePageView2 extends BasePager {
    /**
     * Its height is set from screenWidth in createView, and page changes go to a
     * TabPageChangeListener.
     */
    public ViewPager bannerPager;
    public ArrayList bannerViews;
    public FrameLayout titleBar;
    public TextView titleText;

    public RelativeLayout searchLayout;
    public RelativeLayout messageLayout;
    public RelativeLayout discoverLayout;
    public RelativeLayout followLayout;
    public RelativeLayout zhuantiLayout;
    public RelativeLayout vipLayout;
    public RelativeLayout albumLayout;
    public RelativeLayout topLayout;
    /**
     * Controls whether loadData requests the cover image; it starts as true.
     */
    public boolean shouldLoad = true;

    public Colorful theme;
    public LinearLayout indicatorLayout;
    /**
     * Display width in pixels, read once in createView to size the banner.
     */
    public int screenWidth;

    public final ArrayList bannerLinks = new ArrayList();

    public final ArrayList bannerImageUrls = new ArrayList();

    public HomeMenuClickListener menuClickListener;

    public ScrollView scrollView;

    public CountUpdater bannerRotator;

    public HomePageView2(BaseActivity context) {
        super(context);
    }

    @Override
    public void loadData() {
        if (shouldLoad) {
            // The request runs asynchronously, so the page is not yet filled when loadData
            // returns.
            NetworkHelper.getAsync(this.context, AppConstants.coverImageUrl, new ResultDispatcher(3, this));
        }
        // The title text is hidden whenever AppConstants.isGuest is set, even if no
        // request was made.
        if (AppConstants.isGuest) {
            titleText.setVisibility(View.GONE);
        }
    }

    @Override
    public View createView() {
        // The view and all the fields found in it are set only on the first call; later calls
        // return the cached view unchanged.
        if (this.view == null) {
            BaseActivity barController = this.context;
            this.view = View.inflate(this.context, R.layout.page_home, null);
            this.titleBar = (FrameLayout) this.view.findViewById(R.id.title);

            TextView nameText = (TextView) this.view.findViewById(R.id.tv_title_desc);
            this.titleText = (TextView) this.view.findViewById(R.id.tv_news_num);
            nameText.setText(barController.getString(R.string.str_588));


            // Field names do not follow the ids or the screens they open: for example, vipLayout
            // is bound to rl_find_tiku and, with index 5, opens AlbumDiscoverActivity.
            this.vipLayout = (RelativeLayout) this.view.findViewById(R.id.rl_find_tiku);
            this.followLayout = (RelativeLayout) this.view.findViewById(R.id.rl_find_zhuanti);
            this.albumLayout = (RelativeLayout) this.view.findViewById(R.id.rl_fresh);
            this.discoverLayout = (RelativeLayout) this.view.findViewById(R.id.rl_find_test);
            this.bannerPager = (ViewPager) this.view.findViewById(R.id.vp_content);
            this.screenWidth = barController.getWindow().getWindowManager().getDefaultDisplay().getWidth();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.bannerPager.getLayoutParams();
            // The banner keeps a 36:14 shape, so a 1080-pixel-wide screen gives 1080 / 36 * 14 =
            // 420 pixels; the float result is truncated to an int.
            layoutParams.height = (int) ((((float) this.screenWidth) / 36.0f) * 14.0f);
            this.bannerPager.setLayoutParams(layoutParams);
            this.indicatorLayout = (LinearLayout) this.view.findViewById(R.id.face_dots_container);
            // Each dot is 12dp square with a 16dp left margin, and all five dots share this one
            // LayoutParams instance.
            LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(ToastUtil.dpToPx(12.0f), ToastUtil.dpToPx(12.0f));
            indicatorParams.leftMargin = ToastUtil.dpToPx(16.0f);
            for (int i = 0; i < 5; i++) {
                LinearLayout linearLayout = this.indicatorLayout;
                ImageView imageView = new ImageView(barController);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each dot's view id equals its position, 0 to 4.
                imageView.setId(i);
                imageView.setImageResource(R.drawable.dots);
                linearLayout.addView(imageView, indicatorParams);
            }
            // Marks the first dot as current; the loop above guarantees that child 0 exists.
            this.indicatorLayout.getChildAt(0).setSelected(true);
            this.indicatorLayout.setVisibility(View.VISIBLE);
            this.bannerPager.setOnPageChangeListener(new TabPageChangeListener(this, 1));

            this.messageLayout = (RelativeLayout) this.view.findViewById(R.id.rl_find_match);
            this.searchLayout = (RelativeLayout) this.view.findViewById(R.id.rl_find_puzzle);
            this.topLayout = (RelativeLayout) this.view.findViewById(R.id.rl_start_otf);
            this.zhuantiLayout = (RelativeLayout) this.view.findViewById(R.id.rl_start_viptop);
            // These two entries are GONE, so their listeners (indexes 4 and 0) get no taps while
            // they stay hidden.
            this.zhuantiLayout.setVisibility(View.GONE);
            this.topLayout.setVisibility(View.GONE);
            // Index to screen: 0 OTF start, 1 puzzle, 2 match rate, 3 my tests, 4 VIP top, 5
            // album, 6 follow, 7 zhuanti.
            this.topLayout.setOnClickListener(new HomeMenuClickListener(this, 0));
            this.searchLayout.setOnClickListener(new HomeMenuClickListener(this, 1));
            this.messageLayout.setOnClickListener(new HomeMenuClickListener(this, 2));
            this.discoverLayout.setOnClickListener(new HomeMenuClickListener(this, 3));
            this.zhuantiLayout.setOnClickListener(new HomeMenuClickListener(this, 4));
            this.vipLayout.setOnClickListener(new HomeMenuClickListener(this, 5));
            this.albumLayout.setOnClickListener(new HomeMenuClickListener(this, 6));
            this.followLayout.setOnClickListener(new HomeMenuClickListener(this, 7));
            this.scrollView = (ScrollView) this.view.findViewById(R.id.sv_content);
            ((RelativeLayout) this.view.findViewById(R.id.app_title_rl_bg)).setOnClickListener(new MultiClickListener(15, this, new long[2]));

            this.bannerViews = new ArrayList();
            // Each entry ties one view id to a color or background for theme switching. The last
            // two title entries look up their views under titleBar rather than the page root.
            this.theme = new Colorful.Builder(barController).textColor(R.id.tv_news, 2130903640, this.view).textColor(R.id.tv_start_otf, 2130903640, this.view).textColor(R.id.tv_start_viptop, 2130903640, this.view).textColor(R.id.tv_news_num, 2130903706, this.view).textColor(R.id.tv_find_tiku, 2130903640, this.view).textColor(R.id.tv_find_topic, 2130903640, this.view).textColor(R.id.tv_find_test, 2130903640, this.view).textColor(R.id.tv_find_match, 2130903640, this.view).textColor(R.id.tv_find_puzzle, 2130903640, this.view).backgroundDrawable(R.id.rl_fresh, 2130903671, this.view).backgroundDrawable(R.id.rl_start_otf, 2130903671, this.view).backgroundDrawable(R.id.rl_start_viptop, 2130903671, this.view).backgroundDrawable(R.id.rl_find_zhuanti, 2130903671, this.view).backgroundColor(R.id.ll_root_view, 2130903161, this.view).backgroundDrawable(R.id.rl_find_tiku, 2130903671, this.view).backgroundDrawable(R.id.rl_find_match, 2130903671, this.view).backgroundDrawable(R.id.rl_find_test, 2130903671, this.view).backgroundColor(R.id.app_title_rl_bg, 2130903086, titleBar).textColor(R.id.tv_title_desc, 2130903087, titleBar).backgroundDrawable(R.id.rl_find_puzzle, 2130903671, this.view).create();
            return this.view;
        }
        return this.view;
    }

    /**
     * When AppConstants.isGuest is set, this opens RegisterActivity with addAccount and
     * returns true so the caller stops. Otherwise it returns false and does nothing.
     */
    public boolean requireLogin() {
        if (AppConstants.isGuest) {
            Intent intent = new Intent(this.context, RegisterActivity.class);
            intent.putExtra("addAccount", true);
            this.context.startActivity(intent);
            return true;
        }
        return false;
    }

}
