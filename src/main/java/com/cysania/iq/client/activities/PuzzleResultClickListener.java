package com.cysania.iq.client.activities;

import android.view.View;

import app.config.AppConstants;

/**
 * Action 0 closes the result screen. Any other value restarts the question screen at the same
 * level and index, stores index in userGender and level in lastPageUrl, then closes.
 */
public final class PuzzleResultClickListener
  implements View.OnClickListener
{
  public final int action;
  public final PuzzleResultActivity activity;

  public PuzzleResultClickListener(PuzzleResultActivity paramPuzzleResultActivity, int paramInt)
  {
    this.action = paramInt;
    this.activity = paramPuzzleResultActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    switch (this.action)
    {
    case 0:
      this.activity.finish();
      return;
    default:
      PuzzleResultActivity localPuzzleResultActivity = this.activity;
      PuzzleQuesActivity.start(localPuzzleResultActivity, localPuzzleResultActivity.level, localPuzzleResultActivity.index);
      AppConstants.userGender = localPuzzleResultActivity.index;
      AppConstants.lastPageUrl = localPuzzleResultActivity.level;
      localPuzzleResultActivity.finish();
      return;
    }
  }
}
