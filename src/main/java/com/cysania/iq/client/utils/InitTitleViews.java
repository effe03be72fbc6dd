/*
 * Wires up the shared title bar of an activity. It sets the HTML title text and an optional
 * background color. A quick double tap on the bar asks activities that implement ScrollUpListener
 * to scroll up. For several listed activities, the back button first opens MainActivity and clears
 * the global type and id, but only when the global MAINACTIVITY flag is false. For
 * TopicContentActivity the TOPICSINGROUP flag must also be false. The back button then always
 * finishes the activity. The last title TextView set up is kept in a static field for later
 * lookup.
 */
package com.cysania.iq.client.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.AnswerTopicActivity;
import com.cysania.iq.client.activities.MainActivity;
import com.cysania.iq.client.activities.MyTestActivity;
import com.cysania.iq.client.activities.QuizResultActivity;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.activities.TopicsInGroupActivity;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.ScrollUpListener;

/**
 * @description: 标题文字
 */
public class InitTitleViews {
	/**
	 * Static, so it points at the title view of whichever activity most recently called initTitle.
	 */
	public static TextView tv_title_desc;

	public static void initTitle(Activity mActivity, String title) {
		initTitle(mActivity, title, 0);
	}

	public static void initTitle(final Activity mActivity, String title, int colorTitlebg) {

		View view = mActivity.findViewById(R.id.title);

		// Zero means "no color given", leaving the layout's own background in place.
		if (colorTitlebg != 0) {
			view.setBackgroundColor(colorTitlebg);
		}

		tv_title_desc = (TextView) view.findViewById(R.id.tv_title_desc);
		// The title is parsed as HTML, so tags such as the <font> highlight render as styling.
		tv_title_desc.setText(Html.fromHtml(title));
		LinearLayout back = (LinearLayout) mActivity.findViewById(R.id.ll_back);

		RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.app_title_rl_bg);

		rl.setOnClickListener(new View.OnClickListener() {

			// Keeps the last two tap times for this title bar only; the array is shifted left on
			// each tap so index 0 holds the earlier one.
			long[] mHits = new long[2];

			@Override
			public void onClick(View v) {
				// 实现双击标题向上箭头
				System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
				mHits[mHits.length - 1] = SystemClock.uptimeMillis();
				// Example: taps at 10000 and 10300 ms leave mHits = {10000, 10300}; 10000 ≥ 10300
				// − 500, so a scroll-up fires.
				if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
					if (mActivity instanceof ScrollUpListener) {
						(((ScrollUpListener) mActivity)).up();
					}
				}
			}
		});

		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// For TopicContentActivity the home screen is started only when both MAINACTIVITY
				// and TOPICSINGROUP are false; the other listed activities check MAINACTIVITY
				// alone.
				if (mActivity instanceof TopicContentActivity) {
					if (!GlobalConstants.MAINACTIVITY && !GlobalConstants.TOPICSINGROUP) {
						GlobalConstants.type = null;
						GlobalConstants.id = null;
						mActivity.startActivity(new Intent(mActivity, MainActivity.class));
					}
				}
				if (mActivity instanceof AnswerQuestionActivity) {
					if (!GlobalConstants.MAINACTIVITY) {
						GlobalConstants.type = null;
						GlobalConstants.id = null;
						mActivity.startActivity(new Intent(mActivity, MainActivity.class));
					}
				}
				if (mActivity instanceof TopicsInGroupActivity) {
					if (!GlobalConstants.MAINACTIVITY) {
						GlobalConstants.type = null;
						GlobalConstants.id = null;
						mActivity.startActivity(new Intent(mActivity, MainActivity.class));
					}
				}
				if (mActivity instanceof QuizResultActivity) {
					if (!GlobalConstants.MAINACTIVITY) {
						GlobalConstants.type = null;
						GlobalConstants.id = null;
						mActivity.startActivity(new Intent(mActivity, MainActivity.class));
					}
				}
				if (mActivity instanceof MyTestActivity) {
					if (!GlobalConstants.MAINACTIVITY) {
						GlobalConstants.type = null;
						GlobalConstants.id = null;
						mActivity.startActivity(new Intent(mActivity, MainActivity.class));
					}
				}
				if (mActivity instanceof AnswerTopicActivity) {
					if (!GlobalConstants.MAINACTIVITY) {
						GlobalConstants.type = null;
						GlobalConstants.id = null;
						mActivity.startActivity(new Intent(mActivity, MainActivity.class));
					}
				}

				// Runs for every activity, whether or not MainActivity was started above.
				mActivity.finish();
			}
		});
	}

	/**
	 * Returns null until initTitle has run at least once.
	 */
	public static TextView getTitleDes() {
		return tv_title_desc;
	}
}
