/*
 * Builds the rows of a task list from the JSON object the ListPager holds in data, using one of
 * three layouts chosen by mode, and then sets a matching adapter on the list view. Mode 0 fills
 * rows with seven-element ArrayLists for daily tasks. Mode 1 and every other mode fill rows with
 * six-element String arrays, but the two use different field orders. Each branch also reads a
 * count from its own key in data and, when the context is a NewTaskActivity, takes one of that
 * activity's icons. Rows are built in full before the adapter is set, so an exception inside a try
 * leaves the list's previous adapter in place and shows a toast instead.
 */
package com.cysania.iq.client.base.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.base.BaseActivity;
import app.base.ListPager;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.ActivityListAdapter;
import com.cysania.iq.client.activities.NewTaskActivity;
import toast.ToastUtil;

import java.util.ArrayList;

/**
 * 任务页面的列表加载器
 */
public final class TaskBoardLoader extends ListPager {
    /**
     * Icon of the hosting NewTaskActivity that belongs to this page: icon1 in mode 0, icon2 in
     * mode 1, icon4 otherwise; it keeps its old value when the context is some other activity.
     */
    public ImageView icon;
    /**
     * Count parsed from dayNum, newNum or masterNum depending on mode; it stays unchanged when
     * that string is null or empty.
     */
    public int count;
    /**
     * The element type depends on mode: ArrayList rows in mode 0 and String[6] rows otherwise, so
     * the adapter chosen in each branch must read that same shape.
     */
    public ArrayList rows;
    /**
     * 0 selects the daily layout, 1 the new-user layout, and any other value the advanced layout
     * with MultiViewAdapter.
     */
    public final int mode;

    public TaskBoardLoader(int mode, BaseActivity activity) {
        super(activity);
        this.mode = mode;
    }

