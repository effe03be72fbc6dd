package com.cysania.iq.client.activities;

import com.cysania.iq.client.domain.QuestionInfo;
import com.google.gson.reflect.TypeToken;

/**
 * The type of one question for Gson (SearchQuestionActivity's lookup by id).
 */
final class QuestionTypeToken extends TypeToken<QuestionInfo> {

    QuestionTypeToken(SearchQuestionActivity activity) {
    }
}
