package com.cysania.iq.client.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/**
 * Action 0 closes the screen. Any other action starts a user search with the typed text.
 */
public final class ContactsSearchClickListener implements View.OnClickListener
{
  public final int action;
  public final ContactsNoSortActivity activity;

  public ContactsSearchClickListener(ContactsNoSortActivity paramContactsNoSortActivity, int n)
  {
    this.action=n;
    this.activity=paramContactsNoSortActivity;
  }

  public void onClick(View paramView)
  {
    switch (this.action){
      case 0:{
        this.activity.finish();
      }
      break;
      default:
        String str = this.activity.searchEditText.getText().toString();
        // Empty input starts nothing.
        if (!TextUtils.isEmpty(str)) {
          Intent localIntent = new Intent(this.activity, SearchUserActivity.class);
          localIntent.putExtra("key", str);
          // fromMe and contentForCopy go along, so the search screen gets the same context as this
          // one.
          localIntent.putExtra("fromMe", this.activity.fromMe);
          localIntent.putExtra("contentForCopy", this.activity.contentForCopy);
          this.activity.startActivity(localIntent);
        }
    }
  }
}
