/*
 * Builds the quiz-bank management menu and routes its three entries: viewing one's own questions,
 * checking questions, and submitting a new question. Submitting is gated in this order: a mute
 * deadline held in AppConstants.loginFlagText, the presence of AppConstants.loginUserInfo, and a
 * rank that FreeDateChecker.getRank derives from the user's experience.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import app.base.BaseActivity;
import vip.FreeDateChecker;
import app.config.AppConstants;
import navigation.ActivityNavigator;
import util.DateUtils;
import titlebar.TitleBarUtils;
import toast.ToastUtil;

import com.cysania.iq.client.domain.LoginUserInfo;
import com.viewpagerindicator.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 题库管理界面
 */
public class ManagerQuesActivity extends BaseActivity implements
		View.OnClickListener {

	@Override
	public final void initData() {
	}

	@Override
	public final void initView() {
		setContentView(R.layout.activity_manager_que);
		TitleBarUtils.setupTitleBar(this,
				getString(R.string.app_name_quiz_bank_management));

		View showmyques = findViewById(R.id.showmyques);
		View provideques = findViewById(R.id.provideques);
		View checkquestion = findViewById(R.id.questions_detect);

		// All three entries share this activity's onClick, which tells them apart by view id.
		checkquestion.setOnClickListener(this);
		provideques.setOnClickListener(this);
		showmyques.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.showmyques:
			ShowMyQuesActivity.start(this, null);
			break;
		case R.id.provideques:
			// The text "false" means no mute is recorded. Any other value is read as the number of
			// seconds since the epoch at which the mute ends.
			if (!"false".equals(AppConstants.loginFlagText)) {
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String formatDate;
				try {
					String date = AppConstants.loginFlagText;
					// Seconds are scaled to milliseconds for Date; e.g. 1000 seconds becomes
					// 1000000 ms.
					long lcc = Long.parseLong(date) * 1000;
					Date d = new Date(lcc);
					formatDate = formatter.format(d);
					formatDate = DateUtils.buildTimeToken(formatter
							.parse(formatDate));
				} catch (ParseException e) {
					// If the parse fails, the end token becomes "0" for the comparison below.
					formatDate = "0";
					e.printStackTrace();
				}

				String time = DateUtils.buildTimeToken(new Date());

				// Both sides go through DateUtils.buildTimeToken and are compared as longs, so a
				// mute that ends later than now stops the submission.
				if (Long.parseLong(formatDate) > Long.parseLong(time)) {
					ToastUtil.showToast("您已经被禁言，无法出题。");
					return;
				}
			}

			LoginUserInfo userInfo = AppConstants.loginUserInfo;

			if (userInfo == null) {
				ToastUtil.showToast(getString(R.string.post_no_login));
			} else {
				String levelquizhub_tiku = FreeDateChecker.getRank(userInfo
						.getExp());
				// An empty rank does nothing: no toast and no navigation.
				if (!TextUtils.isEmpty(levelquizhub_tiku)) {
					// Only rank 2 and above may open the submission screen.
					if (Integer.valueOf(levelquizhub_tiku) >= 2) {
						ActivityNavigator.launch(ManagerQuesActivity.this,
								ProvideQuesActivity.class, false);
					} else {
						ToastUtil
								.showToast(getString(R.string.quiz_user_check));
					}
				}
			}
			break;
		case R.id.questions_detect:
			ActivityNavigator.launch(ManagerQuesActivity.this,
					CheckQuesActivity.class, false);
			break;
		default:
			break;
		}
	}

	@Override
	public final void readIntent() {
	}

}
