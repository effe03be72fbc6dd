/*
 * Routes the replies of network requests and the clicks of dialogs back into
 * AnswerQuestionActivity, with one integer mode fixed at construction deciding what each listener
 * method does. The network helpers call result(String), result(JSONObject, String) or error, and
 * dialog buttons call onAction. Each of these switches on mode and reads or writes the activity's
 * shared state, such as dialogPending, praiseBusy, canNext, canRefresh and whether tipsContainer
 * is enabled. Replies are parsed as JSON, and their "status" field is turned into toasts, sounds,
 * dialogs or follow-up requests; the cached score of the logged-in user in AppConstants is updated
 * as well. When loading fails, a retry dialog opens whose confirm button is a new instance in mode
 * 11, 12 or 13, which calls fetchAnswerDetail again.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.ui.CountView;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import action.DismissAction;
import app.callbacks.ResultHandler;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.dialog.ResultDialogClickListener;
import app.dialog.ViewAnswerConfirmListener;
import listener.AdToggleListener;
import callback.CancelListener;
import callback.ErrorListener;
import callback.JsonResultListener;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import app.util3.CommonUtil;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

/**
 * One object serves as whichever listener type its caller needs. If a method is reached with a
 * mode it has no case for, that method's default branch runs.
 */
public final class AnswerQuestionCallback implements OnFailure, OnSuccess, JsonResultListener, ErrorListener, AdToggleListener, CancelListener {
	
	/**
	 * The modes handled are 0, 2, 5 and 15 in error; 3, 6, 7 and 8 in result(String); 1, 4 and 10
	 * in result(JSONObject, String); and 11 to 13 in onAction. Any other value reaches the default
	 * branches.
	 */
	public final int mode;
	public final AnswerQuestionActivity activity;
	
