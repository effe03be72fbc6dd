package com.cysania.iq.client.manager;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.BuyVIPActivity;
import com.cysania.iq.client.activities.ContactsActivity;
import com.cysania.iq.client.activities.InviteAnsQuesActivity;
import com.cysania.iq.client.activities.LoginActivity;
import com.cysania.iq.client.activities.RemainActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

/**
 * 描述：弹出窗体管理类
 */
public class DialogManager {
	/**
	 * This is shared by every method and replaced on each call. Each dialog is created from it at
	 * once, so earlier dialogs are not affected.
	 */
	private static AlertDialog.Builder builder;
	/**
	 * Only the share dialogs set this, and each call overwrites the previous activity.
	 */
	private static WeakReference<BaseActivity> activityWeakRef;

	/**
	 * 回答问题时，选择问题难易程度-评分
	 */
	public static void showRankQuestion(final AnswerQuestionActivity activity, float rating) {
		// The dialog and its listeners reach the activity only through this reference. Every later
		// ctx.get() assumes the activity is still reachable.
		final SoftReference<AnswerQuestionActivity> ctx = new SoftReference<AnswerQuestionActivity>(activity);
		builder = new AlertDialog.Builder(ctx.get());

		View view = View.inflate(ctx.get(), R.layout.dialog_rank_question, null);
		view.setBackgroundResource(SharedPreUtils.getNightMode()? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
		final AlertDialog dialog = builder.create();
		// The dialog must be shown before its window content is replaced. AlertDialog installs its
		// own layout when first shown, so a content view set earlier would be overwritten.
		dialog.show();
		dialog.getWindow().setContentView(view);
		// Tapping outside the dialog closes it without running any confirm action.
		dialog.setCanceledOnTouchOutside(true);
		final Button btConfirm = (Button) view.findViewById(R.id.bt_confirm);
		Button btDismiss = (Button) view.findViewById(R.id.bt_cancel);
		final TextView diffcultStatus = (TextView) view.findViewById(R.id.tv_task_status);


		final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.item_rating);
		ratingBar.setRating(rating);
		// The cast truncates, so 2.5 shows the text for case 2. A value outside 0 to 5 leaves the
		// label as it is in the layout.
		switch ((int)rating) {
			case 0:
				diffcultStatus.setText(ctx.get().getString(R.string.str_2093));
				break;
			case 1:
				diffcultStatus.setText(ctx.get().getString(R.string.str_2094));
				break;
			case 2:
				diffcultStatus.setText(ctx.get().getString(R.string.str_2095));
				break;
			case 3:
				diffcultStatus.setText(ctx.get().getString(R.string.str_2096));
				break;
			case 4:
				diffcultStatus.setText(ctx.get().getString(R.string.str_2097));
				break;
			case 5:
				diffcultStatus.setText(ctx.get().getString(R.string.str_2098));
				break;
		}

		btDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Confirm dismisses before calling the activity, so the dialog is already closed while
		// rankQuestion runs.
		btConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Passes the bar's current rating, which may differ from the rating the dialog
				// opened with.
				ctx.get().rankQuestion(ratingBar.getRating());
			}
		});
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// This runs only when the rating changes, so the initial rating does not change
				// whether confirm can be clicked. Any rating below 1 disables confirm.
				if (rating < 1) {
					btConfirm.setClickable(false);
					btConfirm.setTextColor(UIUtils.getColor(R.color.text_black_color_87));
				}else {
					btConfirm.setClickable(true);
					// With a usable rating, the confirm text color follows the night mode setting.
					btConfirm.setTextColor(UIUtils.getColor(SharedPreUtils.getNightMode()? R.color.white_night : R.color.text_black_color_87));
				}

				switch ((int)rating) {
					case 0:
						diffcultStatus.setText(ctx.get().getString(R.string.str_2093));
						break;
					case 1:
						diffcultStatus.setText(ctx.get().getString(R.string.str_2094));
						break;
					case 2:
						diffcultStatus.setText(ctx.get().getString(R.string.str_2095));
						break;
					case 3:
						diffcultStatus.setText(ctx.get().getString(R.string.str_2096));
						break;
					case 4:
						diffcultStatus.setText(ctx.get().getString(R.string.str_2097));
						break;
					case 5:
						diffcultStatus.setText(ctx.get().getString(R.string.str_2098));
						break;
				}
			}
		});
	}

	/**
	 * 分享问题
	 */
	public static void showShareQuestion(final BaseActivity activity, final ShareAction mWeiBoShareAction, final ShareAction mQQShareAction, final ShareAction mQzoneShareAction, final ShareAction mWXShareAction, final ShareAction mWXCircleShareAction,  final String shareTitle, final String shareText) {
		final SoftReference<BaseActivity> ctx = new SoftReference<BaseActivity>(activity);
		activityWeakRef = new WeakReference<BaseActivity>(ctx.get());
		// A dialog is built only while the activity is alive and not finishing. Showing one on a
		// finishing activity fails because its window token is gone.
		if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
			builder = new AlertDialog.Builder(activityWeakRef.get());
			View view = View.inflate(activityWeakRef.get(), R.layout.dialog_share_question, null);
			view.setBackgroundResource(SharedPreUtils.getNightMode()? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
			final AlertDialog dialog = builder.create();
			dialog.show();
			dialog.getWindow().setContentView(view);
			dialog.setCanceledOnTouchOutside(true);
			LinearLayout llShareWxCircle = (LinearLayout) view.findViewById(R.id.ll_share_wechat_moment);//微信朋友圈
			LinearLayout llShareWx = (LinearLayout) view.findViewById(R.id.ll_share_wechat);//微信
			final LinearLayout llShareWeibo = (LinearLayout) view.findViewById(R.id.ll_share_weibo);//新浪微博
			LinearLayout llShareWeiWeibo = (LinearLayout) view.findViewById(R.id.ll_share_qq_weibo);//腾讯微博
			LinearLayout llShareWQ = (LinearLayout) view.findViewById(R.id.ll_share_qq);//QQ好友
			LinearLayout llShareWQZone = (LinearLayout) view.findViewById(R.id.ll_share_qq_qzone);//QQ空间
			// One listener is shared by every platform button and holds this dialog together with
			// the share title and text.
			final MyShareListener mShareListener = new MyShareListener(dialog, shareTitle, shareText);
			if (GlobalConstants.mLoginUserInfo != null) {
				GlobalConstants.mLoginUserInfo.getUser_id();
				GlobalConstants.mLoginUserInfo.getUsername();
			}
			llShareWxCircle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// When offline, a toast is shown and the dialog stays open. No share action is
					// started.
					if (!UIUtils.isNetAvailable()) {
						UIUtils.showToast(ctx.get().getString(R.string.str_2099));
						return;
					}
					mWXCircleShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(mShareListener).share();
				}
			});
			llShareWx.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!UIUtils.isNetAvailable()) {
						UIUtils.showToast(ctx.get().getString(R.string.str_2099));
						return;
					}
					mWXShareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(mShareListener).share();
				}
			});
			llShareWeibo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!UIUtils.isNetAvailable()) {
						UIUtils.showToast(ctx.get().getString(R.string.str_2099));
						return;
					}
					mWeiBoShareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(mShareListener).share();
				}
			});
			llShareWeiWeibo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 腾讯微博分享未启用
				}
			});
			llShareWQ.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!UIUtils.isNetAvailable()) {
						UIUtils.showToast(ctx.get().getString(R.string.str_2099));
						return;
					}

					if (ctx.get() != null && SHARE_MEDIA.QQ != null && mShareListener != null) {
						mQQShareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(mShareListener).share();
					}else {
						UIUtils.showToast(ctx.get().getString(R.string.str_2100));
					}
				}
			});
			
			llShareWQZone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!UIUtils.isNetAvailable()) {
						UIUtils.showToast(ctx.get().getString(R.string.str_2099));
						return;
					}
					
					mQzoneShareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(mShareListener).share();
				}
			});
		}
	}

	/**
	 * 邀请好友回答问题且分享问题
	 * @param ques_id 问题id
	 */
	public static void showShareQuestionAndInviteAnsQues(final String ques_id, final BaseActivity activity, final ShareAction mWeiBoShareAction, final ShareAction mQQShareAction, final ShareAction mQzoneShareAction, final ShareAction mWXShareAction, final ShareAction mWXCircleShareAction,  final String shareTitle, final String shareText) {
		final SoftReference<BaseActivity> ctx = new SoftReference<BaseActivity>(activity);
		activityWeakRef = new WeakReference<BaseActivity>(ctx.get());
		if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
			builder = new AlertDialog.Builder(activityWeakRef.get());
			View view = View.inflate(activityWeakRef.get(), R.layout.dialog_share_question_invite, null);
			view.setBackgroundResource(SharedPreUtils.getNightMode()? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
			final AlertDialog dialog = builder.create();
			dialog.show();
			dialog.getWindow().setContentView(view);
			dialog.setCanceledOnTouchOutside(true);
			LinearLayout llShareWxCircle = (LinearLayout) view.findViewById(R.id.ll_share_wechat_moment);//微信朋友圈
			LinearLayout llShareWx = (LinearLayout) view.findViewById(R.id.ll_share_wechat);//微信
			final LinearLayout llShareWeibo = (LinearLayout) view.findViewById(R.id.ll_share_weibo);//新浪微博
			LinearLayout llShareWeiWeibo = (LinearLayout) view.findViewById(R.id.ll_share_qq_weibo);//腾讯微博
			LinearLayout llShareWQ = (LinearLayout) view.findViewById(R.id.ll_share_qq);//QQ好友
			LinearLayout llShareWQZone = (LinearLayout) view.findViewById(R.id.ll_share_qq_qzone);//QQ空间
			LinearLayout llInviteAnsQues = (LinearLayout) view.findViewById(R.id.ll_invite);//邀请回答
			final MyShareListener mShareListener = new MyShareListener(dialog, shareTitle, shareText);
			if (GlobalConstants.mLoginUserInfo != null) {
				GlobalConstants.mLoginUserInfo.getUser_id();
				GlobalConstants.mLoginUserInfo.getUsername();
			}
			llInviteAnsQues.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The invite screen is started for this question id before the dialog closes.
					InviteAnsQuesActivity.startActivity(ctx.get(), ques_id);
					dialog.dismiss();

				}
			});
			llShareWxCircle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!UIUtils.isNetAvailable()) {
						UIUtils.showToast(ctx.get().getString(R.string.str_2099));
						return;
					}
					mWXCircleShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(mShareListener).share();
				}
			});
			llShareWx.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!UIUtils.isNetAvailable()) {
						UIUtils.showToast(ctx.get().getString(R.string.str_2099));
						return;
					}
					mWXShareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(mShareListener).share();
				}
			});
			llShareWeibo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!UIUtils.isNetAvailable()) {
						UIUtils.showToast(ctx.get().getString(R.string.str_2099));
						return;
					}
					mWeiBoShareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(mShareListener).share();
				}
			});
			llShareWeiWeibo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 腾讯微博分享未启用
				}
			});
			llShareWQ.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!UIUtils.isNetAvailable()) {
						UIUtils.showToast(ctx.get().getString(R.string.str_2099));
						return;
					}
					if (ctx.get() != null && SHARE_MEDIA.QQ != null && mShareListener != null) {
						mQQShareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(mShareListener).share();
					}else {
						UIUtils.showToast(ctx.get().getString(R.string.str_2100));
					}
				}
			});

			llShareWQZone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!UIUtils.isNetAvailable()) {
						UIUtils.showToast(ctx.get().getString(R.string.str_2099));
						return;
					}
					
					mQzoneShareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(mShareListener).share();
				}
			});
		}
	}

	/**
	 * 没有更多题目提示
	 */
	public static void showNoMoreQuestion(BaseActivity activity) {
		final SoftReference<BaseActivity> ctx = new SoftReference<BaseActivity>(activity);
		builder = new AlertDialog.Builder(ctx.get());
		View view = View.inflate(ctx.get(), R.layout.dialog_no_more_ques, null);
		view.setBackgroundResource(SharedPreUtils.getNightMode()? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
		final AlertDialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Button btDismiss = (Button) view.findViewById(R.id.bt_dismiss);
		btDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 请求转发消息
	 */
	public static void showIsTransmit(BaseActivity activity, final String name, final String user_id) {
		final SoftReference<BaseActivity> ctx = new SoftReference<BaseActivity>(activity);
		builder = new AlertDialog.Builder(ctx.get());
		View view = View.inflate(ctx.get(), R.layout.dialog_istransmit_msg, null);
		view.setBackgroundResource(SharedPreUtils.getNightMode()? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
		final AlertDialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Button btDismiss = (Button) view.findViewById(R.id.bt_dlg_dismiss);
		btDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button btnConfirm = (Button) view.findViewById(R.id.btn_dlg_confirm);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity passed in must be a ContactsActivity. The cast below throws
				// ClassCastException for any other BaseActivity.
				dialog.dismiss();
				((ContactsActivity) ctx.get()).sendMessage(name, user_id);
			}
		});
	}
	
	/**
	 * 登录-忘记密码
	 */
	public static void showForgetPwd(final LoginActivity activity) {
		final SoftReference<LoginActivity> ctx = new SoftReference<LoginActivity>(activity);
		builder = new AlertDialog.Builder(ctx.get());
		View view = View.inflate(ctx.get(), R.layout.dialog_forget_pwd, null);
		// This dialog always uses the light background, whatever the night mode setting.
		view.setBackgroundResource(R.drawable.bg_dialogs);
		final AlertDialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(view);
		dialog.setCanceledOnTouchOutside(true);

		// AlertDialog marks its window as not taking IME focus when its own layout holds no text
		// field. The EditTexts here are added afterwards with setContentView, so these flags are
		// cleared to let the soft keyboard open for them.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// Opens the soft keyboard together with the dialog so the email field can be typed into at
		// once.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		
		Button btSendEmail = (Button) view.findViewById(R.id.bt_send_email);
		final EditText etEmail = (EditText) view.findViewById(R.id.et_email);
		final ImageView ivCaptcha = (ImageView) view.findViewById(R.id.iv_captcha);
		final EditText etCaptcha = (EditText) view.findViewById(R.id.et_captcha);
		// Loads a captcha image as soon as the dialog opens. Tapping the image below asks for a
		// new one.
		ctx.get().getCaptcha(ivCaptcha);
		ivCaptcha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ctx.get().getCaptcha(ivCaptcha);
			}
		});

		btSendEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String email = etEmail.getText().toString().trim();
				String captcha = etCaptcha.getText().toString().trim();
				// Empty or whitespace-only input is rejected here. The captcha is not checked and
				// is passed on as typed, even if empty.
				if (TextUtils.isEmpty(email)) {
					UIUtils.showToast(ctx.get().getString(R.string.str_2101));
					return;
				}
				Pattern p = Pattern.compile("^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$");
				if (!p.matcher(email).matches()) {  //判断邮箱格式是否合法
					// Input that is not an email is still accepted as a phone number when it is
					// exactly 11 characters long and starts with "1", for example "13800000000".
					// Only the length and the first character are checked.
					if (email.length() == 11 && email.startsWith("1")) { //判断手机号码是否合法
						ctx.get().sendEmail(email, captcha, dialog);
					}else {
						UIUtils.showToast(ctx.get().getString(R.string.str_2102));
					}
					return;
				}
				// A well-formed email goes to the same sendEmail call as a phone number. The
				// activity receives the dialog, so it decides when to close it.
				ctx.get().sendEmail(email, captcha, dialog);
			}
		});
	}
	
	static Button answerButton1;
	static Button answerButton2;
	/**
	 * 清空余额
	 */
	public static void showClearRemain(final RemainActivity activity) {
		final SoftReference<RemainActivity> ctx = new SoftReference<RemainActivity>(activity);
		builder = new AlertDialog.Builder(ctx.get());
		View view = View.inflate(ctx.get(), R.layout.dialog_clear_remain, null);
		view.setBackgroundResource(SharedPreUtils.getNightMode()? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
		final AlertDialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		
		Button btConfirm = (Button) view.findViewById(R.id.bt_confirm);
		Button btDismiss = (Button) view.findViewById(R.id.btn_dlg_dismiss);
		btDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses first, then asks the activity to clear the balance with the fixed
				// arguments 0 and true.
				dialog.dismiss();
				ctx.get().clearRemain(0, true);
			}
		});
	}

	/**
	 * 购买vip提示
	 */
	public static void showBuyVipDialog(final AnswerQuestionActivity activity) {
		final SoftReference<AnswerQuestionActivity> ctx = new SoftReference<AnswerQuestionActivity>(activity);
		builder = new AlertDialog.Builder(ctx.get());
		View view = View.inflate(ctx.get(), R.layout.dialog_buy_vip, null);
		view.setBackgroundResource(SharedPreUtils.getNightMode()? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
		final AlertDialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(view);
		dialog.setCanceledOnTouchOutside(true);

		Button btConfirm = (Button) view.findViewById(R.id.bt_confirm);
		Button btDismiss = (Button) view.findViewById(R.id.btn_dlg_dismiss);
		btDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes before the VIP purchase screen is started.
				dialog.dismiss();
				ActivityManager.StartActivity(ctx.get(), BuyVIPActivity.class, false);
			}
		});
	}
}
