/*
 * Collects a user's sex, birthday and identity during setup. initView sends taps on three input
 * rows, the next button and the skip label to SexAgeClickListener, told apart by indexes 0 to 4.
 * submitInfo sends sex and age to the profile edit request. Two back presses within 500 ms finish
 * only this activity, while a single press shows a toast.
 */
package com.cysania.iq.client.activities;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysania.iq.client.R;
import net.ellazo.ApiClient;
import app.base.BaseActivity;
import prefs.AppPrefs;
import app.ui.ImageLoadCallback;
import app.util3.CommonUtil;

import com.cysania.iq.client.base.BaseApplication;

public class InputSexAgeActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    public TextView sexLabel;
    public TextView birthdayLabel;
    public TextView identityLabel;
    public TextView nextLabel;

    public LinearLayout sexLayout;
    public LinearLayout birthdayLayout;
    public LinearLayout identityLayout;

    public boolean sexSelected;
    public boolean ageSelected;

    public int year;
    public int month;

    /**
     * Holds the last two back-press times, oldest first, shared by isBackHandled and onKeyDown.
     */
    public final long[] backPressTimes = new long[2];

    @Override
    public final boolean isBackHandled() {
        // For example, presses at 5000 and 5400 ms give 5000 > 4900, so the activity finishes.
        // Presses at 5000 and 5600 fail the test, and a toast is shown instead.
        System.arraycopy(backPressTimes, 1, backPressTimes, 0, backPressTimes.length - 1);
        backPressTimes[backPressTimes.length - 1] = SystemClock.uptimeMillis();
        if (backPressTimes[0] > (backPressTimes[backPressTimes.length - 1] - 500)) {
            finish();
        } else {
            CommonUtil.showToast(getString(R.string.str_640));
        }
        return true;
    }

    @Override
    public final void readIntent() {

    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_input_sex_age);
        sexLabel = findViewById(R.id.et_sex);
        birthdayLabel = findViewById(R.id.et_birthday);
        identityLabel = findViewById(R.id.et_identity);
        Button returnIndexBtn = findViewById(R.id.bt_next);

        sexLayout = findViewById(R.id.ll_sex);
        birthdayLayout = findViewById(R.id.ll_birthday);
        identityLayout = findViewById(R.id.ll_identity);
        sexLayout.setOnClickListener(new SexAgeClickListener(this, 0));
        birthdayLayout.setOnClickListener(new SexAgeClickListener(this, 1));
        identityLayout.setOnClickListener(new SexAgeClickListener(this, 2));

        returnIndexBtn.setOnClickListener(new SexAgeClickListener(this, 3));


        nextLabel = findViewById(R.id.tv_skip);
        // Only night mode overrides the skip label's color; in day mode the label keeps its layout
        // color.
        if (AppPrefs.isNightMode()) {
            nextLabel.setTextColor(compat.ColorUtils.getColor(BaseApplication.instance, R.color.p1_night_skip_text));
        }

        nextLabel.setOnClickListener(new SexAgeClickListener(this, 4));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TypedValue typedValue = new TypedValue();
        // With resolveRefs set to true, a theme reference is followed to its final value, so
        // typedValue.data holds the color given to the status bar.
        getTheme().resolveAttribute(2130903161, typedValue, true);
        getWindow().setStatusBarColor(typedValue.data);
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.arraycopy(backPressTimes, 1, backPressTimes, 0, backPressTimes.length - 1);
            backPressTimes[backPressTimes.length - 1] = SystemClock.uptimeMillis();
            if (backPressTimes[0] > (backPressTimes[backPressTimes.length - 1] - 500)) {
                finish();
            } else {
                CommonUtil.showToast(getString(R.string.str_640));
            }
        }
        // Returns false for every key without calling super.onKeyDown.
        return false;
    }

    public final void submitInfo(String sex, String age) {
        // The static charset is set before editProfile runs, so the request is made with it in
        // place.
        ApiClient.charset = "gbk";
        // The callback receives the same sex and age that are sent in the request.
        final ImageLoadCallback updateSex = new ImageLoadCallback(this, sex, age, 5);
        ApiClient.editProfile(sex, age, updateSex, new StatsCallback(1));
    }
}
