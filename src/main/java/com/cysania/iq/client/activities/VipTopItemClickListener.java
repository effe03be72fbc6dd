/*
 * Opens the answer screen for the tapped question, passing its id as the from_search_q_id extra.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cysania.iq.client.domain.QuestionInfo;

public final class VipTopItemClickListener implements AdapterView.OnItemClickListener {
    public final VipTopActivity activity;

    public VipTopItemClickListener(VipTopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(
            AdapterView<?> parent,
            View arg1,
            int position,
            long arg3
    ) {
        VipTopActivity activity = this.activity;
        // List positions include header rows, so the header count is subtracted. With one header,
        // a tap at position 3 reads questionItems index 2, and a tap on the header gives -1, which
        // the bounds check ignores.
        position -= activity.questionListView.getHeaderViewsCount();
        if (position >= 0 && position < activity.questionItems.size()) {
            QuestionInfo info = (QuestionInfo) activity.questionItems.get(position);
            // Rows whose item is null or whose id is empty open nothing.
            if (info != null && !TextUtils.isEmpty(info.getQ_id())) {
                Intent intent = new Intent(activity, AnswerQuestionActivity.class);
                intent.putExtra("from_search_q_id", info.getQ_id());
                activity.startActivity(intent);
            }
        }
    }
}
