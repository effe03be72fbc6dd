package com.cysania.iq.client.activities;

import com.cysania.iq.client.domain.QuestionInfo;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * The type of one question for Gson (SearchQuestionLevelLowActivity's lookup by id).
 */
final class QuestionInfoTypeToken extends TypeToken<QuestionInfo> {

    QuestionInfoTypeToken(SearchQuestionLevelLowActivity activity) {
    }

    Type b() {
        return getType();
    }
}
