/*
 * Handles the buttons of the match result page, one listener per button, with the constructor's
 * action choosing what a click does. The closing branches search the shared BaseActivity stack for
 * the first AnswerMatchActivity and finish it along with the result page. The share branch turns
 * the rank and total into a percentage and puts them into the finish hint. It then builds one
 * share action per target, each with link, title, description and icon, and passes all five to the
 * share dialog. The retry branch either relaunches the same match or closes the page.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;

import app.base.BaseActivity;
import app.dialog.DialogHelper;

import com.cysania.iq.client.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.DecimalFormat;
import java.util.LinkedList;

public final class MatchResultClickListener implements View.OnClickListener {

	/** 1：分享；2：再次答题或关闭；其他：关闭答题页面及本页面 */
	public final int action;
	/**
	 * Result page that supplies the share text and match identity, and that the closing branches
	 * finish.
	 */
	public final MatchResultActivity activity;

	public MatchResultClickListener(MatchResultActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
		// Action 0 runs the same steps as the default branch.
		case 0: {
			LinkedList<BaseActivity> stack = BaseActivity.activityStack;
			int index = -1;

			// Only the first AnswerMatchActivity from the front of the stack is finished. If there
			// is none, index stays -1 and only this page closes.
			for (int i = 0; i < stack.size(); i++) {
				BaseActivity activity = stack.get(i);
				if (activity instanceof AnswerMatchActivity) {
					index = i;
					break;
				}
			}

			if (index != -1) {
				BaseActivity activity = stack.get(index);
				activity.finish();
			}

			this.activity.finish();
			break;
		}
		case 1: {
			MatchResultActivity activity = this.activity;
			final String downloadUrl = activity.downloadUrl;

			final ShareAction wechatCircleShare = new ShareAction(activity);
			final ShareAction qqZoneShare = new ShareAction(activity);
			final ShareAction sinaShare = new ShareAction(activity);
			final ShareAction qqShare = new ShareAction(activity);
			final ShareAction wechatShare = new ShareAction(activity);

			// When errorText is empty nothing is shared, and the click has no effect.
			if (!TextUtils.isEmpty(activity.errorText)) {

				/*
				 * 可能出现除数为0
				 * 当activity.emptyText为0时或activity.emptyText为null时
				 */
				String 分享比例字符串;
				if (activity.emptyText == null || TextUtils.equals("0", activity.emptyText)) {
					分享比例字符串 = "99";
				} else {
					// errorText is read as the rank and emptyText as the total, giving the
					// fraction ranked below. For example, rank 20 of 80 gives 1 - 0.25 = 0.75. A
					// non-numeric value makes Float.valueOf throw NumberFormatException.
					float 分享百分比数 = 1 - Float.valueOf(activity.errorText) / Float.valueOf(activity.emptyText);
					DecimalFormat decimalFormat = new DecimalFormat(".00");
					float resultPercent = 分享百分比数 * 100;
					decimalFormat.format(resultPercent);// format 返回的是字符串
					// Math.round drops the fraction, so 75.6 becomes "76".
					分享比例字符串 = Math.round(resultPercent) + "";
				}

				String 我的信息 = "Level" + activity.levelValue + "-" + activity.indexValue;
				// finishHint is overwritten in place, so a later click finds no placeholders left
				// and shares the text substituted the first time.
				activity.finishHint = TextUtils.replace(activity.finishHint, new String[] { "[rank]", "[name]", "[percent]" }, new String[] { activity.errorText, 我的信息, 分享比例字符串 }).toString();

				BaseMediaObject multiWebContent = new UMWeb(downloadUrl);
				// Each target gets its own UMWeb so its title, description and thumbnail are set
				// separately.
				UMWeb wechatWebContent = new UMWeb(downloadUrl);
				UMWeb qqWebContent = new UMWeb(downloadUrl);
				UMWeb qqZoneWebContent = new UMWeb(downloadUrl);
				UMWeb sinaWebContent = new UMWeb(downloadUrl);

				multiWebContent.setDescription(activity.finishHint);
				qqZoneWebContent.setDescription(activity.shareHint);
				sinaWebContent.setDescription(activity.shareHint);
				qqWebContent.setDescription(activity.shareHint);
				wechatWebContent.setDescription(activity.shareHint);

				multiWebContent.setTitle(" ");
				// The four link shares use finishHint as title and shareHint as description, the
				// reverse of the multi-content object.
				qqZoneWebContent.setTitle(activity.finishHint);
				sinaWebContent.setTitle(activity.finishHint);
				qqWebContent.setTitle(activity.finishHint);
				wechatWebContent.setTitle(activity.finishHint);

				UMImage multiImage = new UMImage(activity, R.drawable.icon);
				qqZoneWebContent.setThumb(new UMImage(activity, R.drawable.icon));
				sinaWebContent.setThumb(new UMImage(activity, R.drawable.icon));
				qqWebContent.setThumb(new UMImage(activity, R.drawable.icon));
				wechatWebContent.setThumb(new UMImage(activity, R.drawable.icon));

				// The first share action sends an image and text with the link appended, not a web
				// card.
				wechatCircleShare.withMedia(multiImage);
				wechatCircleShare.withText(activity.finishHint + " " + downloadUrl);
				wechatShare.withMedia(wechatWebContent);
				qqShare.withMedia(qqWebContent);
				qqZoneShare.withMedia(qqZoneWebContent);
				sinaShare.withMedia(sinaWebContent);

				DialogHelper.showShareDialog(activity, wechatCircleShare, qqZoneShare, sinaShare, qqShare, wechatShare, "", "");
			}
			break;
		}
		case 2: {
			MatchResultActivity activity2 = this.activity;

			// On a first visit the match is relaunched with the same level, index and match id;
			// otherwise only this page is finished.
			if (activity2.isFirstCome) {
				AnswerMatchActivity.launch(activity2.levelValue, activity2.indexValue, activity2.matchId, activity2, true);
			} else {
				activity2.finish();
			}

			break;
		}
		default: {
			LinkedList<BaseActivity> stack = BaseActivity.activityStack;
			int index = -1;

			for (int i = 0; i < stack.size(); i++) {
				BaseActivity activity = stack.get(i);
				if (activity instanceof AnswerMatchActivity) {
					index = i;
					break;
				}
			}

			if (index != -1) {
				BaseActivity activity = stack.get(index);
				activity.finish();
			}

			this.activity.finish();
			break;
		}
		}
	}

}
