package com.cysania.iq.client.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.LoginActivity;
import com.cysania.iq.client.activities.MainActivity;
import com.cysania.iq.client.activities.ProvideQuesActivity;
import com.cysania.iq.client.activities.QuizResultActivity;
import com.cysania.iq.client.activities.WrongQuestionActivity;
import com.cysania.iq.client.adapter.ContactsAdapter;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.cookie.MyCookieStore;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.SuccessResult;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.utils.ChangeAccountUtils;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.lidroid.xutils.http.RequestParams;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 对话框管理类
 */
public class DialogManager {
	
	private static HashMap<String, CheckBox> cbMap = new HashMap<>();
	/**
	 * Position of the chosen feedback row, shared by every feedback dialog because it is static.
	 */
	private static int itemSelected = 0;//click feedback item selected
	
	private static CheckBox cb1;
	private static CheckBox cb2;
	private static CheckBox cb3;
	private static CheckBox cb4;
	private static CheckBox cb5;

	private static AlertDialog.Builder builder;

	private static boolean isShowGuest = true;

	/**
	 * Expects cb1 to cb3 to be assigned already. Index 1 to 3 checks one box; any other value
	 * leaves all three unchecked.
	 */
	protected static void clickCheckPos(int index) {
		cb1.setChecked(false);
		cb2.setChecked(false);
		cb3.setChecked(false);
		switch (index) {
			case 1:
				cb1.setChecked(true);
				break;
			case 2:
				cb2.setChecked(true);
				break;
			case 3:
				cb3.setChecked(true);
				break;
		}

	}

	/**
	 * Same as clickCheckPos but over five boxes: index 1 to 5 checks one box, any other value
	 * clears them all.
	 */
	protected static void clickTextSizeCheckPos(int index) {
		cb1.setChecked(false);
		cb2.setChecked(false);
		cb3.setChecked(false);
		cb4.setChecked(false);
		cb5.setChecked(false);

		switch (index) {
			case 1:
				cb1.setChecked(true);
				break;
			case 2:
				cb2.setChecked(true);
				break;
			case 3:
				cb3.setChecked(true);
				break;
			case 4:
				cb4.setChecked(true);
				break;
			case 5:
				cb5.setChecked(true);
				break;
		}
	}
	
	static Button answerButton2;
	
