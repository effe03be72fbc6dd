/*
 * Handles clicks on the contacts screen, with the action fixed by the page kind given at
 * construction: kind 0 closes the activity, and any other kind opens SearchUserActivity with the
 * keyword typed in the activity's clear-edit field.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

public final class ContactsClickListener implements View.OnClickListener {

    private static final int PAGE_1 = 0;

    public final int pageKind;
    public final ContactsActivity activity;

    public ContactsClickListener(ContactsActivity activity, int pageKind) {
        this.pageKind = pageKind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (pageKind) {
            case PAGE_1:
                activity.finish();
                break;
            default:
                ContactsActivity context = this.activity;
                String keyword = context.mClearEditText.getText().toString();
                // An empty search box does nothing, so a search never starts with a blank key; the
                // fromMe flag and contentForCopy text are forwarded with the keyword.
                if (!TextUtils.isEmpty(keyword)) {
                    Intent intent = new Intent(context, SearchUserActivity.class);
                    intent.putExtra("key", keyword);
                    intent.putExtra("fromMe", context.fromMe);
                    intent.putExtra("contentForCopy", context.contentForCopy);
                    context.startActivity(intent);
                }
                break;
        }
    }
}
