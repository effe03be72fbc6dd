/*
 * Click handler for the fans screen, where the action code picks the target. Code 0 opens the
 * new-fans list and passes the activity's freeAnswerCount and fromMe as extras. Any other code
 * opens user search with the typed keyword.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import config.AppConfig;

public final class FansClickListener implements View.OnClickListener {
  public final int action;
  public final FansActivity activity;

  public FansClickListener(FansActivity activity,int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        Intent intent = new Intent(this.activity, NewFansActivity.class);
        intent.putExtra("num", this.activity.freeAnswerCount);
        intent.putExtra("fromMe", this.activity.fromMe);
        this.activity.startActivity(intent);

        // Resets the shared unfollow counter as soon as the list is launched, so later readers of
        // AppConfig see "0".
        AppConfig.unfollowNum = "0";
        break;
      default:
        String keyword = this.activity.searchEdit.getText().toString();
        // Only an empty box is skipped. A keyword made only of spaces is passed through unchanged.
        if (!TextUtils.isEmpty(keyword)) {
          Intent openSearchUserIntent = new Intent(this.activity, SearchUserActivity.class);
          openSearchUserIntent.putExtra("key", keyword);
          openSearchUserIntent.putExtra("fromMe", this.activity.fromMe);
          this.activity.startActivity(openSearchUserIntent);
        }
    }
  }
}
