/*
 * Shows a group's description, passed in the intent, with a confirmation button, and resolves the
 * user's score from the current user info, else the specific user info, else "0". submitSponsor
 * posts a sponsorship form for a group on behalf of a given activity.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cysania.iq.client.domain.CurrentUserInfo;
import com.cysania.iq.client.domain.SpecificUserInfo;
import com.lidroid.xutils.http.RequestParams;
import com.viewpagerindicator.R;

import app.account.AuthCallbackHandler;
import app.net.NetworkHelper;
import app.auth.AuthDispatcher;
import app.base.BaseActivity;
import app.ui.ViewActionClickListener;
import app.config.AppConstants;
import app.resolve.AppUtils;

public class GroupIntroduceActivity extends BaseActivity {

    public String description;
    public Button submitButton;
    public String g_id;
    public String score;

    @Override
    public final void readIntent() {
        Intent intent = getIntent();
        description = intent.getStringExtra("description");
        g_id = intent.getStringExtra("g_id");
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initView() {
        setContentView(R.layout.groupintroduce);
        String title = getString(R.string.introduction);
        AppUtils.setupTitleBar(this, title);
        submitButton = (Button) findViewById(R.id.submit_btn);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText(getString(R.string.got_it));
        TextView tv = (TextView) findViewById(R.id.introduce_text);
        tv.setText(description);

        CurrentUserInfo currentUserInfo = AppConstants.currentUserInfo;

        // The score is taken from current user info first, then from specific user info, and is
        // "0" when neither is set.
        if (currentUserInfo != null) {
            score = currentUserInfo.getScore();
        } else {
            SpecificUserInfo specificUserInfo = AppConstants.specificUserInfo;
            if (specificUserInfo == null) {
                score = "0";
            } else {
                score = specificUserInfo.getScore();
            }
        }
        submitButton.setOnClickListener(new ViewActionClickListener(7, this));

    }

    /**
     * Sends the group id as "id", price as "score" and group_name as "reason" in a UTF-8 form
     * body; the responses go to the AuthDispatcher and AuthCallbackHandler, which are given the
     * activity and these same values.
     */
    public static void submitSponsor(final GroupIntroduceActivity activity, String g_id, final String price, final String group_name) {
        RequestParams params = new RequestParams("UTF-8");
        params.addBodyParameter("id", g_id);
        params.addBodyParameter("score", price);
        params.addBodyParameter("reason", group_name);
        NetworkHelper.postForm("https://www.quizsite.example/group/sponsor?p=1", params, new AuthDispatcher(29, activity),
                new AuthCallbackHandler(activity, g_id, price, group_name, 3));
    }

}
