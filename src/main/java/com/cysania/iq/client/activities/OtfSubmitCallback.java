package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;

/**
 * Reply to sending one OTF answer (/app/otfsubans, OtfAnswerClickListener case 6). The options
 * were greyed out before sending. Once the answer is stored the exam moves on to the next question
 * page (page 30, the last, is loaded again so its marks and submit hint show); when sending fails
 * the same page is loaded again so the options come back.
 */
public final class OtfSubmitCallback implements OnSuccess, OnFailure {
    public final OtfAnswerClickListener listener;

    public OtfSubmitCallback(OtfAnswerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void result(JSONObject json, String text) {
        OTFAnsQuesActivity activity = listener.activity;
        if (activity.requestPage < 30) {
            activity.loadQuestions(++activity.requestPage);
        } else {
            activity.loadQuestions(activity.requestPage);
        }
    }

    @Override
    public final void error(int code, String message) {
        OTFAnsQuesActivity activity = listener.activity;
        activity.loadQuestions(activity.requestPage);
    }
}