	public AnswerQuestionCallback(AnswerQuestionActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	
	@Override
	public void onAction() {
		switch (mode) {
			case 11:
			case 12:
			case 13:
				activity.fetchAnswerDetail();
				break;
			default:
				activity.dialogPending = false;
				break;
		}
	}
	
	@Override
	public void error(int errorNo, String strMsg) {
		switch (mode) {
			case 0:
				CommonUtil.showToast(strMsg);
				activity.praiseBusy = false;
				break;
			case 2:
				// Confirming this dialog runs onAction on a mode 13 instance, which calls
				// fetchAnswerDetail.
				DialogHelper.showDefaultConfirmDialog(activity, "查看线索", "重新加载", "数据加载失败", new AnswerQuestionCallback(activity, 13), new DismissAction(23));
				break;
			case 5:
				activity.showLoading(false);
				CommonUtil.showToast(strMsg);
				break;
			case 15:
				activity.dialogPending = false;
				CommonUtil.showToast(strMsg);
				break;
			default:
				activity.dialogPending = false;
				CommonUtil.showToast(strMsg);
		}
	}
	
	@Override
	public void result(String result) {
		switch (mode) {
			case 3:
				activity.bindQuestionJson(result);
				return;
			case 6:
				activity.loadingSpinner.setVisibility(View.GONE);
				activity.bindQuestionJson(result);
				return;
			case 7:
				// A null reply still re-enables tipsContainer. A reply that fails to parse, or
				// whose activity is gone, returns before that line runs.
				if (result == null) {
					activity.tipsContainer.setEnabled(true);
				} else {
					// These are set before parsing, so canNext is restored and loading hidden even
					// when the reply turns out to be unparseable.
					activity.canNext = true;
					activity.showLoading(false);
					JSONObject resultJson;
					try {
						resultJson = JSON.parseObject(result);
						if (resultJson == null) {
							return;
						}
					} catch (Exception e) {
						return;
					}
					String status = (String) resultJson.get("status");
					switch (status) {
						case "silent":
							CommonUtil.showToast(activity.getString(R.string.str_615));
							break;
						
						// The reply asks the user to pay, so a dialog lists the per-answer, member
						// and life-member prices, taken from "answerpay", "memberpay" and
						// "lifeMemberpay".
						case "buy": {
							if (activity.isActivityAlive()) {
								// Every later use of the activity goes through h.get(), and the
								// same reference is handed to ViewAnswerConfirmListener.
								SoftReference h = new SoftReference<>(activity);
								DialogHelper.dialogBuilder = new AlertDialog.Builder((Context) h.get(), DialogHelper.getDialogTheme());
								View view = View.inflate((Context) h.get(), R.layout.dialog_see_answer_pay, null);
								view.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
								// show() creates the dialog window, so the custom layout can only
								// replace the builder's default content after this call.
								AlertDialog dialog = DialogHelper.dialogBuilder.show();
								dialog.getWindow().setContentView(view);
								dialog.setCanceledOnTouchOutside(true);
								
								String str2 = resultJson.getString("answerpay");
								String str3 = resultJson.getString("memberpay");
								String str4 = resultJson.getString("lifeMemberpay");
								String str5 = resultJson.getString("paytype");
								TextView tvAnswerPay = (TextView) view.findViewById(R.id.tv_free);
								TextView tvVipPay = (TextView) view.findViewById(R.id.tv_pay);
								TextView tvLifeVipPay = (TextView) view.findViewById(R.id.tv_forever);
								final TextView tvMyScore = (TextView) view.findViewById(R.id.tv_now_score);
								LoginUserInfo userInfo = AppConstants.loginUserInfo;
								// With no logged-in user the score shown is "0", and the free-date
								// check below sees null.
								final String str6 = userInfo == null ? "0" : userInfo.getScore();
								tvMyScore.setText(((AnswerQuestionActivity) h.get()).getString(R.string.str_2066) + str6 + ((AnswerQuestionActivity) h.get()).getString(R.string.str_2067));
								SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
								Date date = new Date();
								// Both strings use zero-padded year-month-day, so String.compareTo
								// orders them the same way as calendar dates.
								String nowDateStr = dft.format(date);
								String seeAnswerFreeEndDate = userInfo == null ? null : userInfo.getSee_answer_free_date();
								
								tvAnswerPay.setText(Html.fromHtml(((AnswerQuestionActivity) h.get()).getString(R.string.str_2068) + "<font color=\"#99ff9d17\"> " + str2 + " </font>" + ((AnswerQuestionActivity) h.get()).getString(R.string.str_2071)));
								tvVipPay.setText(Html.fromHtml(((AnswerQuestionActivity) h.get()).getString(R.string.str_2069) + "<font color=\"#99ff9d17\"> " + str3 + " </font>" + ((AnswerQuestionActivity) h.get()).getString(R.string.str_2071)));
								tvLifeVipPay.setText(Html.fromHtml(((AnswerQuestionActivity) h.get()).getString(R.string.str_2070) + "<font color=\"#99ff9d17\"> " + str4 + " </font>" + ((AnswerQuestionActivity) h.get()).getString(R.string.str_2071)));
								// A missing date becomes "0", which reaches the default branch.
								// There '0' sorts before any date that begins with a higher digit,
								// so compareTo is negative and the per-answer row is highlighted.
								if (TextUtils.isEmpty(seeAnswerFreeEndDate)) {
									seeAnswerFreeEndDate = "0";
								}
								// highlight the price that applies to the user's membership state
								switch (seeAnswerFreeEndDate) {
									// Only these exact stored values skip the date comparison.
									// Each case colours one row, rewrites its label and records
									// its price in DialogHelper.payAmount.
									case "2038-01-01":
										tvLifeVipPay.setTextColor(BaseApplication.instance.getResources().getColor(R.color.p5_answer_done));
										tvLifeVipPay.setText(Html.fromHtml(((AnswerQuestionActivity) h.get()).getString(R.string.str_2073) + "<font color=\"#ff9d17\"> " + str4 + " </font>" + ((AnswerQuestionActivity) h.get()).getString(R.string.str_2071)));
										DialogHelper.payAmount = str4;
										break;
									case "0000-00-00":
										tvAnswerPay.setTextColor(BaseApplication.instance.getResources().getColor(R.color.p5_answer_done));
										tvAnswerPay.setText(Html.fromHtml(((AnswerQuestionActivity) h.get()).getString(R.string.str_2072) + "<font color=\"#ff9d17\"> " + str2 + " </font>" + ((AnswerQuestionActivity) h.get()).getString(R.string.str_2071)));
										DialogHelper.payAmount = str2;
										break;
									default:
										// A free date that has already passed highlights the
										// per-answer price. A date of today or later highlights
										// the member price str3.
										if (seeAnswerFreeEndDate.compareTo(nowDateStr) < 0) {
											tvAnswerPay.setTextColor(BaseApplication.instance.getResources().getColor(R.color.p5_answer_done));
											tvAnswerPay.setText(Html.fromHtml(((AnswerQuestionActivity) h.get()).getString(R.string.str_2072) + "<font color=\"#ff9d17\"> " + str2 + " </font>" + ((AnswerQuestionActivity) h.get()).getString(R.string.str_2071)));
											DialogHelper.payAmount = str2;
										} else {
											tvVipPay.setTextColor(BaseApplication.instance.getResources().getColor(R.color.p5_answer_done));
											tvVipPay.setText(Html.fromHtml(((AnswerQuestionActivity) h.get()).getString(R.string.str_2074) + "<font color=\"#ff9d17\"> " + str3 + " </font>" + ((AnswerQuestionActivity) h.get()).getString(R.string.str_2071)));
											DialogHelper.payAmount = str3;
										}
								}
								// The amount charged follows "paytype" and not the highlighted
								// row. An unrecognised paytype charges "30".
								String price = str2;
								switch (str5) {
									case "lifeMemberpay":
										price = str4;
										break;
									case "memberpay":
										price = str3;
										break;
									case "answerpay":
										break;
									default:
										price = "30";
										break;
								}
								// The price is parsed as a float and then truncated, so "12.5"
								// becomes 12. A non-numeric price throws NumberFormatException
								// here.
								int intPrice = Float.valueOf(Float.parseFloat(price)).intValue();
								Button btnCancel = (Button) view.findViewById(R.id.btn_dlg_dismiss);
								btnCancel.setOnClickListener(new DismissDialogListener(dialog, 19));
								Button btnConfirm = (Button) view.findViewById(R.id.bt_confirm);
								btnConfirm.setOnClickListener(new ViewAnswerConfirmListener(dialog, h, intPrice));
							} else {
								return;
							}
						}
						break;
						
						// For "show", the activity posts with empty text through
						// postQuestionWithText("").
						case "show":
							activity.postQuestionWithText("");
							break;
						
						default:
							// If the activity is gone, this returns without re-enabling
							// tipsContainer.
							if (activity.isActivityAlive()) {
								CommonUtil.showToast(activity.getString(R.string.str_616));
							} else {
								return;
							}
					}
					// This line is reached after "silent", after "show", after "buy" with a live
					// activity, and after the default toast.
					activity.tipsContainer.setEnabled(true);
				}
				return;
				
			case 8:
				activity.tipsContainer.setEnabled(true);
				return;
			default:
				activity.loadingSpinner.setVisibility(View.GONE);
				if ("Not Found".equals(result)) {
					CommonUtil.showToast(activity.getString(R.string.str_606));
				}
				return;
		}
	}
	
	@Override
	public void result(JSONObject response, String result) {
		switch (mode) {
			case 1: {
				int i = 4;
				final AnswerQuestionActivity mActivity = activity;
				mActivity.showLoading(false);
				// canRefresh is set before parsing, so refreshing is allowed again even after a
				// failed load.
				mActivity.canRefresh = true;
				JSONObject questionJson;
				try {
					questionJson = JSON.parseObject(result);
					if (questionJson == null) {
						mActivity.showLoading(false);
						// A null parse result retries through mode 11, while a parse exception
						// below retries through mode 12. Both end in fetchAnswerDetail.
						DialogHelper.showDefaultConfirmDialog(mActivity, "查看线索", "重新加载", "数据加载失败", new AnswerQuestionCallback(mActivity, 11), new DismissAction(21));
						return;
					}
				} catch (Exception e) {
					mActivity.showLoading(false);
					DialogHelper.showDefaultConfirmDialog(mActivity, "查看线索", "重新加载", "数据加载失败", new AnswerQuestionCallback(mActivity, 12), new DismissAction(22));
					return;
				}
				String status = questionJson.getString("status");
				switch (status) {
					case "success":
						final String type = questionJson.getString("type");
						if (mActivity.isFinishing()) return;
						// Each known type maps to an index, and every index from 0 to 5 opens
						// showQuestionTypeDialog with the whole reply. An unknown type maps to -1
						// and shows nothing.
						switch (type) {
							case "open":
								i = 4;
								break;
							case "jingpin":
								i = 0;
								break;
							case "putong":
								i = 1;
								break;
							case "yuanchuang":
								i = 3;
								break;
							case "answered":
								i = 2;
								break;
							case "jingyuan":
								i = 5;
								break;
							default:
								i = -1;
						}
						switch (i) {
							case 0:
							case 1:
							case 3:
							case 4:
							case 5:
								DialogHelper.showQuestionTypeDialog(mActivity, questionJson);
								break;
							case 2:
								DialogHelper.showQuestionTypeDialog(mActivity, questionJson);
								break;
						}
						return;
					case "forbidtop":
						CommonUtil.showToast(mActivity.getString(R.string.viptop_seeanswer));
						return;
					case "show":
						RequestParams param = new RequestParams();
						String qidUrl = mActivity.questionInfo.getQ_id();
						param.addBodyParameter("q_id", qidUrl);
						// The question id is posted, and ResultHandler receives code 7 together
						// with the parsed detail JSON.
						NetworkHelper.postAsync(mActivity, "https://www.quiz.example/index/showanswertrue?p=1", param, new ResultHandler(7, mActivity, questionJson));
						break;
					default:
						return;
				}
				return;
			}
			
			case 4: {
				AnswerQuestionActivity mActivity1 = activity;
				mActivity1.showLoading(false);
				JSONObject resultJson;
				try {
					// The cast requires an object at the top level. A JSON array throws
					// ClassCastException, which the catch below reports with str_905.
					resultJson = (JSONObject) JSON.parse(result);
					if (resultJson == null) {
						return;
					}
				} catch (Exception e) {
					CommonUtil.showToast(mActivity1.getString(R.string.str_905));
					return;
				}
				String stateStr = (String) resultJson.get("status");
				if (!TextUtils.isEmpty(stateStr)) {
					// mStep counts every verdict that carries a non-empty status.
					if (++mActivity1.mStep % AppConstants.maxCount == 0) {
						new Random().nextInt(AppConstants.maxCount);
					}
					if (mActivity1.isActivityAlive()) {
						int i;
						// Each status maps to an index, and the switch below reacts to it. An
						// unknown status maps to -1 and does nothing.
						switch (stateStr) {
							case "scoreover":
								i = 9;
								break;
							case "maxAnswer":
								i = 1;
								break;
							case "black":
								i = 4;
								break;
							case "forbidtop":
								i = 8;
								break;
							case "repeat":
								i = 2;
								break;
							case "silent":
								i = 3;
								break;
							case "wrong":
								i = 5;
								break;
							case "topanswered":
								i = 7;
								break;
							case "seeanswer":
								i = 6;
								break;
							case "success":
								i = 0;
								break;
							default:
								i = -1;
						}
						switch (i) {
							case 0:
								String exp = resultJson.getString("exp");
								String score = resultJson.getString("score");
								// When both exp and score are "0", the dialog gets true as its
								// last argument and the method returns before the sound and the
								// score update.
								if (TextUtils.equals("0", exp) && TextUtils.equals("0", score)) {
									DialogHelper.showAnswerScoreDialog(mActivity1, resultJson, mActivity1.questionInfo, mActivity1.questionInfo.getQ_id(), mActivity1.isNormalMode, true);
									return;
								}
								DialogHelper.showAnswerScoreDialog(mActivity1, resultJson, mActivity1.questionInfo, mActivity1.questionInfo.getQ_id(), mActivity1.isNormalMode, false);
								// The "toggleViewVoice" preference defaults to true. Sound 1 plays
								// on success and sound 2 on the failure statuses.
								if (HttpUtils2.getBooleanPref("toggleViewVoice", true)) {
									mActivity1.playSound(1);
								}
								if (AppConstants.loginUserInfo != null) {
									AppConstants.loginUserInfo.setScore(resultJson.getString("myScore"));
								}
								return;
							case 1:
								CommonUtil.showToast(mActivity1.getString(R.string.str_610));
								if (HttpUtils2.getBooleanPref("toggleViewVoice", true)) {
									mActivity1.playSound(2);
								}
								return;
							case 2:
								CommonUtil.showToast(mActivity1.getString(R.string.str_612));
								if (HttpUtils2.getBooleanPref("toggleViewVoice", true)) {
									mActivity1.playSound(2);
								}
								return;
							case 3:
								CommonUtil.showToast(mActivity1.getString(R.string.str_609));
								return;
							case 4:
								CommonUtil.showToast("你已被该用户拉黑,不能答题");
								return;
							case 5:
								// wrong answer: show the score deduction dialog
								SoftReference activityRef = new SoftReference<>(mActivity1);
								DialogHelper.dialogBuilder = new AlertDialog.Builder((Context) activityRef.get(), DialogHelper.getDialogTheme());
								View view = View.inflate((Context) activityRef.get(), R.layout.dialog_answer_wrong, null);
								view.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
								final AlertDialog dialog = DialogHelper.dialogBuilder.show();
								dialog.getWindow().setContentView(view);
								dialog.setCanceledOnTouchOutside(true);
								final String deductionText = resultJson.getString("score");
								// A missing "score" deducts 2. Because of Math.abs, both "3" and
								// "-3" animate to -3 and subtract 3 from the score.
								final Integer deduction = (deductionText != null) ? Integer.valueOf(deductionText) : 2;
								CountView deductionView = (CountView) view.findViewById(R.id.tv_score_sub);
								CountView nowScoreView = (CountView) view.findViewById(R.id.tv_now_score);
								deductionView.animateNumber(0, -Math.abs(deduction.intValue()));
								String currentScore = "0";
								LoginUserInfo userInfo = AppConstants.loginUserInfo;
								if (userInfo != null && userInfo.getScore() != null) {
									currentScore = AppConstants.loginUserInfo.getScore();
								}
								// The view starts at the cached score and then counts to
								// "myScore". Both values must be integer strings, or
								// Integer.valueOf throws.
								nowScoreView.setText(currentScore);
								CommonUtil.subtractScore(Math.abs(deduction.intValue()));
								final String scoreStr = resultJson.getString("myScore");
								nowScoreView.showWithDelay(Integer.valueOf(currentScore), Integer.valueOf(scoreStr));
								// The buttons can be found through the dialog because the inflated
								// view is now its window content.
								Button shareButton = (Button) dialog.findViewById(R.id.bt_share_ques);
								shareButton.setOnClickListener(new ResultDialogClickListener(dialog, activityRef, 5));
								Button dismissButton = (Button) dialog.findViewById(R.id.btn_dlg_dismiss);
								dismissButton.setOnClickListener(new DismissDialogListener(dialog, 17));
								if (HttpUtils2.getBooleanPref("toggleViewVoice", true)) {
									mActivity1.playSound(2);
								}
								if (AppConstants.loginUserInfo != null) {
									AppConstants.loginUserInfo.setScore(resultJson.getString("myScore"));
								}
								return;
							case 6:
								CommonUtil.showToast(mActivity1.getString(R.string.str_613));
								if (HttpUtils2.getBooleanPref("toggleViewVoice", true)) {
									mActivity1.playSound(2);
								}
								return;
							case 7:
								CommonUtil.showToast(mActivity1.getString(R.string.viptop_answered));
								return;
							case 8:
								CommonUtil.showToast(mActivity1.getString(R.string.viptop_forbid));
								return;
							case 9:
								HashMap<String, String> map = new HashMap<>();
								// The key and the event name are sent exactly as written, and
								// analytics reports this event before the toast appears.
								map.put("socreover", "dati");
								MobclickAgent.onEventValue(mActivity1, "33iq_score_over", map, 3221);
								CommonUtil.showToast(mActivity1.getString(R.string.str_614));
								if (HttpUtils2.getBooleanPref("toggleViewVoice", true)) {
									mActivity1.playSound(2);
								}
								return;
						}
					}
				}
				return;
			}
			
			case 10: {
				int i;
				// Mode 10 reads the status from the parsed response object rather than from the
				// raw string.
				String status = response.getString("status");
				switch (status) {
					case "success":
						i = 0;
						break;
					case "forbid":
						i = 1;
						break;
					case "error":
						i = 2;
						break;
					case "openforbid":
						i = 3;
						break;
					default:
						i = -1;
				}
				switch (i) {
					case 0:
						// In currentMode 3 the intent is built by hand and also carries a
						// "btWrite" label. Other modes use QuestionDiscussActivity.start, which
						// passes the same id and layer "-1".
						if (activity.currentMode == 3) {
							Intent intent = new Intent(activity, QuestionDiscussActivity.class);
							intent.putExtra("q_id", activity.questionInfo.getQ_id());
							intent.putExtra("layernum", "-1");
							intent.putExtra("btWrite", "写答案");
							activity.startActivity(intent);
						} else {
							QuestionDiscussActivity.start(activity, activity.questionInfo.getQ_id(), "-1");
						}
						break;
					case 1:
						CommonUtil.showToast(activity.getString(R.string.str_907));
						break;
					case 2:
						CommonUtil.showToast(activity.getString(R.string.str_906));
						break;
					case 3:
						CommonUtil.showToast(activity.getString(R.string.str_908));
						break;
				}
				return;
			}
			
			default:
				try {
					// On success the highlight dialog uses "cost" and "duration", falling back to
					// "100" and "24" when a field is missing or empty. Any other status clears
					// dialogPending and shows the server's message if it has one.
					if ("success".equals(response.getString("status"))) {
						Object cost = response.get("cost");
						Object duration = response.get("duration");
						AnswerQuestionActivity.showHighlightDialog(activity,
								cost != null && !TextUtils.isEmpty(cost.toString()) ? cost.toString() : "100",
								duration != null && !TextUtils.isEmpty(duration.toString()) ? duration.toString() : "24");
					} else {
						activity.dialogPending = false;
						String message = response.getString("message");
						if (!TextUtils.isEmpty(message)) {
							CommonUtil.showToast(message);
						}
					}
				} catch (Exception e) {
					// Any exception here, including one from a null response, also clears
					// dialogPending and shows str_903.
					activity.dialogPending = false;
					CommonUtil.showToast(activity.getString(R.string.str_903));
				}
				return;
		}
	}
}
