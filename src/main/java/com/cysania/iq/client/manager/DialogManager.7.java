package com.cysania.iq.client.manager;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.CheckQuesActivity;
import com.cysania.iq.client.activities.WrongQuestionActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.enums.Flags;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.CancelEdit;
import com.cysania.iq.client.interfaces.ComfirmEdit;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.SoftInputModeUtils;
import com.cysania.iq.client.utils.UIUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogManager {
	/**
	 * Shared by showForbinReason and showAppStore only. The other methods build a local builder.
	 */
	private static AlertDialog.Builder builder;
	private static int itemSelected;
	public static boolean appStoreDialogShow = false;

	/**
	 * Makes the seven loose RadioButtons act as one group: a click unchecks every other button.
	 * The clicked one keeps the state its own click gave it.
	 */
	private static class MyRadioClickListener implements OnClickListener {
		private List<RadioButton> radioButtons;

		public MyRadioClickListener(List<RadioButton> radioButtons) {
			this.radioButtons = radioButtons;
		}

		@Override
		public void onClick(View v) {
			for (RadioButton temp : radioButtons) {
				if (v.getId() != temp.getId()) {
					temp.setChecked(false);
				}
			}
		}
	}

	public static void showForbinReason(final CheckQuesActivity activity) {
		// Dialog callbacks reach the activity through this reference, not the parameter, so they
		// call get() at click time.
		final SoftReference<CheckQuesActivity> activityRef = new SoftReference<CheckQuesActivity>(activity);
		builder = new AlertDialog.Builder(activityRef.get());
		View view = View.inflate(activityRef.get(), R.layout.dialog_fobid_ques, null);
		view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
		final AlertDialog dialog = builder.create();
		// show() must come before setContentView. The AlertDialog installs its own layout during
		// show(), which would replace content set earlier.
		dialog.show();
		dialog.getWindow().setContentView(view);
		// Clearing these flags lets the EditText in the custom view take focus and open the soft
		// keyboard. SOFT_INPUT_STATE_VISIBLE then opens it on show.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dialog.setCanceledOnTouchOutside(true);
		final RadioButton radioButton01 = (RadioButton) dialog.findViewById(R.id.rb_type_0);
		final RadioButton radioButton1 = (RadioButton) dialog.findViewById(R.id.rb_type_1);
		final RadioButton radioButton2 = (RadioButton) dialog.findViewById(R.id.rb_type_2);
		final RadioButton radioButton3 = (RadioButton) dialog.findViewById(R.id.rb_type_3);
		final RadioButton radioButton4 = (RadioButton) dialog.findViewById(R.id.rb_type_4);
		final RadioButton radioButton5 = (RadioButton) dialog.findViewById(R.id.rb_type_5);
		final RadioButton radioButton6 = (RadioButton) dialog.findViewById(R.id.rb_type_6);
		final List<RadioButton> radioButtons = new ArrayList<RadioButton>();
		radioButtons.add(radioButton01);
		radioButtons.add(radioButton1);
		radioButtons.add(radioButton2);
		radioButtons.add(radioButton3);
		radioButtons.add(radioButton4);
		radioButtons.add(radioButton5);
		radioButtons.add(radioButton6);
		MyRadioClickListener listener = new MyRadioClickListener(radioButtons);
		radioButton01.setOnClickListener(listener);
		radioButton1.setOnClickListener(listener);
		radioButton2.setOnClickListener(listener);
		radioButton3.setOnClickListener(listener);
		radioButton4.setOnClickListener(listener);
		radioButton5.setOnClickListener(listener);
		radioButton6.setOnClickListener(listener);
		final Button dissmiss = (Button) dialog.findViewById(R.id.btn_dlg_dismiss);
		final Button confirm = (Button) dialog.findViewById(R.id.bt_confirm);
		final EditText reason = (EditText) dialog.findViewById(R.id.et_reason);

		// Hint colour follows the "toggleViewNight" preference, read apart from getNightMode()
		// used for the background.
		if (SharedPreUtils.getBoolean("toggleViewNight", false)) {
			reason.setHint(Html.fromHtml("<font color = #4d4d4d>" + "优质评论可获得学识奖励哦" + "</font>"));
		} else {
			reason.setHint(Html.fromHtml("<font color = #bdbdbd>" + "优质评论可获得学识奖励哦" + "</font>"));
		}
		dissmiss.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		itemSelected = 0;
		confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismissing first is fine because the EditText and buttons can still be read
				// after the window closes.
				dialog.dismiss();
				String reasonString = reason.getText().toString();
				int id = R.id.rb_type_0;
				// If several are checked, the last in list order wins. If none is checked,
				// rb_type_0 is used.
				for (RadioButton temp : radioButtons) {
					if (temp.isChecked()) {
						id = temp.getId();
					}
				}
				// Maps each button to the code passed to forbindQues. rb_type_3 and rb_type_6 both
				// map to 4.
				switch (id) {
				case R.id.rb_type_0:
					itemSelected = 3;
					break;
				case R.id.rb_type_1:
					itemSelected = 1;
					break;
				case R.id.rb_type_2:
					itemSelected = 5;
					break;
				case R.id.rb_type_3:
					itemSelected = 4;
					break;
				case R.id.rb_type_4:
					itemSelected = 2;
					break;
				case R.id.rb_type_5:
					itemSelected = 0;
					break;
				case R.id.rb_type_6:
					itemSelected = 4;
					break;
				}
				activityRef.get().forbindQues(itemSelected, reasonString);
				// itemSelected is static, so it is reset after each submit as well as before the
				// dialog is used.
				itemSelected = 0;
			}
		});
	}

	public static void showAppStore(final BaseActivity activity) {
		// Allows one store-rating dialog at a time. Nothing in this class clears the flag, so
		// later calls return at once.
		if (appStoreDialogShow) {
			return;
		}
		appStoreDialogShow = true;
		final SoftReference<BaseActivity> activityRef = new SoftReference<BaseActivity>(activity);
		builder = new AlertDialog.Builder(activityRef.get());
		View view = View.inflate(activityRef.get(), R.layout.dialog_rank_appstore, null);
		view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
		final AlertDialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(view);
		// Must be closed by one of its three buttons, since an outside touch does nothing.
		dialog.setCanceledOnTouchOutside(false);
		View good = view.findViewById(R.id.tv_good);
		View advices = view.findViewById(R.id.tv_advices);
		View disMiss = view.findViewById(R.id.tv_dismiss);
		good.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// "isRankApp" is stored for both the rate and the feedback choice. Dismissing
				// stores "reject" instead.
				SharedPreUtils.putBoolean("isRankApp", true);
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + UIUtils.getContext().getPackageName()));
					activityRef.get().startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					UIUtils.showToast(UIUtils.getString(R.string.str_693));
				}
			}
		});

		advices.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				SharedPreUtils.putBoolean("isRankApp", true);
				Intent intent = new Intent(activityRef.get(), WrongQuestionActivity.class);
				intent.putExtra("flag", Flags.isSettingFeedBack);
				activityRef.get().startActivity(intent);
			}
		});
		disMiss.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				SharedPreUtils.putBoolean("reject", true);
			}
		});
	}

	public static void showTips(BaseActivity activity, String clueStr) {
		final SoftReference<BaseActivity> activityRef = new SoftReference<BaseActivity>(activity);
		AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
		View view = View.inflate(activityRef.get(), R.layout.dialog_show_clue, null);
		view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
		final AlertDialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		TextView content = (TextView) view.findViewById(R.id.tv_content);
		Button confirm = (Button) view.findViewById(R.id.btn_confirm);
		content.setText(clueStr);
		final Button ok = (Button) view.findViewById(R.id.btn_confirm);
		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	public static void showEditDialog(BaseActivity activity, final String taxRate, String hasScore, final CancelEdit cancelEdit, final ComfirmEdit comfirmEdit) {
		final SoftReference<BaseActivity> activityRef = new SoftReference<BaseActivity>(activity);
		AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
		View view = View.inflate(activityRef.get(), R.layout.dialog_edit, null);
		view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
		final AlertDialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// taxRate must be an integer string; anything else throws here, before any listener is
		// attached.
		final int tax = Integer.parseInt(taxRate);
		TextView title = (TextView) view.findViewById(R.id.tv_title);
		TextView title2 = (TextView) view.findViewById(R.id.tv_title2);
		TextView title3 = (TextView) view.findViewById(R.id.tv_title3);
		final TextView tvReal = (TextView) view.findViewById(R.id.tv_real);
		final EditText context1 = (EditText) view.findViewById(R.id.et_context1);
		final EditText message = (EditText) view.findViewById(R.id.et_message);
		final Button cancel = (Button) view.findViewById(R.id.bt_cancel);
		final Button confirm = (Button) view.findViewById(R.id.bt_confirm);

		title2.setText(Html.fromHtml(activityRef.get().getString(R.string.str_2123) + "<font color = #ff9d17>" + hasScore + "</font>" + activityRef.get().getString(R.string.str_2124)));
		title3.setText(Html.fromHtml(activityRef.get().getString(R.string.str_2125) + "<font color = #F25853>" + taxRate + "</font>" + activityRef.get().getString(R.string.str_2126)));
		// Number input keeps the watcher's parseInt to digits.
		context1.setInputType(InputType.TYPE_CLASS_NUMBER);
		tvReal.setText(Html.fromHtml("<font color = #F25853>" + "0" + "</font>"));
		context1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(s.toString())) {
					int a = Integer.parseInt(s.toString());
					// Worked example with tax=5: a=100 gives 5.0+0.9=5.9, truncated to 5, so
					// b=105; a=10 gives 1.4, so b=11; a=1 gives 0.95, so b=1. The fee is rounded
					// up only when its fraction is above 0.1. a*tax is multiplied as int before
					// the float division.
					double value = a * tax / 100f + 0.9;
					int b = (int) value + a;
					tvReal.setText(Html.fromHtml("<font color = #F25853>" + b + "</font>"));
				} else {
					tvReal.setText(Html.fromHtml("<font color = #F25853>" + 0 + "</font>"));
				}
			}
		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both an empty field and the exact text "0" are rejected before any parsing.
				if (!TextUtils.isEmpty(context1.getEditableText().toString()) && !TextUtils.equals("0", context1.getEditableText().toString())) {
					String message1 = message.getEditableText().toString();
					String context = context1.getEditableText().toString();
					// The shown total, amount plus fee, must not exceed hasScore. tvReal holds
					// only digits because its markup adds colour alone. hasScore must parse as an
					// int.
					if (Integer.parseInt(tvReal.getText().toString()) > Integer.parseInt(hasScore)) {
						UIUtils.showToast(activityRef.get().getString(R.string.str_2127));
					} else {
						// The callback gets the raw amount typed, not the taxed total shown in
						// tvReal.
						comfirmEdit.getString(context, message1);
						dialog.dismiss();
					}

				} else {
					UIUtils.showToast("赠送学识不能为空或0");
				}
			}
		});
	}

	/**
	 * Reuses the dialog_edit layout of showEditDialog, with the fee row and third title hidden. No
	 * fee is computed, so tvReal stays at 0.
	 */
	public static void groupDonateDialog(BaseActivity activity, String stringMaxVale, final CancelEdit cancelEdit, final ComfirmEdit comfirmEdit) {
		final SoftReference<BaseActivity> activityRef = new SoftReference<BaseActivity>(activity);
		AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
		View view = View.inflate(activityRef.get(), R.layout.dialog_edit, null);
		view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
		final AlertDialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		TextView title = (TextView) view.findViewById(R.id.tv_title);
		TextView title2 = (TextView) view.findViewById(R.id.tv_title2);
		TextView title3 = (TextView) view.findViewById(R.id.tv_title3);
		TextView tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
		TextView tv_name3 = (TextView) view.findViewById(R.id.tv_name3);
		LinearLayout ll_set2 = (LinearLayout) view.findViewById(R.id.ll_set2);
		ll_set2.setVisibility(View.GONE);
		final TextView tvReal = (TextView) view.findViewById(R.id.tv_real);
		final EditText context1 = (EditText) view.findViewById(R.id.et_context1);
		final EditText message = (EditText) view.findViewById(R.id.et_message);
		final Button cancel = (Button) view.findViewById(R.id.bt_cancel);
		final Button confirm = (Button) view.findViewById(R.id.bt_confirm);
		title.setText(activityRef.get().getString(R.string.donate_title));

		title2
				.setText(Html.fromHtml(activityRef.get().getString(R.string.donate_title2_1) + " <font color = #ff9d17>" + stringMaxVale + "</font> "
						+ activityRef.get().getString(R.string.donate_title2_2)));

		tv_name1.setText(activityRef.get().getString(R.string.donate_name1));
		tv_name3.setText(activityRef.get().getString(R.string.donate_name3));
		confirm.setText(activityRef.get().getString(R.string.global_confirm));
		cancel.setText(activityRef.get().getString(R.string.global_cancel));

		title3.setVisibility(View.GONE);
		context1.setInputType(InputType.TYPE_CLASS_NUMBER);
		tvReal.setText(Html.fromHtml("<font color = #F25853>" + "0" + "</font>"));
		context1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same empty and "0" rule as showEditDialog, but without the balance comparison.
				if (!TextUtils.isEmpty(context1.getEditableText().toString()) && !TextUtils.equals("0", context1.getEditableText().toString())) {
					String message1 = message.getEditableText().toString();
					String context = context1.getEditableText().toString();
					comfirmEdit.getString(context, message1);
					dialog.dismiss();
				} else {
					UIUtils.showToast("赞助的学识不能为空或0");
				}
			}
		});
	}

	public static void EditDialog(BaseActivity activity, final String maxValue2, String initname, String str_editor_amend, String string2, final int maxInput, final ComfirmEdit comfirmEdit,
			final CancelEdit cancelEdit) {
		final SoftReference<BaseActivity> activityRef = new SoftReference<BaseActivity>(activity);
		AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
		View view = View.inflate(activityRef.get(), R.layout.dialog_etditname, null);
		view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
		final AlertDialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		TextView title = (TextView) view.findViewById(R.id.tv_title);
		TextView tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
		tv_name1.setText(str_editor_amend + ":");
		title.setText(string2);
		TextView title2 = (TextView) view.findViewById(R.id.tv_title2);
		final EditText context1 = (EditText) view.findViewById(R.id.et_context1);
		// The keyboard is opened for the field here and closed again by both buttons before they
		// call back.
		SoftInputModeUtils.showSoftInput(context1);
		CharSequence hintStr = activityRef.get().getString(R.string.dialog_editor_hint) + str_editor_amend;
		SpannableString hintSpanStr = new SpannableString(hintStr);
		context1.setHint(hintSpanStr);
		final Button cancel = (Button) view.findViewById(R.id.bt_cancel);
		final Button confirm = (Button) view.findViewById(R.id.bt_confirm);
		title2.setText(Html.fromHtml(maxValue2));
		// Set before the watcher is added, so the initial text is neither length-checked nor
		// stored in changString.
		context1.setText(initname);
		context1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					// Length is counted in GBK bytes, not chars, so one CJK character counts as
					// two against maxInput.
					if (s.toString().getBytes("GBK").length > maxInput) {
						L.v("输入超限了");
						// Over the limit, the edit is undone by restoring the last accepted text
						// that afterTextChanged stored.
						if (GlobalConstants.changString == null) {
							GlobalConstants.changString = "";
						}
						byte[] bs1 = GlobalConstants.changString.getBytes("GBK");
						// Keeps at most the first 20 GBK bytes of the stored text. The copy is
						// used only when the stored text is longer than 20 bytes, so zero padding
						// is never shown.
						byte[] bs = Arrays.copyOf(bs1, 20);
						String newString = new String(bs, "GBK");
						if(bs1.length>20){
							// setText fires this watcher again; the nested call ends once the
							// restored text is within maxInput.
							context1.setText(newString);
						}else{
							context1.setText(GlobalConstants.changString);
						}
   					    // changString may be longer than the truncated text now in the field, so a
   					    // bad cursor index is caught here.
   					    try {
							context1.setSelection(GlobalConstants.changString.length());
						}catch (Exception e){
							e.printStackTrace();
						}
					} else {
						// Under the byte limit, a filter caps the field at 20 chars.
						context1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Records the accepted text for the over-limit branch in onTextChanged to restore.
				GlobalConstants.changString = s.toString();
			}
		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SoftInputModeUtils.hideSoftInput(context1);
				cancelEdit.doSomeThing();
				dialog.dismiss();
			}
		});

		confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SoftInputModeUtils.hideSoftInput(context1);
				String context = context1.getText().toString();
				// This dialog has no message field, so the second argument is always empty.
				comfirmEdit.getString(context, "");
				dialog.dismiss();
			}
		});
	}
}
