/*
 * Builds a screen of two text fields and four button handlers that pass input to TopicApi. The
 * topic handler sends its trimmed text with a fixed 100. The from-id handler parses its text to an
 * int before sending. The last two handlers start TopicApi actions and read no input.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.net.TopicApi;

public class CrazyActivity extends BaseActivity {

    private EditText et_toipc_id;
    private EditText et_from_id;

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_crazy);
        et_toipc_id = (EditText) findViewById(R.id.et_topic_id);
        et_from_id = (EditText) findViewById(R.id.et_from_id);
    }

    @Override
    public void initData() {

    }

    public void sendTopic(View view){
        String topicId = et_toipc_id.getText().toString().trim();
        // Trimming first makes whitespace-only input count as empty, so nothing is sent.
        if (!TextUtils.isEmpty(topicId)){
            TopicApi.sendTopic(topicId, 100);
        }
    }

    public void sendFromId(View view){
        String userId = et_from_id.getText().toString().trim();
        if (!TextUtils.isEmpty(userId)){
            // Blank input is skipped. Text that is not a decimal int, or is outside int
            // range, makes Integer.valueOf throw NumberFormatException and is skipped too.
            Integer id;
            try {
                id = Integer.valueOf(userId);
            } catch (NumberFormatException e) {
                return;
            }
            TopicApi.sendFromId(id);
        }
    }

    public void runFirstAction(View view){
        TopicApi.runFirstAction();
    }

    public void runSecondAction(View view){
        TopicApi.runSecondAction();
    }
}
