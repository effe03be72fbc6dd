/*
 * Shows the list of senior tasks and lets the user claim a finished task's reward. bindData reads
 * the inherited JSON object into taskList, one String array per task, and hands that list to
 * TaskAdapter. Each row's button stores the row's status in its tag. A click on a claimable row
 * goes through getTask to the server. parseDoTaskData then marks that row as claimed, lowers the
 * shared num counter and hides the navigation icon once the counter runs out. bindData must run
 * before the adapter or getTask are used, since both read taskList.
 */
package com.cysania.iq.client.base.impl;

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
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseTaskPage;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.DialogManager;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/*高级任务*/
public class SeniorTask extends BaseTaskPage {

    /**
     * Count of rewards still to claim, read from masterNum. parseDoTaskData lowers it by one per
     * server reply and hides ivSenior when it was 1 or less before that decrement.
     */
    private int num;
    /**
     * Stays null unless the hosting activity is a NewTaskActivity.
     */
    private ImageView ivSenior;//导航上的资深任务图标
    /**
     * One row per task: [0] description, [1] status, [2] progress, [3] reward text, [4] request
     * type sent to the server, [5] maximum. The list is rebuilt on each bindData call.
     */
    private List<String[]> taskList;

    public SeniorTask(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void bindData() {
        // The list is shown and the lock overlay hidden before parsing, so the views stay in this
        // state even if parsing fails.
        lvTask.setVisibility(View.VISIBLE);
        llLock.setVisibility(View.GONE);

        try {
            String masterNum = object.getString("masterNum");
            // An empty or missing masterNum keeps the previous num. A non-numeric value throws and
            // ends in the toast below, and no adapter is set.
            if (!TextUtils.isEmpty(masterNum))
                num = Integer.parseInt(masterNum);
            L.v("+++masterNum+++" + masterNum + "++num++" + num);

            // Only a NewTaskActivity exposes icon4. On any other host, ivSenior keeps its previous
            // value.
            if ((android.app.Activity) mActivity instanceof NewTaskActivity) {
                ivSenior = ((NewTaskActivity) (android.app.Activity) mActivity).icon4;
            }

            // A fresh list on each call, so rebinding replaces the rows rather than appending to
            // them.
            taskList = new ArrayList<>();
            // Each of these twelve task objects must be present. A missing one comes back null,
            // the getString call on it below throws, and the catch skips setting the adapter.
            JSONObject middle_question = object.getJSONObject("middle_question");
            JSONObject middle_yuanchuang = object.getJSONObject("middle_yuanchuang");
            JSONObject master_yuanchuang = object.getJSONObject("master_yuanchuang");
            JSONObject middle_jingpin = object.getJSONObject("middle_jingpin");
            JSONObject master_jingpin = object.getJSONObject("master_jingpin");
            JSONObject middle_helpq = object.getJSONObject("middle_helpq");
            JSONObject middle_helpselect = object.getJSONObject("middle_helpselect");
            JSONObject master_match = object.getJSONObject("master_match");

            JSONObject middle_jingji = object.getJSONObject("middle_jingji");
            JSONObject middle_xuanchuan = object.getJSONObject("middle_xuanchuan");
            JSONObject middle_puzzle = object.getJSONObject("middle_puzzle");
            JSONObject master_puzzle = object.getJSONObject("master_puzzle");

            // Row order here is the display order. The last entry is the maximum, shown as
            // progress/maximum while a task is unfinished: progress 4 with "10" displays 4/10.
            String[] array1 = new String[]{mActivity.getString(R.string.str_1716), middle_question.getString("status"),
                    middle_question.getString("num"), mActivity.getString(R.string.str_1717), "middle_question", "10"};
            taskList.add(array1);

            String[] array2 = new String[]{mActivity.getString(R.string.str_1718), middle_yuanchuang.getString("status"),
                    middle_yuanchuang.getString("num"), mActivity.getString(R.string.str_1719), "middle_yuanchuang", "1"};
            taskList.add(array2);

            // For several rows, the reward text is a quoted resource string followed by a second
            // resource string.
            String[] array3 = new String[]{mActivity.getString(R.string.str_1720), master_yuanchuang.getString("status"),
                    master_yuanchuang.getString("num"), "\""+mActivity.getString(R.string.str_1721)+"\""+mActivity.getString(R.string.str_1722), "master_yuanchuang", "3"};
            taskList.add(array3);

            String[] array4 = new String[]{mActivity.getString(R.string.str_1723), middle_jingpin.getString("status"),
                    middle_jingpin.getString("num"), mActivity.getString(R.string.str_1724), "middle_jingpin", "1"};
            taskList.add(array4);

            String[] array5 = new String[]{mActivity.getString(R.string.str_1725), master_jingpin.getString("status"),
                    master_jingpin.getString("num"), "\""+mActivity.getString(R.string.str_1726)+"\""+mActivity.getString(R.string.str_1727), "master_jingpin", "3"};
            taskList.add(array5);

            String[] array6 = new String[]{mActivity.getString(R.string.str_1728), middle_helpq.getString("status"),
                    middle_helpq.getString("num"), "\""+mActivity.getString(R.string.str_1729)+"\""+mActivity.getString(R.string.str_1730), "middle_helpq", "5"};
            taskList.add(array6);
            String[] array7 = new String[]{mActivity.getString(R.string.str_1731), middle_helpselect.getString("status"),
                    middle_helpselect.getString("num"), "\""+mActivity.getString(R.string.str_1732)+"\""+mActivity.getString(R.string.str_1733), "middle_helpselect", "3"};
            taskList.add(array7);
            String[] array8 = new String[]{mActivity.getString(R.string.str_1734), master_match.getString("status"),
                    master_match.getString("num"), "\""+mActivity.getString(R.string.str_1735)+"\""+mActivity.getString(R.string.str_1736), "master_match", "3"};
            taskList.add(array8);

            String[] array9 = new String[]{mActivity.getString(R.string.str_1737), middle_jingji.getString("status"),
                    middle_jingji.getString("num"), "\""+mActivity.getString(R.string.str_1738)+"\""+mActivity.getString(R.string.str_1739), "middle_jingji", "1"};
            taskList.add(array9);
            String[] array10 = new String[]{mActivity.getString(R.string.str_1740), middle_xuanchuan.getString("status"),
                    middle_xuanchuan.getString("num"), "\""+mActivity.getString(R.string.str_1741)+"\""+mActivity.getString(R.string.str_1742), "middle_xuanchuan", "100"};
            taskList.add(array10);
            // These two rows use literal text in place of string resources, but keep the same
            // six-field layout.
            String[] array11 = new String[]{"完成3场情境猜谜", middle_puzzle.getString("status"),
                    middle_puzzle.getString("num"), "300学识", "middle_puzzle", "3"};
            taskList.add(array11);
            String[] array12 = new String[]{"完成情境猜谜 Level 3", master_puzzle.getString("status"),
                    master_puzzle.getString("num"), "\"猜谜达人\"勋章", "master_puzzle", "3"};
            taskList.add(array12);

            // The adapter is set only after all twelve rows are built, so a parsing failure leaves
            // any earlier adapter in place.
            lvTask.setAdapter(new TaskAdapter());

        } catch (Exception e) {
            // Any exception in the block lands here, whether from a missing task object or a bad
            // masterNum.
            UIUtils.showToast(mActivity.getString(R.string.str_1743));
        }
    }

    /**
     * Holds a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tvDesc;
        TextView tvValue;
        Button btState;
        ImageView ivIndex;
    }

    /**
     * Reads taskList directly. getItem and getItemId both return the position, so callers get an
     * index rather than the row array.
     */
    protected class TaskAdapter extends BaseAdapter {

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
            ViewHolder holder;
            View view;
            //判断缓存对象是否为空
            if (convertView == null) {
                //没有缓存对象
                holder = new ViewHolder();
                view = View.inflate(mActivity, R.layout.item_elv_child_task, null);
                holder.tvDesc = (TextView) view.findViewById(R.id.tv_task1_desc);
                holder.tvValue = (TextView) view.findViewById(R.id.tv_task1_value);
                holder.btState = (Button) view.findViewById(R.id.task1_state);
                holder.ivIndex = (ImageView) view.findViewById(R.id.iv_index);
                view.setTag(holder);//将holder放入缓存
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;//有缓存对象,直接复用
            }

            // The index image is hidden on every row, including recycled ones.
            holder.ivIndex.setVisibility(View.GONE);

            String[] array = taskList.get(position);
            final String name = array[0];
            final String status = array[1];
            String num = array[2];//当前进度
            String awards = array[3];
            final String type = array[4];
            String maxTime = array[5];//最大限制

            holder.tvDesc.setText(name);
            holder.tvValue.setText(awards);
            // The progress is only the default button text; each branch below overwrites it.
            holder.btState.setText(num);

            L.v("name----" + name + "--status--" + status);
            // Status "-1" is unfinished and shows progress over maximum. "0" shows the claim label
            // in the title colour. Any other value, including null, is shown as claimed. The tag
            // set in each branch is what the click handler reads, so text and tag must change
            // together.
            if (TextUtils.equals("-1", status)) {
                holder.btState.setText(num + "/" + maxTime);
                holder.btState.setTag("-1");
                // The night check here reads the toggleViewNight preference, defaulting to false.
                if (SharedPreUtils.getBoolean("toggleViewNight", false)) {
                    holder.btState.setTextColor(mActivity.getResources().getColor(R.color.tv_parise));
                }else {
                    holder.btState.setTextColor(mActivity.getResources().getColor(R.color.text_black_no_click));
                }
            } else if (TextUtils.equals("0", status)) {
                holder.btState.setText(mActivity.getString(R.string.str_1744));
                holder.btState.setTag("0");
                holder.btState.setTextColor(mActivity.getResources().getColor(R.color.app_title));
            } else {
                holder.btState.setText(mActivity.getString(R.string.str_1745));
                holder.btState.setTag("1");
                if (SharedPreUtils.getBoolean("toggleViewNight", false)) {
                    holder.btState.setTextColor(mActivity.getResources().getColor(R.color.tv_parise));
                }else {
                    holder.btState.setTextColor(mActivity.getResources().getColor(R.color.text_black_no_click));
                }
            }

            // A new listener is attached on every bind, capturing this row's position and type, so
            // a recycled button always claims for the row it currently shows. Only tag "0" starts
            // a request; the other cases do nothing.
            holder.btState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String status = v.getTag().toString();
                    switch (status) {
                        case "-1":
                            break;
                        case "0":
                            getTask(type, v, position);
                            break;
                        case "1":
                            break;
                    }

                }
            });
            return view;
        }

    }


    /**
     * A second guard: the button text must still be the claim label, so a button already switched
     * to the claimed text does not send another request.
     */
    private void getTask(String type, View v, int position) {
        final Button btProcess = (Button) v;
        if (!TextUtils.equals(mActivity.getString(R.string.str_1744), btProcess.getText().toString().trim()))
            return;

        // The first argument is an empty string. A reply goes to parseDoTaskData, while a failure
        // is ignored and leaves the button unchanged.
        AllRequestUtils.Gettask("", type, new OnSuccess() {
            @Override
            public void result(JSONObject root, String result) {
                L.v("seniorTask:2 " + result);
                parseDoTaskData(position, btProcess, result);
            }

        }, new OnFailure() {
            @Override
            public void error(int errorCode, String msg) {

            }
        });
    }

    /**
     * The message is a resource prefix followed by the row's reward text at index 3, so position
     * must still index taskList.
     */
    protected void showRewardDialog(int position) {
        DialogManager.commonDialog(mActivity, mActivity.getString(R.string.str_1746),
                mActivity.getString(R.string.str_1748) + taskList.get(position)[3], "",
                false, "x", mActivity.getString(R.string.str_1749),
                null,
                null,
                true
        );

    }

    /**
     * The counter is lowered before the reply's status is read, so it drops on every reply that
     * reaches here. For example, num 2 becomes 1 and the icon stays; num 1 becomes 0 and ivSenior
     * is hidden.
     */
    private void parseDoTaskData(int position, Button btProcess, String result) {
        if (num > 1) {
            num--;
        } else {
            num--;
            ivSenior.setVisibility(View.GONE);//如果可领取的tab为0 不显示 大师任务图标
        }
        // Only "success", "done" and "error" have effects. Any other status changes nothing beyond
        // the counter.
        String status = JSON.parseObject(result).getString("status");
        if ("success".equals(status)) {

            // Tag, text and stored status all move to claimed, so this button and any later redraw
            // of the row show it as claimed and ignore clicks.
            btProcess.setTag("1");
            btProcess.setText(mActivity.getString(R.string.str_1745));
            taskList.get(position)[1] = "1";
            if (SharedPreUtils.getNightMode()) {
                btProcess.setTextColor(mActivity.getResources().getColor(R.color.tv_parise));
            }else {
                btProcess.setTextColor(mActivity.getResources().getColor(R.color.text_black_no_click));
            }
            showRewardDialog(position);

        } else if ("done".equals(status)) {

            UIUtils.showToast(mActivity.getString(R.string.str_515));
        } else if ("error".equals(status)) {

            UIUtils.showToast(mActivity.getString(R.string.str_516));

        }
    }

    @Override
    public String getName() {
        return "senior";
    }
}
