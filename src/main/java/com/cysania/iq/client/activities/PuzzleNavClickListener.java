/*
 * Click handler on PuzzleQuesActivity. Action 0 opens WriteClueAndAnswerActivity with the puzzle's
 * id, answered state, answer, answer count, rank and level. Any other action opens ClueActivity
 * with the puzzle id and tip count.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;

public final class PuzzleNavClickListener implements View.OnClickListener {
  public final int action;
  public final PuzzleQuesActivity activity;

  public PuzzleNavClickListener(PuzzleQuesActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  public final void onClick(View v) {
    switch (this.action) {
      case 0: {
        Intent writeIntent = new Intent(activity, WriteClueAndAnswerActivity.class);
        // flag is always 1 when the write screen is opened from here.
        writeIntent.putExtra("flag", 1);
        writeIntent.putExtra("pId", activity.pId);
        writeIntent.putExtra("isAnswer", PuzzleQuesActivity.isAnswered);
        writeIntent.putExtra("answer", activity.answer);
        writeIntent.putExtra("murSpanswernum", activity.answerNum);
        writeIntent.putExtra("rank", PuzzleQuesActivity.rank);
        writeIntent.putExtra("level", activity.level);
        activity.startActivity(writeIntent);
        return;
      }
      default: {
        Intent clueIntent = new Intent(activity, ClueActivity.class);
        // ClueActivity receives pId as a String, while the write screen receives it in its
        // original type.
        clueIntent.putExtra("pId", String.valueOf(activity.pId));
        clueIntent.putExtra("TipsNum", activity.tipNum);
        activity.startActivity(clueIntent);
        return;
      }
    }
  }
}