    /**
     * Called once data holds the server response; it rebuilds rows from scratch and replaces the
     * list adapter.
     */
    @Override
    public final void onDataSet() {
        Context context;
        String count;
        ArrayList row;

        switch (this.mode) {
            case 0:
                context = this.context;
                // Rows are replaced rather than appended to, so a repeated call does not duplicate
                // tasks.
                this.rows = new ArrayList();
                // This parse runs before the try, so a non-numeric dayNum such as "3a" throws out
                // of onDataSet instead of reaching the toast below.
                count = data.getString("dayNum");
                if (!TextUtils.isEmpty(count)) {
                    this.count = Integer.parseInt(count);
                }

                if (context instanceof NewTaskActivity) {
                    NewTaskActivity act = (NewTaskActivity) context;
                    this.icon = act.icon1;
                }

                // A task object missing from data makes the first getString call on it fail, which
                // ends the branch in the catch below with some rows already added but no adapter
                // set.
                try {
                    JSONObject praise = this.data.getJSONObject("praise");
                    this.data.getJSONObject("ansright1");
                    JSONObject ansright2 = this.data.getJSONObject("ansright2");
                    this.data.getJSONObject("ansright3");
                    JSONObject ansright4 = this.data.getJSONObject("ansright4");
                    JSONObject monthSign = this.data.getJSONObject("monthSign");
                    JSONObject lottery = this.data.getJSONObject("lottery");
                    JSONObject rank = this.data.getJSONObject("rankday");
                    this.data.getJSONObject("topicreply");
                    JSONObject invite = this.data.getJSONObject("invitetoday");
                    JSONObject zhuanti = this.data.getJSONObject("zhuanti");
                    // Mode 0 row layout: label, status, score, num, max, task key, then an action
                    // string of the form prefix-value, such as "topic-…", "jump-invite" or
                    // "null-null".
                    row = new ArrayList();
                    row.add(context.getString(R.string.str_1655));
                    row.add(praise.getString("status"));
                    row.add(praise.getString("score"));
                    row.add(praise.getString("num"));
                    row.add(praise.getString("max"));
                    row.add("praise");
                    // Action strings of the form "topic-<number>" pair the prefix topic with a
                    // fixed number for this task.
                    row.add("topic-173437");
                    this.rows.add(row);
                    row = new ArrayList();
                    row.add(context.getString(R.string.str_1657));
                    row.add(ansright2.getString("status"));
                    row.add(ansright2.getString("score"));
                    row.add(ansright2.getString("num"));
                    row.add(ansright2.getString("max"));
                    row.add("ansright2");
                    // "null-null" is the action string given to tasks whose row has no topic or
                    // jump action.
                    row.add("null-null");
                    this.rows.add(row);
                    row = new ArrayList();
                    row.add(context.getString(R.string.str_1659));
                    row.add(ansright4.getString("status"));
                    row.add(ansright4.getString("score"));
                    row.add(ansright4.getString("num"));
                    row.add(ansright4.getString("max"));
                    row.add("ansright4");
                    row.add("null-null");
                    this.rows.add(row);
                    row = new ArrayList();
                    row.add(context.getString(R.string.str_1660));
                    row.add(monthSign.getString("status"));
                    row.add(monthSign.getString("score"));
                    row.add(monthSign.getString("num"));
                    row.add(monthSign.getString("max"));
                    row.add("monthSign");
                    row.add("null-null");
                    this.rows.add(row);
                    row = new ArrayList();
                    row.add(context.getString(R.string.str_1661));
                    row.add(rank.getString("status"));
                    row.add(rank.getString("score"));
                    row.add(rank.getString("num"));
                    row.add(rank.getString("max"));
                    row.add("rankday");
                    row.add("topic-173440");
                    this.rows.add(row);
                    row = new ArrayList();
                    row.add(context.getString(R.string.str_1663));
                    row.add(invite.getString("status"));
                    row.add(invite.getString("score"));
                    row.add(invite.getString("num"));
                    row.add(invite.getString("max"));
                    row.add("invitetoday");
                    // The invite task uses the "jump-invite" action instead of a topic action.
                    row.add("jump-invite");
                    this.rows.add(row);
                    row = new ArrayList();
                    row.add(context.getString(R.string.str_1664));
                    row.add(zhuanti.getString("status"));
                    row.add(zhuanti.getString("score"));
                    row.add(zhuanti.getString("num"));
                    row.add(zhuanti.getString("max"));
                    row.add("zhuanti");
                    row.add("topic-173434");
                    this.rows.add(row);
                    row = new ArrayList();
                    row.add(context.getString(R.string.str_1665));
                    // Only status is read from the lottery object; the score text "1~+200" and the
                    // num and max cells "xxx" are fixed literals.
                    row.add(lottery.getString("status"));
                    row.add("1~+200");
                    row.add("xxx");
                    row.add("xxx");
                    row.add("lottery");
                    row.add("null-null");
                    this.rows.add(row);
                    // Adapter type 23 reads the seven-element ArrayList rows built above.
                    this.listView.setAdapter(new ActivityListAdapter(23, this));
                } catch (Exception e) {
                    // Reached when a JSON lookup or string resource fails; the list keeps its
                    // previous adapter.
                    ToastUtil.show(context.getString(R.string.str_1666));
                }

                return;
            // In this mode the count parse is inside the try, so a bad newNum shows the toast
            // instead of throwing.
            case 1:
                context = this.context;

                try {
                    this.rows = new ArrayList();
                    count = data.getString("newNum");
                    if (!TextUtils.isEmpty(count)) {
                        this.count = Integer.parseInt(count);
                    }

                    if (context instanceof NewTaskActivity) {
                        NewTaskActivity act = (NewTaskActivity) context;
                        this.icon = act.icon2;
                    }

                    // Mode 1 row layout: status first, then a label, score, description, task key
                    // and action string, unlike mode 0, which puts the label first.
                    String[] row1 = new String[6];
                    String[] row2 = new String[6];
                    String[] row3 = new String[6];
                    String[] row4 = new String[6];
                    String[] row5 = new String[6];
                    String[] row6 = new String[6];
                    String[] row7 = new String[6];
                    JSONObject rank = this.data.getJSONObject("rank");
                    JSONObject comment = this.data.getJSONObject("comment");
                    JSONObject message = this.data.getJSONObject("message");
                    JSONObject collect = this.data.getJSONObject("collect");
                    JSONObject vistor = this.data.getJSONObject("vistor");
                    this.data.getJSONObject("joingroup");
                    JSONObject invitevisitor = this.data.getJSONObject("invitevisitor");
                    JSONObject inspect = this.data.getJSONObject("inspect");
                    row1[0] = rank.getString("status");
                    // str_1674 is the label shared by every row in this mode except the
                    // invite-visitor row.
                    row1[1] = context.getString(R.string.str_1674);
                    row1[2] = rank.getString("score");
                    row1[3] = context.getString(R.string.str_1675);
                    row1[4] = "rank";
                    row1[5] = "topic-173440";
                    this.rows.add(row1);
                    row2[0] = comment.getString("status");
                    row2[1] = context.getString(R.string.str_1674);
                    row2[2] = comment.getString("score");
                    row2[3] = context.getString(R.string.str_1676);
                    row2[4] = "comment";
                    row2[5] = "topic-173439";
                    this.rows.add(row2);
                    row3[0] = message.getString("status");
                    row3[1] = context.getString(R.string.str_1674);
                    row3[2] = message.getString("score");
                    row3[3] = context.getString(R.string.str_1678);
                    row3[4] = "message";
                    row3[5] = "topic-173436";
                    this.rows.add(row3);
                    row4[0] = collect.getString("status");
                    row4[1] = context.getString(R.string.str_1674);
                    row4[2] = collect.getString("score");
                    row4[3] = context.getString(R.string.str_1677);
                    row4[4] = "collect";
                    row4[5] = "topic-173438";
                    this.rows.add(row4);
                    row5[0] = vistor.getString("status");
                    row5[1] = context.getString(R.string.str_1674);
                    row5[2] = vistor.getString("score");
                    row5[3] = context.getString(R.string.str_1679);
                    row5[4] = "vistor";
                    row5[5] = "topic-173435";
                    this.rows.add(row5);
                    row6[0] = invitevisitor.getString("status");
                    row6[1] = context.getString(R.string.str_1681);
                    // The invite-visitor row reads its value from exp instead of score and uses
                    // its own label str_1681.
                    row6[2] = invitevisitor.getString("exp");
                    row6[3] = context.getString(R.string.str_1682);
                    row6[4] = "invitevisitor";
                    row6[5] = "jump-invite";
                    this.rows.add(row6);
                    row7[0] = inspect.getString("status");
                    row7[1] = context.getString(R.string.str_1674);
                    row7[2] = inspect.getString("score");
                    row7[3] = context.getString(R.string.str_1683);
                    row7[4] = "inspect";
                    row7[5] = "topic-173441";
                    this.rows.add(row7);
                    // Adapter type 24 reads the String[6] rows in the mode 1 order.
                    this.listView.setAdapter(new ActivityListAdapter(24, this));
                } catch (Exception e) {
                    ToastUtil.show(context.getString(R.string.str_1684));
                }

                return;
            default:
                // Any mode other than 0 and 1 lands here.
                context = this.context;
                // The list is shown and the empty view hidden before parsing, so they stay this
                // way even if the try fails.
                this.listView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);

                try {
                    count = data.getString("masterNum");
                    if (!TextUtils.isEmpty(count)) {
                        this.count = Integer.parseInt(count);
                    }

                    if (context instanceof NewTaskActivity) {
                        NewTaskActivity act = (NewTaskActivity) context;
                        this.icon = act.icon4;
                    }

                    // Rows are reset only after the count and icon steps, so a bad masterNum
                    // leaves the previous rows in place.
                    this.rows = new ArrayList();
                    // Advanced row layout: title, status, num, reward text, task key, then a fixed
                    // numeric string set per task.
                    String[] row9 = new String[6];
                    String[] row10 = new String[6];
                    String[] row11 = new String[6];
                    String[] row12 = new String[6];
                    String[] row13 = new String[6];
                    String[] row14 = new String[6];
                    String[] row15 = new String[6];
                    String[] row16 = new String[6];
                    String[] row17 = new String[6];
                    String[] row18 = new String[6];
                    String[] row20 = new String[6];
                    // Twelve task objects are read; every one of them feeds a row below, in the
                    // same order.
                    JSONObject middle_question = data.getJSONObject("middle_question");
                    JSONObject middle_yuanchuang = data.getJSONObject("middle_yuanchuang");
                    JSONObject master_yuanchuang = data.getJSONObject("master_yuanchuang");
                    JSONObject middle_jingpin = data.getJSONObject("middle_jingpin");
                    JSONObject master_jingpin = data.getJSONObject("master_jingpin");
                    JSONObject middle_helpq = data.getJSONObject("middle_helpq");
                    JSONObject middle_helpselect = data.getJSONObject("middle_helpselect");
                    JSONObject master_match = data.getJSONObject("master_match");
                    JSONObject middle_jingji = data.getJSONObject("middle_jingji");
                    JSONObject middle_xuanchuan = data.getJSONObject("middle_xuanchuan");
                    JSONObject middle_puzzle = data.getJSONObject("middle_puzzle");
                    JSONObject master_puzzle = data.getJSONObject("master_puzzle");
                    row9[0] = context.getString(R.string.str_1716);
                    row9[1] = middle_question.getString("status");
                    row9[2] = middle_question.getString("num");
                    row9[3] = context.getString(R.string.str_1717);
                    row9[4] = "middle_question";
                    row9[5] = "10";
                    this.rows.add(row9);
                    row10[0] = context.getString(R.string.str_1718);
                    row10[1] = middle_yuanchuang.getString("status");
                    row10[2] = middle_yuanchuang.getString("num");
                    row10[3] = context.getString(R.string.str_1719);
                    row10[4] = "middle_yuanchuang";
                    row10[5] = "1";
                    this.rows.add(row10);
                    row11[0] = context.getString(R.string.str_1720);
                    row11[1] = master_yuanchuang.getString("status");
                    row11[2] = master_yuanchuang.getString("num");
                    // The first resource string is wrapped in literal double quotes and the second
                    // is appended, so resources A and B give "A"B.
                    row11[3] = "\"" + context.getString(R.string.str_1721) + "\"" + context.getString(R.string.str_1722);
                    row11[4] = "master_yuanchuang";
                    row11[5] = "3";
                    this.rows.add(row11);
                    row12[0] = context.getString(R.string.str_1723);
                    row12[1] = middle_jingpin.getString("status");
                    row12[2] = middle_jingpin.getString("num");
                    row12[3] = context.getString(R.string.str_1724);
                    row12[4] = "middle_jingpin";
                    row12[5] = "1";
                    this.rows.add(row12);
                    row13[0] = context.getString(R.string.str_1725);
                    row13[1] = master_jingpin.getString("status");
                    row13[2] = master_jingpin.getString("num");
                    row13[3] = "\"" + context.getString(R.string.str_1726) + "\"" + context.getString(R.string.str_1727);
                    row13[4] = "master_jingpin";
                    row13[5] = "3";
                    this.rows.add(row13);
                    row14[0] = context.getString(R.string.str_1728);
                    row14[1] = middle_helpq.getString("status");
                    row14[2] = middle_helpq.getString("num");
                    row14[3] = "\"" + context.getString(R.string.str_1729) + "\"" + context.getString(R.string.str_1730);
                    row14[4] = "middle_helpq";
                    row14[5] = "5";
                    this.rows.add(row14);
                    row15[0] = context.getString(R.string.str_1731);
                    row15[1] = middle_helpselect.getString("status");
                    row15[2] = middle_helpselect.getString("num");
                    row15[3] = "\"" + context.getString(R.string.str_1732) + "\"" + context.getString(R.string.str_1733);
                    row15[4] = "middle_helpselect";
                    row15[5] = "3";
                    this.rows.add(row15);
                    row16[0] = context.getString(R.string.str_1734);
                    row16[1] = master_match.getString("status");
                    row16[2] = master_match.getString("num");
                    row16[3] = "\"" + context.getString(R.string.str_1735) + "\"" + context.getString(R.string.str_1736);
                    row16[4] = "master_match";
                    row16[5] = "3";
                    this.rows.add(row16);
                    row17[0] = context.getString(R.string.str_1737);
                    row17[1] = middle_jingji.getString("status");
                    row17[2] = middle_jingji.getString("num");
                    row17[3] = "\"" + context.getString(R.string.str_1738) + "\"" + context.getString(R.string.str_1739);
                    row17[4] = "middle_jingji";
                    row17[5] = "1";
                    this.rows.add(row17);
                    row18[0] = context.getString(R.string.str_1740);
                    row18[1] = middle_xuanchuan.getString("status");
                    row18[2] = middle_xuanchuan.getString("num");
                    row18[3] = "\"" + context.getString(R.string.str_1741) + "\"" + context.getString(R.string.str_1742);
                    row18[4] = "middle_xuanchuan";
                    row18[5] = "100";
                    this.rows.add(row18);
                    // This row and the next use literal text instead of string resources, so they
                    // do not follow the app's localisation.
                    row20[0] = "完成3场情境猜谜";
                    row20[1] = middle_puzzle.getString("status");
                    row20[2] = middle_puzzle.getString("num");
                    row20[3] = "300学识";
                    row20[4] = "middle_puzzle";
                    row20[5] = "3";
                    this.rows.add(row20);
                    // row20 is reassigned to a new array; the earlier array is already in rows and
                    // stays unchanged.
                    row20 = new String[]{"完成情境猜谜 Level 3", master_puzzle.getString("status"), master_puzzle.getString("num"), "\"猜谜达人\"勋章", "master_puzzle", "3"};
                    this.rows.add(row20);
                    // This mode uses MultiViewAdapter type 2 instead of ActivityListAdapter.
                    this.listView.setAdapter(new MultiViewAdapter(2, this));
                } catch (Exception e) {
                    // On failure the list stays visible, since it was shown before the try.
                    ToastUtil.show(context.getString(R.string.str_1743));
                }
        }
    }
}
