/*
 * Shows eight tasks in the inherited lvTask list and lets the user claim a finished task's reward.
 * bindData reads middleNum into num and pulls eight task objects from the inherited object into
 * taskList. Their order must match taskGetType, taskDes, taskRewards and taskStatus, because
 * TaskAdapter reads all of them by the same row position. A tap on a claimable button goes through
 * getTask to AllRequestUtils.Gettask, and the reply reaches parseData. parseData lowers num, may
 * hide the icon taken from NewTaskActivity, marks the row as claimed and opens the reward dialog.
 */
package com.cysania.iq.client.base.impl;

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
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.NewTaskActivity;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseTaskPage;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.DialogManager;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;

import java.util.ArrayList;

public class AdvanceTask extends BaseTaskPage {

	private ImageView ivAdvance;
	private int num;

	/**
	 * Server task type for each row, sent by getTask and used to choose which rows show ivIndex.
	 */
	private String[] taskGetType = { "master_qiandao", "middle_qiandao",
			"middle_level", "middle_match", "middle_quize", "middle_rank",
			"middle_invitevisitor", "middle_inspect" };
	
	/**
	 * Rows claimed during this page's life. The JSON in taskList is not updated after a claim, so
	 * getView checks this to keep a row shown as claimed when it is redrawn.
	 */
	private boolean [] taskStatus = {false,false,false,false,false,false,false,false};
	
	private ArrayList<JSONObject> taskList = new ArrayList<JSONObject>();
	private String[] taskDes;
	private String[] taskRewards;

	public AdvanceTask(BaseActivity activity) {
		super(activity);
		
		taskDes = new String[]{
			activity.getString(R.string.str_1752),
			activity.getString(R.string.str_1753),
			activity.getString(R.string.str_1754),
			activity.getString(R.string.str_1755),
			activity.getString(R.string.str_1756),
			activity.getString(R.string.str_1757),
			activity.getString(R.string.str_1758),
			activity.getString(R.string.str_1759)
		};
		
		// Reward labels by row. The third and fourth rows share one string.
		taskRewards = new String[]{
			activity.getString(R.string.str_1760),
			activity.getString(R.string.str_1761),
			activity.getString(R.string.str_1762),
			activity.getString(R.string.str_1762),
			activity.getString(R.string.str_1763),
			activity.getString(R.string.str_1764),
			activity.getString(R.string.str_1765),
			activity.getString(R.string.str_1766)
		};
	}

	@Override
	public String getName() {
		return "advance";
	}

	@Override
	public void bindData() {

		try {

			// middleNum is a counter that parseData lowers once per claim reply. An empty or
			// missing value leaves num at its previous value, 0 on first bind.
			String middleNum = object.getString("middleNum");

			if (!TextUtils.isEmpty(middleNum)) {
				num = Integer.parseInt(middleNum);
			}

			L.v("+++middleNum+++" + middleNum + "++num++" + num);

			// ivAdvance is set only when the host is NewTaskActivity; parseData hides it when the
			// count runs out.
			if ((android.app.Activity) mActivity instanceof NewTaskActivity) {
				NewTaskActivity activity = (NewTaskActivity) (android.app.Activity) mActivity;
				ivAdvance = activity.icon3;
			}

			// getJSONObject yields null for a missing key, and that null is still added, so each
			// row keeps its index; getView then treats the row as status "-1".
			JSONObject master_qiandao = object.getJSONObject("master_qiandao");
			JSONObject middle_qiandao = object.getJSONObject("middle_qiandao");
			JSONObject middle_level = object.getJSONObject("middle_level");
			JSONObject middle_match = object.getJSONObject("middle_match");
			JSONObject middle_quize = object.getJSONObject("middle_quize");
			JSONObject middle_rank = object.getJSONObject("middle_rank");
			JSONObject middle_invitevisitor = object
					.getJSONObject("middle_invitevisitor");
			JSONObject middle_inspect = object.getJSONObject("middle_inspect");

			taskList.add(master_qiandao);
			taskList.add(middle_qiandao);
			taskList.add(middle_level);
			taskList.add(middle_match);
			taskList.add(middle_quize);
			taskList.add(middle_rank);
			taskList.add(middle_invitevisitor);
			taskList.add(middle_inspect);
			// The catch below covers only a non-numeric middleNum. If parseInt fails, no tasks are
			// added and no adapter is set.
			lvTask.setAdapter(new TaskAdapter());

		} catch (NumberFormatException e) {
			UIUtils.showToast(mActivity.getString(R.string.str_1767));
		}
	}

