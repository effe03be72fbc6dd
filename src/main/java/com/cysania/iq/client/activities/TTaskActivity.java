/*
 * Shows one expandable group of daily task rows, each with a label, a point value and a state
 * button. initData parses a cached TaskInfo JSON string, if one parses, and builds rows from it at
 * once, then always requests fresh data over the network through TaskLoadCallback. buildTaskRows
 * turns TaskInfo into one group title and eleven six-string rows in childRows, then attaches a new
 * TaskAdapter. The adapter reads those lists on each bind and writes defaults back into them.
 * groupTitles and childRows are created in initView, so buildTaskRows needs initView to have run
 * first.
 */
package com.cysania.iq.client.activities;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.config.ApiUrls;
import com.cysania.iq.client.config.CacheKeys;
import com.cysania.iq.client.domain.TaskInfo;
import com.cysania.iq.client.log.AppLog;
import com.cysania.iq.client.net.HttpClient;
import com.cysania.iq.client.ui.CircularProgressView;
import com.cysania.iq.client.utils.AppContextUtils;
import com.cysania.iq.client.utils.CacheUtils;
import prefs.PrefUtils;
import com.cysania.iq.client.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表
 */
public class TTaskActivity extends BaseActivity {

    ExpandableListView taskListView;
    List<List<String>> childRows;  //所有子项列表
    /**
     * buildTaskRows reads every row value from this object, so it must be set before that method
     * runs.
     */
    TaskInfo taskInfo;
    private List<String> groupTitles;  //获取所有标题列表
    private TextView titleView;
    private Button actionButton;
    private TextView valueView;
    private View headerView;
    private CircularProgressView progressView;
    int initialState = ApiUrls.INITIAL_STATE;
    /**
     * Receives the empty message that buildTaskRows posts 200 ms after attaching the adapter.
     */
    Handler handler = new TaskHandler(this);

