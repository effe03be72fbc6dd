/*
 * Click handler for ContactsNoSortActivity: action 0 closes the activity, and any other action
 * starts SearchUserActivity with the typed keyword plus the activity's fromMe and contentForCopy
 * values as extras.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

public final class ContactsSearchClickListener implements View.OnClickListener
{
  public final int action;
  public final ContactsNoSortActivity activity;

  public ContactsSearchClickListener(ContactsNoSortActivity activity, int action)
  {
    this.action=action;
    this.activity=activity;
  }

  public void onClick(View view)
  {
    switch (this.action){
      case 0:{
        this.activity.finish();
      }
      break;
      default:
        String keyword = this.activity.searchEditText.getText().toString();
        // An empty search box does nothing, so no search screen opens for a blank query.
        if (!TextUtils.isEmpty(keyword)) {
          Intent intent = new Intent(this.activity, SearchUserActivity.class);
          intent.putExtra("key", keyword);
          intent.putExtra("fromMe", this.activity.fromMe);
          intent.putExtra("contentForCopy", this.activity.contentForCopy);
          this.activity.startActivity(intent);
        }
    }
  }
}
