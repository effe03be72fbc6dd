/*
 * Routes messages to activity and adapter updates, with type picking the behaviour and value
 * holding the object it acts on. dispatchMessage is overridden, so types 1 and 4 handle every
 * message there and never reach handleMessage or a message's own callback. Other types fall
 * through to Handler's normal dispatch and then to handleMessage, which switches on msg.what.
 * Unknown types or what codes do nothing beyond Handler's defaults.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.BaseAdapter;

import app.adapter.CommentAdapter;
import app.common.util.BitmapHelper;
import app.util.AppHelper;
import image.HtmlImageGetter;
import loading.LoadRunnable;
import loading.Loader;
import toast.ToastUtil;

public final class MessageHandler extends Handler {

	public final int type;
	public final Object value;

	/**
	 * The no-argument super constructor binds to the calling thread's Looper, so this form must be
	 * created on a thread that has one, such as the UI thread.
	 */
	public MessageHandler(int type, Object value) {
		super();
		this.type = type;
		this.value = value;
	}

	/**
	 * Type 4 runs on the given looper and only forwards. Each message posts LoadRunnable(loader,
	 * 1) to the loader's activity UI thread, whatever its what, and is dropped when that activity
	 * is null.
	 */
	public MessageHandler(Loader loader, Looper looper) {
		super(looper);
		this.type = 4;
		this.value = loader;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (type) {
		case 1:
			ClueActivity instance = (ClueActivity) value;
			switch (msg.what) {
			case 1:
				instance.loadingView.setVisibility(View.VISIBLE);
				break;
			case 2:
				instance.loadingView.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			break;
		case 4:
			Loader loader = (Loader) value;
			Activity host = loader.activity;
			if (host != null) {
				host.runOnUiThread(new LoadRunnable(loader, 1));
			}
			break;
		default:
			super.dispatchMessage(msg);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (type) {
		case 0:
			AnswerTopicActivity activity = (AnswerTopicActivity) value;
			switch (msg.what) {
			case 0:
				String _analysis = (String) msg.obj;
				_analysis = AppHelper.formatHtmlBreaks(_analysis);
				// Images in the HTML are sized to the screen width less dpToPx(32). For example, a
				// width of 1080 with dpToPx returning 96 gives 984.
				Spanned spanAnalysis = Html.fromHtml(_analysis,
						new HtmlImageGetter(activity.analysisText, activity.screenWidth - ToastUtil.dpToPx(32.0F), (String) msg.obj,
								activity.imageGetterHolder), null);
				activity.analysisText.setText(spanAnalysis);
				activity.analysisText.setMovementMethod(LinkMovementMethod.getInstance());
				BitmapHelper.relayoutText(activity, activity.analysisText);
				// Visibility follows the raw msg.obj, not the formatted text, so an empty or null
				// analysis hides the view after it has been filled.
				if (TextUtils.isEmpty((String) msg.obj)) {
					activity.analysisText.setVisibility(View.GONE);
				} else {
					activity.analysisText.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
			break;
		case 2:
			msg.getData().getString("context");
			switch (msg.what) {
			case 1:
				// 更新回复列表
				BaseAdapter replyAdapter = ((RemainActivity) value).replyAdapter;
				if (replyAdapter != null) {
					replyAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
			break;
		case 3:
			SeeQuizAnsActivity seeQuizActivity = (SeeQuizAnsActivity) value;
			switch (msg.what) {
			case 0:
				String _analysis = (String) msg.obj;
				_analysis = AppHelper.formatHtmlBreaks(_analysis);
				Spanned spanAnalysis = Html.fromHtml(_analysis,
						new HtmlImageGetter(seeQuizActivity.explainView, seeQuizActivity.screenWidth - ToastUtil.dpToPx(32.0F), (String) msg.obj,
								seeQuizActivity.linkMethodUrlGetter), null);
				seeQuizActivity.explainView.setText(spanAnalysis);
				seeQuizActivity.explainView.setMovementMethod(LinkMovementMethod.getInstance());
				BitmapHelper.relayoutText(seeQuizActivity, seeQuizActivity.explainView);
				break;
			default:
				break;
			}
			break;
		case 5:
			CommentAdapter instance = (CommentAdapter) value;
			msg.getData().getString("context");
			switch (msg.what) {
			case 1:
				// 更新评论
				if (instance.activity instanceof CommentActivity && ((CommentActivity) instance.activity).commentAdapter != null) {
					((CommentActivity) instance.activity).commentAdapter.notifyDataSetChanged();
				}
				if (instance.activity instanceof TopicContentActivity && ((TopicContentActivity) instance.activity).commentAdapter != null) {
					((TopicContentActivity) instance.activity).commentAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
			break;
		default:
			super.handleMessage(msg);
		}
	}
}
