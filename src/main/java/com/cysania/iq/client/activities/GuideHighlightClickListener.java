/*
 * When the first guide highlight is tapped, removes it and shows a second highlight anchored on
 * the id_container view. The new highlight points at tv_q_provider using the info_rank_tip layout,
 * placed by RankTipPosCallback. Taps on that layer go to TipHighlightClickListener, which receives
 * this listener and the new highlight.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import com.cysania.iq.client.R;
import zhy.com.highlight.HighLight;

public final class GuideHighlightClickListener implements View.OnClickListener {
  public final AnswerQuestionActivity activity;
  public final HighLight highlight;
  public GuideHighlightClickListener(AnswerQuestionActivity activity, HighLight tip) {
    this.activity = activity;
    this.highlight = tip;
  }

  @Override
  public final void onClick(View view) {
    // The old tip is removed first so the two overlays never stack.
    this.highlight.remove();
    HighLight tiprank = new HighLight(this.activity);
    View rankButton = this.activity.findViewById(R.id.id_container);
    tiprank.anchor(rankButton);
    tiprank.addHighLight(R.id.tv_q_provider, R.layout.info_rank_tip, new RankTipPosCallback());
    tiprank.show();
    tiprank.getHightLightView().setOnClickListener(new TipHighlightClickListener(this, tiprank));
  }
}
