/*
 * Click handling for the puzzle result screen. Action 0 only closes it; any other action starts
 * PuzzleQuesActivity again with this screen's level and index, copies both into AppConstants, then
 * closes the screen.
 */
package com.cysania.iq.client.activities;

import android.view.View;

import app.config.AppConstants;

public final class PuzzleResultClickListener
  implements View.OnClickListener
{
  public final int action;
  public final PuzzleResultActivity activity;

  public PuzzleResultClickListener(PuzzleResultActivity activity, int action)
  {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    switch (this.action)
    {
    case 0:
      this.activity.finish();
      return;
    default:
      PuzzleResultActivity localPuzzleResultActivity = this.activity;
      PuzzleQuesActivity.start(localPuzzleResultActivity, localPuzzleResultActivity.level, localPuzzleResultActivity.index);
      // These are stored after start is called and before finish.
      AppConstants.userGender = localPuzzleResultActivity.index;
      AppConstants.lastPageUrl = localPuzzleResultActivity.level;
      localPuzzleResultActivity.finish();
      return;
    }
  }
}
