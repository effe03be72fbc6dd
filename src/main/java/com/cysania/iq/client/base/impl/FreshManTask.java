/*
 * Shows the newcomer task list. bindData reads the task JSON held in object into seven fixed rows,
 * and TaskAdapter draws each row with a state button and an info icon. Tapping a claimable button
 * posts the task type to the server. On success the row is marked claimed in taskList, so recycled
 * views redraw it correctly, and a reward dialog shows the row's amount. num holds the pending
 * count from newNum and decides when the activity's icon is hidden.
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
import com.cysania.iq.client.manager.DialogManager;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手任务tab页面
 *
 */
public class FreshManTask extends BaseTaskPage {

    /**
     * Pending task count from newNum; stays 0 when newNum is empty.
     */
    private int num;
    /**
     * Each row is a String[6]: status, unit label, amount, description, task type sent to the
     * server, and a link of the form prefix-id.
     */
    private List<String[]> taskList;
    /**
     * Set only when the host is a NewTaskActivity; otherwise it stays null, so hiding it is
     * guarded.
     */
    private ImageView ivFresh;

    public FreshManTask(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void bindData() {
        try {
            // A missing rank, comment, message, collect, vistor, invitevisitor or inspect object,
            // or a non-numeric newNum, throws into the catch, which shows a toast and leaves the
            // list without an adapter.
            taskList = new ArrayList<>();
            String newNum = object.getString("newNum");
            if(!TextUtils.isEmpty(newNum)){
                num = Integer.parseInt(newNum);
            }
            L.v("+++newNum+++" + newNum +"++num++"+num);

           if((android.app.Activity) mActivity instanceof NewTaskActivity){
               ivFresh = ((NewTaskActivity) (android.app.Activity) mActivity).icon2;
           }

            // rank
            JSONObject rank = object.getJSONObject("rank");
            // comment
            JSONObject comment = object.getJSONObject("comment");
            // message
            JSONObject message = object.getJSONObject("message");
            // collect
            JSONObject collect = object.getJSONObject("collect");
            // vistor
            JSONObject vistor = object.getJSONObject("vistor");

            // joingroup
            object.getJSONObject("joingroup");
            JSONObject invitevisitor = object.getJSONObject("invitevisitor");
            JSONObject inspect = object.getJSONObject("inspect");

            // 排行的任务
            String[] rankTaskValues = new String[]{rank.getString("status"), mActivity.getString(R.string.str_1674),
                    rank.getString("score"), mActivity.getString(R.string.str_1675), "rank", "topic-173440"};
            // Rows are added in a fixed order, and that order is the adapter position later used
            // by getTask and showRewardDialog.
            taskList.add(rankTaskValues);
            //提交评论
            String[] commentTaskValues = new String[]{comment.getString("status"), mActivity.getString(R.string.str_1674),
                    comment.getString("score"), mActivity.getString(R.string.str_1676), "comment", "topic-173439"};
            taskList.add(commentTaskValues);
            //消息
            String[] messageTaskValues = new String[]{message.getString("status"), mActivity.getString(R.string.str_1674),
                    message.getString("score"), mActivity.getString(R.string.str_1678), "message", "topic-173436"};
            taskList.add(messageTaskValues);
            //收藏
            String[] collectTaskValues = new String[]{collect.getString("status"), mActivity.getString(R.string.str_1674),
                    collect.getString("score"), mActivity.getString(R.string.str_1677), "collect", "topic-173438"};
            taskList.add(collectTaskValues);
            //访客
            String[] visotrTaskValues = new String[]{vistor.getString("status"), mActivity.getString(R.string.str_1674),
                    vistor.getString("score"), mActivity.getString(R.string.str_1679), "vistor", "topic-173435"};
            taskList.add(visotrTaskValues);
            // 邀请
            String[] inviteTaskArray = new String[]{invitevisitor.getString("status"), mActivity.getString(R.string.str_1681),
                    invitevisitor.getString("exp"), mActivity.getString(R.string.str_1682),"invitevisitor","jump-invite"};
            taskList.add(inviteTaskArray);
            // inspect
            String[] inspectTaskArray = new String[]{inspect.getString("status"),
                    mActivity.getString(R.string.str_1674), inspect.getString("score"), mActivity.getString(R.string.str_1683),"inspect","topic-173441"};
            taskList.add(inspectTaskArray);

            // A new adapter on each bind replaces any earlier one.
            lvTask.setAdapter(new TaskAdapter());
        } catch (Exception e) {
            UIUtils.showToast(mActivity.getString(R.string.str_1684));
        }
    }

    /**
     * 请求领取任务
     * @param taskType
     * @param v
     */
    private void getTask(String taskType, View v, final int position) {
        final Button btProcess = (Button)v;
        String text = btProcess.getText().toString().trim();
        // Goes on only while the button still shows the claimable label set for status "0", so
        // taps on claimed or locked rows return early.
        if(!TextUtils.equals(mActivity.getString(R.string.str_1689),text)){
            return;
        }
        RequestParams params = new RequestParams("utf-8");
        params.addBodyParameter("reason", "");
        params.addBodyParameter("tasktype", taskType);
        // Only a success callback is given; no error handler is passed.
        XUtilsHelper.sendPost(GlobalConstants.SUBMIT_GET_TASK_URL,params,new SuccessResult() {
            @Override
            public void result(String result) {
                // num drops on every reply whatever its status; with num at 1 it falls to 0 and
                // the activity's icon is hidden.
                if(num > 1){
                    num--;
                }else{
                    num --;
                    if (ivFresh != null) {
                        ivFresh.setVisibility(View.GONE);
                    }
                }
                // Replies whose status is not success, done or error give no feedback.
                String status = JSON.parseObject(result).getString("status");
                if("success".equals(status)){
                    // The tag, the text and the taskList entry change together, so this row stays
                    // claimed when the list recycles its views.
                    btProcess.setTag("1");
                    btProcess.setText(mActivity.getString(R.string.str_1690));

                    taskList.get(position)[0] = "1";
                    if (SharedPreUtils.getNightMode()) {
                        btProcess.setTextColor(mActivity.getResources().getColor(R.color.tv_parise));

                    } else {
                        btProcess.setTextColor(mActivity.getResources().getColor(R.color.text_black_no_click));
                    }
                    showRewardDialog(position);
                }else if("done".equals(status)){
                    UIUtils.showToast(mActivity.getString(R.string.str_515));
                }else if("error".equals(status)){
                    UIUtils.showToast(mActivity.getString(R.string.str_516));
                }
            }
        },null);
    }

    @Override
    public String getName() {
        return "freshman";
    }

    /**
     * 领取任务弹框
     */
    protected void showRewardDialog(int pos){
        // Amount followed by unit label, e.g. a score of "5" followed by the points label.
        String message = taskList.get(pos)[2] + taskList.get(pos)[1];
        DialogManager.commonDialog(mActivity, mActivity.getString(R.string.str_1691),
                mActivity.getString(R.string.str_1692) + message, "", false, "x", mActivity.getString(R.string.str_1693),
                null, null, true);
    }

    /**
     * ListView的适配器
     */
    protected class TaskAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return taskList.size();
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
            if(convertView == null){
                holder = new ViewHolder();
                convertView = View.inflate(mActivity, R.layout.item_elv_child_task, null);
                holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_task1_desc);
                holder.tvValue = (TextView) convertView.findViewById(R.id.tv_task1_value);
                holder.btState = (Button) convertView.findViewById(R.id.task1_state);
                holder.ivIndex = (ImageView)convertView.findViewById(R.id.iv_index);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            final String[] data = taskList.get(position);
            // Splits the link into prefix and id; a "topic" prefix opens that topic, any other
            // prefix opens the invite screen.
            final String[] index = data[5].split("-");
            holder.ivIndex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if("topic".equals(index[0])){
                        Intent intent = new Intent(mActivity, TopicContentActivity.class);
                        intent.putExtra("gt_id",index[1]);
                        mActivity.startActivity(intent);
                    }else{
                        ActivityManager.StartActivity(mActivity, InviteFriendActivity.class,false);
                    }
                }
            });

            holder.tvDesc.setText(data[3]);
            String str_times  = "";
            // The amount suffix is str_1686 only when the unit label equals str_1685; otherwise it
            // is str_1687.
            if(!TextUtils.equals(mActivity.getString(R.string.str_1685),data[1])){
                str_times = mActivity.getString(R.string.str_1687);
            }else {
                str_times = mActivity.getString(R.string.str_1686);
            }
            holder.tvValue.setText(data[2] + str_times);
            // Status "-1" and any value other than "0" get a greyed colour that follows night
            // mode; "0" gets the claimable label in the title colour.
            if(TextUtils.equals("-1",data[0])){
                holder.btState.setText(mActivity.getString(R.string.str_1688));
                holder.btState.setTag("-1");
                if (SharedPreUtils.getBoolean("toggleViewNight", false)) {
                    holder.btState.setTextColor(mActivity.getResources().getColor(R.color.tv_parise));
                } else {
                    holder.btState.setTextColor(mActivity.getResources().getColor(R.color.text_black_no_click));
                }
            }else if(TextUtils.equals("0",data[0])){
                holder.btState.setText(mActivity.getString(R.string.str_1689));
                holder.btState.setTag("0");
                holder.btState.setTextColor(mActivity.getResources().getColor(R.color.app_title));
            }else{
                holder.btState.setText(mActivity.getString(R.string.str_1690));
                holder.btState.setTag("1");
                if (SharedPreUtils.getBoolean("toggleViewNight", false)) {
                    holder.btState.setTextColor(mActivity.getResources().getColor(R.color.tv_parise));
                } else {
                    holder.btState.setTextColor(mActivity.getResources().getColor(R.color.text_black_no_click));
                }
            }
            holder.btState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag, not the text, decides the action: only "0" claims, passing the
                    // row's task type and position.
                    String status = v.getTag().toString();
                    switch (status){
                        case "-1":
                            break;
                        case "0":
                            getTask(data[4],v,position);
                            break;
                        case "1":
                            break;
                    }
                }
            });
            return convertView;
        }

    }

    /**
     * Caches the four child views of a task row.
     */
    class ViewHolder{
        TextView tvDesc;
        TextView tvValue;
        Button btState;
        ImageView ivIndex;
    }
}
