/*
 * Reacts to the server's reply when joining an OTF round. The ResultHandler holder carries the
 * OTFStartActivity as its target and a score string as its extra. Each listed status other than
 * "success" hides the progress view and shows a toast or dialog. "joined" also opens
 * OTFAnsQuesActivity and closes this screen. "success" subtracts the score and then requests a
 * further page handled by an OtfStartCallback. An unlisted status does nothing.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;

import app.callbacks.ResultHandler;
import toast.ToastUtil;
import app.util3.CommonUtil;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import network.HttpClient;

public final class OtfStartResultHandler implements OnSuccess, OnFailure {

    /**
     * holder.target must be an OTFStartActivity and holder.extra a String, or the casts below
     * throw.
     */
    public final ResultHandler holder;
    public OtfStartResultHandler(ResultHandler holder){
        this.holder = holder;
    }

    // 加载失败
    @Override
    public void error(int errorCode, String errorMessage) {
        OTFStartActivity activity = (OTFStartActivity) this.holder.target;
        // A failed load only shows a toast and leaves the progress view as it is.
        ToastUtil.show(activity.getString(R.string.load_failed));
    }

    // 加载完成
    @Override
    public void result(com.alibaba.fastjson.JSONObject response, String requestUrl){
        String score = (String) this.holder.extra;
        OTFStartActivity activity = (OTFStartActivity) this.holder.target;
        // response must be non-null. A null status makes the string switch throw.
        String status = response.getString("status");
        switch (status){
            case "notenoughq":
                ToastUtil.show(activity.getString(R.string.not_have_enough_topic));
                activity.progressView.setVisibility(View.GONE);
                break;
            case "pay wrong":
                ToastUtil.show(activity.getString(R.string.invalid_pay_channel));
                activity.progressView.setVisibility(View.GONE);
                break;
            case "notemail":
                activity.progressView.setVisibility(View.GONE);
                activity.showNotEmailDialog();
                break;
            case "joined":
                ToastUtil.show(activity.getString(R.string.registered_flag));
                activity.progressView.setVisibility(View.GONE);
                activity.startActivity(new Intent(activity, OTFAnsQuesActivity.class));
                activity.finish();
                break;
            case "error":
                ToastUtil.show(activity.getString(R.string.system_error));
                activity.progressView.setVisibility(View.GONE);
                break;
            case "no card":
                ToastUtil.show(activity.getString(R.string.not_have_money));
                activity.progressView.setVisibility(View.GONE);
                break;
            case "no score":
                HashMap<String, String> map3 = new HashMap<String, String>();
                map3.put("socreover", "OTF");
                // The map tags the event with the OTF source before it is reported.
                MobclickAgent.onEventValue(activity, "33iq_score_over", map3, 3221); // 积分不足
                // On "no score", the extra string itself is the message shown.
                ToastUtil.showMessage(activity, score);
                activity.progressView.setVisibility(View.GONE);
                break;
            case "success":
                // A non-numeric score is only logged and nothing is subtracted, but the follow-up
                // request below still runs.
                try {
                    CommonUtil.subtractScore(Integer.parseInt(score));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The progress view stays visible here, and the request continues with an
                // OtfStartCallback in mode 5.
                HttpClient.requestPlain("/vip/newvip?p=1",new OtfStartCallback(activity, 5),new StatsCallback(29));
                break;
        }
    }
}