    /**
     * ExpandableListView的显示数据适配器
     */
    class TaskAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return groupTitles.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group reports the full childRows count, and getChild ignores groupPosition.
            // Rows are therefore indexed by childPosition alone, which matches the single group
            // buildTaskRows adds.
            return childRows.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupTitles.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childRows.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions, so they are not stable across changes to the lists.
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            TitleHolder holder;
            // A fresh view is inflated only when there is none to reuse; a reused view keeps its
            // holder in the tag, so the findViewById lookups run once per view.
            if (null == convertView) {
                holder = new TitleHolder();
                convertView = View.inflate(TTaskActivity.this, R.layout.item_task_title, null);
                holder.titleText = (TextView) convertView.findViewById(R.id.tv_task);
                holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_everyday_task);
                convertView.setTag(holder);
            } else {
                holder = (TitleHolder) convertView.getTag();
            }
            holder.titleText.setText(groupTitles.get(groupPosition));
            if (isExpanded) {  //展开状态
                holder.arrowIcon.setImageResource(R.drawable.down);
            } else {  //闭合状态
                holder.arrowIcon.setImageResource(R.drawable.up);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            List<String> child = childRows.get(childPosition);
            ChildHolder holder;
            if (null == convertView) {
                holder = new ChildHolder();
                convertView = View.inflate(TTaskActivity.this, R.layout.item_elv_child_task, null);
                holder.descText = (TextView) convertView.findViewById(R.id.tv_task1_desc);
                holder.valueText = (TextView) convertView.findViewById(R.id.tv_task1_value);
                holder.stateButton = (Button) convertView.findViewById(R.id.task1_state);
                // The layout's own margins are saved when the view is first inflated. Without
                // them, a view that had the first-row margins applied could not get its defaults
                // back when reused for a later row.
                LinearLayout.LayoutParams descDefault = (LinearLayout.LayoutParams) holder.descText.getLayoutParams();
                holder.descMargins = new int[]{descDefault.leftMargin, descDefault.topMargin, descDefault.rightMargin, descDefault.bottomMargin};
                LinearLayout.LayoutParams buttonDefault = (LinearLayout.LayoutParams) holder.stateButton.getLayoutParams();
                holder.buttonMargins = new int[]{buttonDefault.leftMargin, buttonDefault.topMargin, buttonDefault.rightMargin, buttonDefault.bottomMargin};
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }
            // The first row gets a 24dp left and 4dp top margin on its description, and 4dp top on
            // its button; every other row gets the saved defaults back.
            if (childPosition == 0) {  //第一项
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.descText.getLayoutParams();
                params.setMargins(AppContextUtils.dip2px(24.0F), AppContextUtils.dip2px(4.0F), 0, 0);
                holder.descText.setLayoutParams(params);

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) holder.stateButton.getLayoutParams();
                params2.setMargins(0, AppContextUtils.dip2px(4.0F), 0, 0);
                holder.stateButton.setLayoutParams(params2);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.descText.getLayoutParams();
                params.setMargins(holder.descMargins[0], holder.descMargins[1], holder.descMargins[2], holder.descMargins[3]);
                holder.descText.setLayoutParams(params);

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) holder.stateButton.getLayoutParams();
                params2.setMargins(holder.buttonMargins[0], holder.buttonMargins[1], holder.buttonMargins[2], holder.buttonMargins[3]);
                holder.stateButton.setLayoutParams(params2);
            }
            holder.descText.setText(child.get(0));

            // These defaults are written into the shared row list, so later binds of the same row
            // see them. A missing completion flag counts as "1", which is completed, and a missing
            // score counts as "0".
            if (child.get(0) == null) {  //子项描述
                child.set(0, "0");
            }

            if (child.get(2) == null) {  //子项积分
                child.set(2, "0");
            }

            if (child.get(1) == null) {  //子项是否完成
                child.set(1, "1");
            }
            // Only the lottery row carries this fixed range, which is shown as is; any other score
            // gets a plus sign, for example "5" becomes "+5" followed by str_512.
            if ("-30~+200".equals(child.get(2))) {
                holder.valueText.setText(child.get(2) + getString(R.string.str_512));
            } else {
                holder.valueText.setText("+" + child.get(2) + getString(R.string.str_512));
            }
            // Index 1 picks the button state. "1" shows str_513 in a muted color chosen by the
            // night-mode preference, and "0" shows str_514 in the title color.
            if ("1".equals(child.get(1))) { //已完成
                holder.stateButton.setText(getString(R.string.str_513));
                if (PrefUtils.getBoolean("toggleViewNight", false)) {
                    holder.stateButton.setTextColor(getResources().getColor(R.color.tv_parise));
                } else {
                    holder.stateButton.setTextColor(getResources().getColor(R.color.text_black_no_click));
                }

            } else if ("0".equals(child.get(1))) {
                holder.stateButton.setText(getString(R.string.str_514));
                holder.stateButton.setTextColor(getResources().getColor(R.color.app_title));
            } else if ("xxx".equals(child.get(3))) {
                holder.stateButton.setText(getString(R.string.str_514));
                holder.stateButton.setTextColor(getResources().getColor(R.color.app_title));
            } else {
                // Other rows show progress as index 3 over index 4, for example num "2" and max
                // "5" give "2/5".
                holder.stateButton.setText(child.get(3) + "/" + child.get(4));
                if (PrefUtils.getBoolean("toggleViewNight", false)) {
                    holder.stateButton.setTextColor(getResources().getColor(R.color.tv_parise));
                } else {
                    holder.stateButton.setTextColor(getResources().getColor(R.color.text_black_no_click));
                }

            }
            // Index 5 is the row's type key, such as "praise" or "lottery"; the click listener
            // gets it together with the position, the row list and the holder.
            String type = child.get(5);
            holder.stateButton.setOnClickListener(new ChildClickListener(this, type, childPosition, child, holder));
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows take no selection; the only click handling inside a row is the state button's
            // listener.
            return false;
        }
    }

    /**
     * ExpandableListView子项容器
     */
    class ChildHolder {
        TextView descText;  //子项描述
        TextView valueText;  //子项积分值
        Button stateButton;  //子项按钮
        int[] descMargins;
        int[] buttonMargins;
    }

    /**
     * ExpandableListView标题容器
     */
    class TitleHolder {
        TextView titleText;
        ImageView arrowIcon;
    }

    /**
     * 请求获取任务信息
     */
    final void requestTaskInfo() {
        // The response goes to TaskLoadCallback, not to this method; it returns as soon as the
        // request is handed to HttpClient.
        AppLog.d(ApiUrls.TASK_URL);
        HttpClient.request(this, ApiUrls.TASK_URL, new TaskLoadCallback(this));
    }

    /**
     * 构造任务所有子项
     */
    public void buildTaskRows() {
        // The title and rows are appended without clearing the lists first, so each call adds to
        // what is already there.
        String title = getString(R.string.str_500);
        groupTitles.add(title);
        //点赞
        List<String> parise = new ArrayList<String>();
        parise.add(getString(R.string.str_501));
        parise.add(taskInfo.getPraise());
        parise.add(taskInfo.getPraiseScore());
        parise.add(taskInfo.getPraiseNum());
        parise.add(taskInfo.getPraiseMax());
        parise.add("praise");
        childRows.add(parise);
        //今日采纳1
        List<String> adopive1 = new ArrayList<String>();
        adopive1.add(getString(R.string.str_502));
        adopive1.add(taskInfo.getAnsright1());
        adopive1.add(taskInfo.getAnsright1Score());
        adopive1.add(taskInfo.getAnsright1Num());
        adopive1.add(taskInfo.getAnsright1Max());
        adopive1.add("ansright1");
        childRows.add(adopive1);
        //今日采纳2
        List<String> adopive2 = new ArrayList<String>();
        adopive2.add(getString(R.string.str_503));
        adopive2.add(taskInfo.getAnsright2());
        adopive2.add(taskInfo.getAnsright2Score());
        adopive2.add(taskInfo.getAnsright2Num());
        adopive2.add(taskInfo.getAnsright2Max());
        adopive2.add("ansright2");
        childRows.add(adopive2);
        //今日采纳3
        List<String> adopive3 = new ArrayList<String>();
        adopive3.add(getString(R.string.str_504));
        adopive3.add(taskInfo.getAnsright3());
        adopive3.add(taskInfo.getAnsright3Score());
        adopive3.add(taskInfo.getAnsright3Num());
        adopive3.add(taskInfo.getAnsright3Max());
        adopive3.add("ansright3");
        childRows.add(adopive3);
        //今日采纳4
        List<String> adopive4 = new ArrayList<String>();
        adopive4.add(getString(R.string.str_505));
        adopive4.add(taskInfo.getAnsright4());
        adopive4.add(taskInfo.getAnsright4Score());
        adopive4.add(taskInfo.getAnsright4Num());
        adopive4.add(taskInfo.getAnsright4Max());
        adopive4.add("ansright4");
        childRows.add(adopive4);
        //月签到
        List<String> moonSign = new ArrayList<String>();
        moonSign.add(getString(R.string.str_506));
        moonSign.add(taskInfo.getMonthSign());
        moonSign.add(taskInfo.getMonthSignScore());
        moonSign.add(taskInfo.getMonthSignNum());
        moonSign.add(taskInfo.getMonthSignMax());
        moonSign.add("monthSign");
        childRows.add(moonSign);
        //rankday
        List<String> sumSign = new ArrayList<String>();
        sumSign.add(getString(R.string.str_507));
        sumSign.add(taskInfo.getRankday());
        sumSign.add(taskInfo.getRankdayScore());
        sumSign.add(taskInfo.getRankdayNum());
        sumSign.add(taskInfo.getRankdayMax());
        sumSign.add("rankday");
        childRows.add(sumSign);
        //回复主题
        List<String> answerTopic = new ArrayList<String>();
        answerTopic.add(getString(R.string.str_508));
        answerTopic.add(taskInfo.getTopicreply());
        answerTopic.add(taskInfo.getTopicreplyScore());
        answerTopic.add(taskInfo.getTopicreplyNum());
        answerTopic.add(taskInfo.getTopicreplyMax());
        answerTopic.add("topicreply");
        childRows.add(answerTopic);
        //邀请好友
        List<String> invite = new ArrayList<String>();
        invite.add(getString(R.string.str_509));
        invite.add(taskInfo.getInvitetoday());
        invite.add(taskInfo.getInvitetodayScore());
        invite.add(taskInfo.getInvitetodayNum());
        invite.add(taskInfo.getInvitetodayMax());
        invite.add("invitetoday");
        childRows.add(invite);
        //专题
        List<String> subject = new ArrayList<String>();
        subject.add(getString(R.string.str_510));
        subject.add(taskInfo.getZhuanti());
        subject.add(taskInfo.getZhuantiScore());
        subject.add(taskInfo.getZhuantiNum());
        subject.add(taskInfo.getZhuantiMax());
        subject.add("zhuanti");
        childRows.add(subject);
        //抽奖
        List<String> lottery = new ArrayList<String>();
        lottery.add(getString(R.string.str_511));
        lottery.add(taskInfo.getLottery());
        // Instead of TaskInfo values, the lottery row uses a fixed score range and "xxx" markers
        // for count and maximum, which getChildView checks for.
        lottery.add("-30~+200");
        lottery.add("xxx");
        lottery.add("xxx");
        lottery.add("lottery");
        childRows.add(lottery);

        // Once the rows exist, the spinner is hidden and a new adapter is attached, so the list
        // shows the current contents of childRows.
        progressView.setVisibility(View.INVISIBLE);
        taskListView.setAdapter(new TaskAdapter());
        handler.sendEmptyMessageDelayed(0, 200);
        taskListView.setOnGroupClickListener(new GroupClickListener(this));
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_task_layout);
        ToastUtils.show(this, getString(R.string.str_517));
        taskListView = (ExpandableListView) findViewById(R.id.elv_task);
        progressView = (CircularProgressView) findViewById(R.id.progress_view);
        // These lists must exist before buildTaskRows appends to them and before the adapter reads
        // them.
        childRows = new ArrayList<List<String>>();  //所有子项
        groupTitles = new ArrayList<String>();
        // The built-in indicator is removed because getGroupView shows its own up and down arrow.
        taskListView.setGroupIndicator(null); //去掉自带的指示器
    }

    @Override
    public void initData() {
        // The cached string is parsed as TaskInfo JSON; when there is no cached value, only the
        // network request runs.
        final String cacheKey = CacheUtils.getCache(CacheKeys.CACHE_FILE, "task");
        if (cacheKey != null) {
            try {
                taskInfo = JSONObject.parseObject(cacheKey, TaskInfo.class);
            } catch (Exception e) {
                // A cached value that fails to parse is not shown; only the network request runs.
                requestTaskInfo();
                return;
            }
            // If the cache parses, its rows are shown at once, and the network request still runs
            // afterwards.
            buildTaskRows();
        }
        // 网络请求
        requestTaskInfo();
    }
}
