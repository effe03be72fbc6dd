/*
 * Builds the daily task list. bindData reads the inherited JSON object, which holds one sub-object
 * per task, turns each task into a row of seven strings, and binds the rows to lvTask through
 * TaskAdapter. The button on each row posts that row's task type to the claim URL. On success it
 * marks the row done, adds the score through ScoreManager, and shows a dialog, or a toast if the
 * activity is finishing. Each successful claim also lowers the pending count num, and when the
 * last pending task is claimed it hides the host NewTaskActivity's icon1.
 */
package com.cysania.iq.client.base.impl;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.InviteFriendActivity;
import com.cysania.iq.client.activities.NewTaskActivity;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseTaskPage;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.SuccessResult;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.ActivityManager;
import com.cysania.iq.client.manager.ScoreManager;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class DaysTask extends BaseTaskPage {
	/**
	 * Each row holds, in order: description, status, score, progress num, max, the task type sent
	 * to the server, and a jump token of the form kind-argument.
	 */
	private List<List<String>> itemChild;
	private ImageView ivDay;
	/**
	 * Pending task count parsed from dayNum; it stays 0 when dayNum is empty and is lowered after
	 * each successful claim.
	 */
	private int num;

	public DaysTask(BaseActivity activity) {
		super(activity);
	}

	@Override
	public void bindData() {
		itemChild = new ArrayList<List<String>>();
		String dayNum = object.getString("dayNum");
		if (!TextUtils.isEmpty(dayNum)) {
			num = Integer.parseInt(dayNum);
		}
		L.v("+++dayNum+++" + dayNum + "++num++" + num);

		// ivDay is set only when the host is NewTaskActivity; otherwise it stays null.
		if ((android.app.Activity) mActivity instanceof NewTaskActivity) {
			ivDay = ((NewTaskActivity) (android.app.Activity) mActivity).icon1;
		}

		try {
			// fastjson's getJSONObject returns null for an absent key, so a missing task makes its
			// first getString throw, and the catch below shows the error toast without setting an
			// adapter.
			JSONObject jsPraise = object.getJSONObject("praise");
			object.getJSONObject("ansright1");
			JSONObject jsAr2 = object.getJSONObject("ansright2");
			object.getJSONObject("ansright3");
			JSONObject jsAr4 = object.getJSONObject("ansright4");
			JSONObject jsMonthSign = object.getJSONObject("monthSign");
			JSONObject jsLottery = object.getJSONObject("lottery");
			JSONObject jsRankDay = object.getJSONObject("rankday");
			object.getJSONObject("topicreply");
			JSONObject jsInviteToday = object.getJSONObject("invitetoday");
			JSONObject jsZhuanti = object.getJSONObject("zhuanti");
			//点赞
			List<String> items = new ArrayList<String>();
			items.add(mActivity.getString(R.string.str_1655));
			items.add(jsPraise.getString("status"));
			items.add(jsPraise.getString("score"));
			items.add(jsPraise.getString("num"));
			items.add(jsPraise.getString("max"));
			items.add("praise");
			// The jump token is split on '-' in getView: kind "topic" opens TopicContentActivity
			// with the second part as gt_id, "null" hides the jump icon, and any other kind, such
			// as "jump-invite", opens InviteFriendActivity.
			items.add("topic-173437");
			itemChild.add(items);

			List<String> items2 = new ArrayList<String>();
			items2.add(mActivity.getString(R.string.str_1657));
			items2.add(jsAr2.getString("status"));
			items2.add(jsAr2.getString("score"));
			items2.add(jsAr2.getString("num"));
			items2.add(jsAr2.getString("max"));
			items2.add("ansright2");
			items2.add("null-null");
			itemChild.add(items2);

			List<String> items4 = new ArrayList<String>();
			items4.add(mActivity.getString(R.string.str_1659));
			items4.add(jsAr4.getString("status"));
			items4.add(jsAr4.getString("score"));
			items4.add(jsAr4.getString("num"));
			items4.add(jsAr4.getString("max"));
			items4.add("ansright4");
			items4.add("null-null");
			itemChild.add(items4);
			//月签到
			List<String> itemsMS = new ArrayList<String>();
			itemsMS.add(mActivity.getString(R.string.str_1660));
			itemsMS.add(jsMonthSign.getString("status"));
			itemsMS.add(jsMonthSign.getString("score"));
			itemsMS.add(jsMonthSign.getString("num"));
			itemsMS.add(jsMonthSign.getString("max"));
			itemsMS.add("monthSign");
			itemsMS.add("null-null");
			itemChild.add(itemsMS);

			List<String> itemsRD = new ArrayList<String>();
			itemsRD.add(mActivity.getString(R.string.str_1661));
			itemsRD.add(jsRankDay.getString("status"));
			itemsRD.add(jsRankDay.getString("score"));
			itemsRD.add(jsRankDay.getString("num"));
			itemsRD.add(jsRankDay.getString("max"));
			itemsRD.add("rankday");
			itemsRD.add("topic-173440");
			itemChild.add(itemsRD);
			//邀请今日
			List<String> itemsIT = new ArrayList<String>();
			itemsIT.add(mActivity.getString(R.string.str_1663));
			itemsIT.add(jsInviteToday.getString("status"));
			itemsIT.add(jsInviteToday.getString("score"));
			itemsIT.add(jsInviteToday.getString("num"));
			itemsIT.add(jsInviteToday.getString("max"));
			itemsIT.add("invitetoday");
			itemsIT.add("jump-invite");
			itemChild.add(itemsIT);

			//专题
			List<String> itemsZT = new ArrayList<String>();
			itemsZT.add(mActivity.getString(R.string.str_1664));
			itemsZT.add(jsZhuanti.getString("status"));
			itemsZT.add(jsZhuanti.getString("score"));
			itemsZT.add(jsZhuanti.getString("num"));
			itemsZT.add(jsZhuanti.getString("max"));
			itemsZT.add("zhuanti");
			itemsZT.add("topic-173434");
			itemChild.add(itemsZT);

			//抽奖机会
			List<String> itemsLT = new ArrayList<String>();
			itemsLT.add(mActivity.getString(R.string.str_1665));
			itemsLT.add(jsLottery.getString("status"));
			// "1~+200" marks the score as a range: it is shown unchanged, and the points actually
			// added come from the server's reply instead of this cell.
			itemsLT.add("1~+200");
			itemsLT.add("xxx");// 标记xxx，在adapter中据此设置按钮状态
			itemsLT.add("xxx");
			itemsLT.add("lottery");
			itemsLT.add("null-null");
			itemChild.add(itemsLT);
			L.v("++++");
			// The adapter is attached only after every row is built, so a failure on any task
			// leaves the list without the new adapter.
			lvTask.setAdapter(new TaskAdapter());
		} catch (Exception e) {
			UIUtils.showToast(mActivity.getString(R.string.str_1666));
		}
	}

	@Override
	public String getName() {
		return "days";
	}

	/**
	 * Holds the row's looked-up child views, stored as the convertView tag so a recycled row skips
	 * findViewById.
	 */
	class ViewHolder {
		TextView tvDesc;
		TextView tvValue;
		Button btState;
		ImageView ivIndex;// 跳转按钮
	}

	protected class TaskAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return itemChild.size();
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
			final List<String> item = itemChild.get(position);
			ViewHolder holder;
			// Rows are recycled: a new view is inflated only when the ListView offers none to
			// reuse.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(mActivity, R.layout.item_elv_child_task, null);
				holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_task1_desc);
				holder.tvValue = (TextView) convertView.findViewById(R.id.tv_task1_value);
				holder.btState = (Button) convertView.findViewById(R.id.task1_state);
				holder.ivIndex = (ImageView) convertView.findViewById(R.id.iv_index);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Example: "topic-173437" splits into ["topic", "173437"]; "null-null" gives kind
			// "null" and hides the icon.
			final String[] index = item.get(6).split("-");
			if ("null".equals(index[0])) {
				holder.ivIndex.setVisibility(View.GONE);
			} else {
				holder.ivIndex.setVisibility(View.VISIBLE);
			}
			// The listener is set even when the icon is hidden; any kind other than "topic" opens
			// the invite screen.
			holder.ivIndex.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if ("topic".equals(index[0])) {
						Intent i = new Intent(mActivity, TopicContentActivity.class);
						i.putExtra("gt_id", index[1]);
						mActivity.startActivity(i);
					} else {
						ActivityManager.StartActivity(mActivity, InviteFriendActivity.class, false);
					}
				}
			});
			//设置每个任务的描述
			holder.tvDesc.setText(item.get(0));
			// The description is already on screen before these defaults apply. A missing status
			// counts as "1", the state a successful claim sets, and a missing score counts as "0".
			// The defaults are written back into the row.
			if (item.get(0) == null) {
				item.set(0, "0");
			}
			if (item.get(2) == null) {
				item.set(2, "0");
			}
			if (item.get(1) == null) {
				item.set(1, "1");
			}
			// Example: score "10" shows as "+10" followed by the unit string; the range marker is
			// shown without an added plus.
			if ("1~+200".equals(item.get(2))) {
				holder.tvValue.setText(item.get(2) + mActivity.getString(R.string.str_512));
			} else {
				holder.tvValue.setText("+" + item.get(2) + mActivity.getString(R.string.str_512));
			}


			// Status "1" shows the done text in a dimmed color that depends on the
			// "toggleViewNight" preference, and status "0" shows the claim text. Any other status
			// shows progress such as "2/5", unless num is the "xxx" marker, in which case it shows
			// the claim text.
			if ("1".equals(item.get(1))) {
				holder.btState.setText(mActivity.getString(R.string.str_513));
				if (SharedPreUtils.getBoolean("toggleViewNight", false)) {
					holder.btState.setTextColor(mActivity.getResources().getColor(R.color.tv_parise));
				} else {
					holder.btState.setTextColor(mActivity.getResources().getColor(R.color.text_black_no_click));
				}
			} else if ("0".equals(item.get(1))) {
				holder.btState.setText(mActivity.getString(R.string.str_514));
				holder.btState.setTextColor(mActivity.getResources().getColor(R.color.app_title));
			} else if ("xxx".equals(item.get(3))) {
				holder.btState.setText(mActivity.getString(R.string.str_514));
				holder.btState.setTextColor(mActivity.getResources().getColor(R.color.app_title));
			} else {
				holder.btState.setText(item.get(3) + "/" + item.get(4));
				if (SharedPreUtils.getBoolean("toggleViewNight", false)) {
					holder.btState.setTextColor(mActivity.getResources().getColor(R.color.tv_parise));
				} else {
					holder.btState.setTextColor(mActivity.getResources().getColor(R.color.text_black_no_click));
				}
			}
			// Copied into final locals so the click and network callbacks can use this row's type
			// and views.
			final String type = item.get(5);
			final ViewHolder clickHolder = holder;
			holder.btState.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Posts an empty reason and the row's task type; the reply's status string
					// decides the outcome.
					RequestParams params = new RequestParams("utf-8");
					params.addBodyParameter("reason", "");
					params.addBodyParameter("tasktype", type);
					XUtilsHelper.post(mActivity, GlobalConstants.SUBMIT_GET_TASK_URL, params, new SuccessResult() {

						@Override
						public void result(String data) {
							// 任务完成时，进行计数减少
							if ("success".equals(JSON.parseObject(data).getString("status"))) {
								// Both branches decrement. Example: num 3 becomes 2; num 1 becomes
								// 0 and the day icon is hidden.
								if (num > 1) {
									num--;
								} else {
									num--;
									ivDay.setVisibility(View.GONE);
								}
							}
							L.v("++num++" + num);

							L.v(")))+++" + data);
							JSONObject jsStatus = JSON.parseObject(data);
							String status = jsStatus.getString("status");
							jsStatus.getString("card");
							// This local shadows the field num and holds the server's awarded
							// amount, which is used only for the range-scored row.
							String num = jsStatus.getString("num");
							if ("success".equals(status)) {
								// Marks the row done so that rebinding it later shows the
								// completed state.
								itemChild.get(position).set(1, "1");
								if ("1~+200".equals(item.get(2))) {
									// The range row adds the server's amount; other rows add their
									// fixed score, for example "10" adds 10.
									ScoreManager.addScore(Integer.parseInt(num));
								} else {
									ScoreManager.addScore(Integer.parseInt(item.get(2)));
								}
								if (!mActivity.isFinishing()) { // 判断待弹出的Activity是否已经被finish，避免弹对话框时窗口泄露
									final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
									View rootView = View.inflate(mActivity, R.layout.dialog_get_task_success, null);
									View rlContainer = rootView.findViewById(R.id.rl_container);
									if (SharedPreUtils.getNightMode()) {
										rlContainer.setBackgroundResource(R.drawable.bg_dialogs_dark);
									}
									TextView tvScoreAdd = (TextView) rootView.findViewById(R.id.tv_score_add);// 得分
									TextView tvMyScore = (TextView) rootView.findViewById(R.id.tv_my_score);// 总分
									tvMyScore.setText("" + ScoreManager.getScore());
									// 设置得分时判断是否为抽奖任务
									if ("1~+200".equals(item.get(2))) {
										// A negative amount keeps its own minus sign, while zero
										// or more gets a plus: "-5" stays "-5" and "30" becomes
										// "+30".
										if (Integer.parseInt(num) < 0) {
											tvScoreAdd.setText(num);
										} else {
											tvScoreAdd.setText("+" + num);
										}

									} else {
										tvScoreAdd.setText("+" + item.get(2));
									}
									Button btOtherTask = (Button) rootView.findViewById(R.id.bt_other_task);// 去做其他任务
									btOtherTask.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {

											dialog.dismiss();
										}
									});

									// The custom layout is set on the window after show(),
									// replacing the dialog's default content.
									dialog.show();
									dialog.getWindow().setContentView(rootView);
									// The button is updated directly because the adapter is not
									// notified of the row change.
									clickHolder.btState.setText(mActivity.getString(R.string.str_513));
									if (SharedPreUtils.getBoolean("toggleViewNight", false)) {
										clickHolder.btState.setTextColor(mActivity.getResources().getColor(R.color.tv_parise));
									} else {
										clickHolder.btState.setTextColor(mActivity.getResources().getColor(R.color.text_black_no_click));
									}
								} else {
									// Builds the same signed amount as the dialog, but shows it in
									// a toast.
									if ("1~+200".equals(item.get(2))) {
										if (Integer.parseInt(num) >= 0) {
											num = "+" + num;
										}

									} else {
										num = "+" + item.get(2);
									}
									UIUtils.showToast(mActivity.getString(R.string.str_1667) + mActivity.getString(R.string.str_1668) + num + mActivity.getString(R.string.str_1669));
								}

							} else if ("done".equals(status)) {
								UIUtils.showToast(mActivity.getString(R.string.str_515));
							} else if ("error".equals(status)) {
								UIUtils.showToast(mActivity.getString(R.string.str_516));
							}
						}
					});
				}
			});
			return convertView;
		}
	}
}
