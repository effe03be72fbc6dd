package com.cysania.iq.client.activities;

import com.cysania.iq.client.domain.QuestionInfo;
import com.google.gson.reflect.TypeToken;

/**
 * The type of one question for Gson (SearchQuestionLevelLowActivity's lookup by id).
 */
final class QuestionInfoTypeToken extends TypeToken<QuestionInfo> {

    QuestionInfoTypeToken(SearchQuestionLevelLowActivity activity) {
    }
}
