package com.cysania.iq.client.activities;

import android.view.View;

import zhy.com.highlight.HighLight;

public final class GuideHighlightClickListener implements View.OnClickListener {
  /**
   * Shows the next guide step when the current highlight is tapped.
   */
  public final AnswerQuestionActivity activity;
  public final HighLight highlight;
  public GuideHighlightClickListener(AnswerQuestionActivity activity, HighLight tip) {
    this.activity = activity;
    this.highlight = tip;
  }

  @Override
  public final void onClick(View view) {
    // The current overlay is removed first so two overlays never stack.
    this.highlight.remove();
    HighLight tiprank = new HighLight(this.activity);
    View rankButton = this.activity.findViewById(2131231211);
    tiprank.anchor(rankButton);
    tiprank.addHighLight(2131232487, 2131427768, new HighlightPosCallback5());
    tiprank.show();
    // A tap on the new overlay is handed on, together with this listener, to continue the guide.
    tiprank.getHightLightView().setOnClickListener(new TipHighlightClickListener(this, tiprank));
  }
}
