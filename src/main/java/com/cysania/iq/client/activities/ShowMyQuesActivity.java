/*
 * Lists questions in a ViewPager, either the current user's or another user's. When no
 * targetUserId is given, three MyQuestionsPage instances (created with 1, 0 and 2) back
 * radio-button tabs, and the tab indicator is one third of the screen wide. When a targetUserId is
 * given, only pageAll is built, the tab host is hidden and the indicator width is 0. initData
 * depends on the pager, tab views and screenWidth that initView sets, and initView depends on
 * targetUserId from readIntent. onResume reloads all three lists once whenever
 * AppConstants.downloadActive has been set.
 */
package com.cysania.iq.client.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.config.AppConstants;
import app.resolve.AppUtils;
import layout.LayoutUtil;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.impl.MyQuestionsPage;
import com.cysania.iq.client.base.impl.QuesDeclinePage;

/**
 * 显示我的问题
 *
 */
public class ShowMyQuesActivity extends BaseActivity {
    /**
     * Null or empty means the screen shows the current user's questions; any other value switches
     * to the single-list mode.
     */
    public String targetUserId;
    /**
     * Measured in pixels in initView and used by initData to size the tab indicator.
     */
    public int screenWidth;

    public ViewPager pager;
    /**
     * pageAnswered and pageUnanswered stay null in single-list mode; the condition in onResume
     * keeps it from touching them.
     */
    public MyQuestionsPage pageAll, pageAnswered, pageUnanswered;

    public RadioButton rbAll;
    public RadioButton rbAnswered;
    public RadioButton rbUnanswered;
    public View tabIndicator;
    // 旧版(B)的"未通过"页: 本界面用MyQuestionsPage, 不建它; 为null时DialogManager只关闭对话框
    public QuesDeclinePage quesDeclinePage;

    public QuesDeclinePage getQuesDeclinePage() {
        return quesDeclinePage;
    }

    /**
     * A null or empty id is not added to the intent, so readIntent reads null and the screen opens
     * in own-questions mode.
     */
    public static void start(Context context, String targetUserId) {
        Intent intent = new Intent(context, ShowMyQuesActivity.class);
        if (!TextUtils.isEmpty(targetUserId)) {
            intent.putExtra("targetUserId", targetUserId);
        }
        context.startActivity(intent);
    }

    @Override
    public final void readIntent() {
        Intent intent = getIntent();
        targetUserId = intent.getStringExtra("targetUserId");
    }

    @Override
    public final void initData() {
        // 新建的页面自己加载第一页, onResume不必再加载(两次加载会让列表重复)
        AppConstants.downloadActive = false;
        pageAll = new MyQuestionsPage(1, this);
        if (TextUtils.isEmpty(targetUserId)) {
            pageAnswered = new MyQuestionsPage(0, this);
            pageUnanswered = new MyQuestionsPage(2, this);
        }

        if (!TextUtils.isEmpty(targetUserId)) {
            // In own-questions mode the indicator covers one of three tabs; on a 1080-pixel-wide
            // screen it is 360 pixels.
            LayoutUtil.setViewWidth(tabIndicator, 0);
        } else {
            LayoutUtil.setViewWidth(tabIndicator, screenWidth / 3);
        }

        MultiPageAdapter adapter = new MultiPageAdapter(12,
                this);
        pager.setAdapter(adapter);

        pager.setOnPageChangeListener(new PageChangeListener(this,
                11));
        if (TextUtils.isEmpty(targetUserId)) {
            rbAll.setOnClickListener(new ShowMyQuesTabListener(this,
                    0));
            rbAnswered.setOnClickListener(new ShowMyQuesTabListener(this,
                    1));
            rbUnanswered.setOnClickListener(new ShowMyQuesTabListener(this,
                    2));
        }
    }

    @Override
    public final void initView() {
        // The width is read before the layout is set; initData uses it later to size the
        // indicator.
        screenWidth = getWindow().getWindowManager().getDefaultDisplay()
                .getWidth();

        setContentView(R.layout.activity_show_my_ques);
        if (TextUtils.isEmpty(targetUserId)) {
            AppUtils.setupTitleBar(this, getString(R.string.kwq_title_my_ques));
        } else {
            AppUtils.setupTitleBar(this, getString(R.string.kwq_title_their_ques));
        }

        rbAll = (RadioButton) findViewById(R.id.rb_all);
        rbAnswered = (RadioButton) findViewById(R.id.rb_answered);
        rbUnanswered = (RadioButton) findViewById(R.id.rb_unanswered);

        tabIndicator = findViewById(R.id.tab_indicator);

        pager = (ViewPager) findViewById(R.id.viewpager);

        // With only one list there is nothing to switch between, so the tab row is hidden.
        if (!TextUtils.isEmpty(targetUserId)) {
            findViewById(R.id.lay_tabhost).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        // Each page's list is set to null before loading page 1 again. Clearing the flag
        // afterwards makes later resumes skip the reload until something sets it again.
        if (TextUtils.isEmpty(targetUserId) && AppConstants.downloadActive) {
            pageAll.questions = null;
            pageAll.loadMyQuestions(1);
            pageAnswered.questions = null;
            pageAnswered.loadDeclinedQuestions(1);
            pageUnanswered.questions = null;
            pageUnanswered.loadUninspectedQuestions(1);
            AppConstants.downloadActive = false;
        }
        // Android requires super.onResume to be called; here it runs after any reload.
        super.onResume();
    }

}
