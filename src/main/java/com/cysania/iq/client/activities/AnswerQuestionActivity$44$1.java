/*
 * Gson TypeToken that makes List<QuestionInfo> readable at runtime for deserialisation.
 */
package com.cysania.iq.client.activities;

import com.google.gson.reflect.TypeToken;
import com.cysania.iq.client.domain.QuestionInfo;

import java.util.List;

class AnswerQuestionActivity$44$1 extends TypeToken<List<QuestionInfo>> {
}
