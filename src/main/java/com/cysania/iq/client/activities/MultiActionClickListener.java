/*
 * Dispatches clicks for several unrelated screens, picking the branch by mode and casting target
 * and payload to the types that branch expects. Branches delete a stored account, record a quiz
 * answer and advance, offer member cards, delete a reply or a message, check entry to a level
 * stage, and claim a task. For contact lists, a branch either opens a pay dialog or sends a follow
 * request. Network calls go through UserSession or HttpClient with handler objects that receive
 * this listener or the host page. A target or payload of the wrong type for the mode throws
 * ClassCastException on click.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.base.impl.AnswerStatusCallback;
import com.cysania.iq.client.base.impl.ChoiceViewHolder;
import com.cysania.iq.client.base.impl.PopupDismissListener;
import com.cysania.iq.client.base.impl.LevelPage;
import com.cysania.iq.client.base.impl.MessageListPage;
import com.cysania.iq.client.base.impl.MultiViewAdapter;
import com.cysania.iq.client.base.impl.OpenIdProvider;
import com.cysania.iq.client.base.impl.TaskBoardLoader;
import com.cysania.iq.client.domain.AccountInfo;
import com.cysania.iq.client.domain.Messages;
import com.cysania.iq.client.domain.SortModel;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import config.AppConfig;
import app.adapter.ContactAdapter;
import app.adapter.FollowResultCallback;
import app.dialog.ConfirmDialogClickListener;
import app.dialog.DialogHelper;
import network.HttpClient;
import app.util3.NetworkUtil;
import app.base.BasePager;
import prefs.AppPrefs;
import session.UserSession;
import app.ui.ResponseHandler;
import app.util3.CommonUtil;

import java.lang.ref.SoftReference;

public final class MultiActionClickListener implements View.OnClickListener {
	public final int mode;
	public final Object target;
	public final Object payload;
	public final int index;

	public MultiActionClickListener(Object target, int index, Object payload, int mode) {
		this.mode = mode;
		this.target = target;
		this.index = index;
		this.payload = payload;
	}

	/**
	 * This constructor takes payload and index in the opposite order from the one above, and both
	 * store the same four fields.
	 */
	public MultiActionClickListener(Object target, Object payload, int index, int mode) {
		this.mode = mode;
		this.target = target;
		this.payload = payload;
		this.index = index;
	}

	/**
	 * Quiz form, where mode is fixed to 1. The payload is the current question number as a string,
	 * and index is the highest number still to be requested. The tag argument is not stored.
	 */
	public MultiActionClickListener(
			AnswerQuizActivity target, String tag, String payload, int index) {
		this.mode = 1;
		this.target = target;
		this.payload = payload;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {

		switch (mode) {
			case 0: {
				AlertDialog dialog = (AlertDialog) payload;
				dialog.dismiss();

				ItemLongClickListener listener = (ItemLongClickListener) target;
				try {
					AccountManagerActivity ctx = (AccountManagerActivity) listener.activity;
					AccountInfo info = (AccountInfo) ((AccountManagerActivity) listener.activity).accountList
							.get(index);
					// The database row is deleted before the in-memory list, so a DbException
					// leaves the list and adapter unchanged.
					ctx.dbUtils.delete(info);
					ctx.accountList.remove(index);
					ctx.adapter.notifyDataSetChanged();
				} catch (DbException e) {
					CommonUtil.showMessage(((AccountManagerActivity) listener.activity)
							.getString(R.string.delete_error));
					e.printStackTrace();
				}
				break;
			}
			case 1: {
				AnswerQuizActivity activity = (AnswerQuizActivity) target;
				int color = R.color.answer_button_text;
				if (AppPrefs.isNightMode()) {
					color = R.color.answer_button_text_night;
				}
				// Every option button is recoloured and made unclickable, so a question can be
				// answered only once.
				for (int i = 0, len = activity.answerOptions_ll.getChildCount(); i < len; i++) {
					Button btn = (Button) activity.answerOptions_ll.getChildAt(i);
					btn.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApplication.instance, color));
					btn.setClickable(false);
				}
				int answer = (Integer) v.getTag();
				String id = (String) payload;
				String tag = "quiz_answer[xx]".replace("xx",
						activity.sourceTag);
				// Answers are stored as "quiz_answer[<sourceTag>]##<option>", with the option
				// taken from the tapped button's Integer tag.
				activity.answerList.add(tag + "##" + answer);

				// With payload "3" and index 5, curNo is 4, so question 4 is requested. With
				// payload "5", curNo is 6, which exceeds 5, so the results open. A non-numeric
				// payload throws NumberFormatException.
				int curNo = Integer.valueOf(id) + 1;
				if (index >= curNo) {
					activity.requestQuestion(curNo + "");
				} else {
					for (Object value : activity.answerList) {
					}
					AnswerQuizActivity.openResult(activity);
				}
				break;
			}
			case 2: {
				CardActivity activity = (CardActivity) ((ActivityListAdapter) target).owner;
				String memebPoint = (String) payload;
				int index = this.index;
				int flag = CardActivity.DEFAULT_FLAG;

				String msg = activity.getString(R.string.card_des2);
				// The defaults are card_des2 and card-getmembercard. Index 3 and 4 override both
				// the message and card type, and index 2 keeps them. Any other index leaves
				// usedCardType unchanged.
				activity.cardType = "card-getmembercard";

				if (index == 2) {
					activity.usedCardType = 2;
				}
				if (index == 3) {
					msg = activity.buyScore + activity.getString(R.string.card_des3);
					activity.cardType = "card-buymembercard";
					activity.usedCardType = 3;
				}
				if (index == 4) {
					msg = activity.getString(R.string.card_des4);
					activity.cardType = "card-member_used";
					activity.usedCardType = 4;
				}
				if (index == 2) {
					// For index 2, the purchase dialog is offered only with at least 10 points.
					// Below that, a single-button notice is shown.
					if (Integer.valueOf(memebPoint) >= 10) {
						DialogHelper.showConfirmDialog(activity, activity.getString(R.string.card_des1),
								msg, "", activity.getString(R.string.ready_buy),
								activity.getString(R.string.later_talk),
								new CardActionHandler(activity, 3), null);
					} else {
						DialogHelper.showSingleButtonDialog(activity, activity.getString(R.string.card_des1), msg,
								activity.getString(R.string.later_talk), null);
					}
				} else {
					// Every index other than 2 gets the purchase dialog, handled by
					// CardActionHandler mode 2 instead of 3.
					DialogHelper.showConfirmDialog(activity, activity.getString(R.string.card_des1),
							msg, "", activity.getString(R.string.ready_buy),
							activity.getString(R.string.later_talk),
							new CardActionHandler(activity, 2), null);
				}
				break;
			}
			// Deletes the reply at index through the host, passing false as the flag, then closes
			// the dialog that offered it.
			case 3: {
				((RemainActivity) ((ItemLongClickListener) target).activity)
						.deleteOrMarkReply(index, false);
				((AlertDialog) payload).dismiss();
				break;
			}
			case 4: {
				ChoiceViewHolder holder = (ChoiceViewHolder) payload;
				LevelPage levelPage = ((LevelPage) ((ActivityListAdapter) target).owner);

				if (!NetworkUtil.isNetworkAvailable()) {
					CommonUtil.showMessage("请检查网络");
					return;
				} else if (holder.imageD.isShown()) {
					// A visible imageD on the row blocks entry until the earlier stages are
					// complete.
					CommonUtil.showMessage("您还没有完成之前的所有闯关系列");
					return;
				} else {
					RequestParams params = new RequestParams();
					params.addBodyParameter("level", levelPage.levelNumber());
					// Stage numbers are 1-based, so row index 0 posts stage 1.
					params.addBodyParameter("stage", (index + 1) + "");

					// The page is marked not ready and the answer button disabled before posting,
					// so a second tap can't send another request.
					levelPage.ready = false;
					holder.answerButton.setEnabled(false);

					String url = AppConfig.checkJoinedUrl;
					// The two AnswerStatusCallback objects, modes 0 and 1, handle the reply, and
					// both receive this listener.
					UserSession.postForm(
							"https://www.puzzle-app.example/match/checkjoined?p=1", params,
							new AnswerStatusCallback(this, 0), new AnswerStatusCallback(this, 1));
				}
				break;
			}
			case 5: {
				String viewTag = v.getTag().toString();
				switch (viewTag) {
					case "0":
						BasePager pager05 = (TaskBoardLoader) ((ActivityListAdapter) target).owner;
						String taskInfo = ((String[]) payload)[4];
						Button button05 = (Button) v;
						// The task is requested only while the button still shows the init_start
						// text. The payload is a string array whose fifth element is the task
						// type.
						if (TextUtils.equals(pager05.context
								.getString(R.string.init_start), button05.getText().toString().trim())) {
							RequestParams params05 = new RequestParams("utf-8");
							params05.addBodyParameter("reason", "");
							params05.addBodyParameter("tasktype", taskInfo);
							String url = AppConfig.getTaskUrl;
							// ModePage mode 4 handles the reply with the button and row index. No
							// error handler is passed.
							UserSession.postForm("https://www.puzzle-app.example/member/gettask?p=1",
									params05, new ModePage(pager05,
											button05, index, 4), null);
						}
						break;
					case "1":

						break;
					case "-1":

						break;
				}
				break;
			}
			case 6: {
				MessageListPage host = (MessageListPage) ((PopupDismissListener) target).host;

				// List positions are offset by three from message indexes, so index 5 selects
				// message 2. Out-of-range positions send nothing, but the dialog is closed either
				// way.
				int authorPosition = index - 2 - 1;
				if (host.messages != null && authorPosition >= 0 && authorPosition < host.messages.size()) {
					String questionId = ((Messages) host.messages.get(authorPosition)).getMl_link_user_id();
					String url = AppConfig.deleteMessageUrl;
					RequestParams params = new RequestParams();
					params.addBodyParameter("id", questionId);
					params.addBodyParameter("setall", "deletemark");
					params.addBodyParameter("action", "1");
					params.addBodyParameter("idbox[]", questionId);

					UserSession.postAsync(
							host.context, "https://www.puzzle-app.example/message/delete?p=1", params,
							new ResponseHandler(host, authorPosition, 0x0E));
				}
				((AlertDialog) payload).dismiss();
				break;
			}
			case 7: {

				String viewTag = v.getTag().toString();
				switch (viewTag) {
					case "0":
						// Same flow as tag "0" in mode 5, but through HttpClient with the payload
						// as the task type. HttpClient.charset is static, so the value stays set
						// for later calls.
						BasePager taskBoardLoader = (TaskBoardLoader) ((MultiViewAdapter) target).data;

						String taskInfo = (String) payload;
						Button button = (Button) v;
						if (TextUtils.equals(
								taskBoardLoader.context.getString(R.string.str_1744),
								button.getText().toString().trim())) {

							// This ModePage takes index before button, unlike the one in mode 5,
							// and uses mode 5.
							ModePage handler = new ModePage(
									taskBoardLoader, index, button, 5);

							OpenIdProvider provider = new OpenIdProvider(3);

							HttpClient.charset = "utf-8";
							HttpClient.requestTwoPairs(
									"/member/gettask?p=1",
									"reason", "", "tasktype", taskInfo,
									handler, provider);
						}
						break;
					case "1":

						break;
					case "-1":

						break;
				}
				break;
			}
			default: {
				ContactAdapter adapter = (ContactAdapter) target;
				Context context = adapter.context;

				// Without a network, the click is ignored silently on every screen.
				if (!NetworkUtil.isNetworkAvailable()) {
					return;
				}

				// The three screen checks are separate ifs, and the context's class decides which
				// one runs.
				if (context instanceof ContactsNoSortActivity) {
					// The chosen row index is kept on the adapter before the dialog opens.
					adapter.sectionIndex = index;
					String name = ((SortModel) adapter.contacts.get(index)).getName();
					String msg = DialogHelper
							.payAmount;

					SoftReference<Context> ref = new SoftReference<>(
							context);
					// The builder is stored in DialogHelper's static field, replacing any earlier
					// one.
					DialogHelper.dialogBuilder = new AlertDialog.Builder(
							ref.get(),
							DialogHelper
									.getDialogTheme());


					View parent = View.inflate(ref.get(), R.layout.dialog_pay, null);
					parent.setBackgroundResource(AppPrefs.isNightMode()
							? R.drawable.shape_rebackrounsmall_night : R.drawable.shape_rebackrounsmall);
					AlertDialog dialog = androidx.fragment.app.a.d(DialogHelper.dialogBuilder);

					// The inflated pay layout becomes the dialog's content, so the lookups below
					// find its text and buttons there.
					dialog.getWindow().setContentView(parent);
					dialog.setCanceledOnTouchOutside(true);

					TextView textAll = (TextView) dialog.findViewById(R.id.dialog_text);
					// The contact's name is appended inside an orange font tag, so the text is
					// parsed as HTML.
					textAll.setText(Html
							.fromHtml(ref.get().getString(
									R.string.friend_perpay_diss) + "<font color=\"#ff9d17\"> " + name + " </font>"));

					Button cancel = (Button) dialog.findViewById(R.id.tab_cancel);
					cancel.setOnClickListener(new DismissDialogListener(dialog, 22));

					Button confirm = (Button) dialog.findViewById(R.id.tab_confirm);
					// Confirm is handled by ConfirmDialogClickListener mode 4, which is given the
					// adapter.
					confirm.setOnClickListener(new ConfirmDialogClickListener(dialog, adapter, 4));
				}

				//关注粉丝
				if (context instanceof FansActivity) {
					int fansPosition = index;
					RequestParams params = new RequestParams();
					params.addBodyParameter("id", ((SortModel) adapter.contacts.get(fansPosition)).getUser_id());

					String url = AppConfig.followUrl;
					// The follow request uses the parent activity as context, and
					// FollowResultCallback mode 0 handles the fans screen.
					UserSession.postAsync(((FansActivity) context)
							.getParent(), "https://www.puzzle-app.example/follow/follow?p=1", params, new FollowResultCallback(this, 0));
				}
				//关注新粉丝
				if (context instanceof NewFansActivity) {
					int newFansPosition = index;
					RequestParams params = new RequestParams();
					params.addBodyParameter("id", ((SortModel) adapter.contacts.get(newFansPosition)).getUser_id());

					String url = AppConfig.followUrl;
					// Same request as for fans, with FollowResultCallback mode 1 for the new-fans
					// screen.
					UserSession.postAsync(((NewFansActivity) context)
							.getParent(), "https://www.puzzle-app.example/follow/follow?p=1", params, new FollowResultCallback(this, 1));
				}
				break;
			}
		}
	}
}
