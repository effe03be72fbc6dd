/*
 * Lists clue tips and lets the user buy a hidden tip's answer. A row with showanswer "0" shows a
 * buy label. Tapping the label prices the tip from ClueActivity's free tips left and shows a
 * confirm dialog with the user's score. On confirm, puzzlebuytip is called, and the handler gets
 * message 1 before the request and 2 after it. A "success" reply shows the answer code through
 * setTextView, deducts TipsScore unless the tip was free and marks the Tips as shown; rows whose
 * aId is "-1" skip the purchase.
 */
package com.cysania.iq.client.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.BuyCoinActivity;
import com.cysania.iq.client.activities.ClueActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.domain.Tips;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.CancelOperation;
import com.cysania.iq.client.interfaces.ComfirmOperation;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.DialogManager;
import com.cysania.iq.client.manager.ScoreManager;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PuzzleAdapter extends BaseAdapter {

	private List<Tips> list;
	/**
	 * Receives empty messages 1 and 2 around each purchase request; only the three-argument
	 * constructor sets it.
	 */
	private Handler mHandler;

	private BaseActivity context;
	/**
	 * Set on each tap of a buy label and read when that purchase's reply arrives, to decide
	 * whether score is deducted; all rows share this one field.
	 */
	private boolean isFree = false;

	/**
	 * Leaves the list null, so the adapter shows zero rows until notifyupdata supplies one.
	 */
	public PuzzleAdapter(BaseActivity context) {
		this.context = context;

	}

	public PuzzleAdapter(BaseActivity context, List<Tips> list, Handler h) {
		this.context = context;
		this.list = list;
		this.mHandler = h;
	}

	/**
	 * Replaces the list by reference and redraws every row.
	 */
	public void notifyupdata(List<Tips> puzzleoff2) {
		this.list = puzzleoff2;
		this.notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		if (list == null) {

			return 0;
		} else {
			return list.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_puzzle, null);
			holder.tvClueInfo = (TextView) convertView
					.findViewById(R.id.tv_clue_info);
			holder.tvStatus = (TextView) convertView
					.findViewById(R.id.tv_status);
			holder.rlClueItem = (RelativeLayout) convertView
					.findViewById(R.id.rl_clue_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Night mode changes the row background and status color only when on; nothing restores
		// them otherwise.
		if (SharedPreUtils.getNightMode()) {
			holder.rlClueItem.setBackgroundResource(R.drawable.bg_btn_press);
			holder.tvStatus.setTextColor(Color.parseColor("#888888"));
		}

		Tips tips = list.get(position);
		String status = tips.getShowanswer();
		final String answer = tips.getAnswer();
		final String aId = tips.getA_id();
		String clue = tips.getContext();
		holder.tvClueInfo.setText(clue);
		// The position tag lets the purchase reply check that this label still shows the same row
		// before changing its text.
		holder.tvStatus.setTag(position);
		final String clueText = clue;

		Drawable draw = context.getResources().getDrawable(
				R.drawable.selector_bt_follow_me);
		context.getResources().getColorStateList(
				R.drawable.selector_text_follow_me);
		// The background is cleared on every bind, so a recycled view that showed the buy label
		// doesn't keep its background on a row that shows an answer.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			holder.tvStatus.setBackgroundColor(context.getResources().getColor(
					R.color.transparent));
		} else {
			holder.tvStatus.setBackgroundColor(context.getResources().getColor(
					R.color.transparent));
		}

		// "0" shows the buy label with its follow_me background, and "1" shows the answer code.
		// Any other value keeps the recycled view's text.
		switch (status) {
		case "0":
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				holder.tvStatus.setText(context.getString(R.string.str_1624));
				holder.tvStatus.setTextColor(context.getResources().getColor(
						R.color.text_black_color_54));
				holder.tvStatus.setBackgroundDrawable(draw);
			} else {
				holder.tvStatus.setText(context.getString(R.string.str_1624));
				holder.tvStatus.setTextColor(context.getResources().getColor(
						R.color.text_black_color_54));
				holder.tvStatus.setBackground(draw);
			}
			break;
		case "1":
			// For a shown tip, the Tips' answer field is a status code that setTextView maps to a
			// label.
			setTextView(answer, holder.tvStatus);
			break;
		}
		holder.tvClueInfo.setOnClickListener(new View.OnClickListener() {

			

			@Override
			public void onClick(View v) {
				DialogManager.showTips(context, clueText);

			}
		});

		final ViewHolder holder1 = holder;
		holder.tvStatus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView tv = (TextView) v;
				// The label's current text decides what a tap does; only the buy label text starts
				// a purchase, so taps on shown answers do nothing.
				String status = tv.getText().toString();
				L.v("+status+++++" + status);
				if (status.equals(context.getString(R.string.str_1624))) {

					// free tips left; none when not shown from ClueActivity
					int leftnum = 0;
					if (((Object) context) instanceof ClueActivity) {
						// Five free tips in total. 3 tips used leaves 2
						// free; 5 or more means the tip costs TipsScore.
						leftnum = 5 - ((ClueActivity) (Object) context).tipsUsed;
					}
					String money = "";

					// With no free tips left, the message quotes TipsScore in orange HTML and the
					// tip is paid. When the context is not ClueActivity, leftnum stays 0, so the
					// tip is always paid there.
					if (leftnum <= 0) {
						money = context.getString(R.string.str_1639)
								+ "<font color = #ff9d17>"
								+ GlobalConstants.TipsScore + "</font>"
								+ context.getString(R.string.str_1636);
						isFree = false;
					} else {
						money = context.getString(R.string.str_1637) + leftnum
								+ context.getString(R.string.str_1638);
						isFree = true;
					}
					// An aId of "-1" skips the dialog and request.
					if (!TextUtils.equals("-1", aId)) {
						// Without login info the dialog shows "..." in place of the score.
						String score = GlobalConstants.mLoginUserInfo != null ? GlobalConstants.mLoginUserInfo
								.getScore() : "...";
						DialogManager
								.commonDialog(
										context,
										context.getString(R.string.str_1624),
										money,
										context.getString(R.string.str_1635)
												+ "<font color = #ff9d17>"
												+ score
												+ "</font>"
												+ context
														.getString(R.string.str_1636),
										new ComfirmOperation() {
											@Override
											public void doSomething() {

												// Message 1 goes out before the request and 2 when a
												// response arrives or the request fails.
												mHandler.sendEmptyMessage(1);

												AllRequestUtils.puzzlebuytip(
														aId, new OnSuccess() {

															@Override
															public void result(
																	final JSONObject d,
																	String hint) {

																// Message 2 is sent before the status is checked, so
																// it goes out for every reply, including refusals.
																mHandler.sendEmptyMessage(2);

																String status = d
																		.getString("status");
																// The reply's answer is a status code passed to
																// setTextView on success.
																String answer = d
																		.getString("answer");
																if ("notexist"
																		.equals(status)) {
																	UIUtils.showToast(context
																			.getString(R.string.str_1625));
																} else if ("forbid"
																		.equals(status)) {
																	UIUtils.showToast(context
																			.getString(R.string.str_1626));
																} else if ("uninpect"
																		.equals(status)) {
																	UIUtils.showToast(context
																			.getString(R.string.str_1627));
																} else if ("scoreover"
																		.equals(status)) {
																	// A reply of "scoreover" records an analytics event.
																	// It then offers a dialog whose confirm opens
																	// BuyCoinActivity; its cancel action is null.
																	Map<String, String> map = new HashMap<String, String>();
																	map.put("socreover",
																			"caimi");

																	MobclickAgent
																			.onEventValue(
																					context,
																					"33iq_score_over",
																					map,
																					3221);

																	DialogManager
																			.commonDialog(
																					context,
																					context.getString(R.string.str_1628),
																					context.getString(R.string.str_1629),
																					"",
																					new ComfirmOperation() {
																						@Override
																						public void doSomething() {
																							context.startActivity(new Intent(
																									context,
																									BuyCoinActivity.class));
																						}
																					},
																					null);
																} else if ("success"
																		.equals(status)) {
																	// Only ClueActivity gets setBoardText; in other
																	// activities this step is skipped.
																	if (((Object) context) instanceof ClueActivity) {
																		((ClueActivity) (Object) context)
																				.setBoardText();
																	}

																	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
																		holder1.tvStatus
																				.setBackgroundColor(context
																						.getResources()
																						.getColor(
																								R.color.transparent));
																	} else {
																		holder1.tvStatus
																				.setBackgroundColor(
																						context.getResources()
																								.getColor(
																										R.color.transparent));
																	}
																	// Deducts TipsScore, parsed as an int, only when the
																	// tap found no free tips left; parseInt throws if
																	// TipsScore isn't an integer string.
																	if (!isFree) {
																		ScoreManager
																				.subScore(Integer
																						.parseInt(GlobalConstants.TipsScore));
																	}

																	// If the label was recycled for another row while
																	// the request ran, its text is left alone; the model
																	// update below still applies.
																	if (Integer.valueOf(position).equals(holder1.tvStatus.getTag())) {
																		setTextView(
																				answer,
																				holder1.tvStatus);
																	}
																	// Marking the Tips as shown makes later binds take
																	// the "1" branch instead of the buy label.
																	list.get(
																			position)
																			.setShowanswer(
																					"1");
																}
															}
														}, new OnFailure() {
															@Override
															public void error(
																	int errorCode,
																	String msg) {
																// Only message 2 is sent and the label stays as the
																// buy label, so the user can tap again.
																mHandler.sendEmptyMessage(2);
															}
														});

											}
										}, new CancelOperation() {
											@Override
											public void doSomething() {

											}
										});
					} else {
						// No request or dialog here: the label switches straight to the status "1"
						// text, and the Tips object is not changed.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							holder1.tvStatus.setBackgroundColor(context
									.getResources().getColor(
											R.color.transparent));
						} else {
							holder1.tvStatus.setBackgroundColor(context
									.getResources().getColor(
											R.color.transparent));
						}
						setTextView("1", holder1.tvStatus);
					}
				}
			}
		});

		return convertView;
	}

	/**
	 * Changes only text and text color, not background. "1" gets app_title, "2" red, and "0", "3"
	 * and "-1" dark text. For example, "2" shows str_1632 in red. Any other value leaves the label
	 * unchanged.
	 */
	public void setTextView(String status, TextView tvStatus) {
		if (TextUtils.equals("0", status)) {
			tvStatus.setText(context.getString(R.string.str_1630));
			tvStatus.setTextColor(context.getResources().getColor(
					R.color.text_black_color_26));
		} else if (TextUtils.equals("1", status)) {
			tvStatus.setText(context.getString(R.string.str_1631));
			tvStatus.setTextColor(context.getResources().getColor(
					R.color.app_title));
		} else if (TextUtils.equals("2", status)) {
			tvStatus.setText(context.getString(R.string.str_1632));
			tvStatus.setTextColor(context.getResources().getColor(R.color.red));
		} else if (TextUtils.equals("3", status)) {
			tvStatus.setText(context.getString(R.string.str_1633));
			tvStatus.setTextColor(context.getResources().getColor(
					R.color.text_black_color_26));
		} else if (TextUtils.equals("-1", status)) {
			tvStatus.setText(context.getString(R.string.str_1634));
			tvStatus.setTextColor(context.getResources().getColor(
					R.color.text_black_color_26));
		}
	}

	class ViewHolder {
		TextView tvClueInfo, tvStatus;
		RelativeLayout rlClueItem;
	}
}
