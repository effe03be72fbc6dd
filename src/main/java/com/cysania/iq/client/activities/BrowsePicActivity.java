/*
 * Shows a set of pictures in a ViewPager with a "current/total" counter, opened from a thumbnail
 * grid through startWithThumb. The thumbnail's screen position and size travel in the extras, and
 * when they are present a runnable is posted to run after layout. Back presses go through
 * exitWithAnimation, which either finishes at once or fades a view out first. readIntent must run
 * before initView, as onCreate does, because the pager and counter are built from the picture list
 * and start index.
 */
package com.cysania.iq.client.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.BaseActivity;

public class BrowsePicActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public ArrayList picUrls;

    public ViewPager viewPager;
    public TextView indexView;
    public int startIndex;

    // 缩略图相关
    public View thumbView;
    public int thumbX, thumbY;
    public int thumbW, thumbH;
    public boolean hasThumb;
    public boolean isExiting;
    public AnimatorSet animatorSet;
    public final BrowsePicRunnable dismissListener = new BrowsePicRunnable(this, 1);

    public final HashMap imageCache = new HashMap();

    /**
     * 从缩略图位置打开图片浏览
     *
     * @param context   Activity context
     * @param thumbView 缩略图所在的View（九宫格），通过 getLocationOnScreen 获取坐标
     * @param picUrls   所有图片URL列表
     */
    public static void startWithThumb(BaseActivity context, View thumbView, ArrayList picUrls) {
        // Nothing starts without pictures. The tapped view's id picks the start page: nine_pic1
        // gives 0, nine_pic2 gives 1, nine_pic3 gives 2, and any other id gives 0.
        if (picUrls == null || picUrls.isEmpty()) return;

        // 根据 thumbView id 判定 startIndex
        int startIndex = 0;
        int id = thumbView.getId();
        if (id == R.id.nine_pic1) {
            startIndex = 0;
        } else if (id == R.id.nine_pic2) {
            startIndex = 1;
        } else if (id == R.id.nine_pic3) {
            startIndex = 2;
        } else {
            startIndex = 0;
        }

        // An index past the list also cancels the launch, for example nine_pic3 with only 2
        // pictures.
        if (startIndex >= picUrls.size()) return;

        // The thumbnail's on-screen position and size are sent along with the index, and
        // readIntent reads them back.
        int[] loc = new int[2];
        thumbView.getLocationOnScreen(loc);
        int x = loc[0];
        int y = loc[1];
        int w = thumbView.getWidth();
        int h = thumbView.getHeight();

        Intent intent = new Intent(context, BrowsePicActivity.class);
        intent.putStringArrayListExtra("pics", picUrls);
        intent.putExtra("startIndex", startIndex);
        intent.putExtra("thumbX", x);
        intent.putExtra("thumbY", y);
        intent.putExtra("thumbW", w);
        intent.putExtra("thumbH", h);
        context.startActivity(intent);
    }

    @Override
    public final int getTitleBarMode() {
        return 0;
    }

    @Override
    public final int getStatusBarMode() {
        return 0;
    }

    @Override
    public final void readIntent() {
        picUrls = getIntent().getStringArrayListExtra("pics");
        startIndex = getIntent().getIntExtra("startIndex", 0);
        // Defaults of -1 and 0 mark missing coordinates, which initView checks before posting the
        // animation runnable.
        thumbX = getIntent().getIntExtra("thumbX", -1);
        thumbY = getIntent().getIntExtra("thumbY", -1);
        thumbW = getIntent().getIntExtra("thumbW", 0);
        thumbH = getIntent().getIntExtra("thumbH", 0);

        // With no pictures the activity finishes; a start index outside the list falls back to the
        // first picture.
        if (picUrls == null || picUrls.isEmpty()) {
            finish();
            return;
        }
        if (startIndex < 0 || startIndex >= picUrls.size()) {
            startIndex = 0;
        }
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        setContentView(R.layout.browse_pic_activity);

        thumbView = findViewById(R.id.slide_zone);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new MultiPageAdapter(0, this));

        indexView = (TextView) findViewById(R.id.pic_index);
        // The counter is 1-based: startIndex 2 of 5 pictures shows "3/5".
        indexView.setText((startIndex + 1) + "/" + picUrls.size());
        viewPager.setCurrentItem(startIndex);
        viewPager.setOnPageChangeListener(new PageChangeListener(this, 0));

        // 有坐标信息时从缩略图位置播放动画
        if (thumbX >= 0 && thumbW > 0 && thumbH > 0) {
            // post delays the runnable until the view has been laid out, so its size is known when
            // it runs.
            thumbView.post(new BrowsePicRunnable(this, 0));
        } else {
            // Without coordinates, hasThumb is set true here, which makes a back press take the
            // fade-out path; with coordinates it stays false at this point.
            hasThumb = true;
        }
    }

    @Override
    public final void onBackPressed() {
        exitWithAnimation();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        initView();
    }


    /**
     * 退出：淡出后关闭
     */
    public final void exitWithAnimation() {
        // isExiting makes repeated back presses run the exit only once.
        if (isExiting) return; // 防止重复退出
        isExiting = true;

        if (!hasThumb) {
            // 无缩略图动画，直接关闭
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            finish();
            return;
        }

        indexView.setVisibility(View.GONE);

        // The counter is hidden, then the slide_zone view's alpha falls to 0.1 over 300 ms,
        // slowing toward the end, with BrowsePicAnimationListener in mode 1 attached as the
        // listener.
        AnimatorSet exitSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(thumbView, "alpha", 0.1f);
        exitSet.play(scaleX);
        exitSet.setDuration(300);
        exitSet.setInterpolator(new DecelerateInterpolator());
        exitSet.addListener(new BrowsePicAnimationListener(this, 1));
        exitSet.start();
    }
}