	/**
	 * 进入答题页，点击提交按钮之后的确认提交对话框
	 * @param ans
	 */
	public static void showConfirmSubmitDialog(AnswerQuestionActivity context, final String  ans) {
		final SoftReference<AnswerQuestionActivity> activity = new SoftReference<>(context);
		builder = new AlertDialog.Builder(activity.get());
		final View view = View.inflate(activity.get(), R.layout.dialog_confirm_submit, null);
		view.setBackgroundResource(SharedPreUtils.getNightMode()?R.drawable.bg_dialogs_dark:R.drawable.bg_dialogs);
		final AlertDialog dialog = builder.create();
		// show() must come before getWindow().setContentView(): showing an AlertDialog installs
		// its own content, which would replace a view set earlier. The findViewById calls below
		// depend on the custom view already being in place.
		dialog.show();
		dialog.getWindow().setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		Button btUpdade = (Button) dialog.findViewById(R.id.bt_update);
		TextView second = (TextView) dialog.findViewById(R.id.tv_second);
		Button answerButton = (Button) dialog.findViewById(R.id.bt_confirm_submit);
		String string = activity.get().getString(R.string.str_2107);
		Spanned fromHtml = Html.fromHtml(string+"<b>"+ans+"</b>");
		second.setText(fromHtml);
		answerButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The dialog is closed before the answer is submitted. The activity is read again
				// from the soft reference at click time.
				activity.get().submitAnswer(ans);
			}
		});
		btUpdade.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 签到对话框
	 * @param todaySignScore
	 * @param totalScore
	 * @param progress
	 */
	public static void showCheckInDialog(MainActivity context, final String todaySignScore, final String totalScore, String progress) {

		final SoftReference<MainActivity> activity = new SoftReference<>(context);
		builder = new AlertDialog.Builder(activity.get());
		final View view = View.inflate(activity.get(), R.layout.dialog_check_in, null);
		view.setBackgroundResource(SharedPreUtils.getNightMode()?R.drawable.bg_dialogs_dark:R.drawable.bg_dialogs);
		final AlertDialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Button btCheckIn = (Button) dialog.findViewById(R.id.bt_check_in);
		TextView nextDayScore = (TextView) dialog.findViewById(R.id.tv_nextday_score);
		TextView weekProgress = (TextView) dialog.findViewById(R.id.tv_progress);

		weekProgress.setText(activity.get().getString(R.string.str_2108)+progress+activity.get().getString(R.string.str_2109));
		btCheckIn.setText(Html.fromHtml(activity.get().getString(R.string.str_2110) + " <b>" + todaySignScore + "</b> "+activity.get().getString(R.string.str_2111)));
		nextDayScore.setText(Html.fromHtml(activity.get().getString(R.string.str_2112) + " <b>" + totalScore + "</b> "+activity.get().getString(R.string.str_2111)));

		btCheckIn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The score shown on the button is the value sent with the check-in request, and
				// the dialog closes before the request is made.
				XUtilsHelper.submitCheckIn(todaySignScore);
			}
		});
	}


	/**
	 * 反馈类型Dialog
	 */
	public static void showFeedBackTypeDialog(WrongQuestionActivity context) {
		final SoftReference<WrongQuestionActivity> activity = new SoftReference<>(context);

		builder = new AlertDialog.Builder(activity.get());
		final View view = View.inflate(activity.get(), R.layout.dialog_feedback_type, null);
		view.setBackgroundResource(SharedPreUtils.getNightMode()?R.drawable.bg_dialogs_dark:R.drawable.bg_dialogs);
		final AlertDialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		// An AlertDialog whose content is set after creation can keep FLAG_ALT_FOCUSABLE_IM, which
		// stops the EditText from getting the soft keyboard; clearing both flags lets it receive
		// input.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		final EditText et_other_reason = (EditText) dialog.findViewById(R.id.et_other_reason);
		ListView feedBackList = (ListView) dialog.findViewById(R.id.lv_feedback);
		Button btnDismiss = (Button) dialog.findViewById(R.id.btn_dlg_dismiss);
		Button bt_confirm = (Button) dialog.findViewById(R.id.bt_confirm);

		final FeedBackAdapter feedBackAdapter = new FeedBackAdapter(activity.get());
		feedBackList.setAdapter(feedBackAdapter);

		btnDismiss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});


		bt_confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The last row is the free-text option, so confirming it with an empty reason only
				// shows a toast and keeps the dialog open.
				if(et_other_reason.getText().toString().isEmpty()&&itemSelected==cbMap.size()-1){
					UIUtils.showToast(activity.get().getString(R.string.str_2113));
				}else {
					activity.get().adviceFeedBack(itemSelected,et_other_reason.getText().toString());
					// itemSelected is static and is reset only after a successful submit; closing
					// the dialog any other way keeps the last position for the next time it opens.
					itemSelected = 0;
					dialog.dismiss();
				}
			}
		});

		feedBackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				itemSelected=position;
				L.v("---pos:"+position);
				// Unchecks every row except the tapped one, so at most one feedback type is ever
				// checked.
				for (int i=0;i<cbMap.size();i++){
					feedBackAdapter.getItem(i).setChecked(i==position);
				}
				// The reason field is shown only for the last feedback type and hidden again when
				// another row is picked.
				if(position==activity.get().feedBackTypes.length-1){
					et_other_reason.setVisibility(View.VISIBLE);
				}else {
					et_other_reason.setVisibility(View.GONE);
				}
			}
		});

	}

	/**
	 * 未关注对话框
	 * @param context
	 */
    public static void showNoFollowDialog(Context context, final ContactsAdapter adapter, String userName){
        final SoftReference<Context> activity = new SoftReference<>(context);

        builder = new AlertDialog.Builder(activity.get());
        final View view = View.inflate(activity.get(), R.layout.dialog_not_follow, null);
		view.setBackgroundResource(SharedPreUtils.getNightMode()?R.drawable.bg_dialogs_dark:R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvUserName = (TextView) dialog.findViewById(R.id.user_name); 
        String string = activity.get().getString(R.string.str_2114);
        tvUserName.setText(Html.fromHtml(string+"<font color=\"#ff9d17\"> "+userName+" </font>"));
        
        Button btShareQues = (Button) dialog.findViewById(R.id.bt_share_ques);
        btShareQues.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});        
        // Only this button calls adapter.noFollow(); the other button and a touch outside just
        // close the dialog.
        Button btnDismiss = (Button) dialog.findViewById(R.id.btn_dlg_dismiss);
        btnDismiss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				adapter.noFollow();
			}
		});
    }

	public static void showGuestVisit(BaseActivity context) {
		final SoftReference<BaseActivity> activity = new SoftReference<>(context);

		// Static guard so only one guest dialog is open at a time; it becomes true again only when
		// the dismiss button is pressed.
		if(isShowGuest){
			isShowGuest=false;
			L.v("----showGuestVisit");
			DialogInterface.OnKeyListener keyListener=new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Consumes Back so it cannot close the dialog; together with
					// setCanceledOnTouchOutside(false), the dismiss button is the way out.
					if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
						return true;
					}
					return false;
				}
			};
			builder = new AlertDialog.Builder(activity.get());
			final View view = View.inflate(activity.get(), R.layout.dialog_guest_visit, null);
			builder.setOnKeyListener(keyListener);
			view.setBackgroundResource(SharedPreUtils.getNightMode()?R.drawable.bg_dialogs_dark:R.drawable.bg_dialogs);
			final AlertDialog dialog = builder.create();
			dialog.show();
			dialog.getWindow().setContentView(view);
			dialog.setCanceledOnTouchOutside(false);
			Button btDismiss = (Button) view.findViewById(R.id.bt_dismiss);
			btDismiss.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					isShowGuest=true;
					RequestParams params = new RequestParams();
					XUtilsHelper.post(activity.get(), GlobalConstants.LOGOUT_URL, params, new SuccessResult() {
						@Override
						public void result(String result) {
							L.v(result);
							JSONObject obj = (JSONObject) com.alibaba.fastjson.JSONObject.parse(result);
							String status = obj.get("status").toString();
							// Both "success" and "repeat" count as logged out. Any other status
							// leaves the user on the current screen with the dialog already
							// closed.
							if ("success".equals(status)||"repeat".equals(status)){
								XUtilsHelper.setmHttpUtilsNull();
								// The session id is stored as the literal string "null", not
								// cleared.
								ChangeAccountUtils.setSharedPrePHPSESSID("null");
								MyCookieStore.cookieStore = null;
								Intent intent = new Intent(activity.get(), LoginActivity.class);
								// Other activities are closed before the login screen starts, and
								// the current one finishes last.
								BaseActivity.killAll(false);
								activity.get().startActivity(intent);
								activity.get().finish();
							}


						}
					});

				}
			});
		}
	}

	public static void showProvidQues(ProvideQuesActivity context) {
		final SoftReference<ProvideQuesActivity> activity = new SoftReference<>(context);

		builder = new AlertDialog.Builder(activity.get());
		final View view = View.inflate(activity.get(), R.layout.dialog_provid_ques, null);
		view.setBackgroundResource(R.drawable.bg_dialogs);
		final AlertDialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		Button btSend = (Button) view.findViewById(R.id.bt_send);
		final EditText et_captcha = (EditText) view.findViewById(R.id.et_captcha);
		final ImageView iv_captcha = (ImageView) view.findViewById(R.id.iv_captcha);
		// A captcha is requested as soon as the dialog opens, and tapping the image requests a new
		// one.
		activity.get().getCaptcha(iv_captcha, et_captcha);
		iv_captcha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.get().getCaptcha(iv_captcha,et_captcha);
			}
		});
		btSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String code = et_captcha.getText().toString().trim();
				// Input is trimmed first, so a code made only of spaces is rejected like an empty
				// one. The dialog stays open after a send.
				if(TextUtils.isEmpty(code)){
					UIUtils.showToast(activity.get().getString(R.string.str_2115));
					return;
				}
				activity.get().setCaptchSubmit(code);
			}
		});
	}

	/**
	 * 购买答案对话框
	 */
	public static void showBuyQuizAnsDialog(QuizResultActivity context, String redScores) {
		final SoftReference<QuizResultActivity> activity = new SoftReference<>(context);

		builder = new AlertDialog.Builder(activity.get());
		final View view = View.inflate(activity.get(), R.layout.dialog_show_buy_tips, null);
		view.setBackgroundResource(SharedPreUtils.getNightMode()?R.drawable.bg_dialogs_dark:R.drawable.bg_dialogs);
		final AlertDialog dialog = builder.create();
		// show() is skipped while the activity is finishing, but the window content and texts
		// below are still filled in.
		if (!activity.get().isFinishing()){
			dialog.show();
		}
		dialog.getWindow().setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		TextView fullYear = (TextView) view.findViewById(R.id.tv_free);
		TextView half = (TextView) view.findViewById(R.id.tv_pay);
		TextView forever = (TextView) view.findViewById(R.id.tv_forever);
		TextView nowScores = (TextView) view.findViewById(R.id.tv_now_score);

		String userScores = "";
		if(GlobalConstants.mLoginUserInfo!=null&&GlobalConstants.mLoginUserInfo.getScore()!=null){
			userScores = GlobalConstants.mLoginUserInfo.getScore();
		}

		nowScores.setText(activity.get().getString(R.string.str_2066)+userScores+activity.get().getString(R.string.str_2067));

		String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

		// A missing user or a missing free date falls back to this value, so it takes the same
		// branch below as an explicit "0000-00-00".
		String dateAfter = "0000-00-00";
		if(GlobalConstants.mLoginUserInfo!=null&&GlobalConstants.mLoginUserInfo.getSee_answer_free_date()!=null){
			dateAfter = GlobalConstants.mLoginUserInfo.getSee_answer_free_date();
		}
		// redScores must be a plain decimal integer string; anything else makes Integer.valueOf
		// throw NumberFormatException before any text is set.
		Integer redInt = Integer.valueOf(redScores);
		// The int cast truncates toward zero: for redScores "25", 25 * 0.8 = 20.0 gives "20" and
		// 25 * 0.5 = 12.5 gives "12".
		String redHalf = String.valueOf((int) (redInt * 0.8));
		String redForever = String.valueOf((int) (redInt * 0.5));


        String string = activity.get().getString(R.string.str_2116);

        fullYear.setText(Html.fromHtml(string+"<font color=\"#99ff9d17\"> "+redScores+" </font>"+activity.get().getString(R.string.str_2071)));
        half.setText(Html.fromHtml(activity.get().getString(R.string.str_2117)+"<font color=\"#99ff9d17\"> "+redHalf+" </font>"+activity.get().getString(R.string.str_2071)));
        forever.setText(Html.fromHtml(activity.get().getString(R.string.str_2118)+"<font color=\"#99ff9d17\"> "+redForever+" </font>"+activity.get().getString(R.string.str_2071)));

		// The two exact sentinel strings are matched before the general comparison, so neither
		// reaches the date ordering in the default branch.
		switch (dateAfter) {
			case "2038-01-01":
				forever.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
                forever.setText(Html.fromHtml(activity.get().getString(R.string.str_2118)+"<font color=\"#ff9d17\"> "+redForever+" </font>"+activity.get().getString(R.string.str_2071)));

				break;
			case "0000-00-00":
				fullYear.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
                fullYear.setText(Html.fromHtml(activity.get().getString(R.string.str_2116)+"<font color=\"#ff9d17\"> "+redScores+" </font>"+activity.get().getString(R.string.str_2071)));

				break;
			default:
				// Both strings are zero-padded "yyyy-MM-dd", so character order matches calendar
				// order; an equal value means the same day and counts as not yet expired.
				int compareTo = dateAfter.compareTo(currentDate);
				if (compareTo>=0){
					half.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
                    half.setText(Html.fromHtml(activity.get().getString(R.string.str_2117)+"<font color=\"#ff9d17\"> "+redHalf+" </font>"+activity.get().getString(R.string.str_2071)));

				}else {
					fullYear.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
                    fullYear.setText(Html.fromHtml(activity.get().getString(R.string.str_2116)+"<font color=\"#ff9d17\"> "+redScores+" </font>"+activity.get().getString(R.string.str_2071)));

				}
				break;
		}

		Button btnDismiss = (Button) view.findViewById(R.id.btn_dlg_dismiss);
		btnDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		Button bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
		bt_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				activity.get().payScoreForSeeAns();
			}
		});

	}
}
