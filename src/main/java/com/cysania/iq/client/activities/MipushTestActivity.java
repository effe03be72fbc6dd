/*
 * Handles a tap on a push notification delivered through Umeng. When auto login is off, onCreate
 * clears the stored app version and device id and opens MainActivity. onMessage re-reads the raw
 * push and either restores the session or marks the user as a guest. It then picks a target screen
 * from the message's extra map, logs a "33iq_push" event tagged with the chosen type, starts that
 * screen and finishes itself.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;
import com.viewpagerindicator.R;

import vip.FreeDateChecker;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import app.common.util.SessionHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MipushTestActivity extends UmengNotifyClickActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush_test);

        TextView tv = (TextView) findViewById(R.id.content);
        // The content view is hidden; this screen only routes.
        tv.setVisibility(View.GONE);

        if (!AppConstants.autoLogin) {
            AppConstants.appVersion = null;
            AppConstants.deviceId = null;

            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public final void onMessage(UMessage msg) {
        super.onMessage(msg);

        UMessage message = null;
        // The raw JSON of the push is parsed into a new UMessage; if parsing fails, message stays
        // null.
        String text = msg.getRaw().toString();

        try {
            message = new UMessage(new JSONObject(text));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String sessionId = SessionHelper.getSessionId();
        // The literal text "null" means no session is stored. Any other value is saved back, and
        // if no user is loaded yet, checkFreeDate runs.
        if (!TextUtils.equals(sessionId, "null")) {
            SessionHelper.saveSessionId(sessionId);

            if (AppConstants.loginUserInfo == null) {
                FreeDateChecker.checkFreeDate(this);
            }
        } else {
            // With no session, a user who has neither a stored name nor a stored uid becomes a
            // guest; otherwise the session value is saved and the user check runs as above.
            if ("".equals(HttpUtils2.getStringPref("currentUserName", "")) && "".equals(HttpUtils2.getStringPref("uid", ""))) {
                AppConstants.isGuest = true;
            } else {
                SessionHelper.saveSessionId(sessionId);

                if (AppConstants.loginUserInfo == null) {
                    FreeDateChecker.checkFreeDate(this);
                }
            }
        }

        Objects.toString(message.extra);
        Map<String, String> extra = message.extra;

        // A push without extras just opens the main screen.
        if (extra == null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        String q_id = extra.get("q_id");
        String m_id = extra.get("m_id");
        String gt_id = extra.get("gt_id");
        String msg_user_id = extra.get("msg_user_id");
        String msg_username = extra.get("msg_username");
        //接收推送这个地方，找到对应的id和名称//这里是跳往各个类型的页面
        String type = extra.get("type");
        // A missing type becomes "quesiton", which matches none of the named types, so routing
        // falls through to the id checks.
        if (type == null) {
            type = "quesiton";
        }

        // The branch order decides the target. The fensi, at and comment types win regardless of
        // ids; after them come q_id for non-quiz pushes, a message sender, m_id, gt_id, and last
        // q_id for quiz pushes. For example, type "quiz" with both q_id and m_id set opens
        // AnswerTopicActivity, because the m_id check comes first.
        if (type.equals("fensi")) {

            // fensi pushes set AppConstants.firstLaunch, while at, comment and message pushes set
            // AppConstants.debugEnabled.
            AppConstants.firstLaunch = true;
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "fensi");

            MobclickAgent.onEvent(this, "33iq_push", map);

            Intent intent = new Intent(this, FansActivity.class);
            startActivity(intent);
        } else if (type.equals("at")) {

            AppConstants.debugEnabled = true;
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "at");

            MobclickAgent.onEvent(this, "33iq_push", map);

            Intent intent = new Intent(this, AtActivity.class);
            startActivity(intent);
        } else if (type.equals("comment")) {

            AppConstants.debugEnabled = true;
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "comment");

            MobclickAgent.onEvent(this, "33iq_push", map);

            Intent intent = new Intent(this, RemainActivity.class);
            startActivity(intent);
        } else if (q_id != null && !type.equals("quiz")) {

            // open the question
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "question");

            MobclickAgent.onEvent(this, "33iq_push", map);

            Intent intent = new Intent(this, AnswerQuestionActivity.class);
            // The question id travels under "from_search_q_id" here, but under "q_id" for quiz
            // pushes.
            intent.putExtra("from_search_q_id", q_id);

            startActivity(intent);
        } else if (msg_user_id != null && msg_username != null) {
            // open the msg

            AppConstants.debugEnabled = true;
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "message");

            MobclickAgent.onEvent(this, "33iq_push", map);

            // This branch is reached only when both the sender id and the sender name are present;
            // both are passed on as the chat target.
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("to_user_id", msg_user_id);
            intent.putExtra("to_username", msg_username);
            startActivity(intent);
        } else if (m_id != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "zhuanti");

            MobclickAgent.onEvent(this, "33iq_push", map);

            Intent intent = new Intent(this, AnswerTopicActivity.class);
            intent.putExtra("m_id", m_id);
            startActivity(intent);
        } else if (gt_id != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "topic");
            MobclickAgent.onEvent(this, "33iq_push", map);

            Intent intent = new Intent(this, TopicContentActivity.class);
            intent.putExtra("gt_id", gt_id);
            startActivity(intent);
        } else if (q_id != null && type.equals("quiz")) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "quiz");
            MobclickAgent.onEvent(this, "33iq_push", map);

            Intent intent = new Intent(this, AnswerQuizActivity.class);
            intent.putExtra("q_id", q_id);
            startActivity(intent);
        } else {
            // With no usable id, an error event is logged and the main screen opens instead.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "error");

            MobclickAgent.onEvent(this, "33iq_push", map);

            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

        // Each routed push finishes this screen so that it does not stay in the back stack.
        this.finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
