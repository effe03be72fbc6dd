/*
 * Receives the result of a ZhuanTiResultActivity request and fills that screen with the rank,
 * rewards, stars, the top-user list and the share of users passed. A failed request or an
 * unparsable or null body shows a two-button dialog unless the activity is finishing. The dialog
 * gets a new instance of this class as its DialogCallback, whose refresh calls fetchResult, so the
 * request is retried. Only a status of success changes the screen; any other status leaves it as
 * it was, including the progress view.
 */
package com.cysania.iq.client.activities;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import callback.DialogCallback;
import app.dialog.DialogHelper;
import app.util3.CommonUtil;

public final class ZhuanTiResultCallback implements OnSuccess, OnFailure, DialogCallback {
    public final ZhuanTiResultActivity activity;

    public ZhuanTiResultCallback(ZhuanTiResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void error(int i, String str) {
        ZhuanTiResultActivity activity = this.activity;
        if (!activity.isFinishing()) {
            DialogHelper.showTwoButtonDialog(activity, new ZhuanTiResultCallback(activity), new CallbackHandler(19));
        }
    }

    @Override
    public void refresh() {
        this.activity.fetchResult();
    }

    @Override
    public void result(JSONObject jSONObject, String str) {

        ZhuanTiResultActivity activity = this.activity;
        try {
            jSONObject = JSON.parseObject(str);
            if (jSONObject == null) {
                throw new IllegalStateException("empty response");
            }
        } catch (Exception e) {
            if (!activity.isFinishing()) {
                DialogHelper.showTwoButtonDialog(activity, new ZhuanTiResultCallback(activity), new CallbackHandler(19));
            }
            return;
        }
        if (TextUtils.equals(jSONObject.getString("status"), "success")) {

            activity.progressView.setVisibility(View.GONE);
            activity.scrollView.setVisibility(View.VISIBLE);
            // userMatchRank is kept in pendingText, which also serves as the rank in the
            // percentage below.
            activity.pendingText = jSONObject.getString("userMatchRank");
            String starNum = jSONObject.getString("star");
            activity.lastText = jSONObject.getString("pic");
            activity.nameView.setText("名次:" + activity.pendingText);

            String jsonScore = jSONObject.getString("score");
            String jsonExp = jSONObject.getString("exp");
            String jsonJisuan = jSONObject.getString("jisuan");  //计算
            String jsonXiangxiang = jSONObject.getString("xiangxiang");  //想象
            String jsonZhishi = jSONObject.getString("zhishi"); //知识
            String jsonGuancha = jSONObject.getString("guancha"); //观察
            String jsonSiwei = jSONObject.getString("siwei");  //思维
            String extraStr = " : ";

            // Only the first of the five stats that is not the string 0 is shown, checked in this
            // order. A missing stat counts as not 0 and shows as null. With all five at 0,
            // extraStr stays " : ".
            if (!TextUtils.equals(jsonJisuan, "0")) {
                extraStr = activity.getString(R.string.zhuanti_result_jisuan) + ":" + jsonJisuan;
            } else if (!TextUtils.equals(jsonXiangxiang, "0")) {
                extraStr = activity.getString(R.string.zhuanti_result_xiangxiang) + ":" + jsonXiangxiang;
            } else if (!TextUtils.equals(jsonZhishi, "0")) {
                extraStr = activity.getString(R.string.zhuanti_result_zhishi) + ":" + jsonZhishi;
            } else if (!TextUtils.equals(jsonGuancha, "0")) {
                extraStr = activity.getString(R.string.zhuanti_result_guancha) + ":" + jsonGuancha;
            } else if (!TextUtils.equals(jsonSiwei, "0")) {
                extraStr = activity.getString(R.string.zhuanti_result_siwei) + ":" + jsonSiwei;
            }

            // The string is built as label:value pairs joined by colons, for example P:10:E:5:C:3,
            // so the split below can pair the pieces back up.
            activity.reward = activity.getString(R.string.zhuanti_result_reward_points)
                    + ":" +
                    jsonScore
                    + ":" +
                    activity.getString(R.string.zhuanti_result_reward_exp)
                    + ":" +
                    jsonExp +
                    ":" +
                    extraStr;

            String reward = activity.reward;
            if (reward != null) {
                List asList = Arrays.asList(reward.split(":"));
                // Integer halving drops any odd leftover piece. Each pair becomes label:+value
                // with the value in orange, pairs are separated by four spaces, and the final trim
                // removes the trailing ones. P:10:E:5:C:3 yields three pairs.
                int size = asList.size() / 2;
                StringBuilder stringBuilder = new StringBuilder();
                for (int pair = 0; pair < size; pair++) {
                    int labelIndex = pair * 2;
                    stringBuilder.append(((String) asList.get(labelIndex)).trim() + ":<font color=\"#ff9d17\">+" + ((String) asList.get(labelIndex + 1)).trim() + "</font>    ");
                }
                activity.rewardView.setText(Html.fromHtml(stringBuilder.toString().trim()));
            }
            int starCount = 0;
            if (starNum != null) {
                // star must be a decimal integer, or Integer.valueOf throws; a missing star draws
                // no stars.
                starCount = Integer.valueOf(starNum).intValue();
            }
            // Old stars are removed first so repeated results do not stack. Each star is a 35 dp
            // square ImageView, and all of them share one LayoutParams object.
            activity.bottomLayout.removeAllViews();
            int star = 0;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = CommonUtil.dpToPx(35.0f);
            layoutParams.width = layoutParams.height;
            while (star < starCount) {
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(R.drawable.x002);
                activity.bottomLayout.addView(imageView);
                star++;
            }
            //数据
            JSONArray jSONArray = jSONObject.getJSONArray("getTopUser");
            activity.resultAdapter = new ContentListAdapter(0, activity, jSONArray);
            activity.listView.setAdapter(activity.resultAdapter);
            // size the list to the full height of its rows
            ListView listView = activity.listView;
            Adapter adapter = listView.getAdapter();
            if (adapter != null) {
                int totalHeight = 0;
                // Each row is measured with an unspecified size (measure spec 0). With 3 rows of
                // 60 px and a 2 px divider, the list gets 180 + 2*2 = 184 px.
                for (int row = 0; row < adapter.getCount(); row++) {
                    View view = adapter.getView(row, null, listView);
                    if (view != null) {
                        view.measure(0, 0);
                        totalHeight += view.getMeasuredHeight();
                    }
                }
                ViewGroup.LayoutParams layoutParams2 = listView.getLayoutParams();
                int dividerHeight = listView.getDividerHeight();
                layoutParams2.height = totalHeight + (Math.max(0, adapter.getCount() - 1) * dividerHeight);
                listView.setLayoutParams(layoutParams2);
            }
            // DeferredAction runs later on the UI thread, after this method has returned and the
            // new list height has been requested.
            activity.scrollView.post(new DeferredAction(11, activity));

            String percentText;
            // A null or 0 passNum shows 99, which also avoids dividing by zero.
            if (activity.passNum == null || TextUtils.equals("0", activity.passNum)) {
                percentText = "99";
            } else {
                // The share beaten is 1 - rank/passNum: rank 20 of 200 gives 0.9, which is
                // displayed as 90. Both values must parse as numbers, or Float.valueOf throws.
                float beaten = 1.0f - (Float.valueOf(activity.pendingText).floatValue() / Float.valueOf(activity.passNum).floatValue());
                new DecimalFormat(".00").format(beaten * 100.0f);
                percentText = "" + Math.round(beaten * 100.0f);
            }
            Spanned spanned = Html.fromHtml(activity.getString(R.string.zhuanti_result_pass_label) + "<font color=\"#ff9d17\"> " + percentText + "% </font>" + activity.getString(R.string.zhuanti_result_pass_label2));
            activity.footerView.setText(spanned);
        }
    }
}