	protected class TaskAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count comes from taskDes, which always has eight entries and so matches the
			// eight objects added in bindData.
			return taskDes.length;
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
		public View getView(final int position, View contentView,
				ViewGroup parent) {
			ViewHolder holder = null;
			View view = null;

			if (contentView == null) {
				holder = new ViewHolder();
				view = View.inflate(mActivity, R.layout.item_elv_child_task,
						null);
				holder.tvTaskName = (TextView) view
						.findViewById(R.id.tv_task1_desc);
				holder.tvTaskReward = (TextView) view
						.findViewById(R.id.tv_task1_value);
				holder.btProcess = (Button) view.findViewById(R.id.task1_state);
				holder.ivIndex = (ImageView) view.findViewById(R.id.iv_index);

				view.setTag(holder);

			} else {
				view = contentView;
				holder = (ViewHolder) view.getTag();
			}

			holder.tvTaskName.setText(taskDes[position]);
			holder.tvTaskReward.setText(taskRewards[position]);
			// Status "-1" is used both for a missing task and for a task without a status field.
			String status = "-1";
			JSONObject task = taskList.get(position);

			if (task != null) {
				status = task.getString("status") == null ? "-1" : task
						.getString("status");
			}
				
			// The button tag records the row state that the click listener reads. "0" means the
			// server status is "0" and the row has not been claimed here, so it is claimable. "1"
			// means claimed or any other status. "-1" means no status, which shows progress as
			// num/max, e.g. "2/5".
			if(!TextUtils.equals(status, "-1")){
				if(TextUtils.equals(task.getString("status"), "0") && !taskStatus[position]){
					holder.btProcess.setTag("0");
					holder.btProcess.setText(mActivity.getString(R.string.str_1768));
					holder.btProcess.setTextColor(mActivity.getResources().getColor(R.color.app_title));
					
				}else{
					holder.btProcess.setTag("1");
					holder.btProcess.setText(mActivity.getString(R.string.str_1769));
					
					boolean flag = SharedPreUtils.getBoolean("toggleViewNight", false);
	        		if(flag){
	        			holder.btProcess.setTextColor(mActivity.getResources().getColor(R.color.tv_parise));
	        		}else{
	        			holder.btProcess.setTextColor(mActivity.getResources().getColor(R.color.text_black_no_click));
	        		}
				}
				
			}else{
				holder.btProcess.setTag("-1");
				holder.btProcess.setText(task == null ? "" : task.getString("num") + "/" + task.getString("max"));
				
				// This uses the same night-mode colour choice as the claimed branch above.
				boolean flag = SharedPreUtils.getBoolean("toggleViewNight", false);
        		if(flag){
        			holder.btProcess.setTextColor(mActivity.getResources().getColor(R.color.tv_parise));
        		}else{
        			holder.btProcess.setTextColor(mActivity.getResources().getColor(R.color.text_black_no_click));
        		}
			}

			final String type = taskGetType[position];

			// Only the match and quiz rows show the index icon, and only those two rows open a
			// topic.
			if ("middle_match".equals(type)) {
				holder.ivIndex.setVisibility(View.VISIBLE);
			} else if ("middle_quize".equals(type)) {
				holder.ivIndex.setVisibility(View.VISIBLE);
			} else {
				holder.ivIndex.setVisibility(View.GONE);
			}

			holder.ivIndex.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String gtId = null;
					if ("middle_match".equals(type)) {
						gtId = "173451";
					} else if ("middle_quize".equals(type)) {
						gtId = "173433";
					}

					if (gtId == null) {
						return;
					}

					Intent intent = new Intent(mActivity,
							TopicContentActivity.class);
					intent.putExtra("gt_id", gtId);
					mActivity.startActivity(intent);

				}
			});

			holder.btProcess.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Only tag "0" starts a request; taps on claimed or in-progress rows do
					// nothing.
					switch (v.getTag().toString()) {
					case "1":
						break;
					case "0":
						getTask(taskGetType[position], v, position);

						break;
					case "-1":
						break;
					}

				}
			});

			return view;
		}

	}

	class ViewHolder {
		TextView tvTaskName;
		TextView tvTaskReward;
		Button btProcess;
		ImageView ivIndex;
	}

	/**
	 * Gets a row's reward from the server and hands the reply to parseData.
	 */
	private void getTask(String tasktype, View view, int position) {
		L.v("+++tasktype++" + tasktype);
		final Button btProcess = (Button) view;
		
		// This guard runs only while the button still shows the claim label. After a successful
		// claim parseData changes the text, so a second tap makes no new request.
		if(!TextUtils.equals(mActivity.getString(R.string.str_1768), btProcess.getText().toString().trim())){
			return;
		}

		// The failure callback is empty, so on error the button stays claimable and nothing is
		// shown.
		AllRequestUtils.Gettask("", tasktype, new OnSuccess() {
			@Override
			public void result(JSONObject data, String taskInfo) {
				L.v("AdvanceTask:2 " + taskInfo);
				parseData(position ,btProcess ,taskInfo);
			}
		}, new OnFailure() {
			@Override
			public void error(int code, String err) {
			}
		});
	}
	
	/**
	 * Shows the reward dialog with the row's taskRewards label appended to the message.
	 */
	protected void showRewardDialog(int position){
		DialogManager.commonDialog(mActivity, mActivity.getString(R.string.str_1770), mActivity.getString(R.string.str_1771) + taskRewards[position], "", false, "x", mActivity.getString(R.string.str_1772), null, null, true);
	}

	
	/**
	 * Updates the button and the counter after a claim reply.
	 */
	private void parseData(int position ,Button btProcess ,String taskInfo){
		// The count goes down on every reply, whatever its status. When num is 1 or less before
		// the decrement, e.g. 1 becomes 0, the NewTaskActivity icon is hidden.
		if(num > 1){
			num--;
		}else{
			num--;
			ivAdvance.setVisibility(View.GONE);
		}

		// "success" marks the row claimed and shows the dialog. "done" and "error" only show a
		// toast. Any other status changes only the count.
		String status = JSON.parseObject(taskInfo).getString("status");
	    if("success".equals(status)){
	    		btProcess.setTag("1");
	    		btProcess.setText(mActivity.getString(R.string.str_1769));
	    		taskStatus[position] = true;
	    		
	    		final boolean isNight = SharedPreUtils.getNightMode();
	        	if(isNight){
	        		btProcess.setTextColor(mActivity.getResources().getColor(R.color.tv_parise));
				}else{
					btProcess.setTextColor(mActivity.getResources().getColor(R.color.text_black_no_click));
				}
	    		
				showRewardDialog(position);
			}else if("done".equals(status)){
				UIUtils.showToast(mActivity.getString(R.string.str_515));
			}else if("error".equals(status)){
				UIUtils.showToast(mActivity.getString(R.string.str_516));
			}
	}
	
}
