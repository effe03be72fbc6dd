/*
 * Shown after a test is finished. readIntent takes the "noPay" and "mReExamTime" extras. initView
 * then lays out either the no-pay state, whose retake button is enabled only once the reexam date
 * has passed, or a fixed date message. initData fills in the user's email and shows the pay panel
 * for guests or when noPay is set. With no logged-in user, initData instead requests
 * AppConstants.homeUrl through ApiClient, with AccountActivity(24, this) and UserInfoCallback(0)
 * as callbacks.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysania.iq.client.R;

import app.base.BaseActivity;
import app.config.AppConstants;
import app.ui.ViewActionClickListener;
import app.net2.HttpUtils2;
import net.ellazo.ApiClient;
import app.resolve.AppUtils;
import util.DateUtils;

import java.util.Date;

public class OTFTestFinishActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public TextView emailText;
    public LinearLayout payContainer;
    public Button retakeButton;
    public ImageView statusImage;
    public TextView payHintText;
    public TextView titleText;
    public TextView dateText;
    public TextView noteText;
    public String reExamTime;
    public boolean noPay;
    /**
     * Set to true only in the noPay layout, when the reexam date is strictly before today.
     */
    public boolean canRetake = false;

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, OTFTestFinishActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public final void readIntent() {
        noPay = getIntent().getBooleanExtra("noPay", false);
        reExamTime = getIntent().getStringExtra("mReExamTime");
    }

    @Override
    public final void initData() {
        if (AppConstants.loginUserInfo != null) {
            String userRole = AppConstants.loginUserInfo.getType();
            String email = AppConstants.loginUserInfo.getEmail();
            emailText.setText(email);
            // The pay panel is shown for the "guest" role or when noPay is set. The return skips
            // the home request for logged-in users.
            if (TextUtils.equals(userRole, "guest") || noPay) {
                payContainer.setVisibility(View.VISIBLE);
            } else {
                payContainer.setVisibility(View.GONE);
            }
            return;
        }
        String url = AppConstants.homeUrl;
        ApiClient.getRequest(url, new AccountActivity(24, this), new UserInfoCallback(0));
    }

    @Override
    public final void initView() {
        setContentView(R.layout.otf_test_finish_activity);
        AppUtils.setupTitleBar(this, getString(R.string.otf_test_finish_activity_title_text));
        emailText = (TextView) findViewById(R.id.otf_paper_finish_email);
        payContainer = (LinearLayout) findViewById(R.id.otf_test_finish_pay_container);
        retakeButton = (Button) findViewById(R.id.common_next_step_button);
        statusImage = (ImageView) findViewById(R.id.otf_test_finish_status_image);
        payHintText = (TextView) findViewById(R.id.otf_test_finish_status_image_text);
        titleText = (TextView) findViewById(R.id.otf_test_finish_title_text);
        dateText = (TextView) findViewById(R.id.otf_test_finish_second_title_text);
        noteText = (TextView) findViewById(R.id.otf_test_finish_first_title_text);
        // The listener is attached before the branch, so both layouts share it; in the noPay
        // layout the button starts out disabled.
        retakeButton.setOnClickListener(new ViewActionClickListener(13, this));
        // This branch needs the mReExamTime extra as year-month-day joined by "-"; a missing extra
        // makes the split call fail.
        if (noPay) {
            statusImage.setImageDrawable(getResources().getDrawable(R.drawable.otf_test_finish_activity_icon_one));
            payHintText.setVisibility(View.GONE);
            if (HttpUtils2.isNightMode()) {
                retakeButton.setBackgroundColor(Color.parseColor("#262626"));
                retakeButton.setTextColor(Color.parseColor("#666666"));
            } else {
                retakeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.retake_empty_button_bg));
            }
            retakeButton.setEnabled(false);
            titleText.setText(getString(R.string.otf_test_finish_activity_fourth_title_text));
            payContainer.setVisibility(View.VISIBLE);
            dateText.setVisibility(View.VISIBLE);
            String[] reExamTimeList = reExamTime.split("-");
            String note = reExamTimeList[0] + "年" + reExamTimeList[1] + "月" + reExamTimeList[2] + getString(R.string.otf_test_finish_activity_available_text);
            retakeButton.setText(note);
            String reTestNote = getString(R.string.otf_test_finish_activity_third_text);
            noteText.setText(reTestNote);
            String[] currentTimeList = DateUtils.formatDate(new Date()).split("-");
            // currentTime is built from the reexam parts and realCurrentTime from today's
            // formatted date; both are joined without separators and compared as numbers.
            String currentTime = reExamTimeList[0] + reExamTimeList[1] + reExamTimeList[2];
            String realCurrentTime = currentTimeList[0] + currentTimeList[1] + currentTimeList[2];
            // 重考日期早于今天时允许重新测试
            if (Long.parseLong(currentTime) < Long.parseLong(realCurrentTime)) {
                canRetake = true;
                retakeButton.setEnabled(true);
                canRetake = true;
                retakeButton.setText(getString(R.string.otf_test_finish_activity_text));
                retakeButton.setBackground(getResources().getDrawable(R.drawable.otf_result_button_bg));
            } else {
                canRetake = false;
                // The button keeps the date text and greyed background set above.
                retakeButton.setEnabled(false);
            }

            return;
        }
        // Without noPay, only the second title is shown with a fixed string, and the retake button
        // keeps its layout state.
        dateText.setVisibility(View.VISIBLE);
        dateText.setText(getString(R.string.otf_test_finish_activity_second_title_text));
    }
}
