/*
 * Opens AnswerQuestionActivity for the tapped row, taking the question id from whichever of the
 * two question types sits at that position.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cysania.iq.client.domain.QuestionInfo;
import com.cysania.iq.client.domain.SearchQuesInfo;

/**
 * A tap on a found question opens it for answering. Rows that are no question (the footers) do
 * nothing.
 */
class ResultItemClickListener implements AdapterView.OnItemClickListener {

    private final Activity activity;

    ResultItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the parent rather than from a stored adapter, so the position is
        // read the same way the list reads it.
        Object item = parent.getItemAtPosition(position);
        String questionId = null;
        if (item instanceof SearchQuesInfo) {
            questionId = ((SearchQuesInfo) item).getQ_id();
        } else if (item instanceof QuestionInfo) {
            questionId = ((QuestionInfo) item).getQ_id();
        }
        // A null item, another item type, or a question without an id ends here and nothing is
        // started.
        if (questionId == null) {
            return;
        }
        Intent intent = new Intent(activity, AnswerQuestionActivity.class);
        intent.putExtra("from_search_q_id", questionId);
        activity.startActivity(intent);
    }
}
