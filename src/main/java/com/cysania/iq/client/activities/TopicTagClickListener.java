/*
 * Opens the topic tag screen for one tag shown in AnswerQuestionActivity. Every type code runs the
 * same steps: it logs a "33iq_tag" analytics event with type "question" through MobclickAgent,
 * then launches TopicTagActivity with the tag's name and id.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public final class TopicTagClickListener implements View.OnClickListener {

    public final int type;
    public final String tagName;
    public final String tagId;
    public final AnswerQuestionActivity activity;

    /**
     * The third argument is stored as tagId and the fourth as the type.
     */
    public TopicTagClickListener(AnswerQuestionActivity activity, String tagName, String s, int i) {
        this.type=i;
        this.activity=activity;
        this.tagName=tagName;
        this.tagId=s;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                HashMap<String, String> map2 = androidx.fragment.app.a.p("type", "question");
                // The event is sent with the activity as context before the tag screen is
                // launched.
                MobclickAgent.onEvent(activity, "33iq_tag", map2);
                TopicTagActivity.launch(activity, tagName, tagId);
                break;
            case 1:
                HashMap<String, String> map1 = androidx.fragment.app.a.p("type", "question");
                MobclickAgent.onEvent(activity, "33iq_tag", map1);
                TopicTagActivity.launch(activity, tagName, tagId);
                break;
            default:
                HashMap<String, String> map = androidx.fragment.app.a.p("type", "question");
                MobclickAgent.onEvent(activity, "33iq_tag", map);
                TopicTagActivity.launch(activity, tagName, tagId);
                break;
        }
    }
}
