package com.cysania.iq.client.activities;

import android.content.Intent;
import android.view.View;

/**
 * Action 0 opens WriteClueAndAnswerActivity with the puzzle's state. Any other action opens
 * ClueActivity.
 */
public final class PuzzleNavClickListener implements View.OnClickListener {
  public final int action;
  public final PuzzleQuesActivity activity;

  public PuzzleNavClickListener(PuzzleQuesActivity paramPuzzleQuesActivity, int paramInt) {
    this.action = paramInt;
    this.activity = paramPuzzleQuesActivity;
  }

  public final void onClick(View paramView) {
    PuzzleQuesActivity localPuzzleQuesActivity = this.activity;
    switch (this.action) {
      case 0: {
        String str3 = localPuzzleQuesActivity.pId;
        // isAnswered and rank are static on PuzzleQuesActivity, so they hold the last value set,
        // not a per-screen one.
        String str4 = PuzzleQuesActivity.isAnswered;
        String str5 = localPuzzleQuesActivity.answer;
        String str6 = localPuzzleQuesActivity.answerNum;
        String str7 = PuzzleQuesActivity.rank;
        String str8 = localPuzzleQuesActivity.level;
        int j = WriteClueAndAnswerActivity.DEFAULT_FLAG;
        Intent writeIntent = new Intent(localPuzzleQuesActivity, WriteClueAndAnswerActivity.class);
        // flag is always 1 from this listener.
        writeIntent.putExtra("flag", 1);
        writeIntent.putExtra("pId", str3);
        writeIntent.putExtra("isAnswer", str4);
        writeIntent.putExtra("answer", str5);
        // Extra keys are case-sensitive strings shared with the receiving screen. Rename them on
        // both sides together.
        writeIntent.putExtra("murSpanswernum", str6);
        writeIntent.putExtra("rank", str7);
        writeIntent.putExtra("level", str8);
        localPuzzleQuesActivity.startActivity(writeIntent);
        return;
      }
      default: {
        String str1 = String.valueOf(localPuzzleQuesActivity.pId);
        String str2 = localPuzzleQuesActivity.tipNum;
        int i = ClueActivity.DEFAULT_STATE;
        Intent clueIntent = new Intent(localPuzzleQuesActivity, ClueActivity.class);
        clueIntent.putExtra("pId", str1);
        clueIntent.putExtra("TipsNum", str2);
        localPuzzleQuesActivity.startActivity(clueIntent);
        return;
      }
    }
  }
}
