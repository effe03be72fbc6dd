/*
 * Gson TypeToken fixing List<QuestionInfo> as a runtime-readable generic type for deserialising
 * question lists.
 */
package com.cysania.iq.client.activities;

import com.google.gson.reflect.TypeToken;
import com.cysania.iq.client.domain.QuestionInfo;

import java.util.List;

class AnswerQuestionActivity$22 extends TypeToken<List<QuestionInfo>>
{
    public AnswerQuestionActivity$22()
    {
    }
}
