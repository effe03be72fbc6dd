/*
 * Runs one of several UI tasks chosen by kind, with target holding the object that task needs.
 * Kind 0 dismisses a progress dialog if it is still showing; kinds 1 to 3 refresh the list of the
 * MyQuestionsPage owned by a question-list, passed-questions or uninspected-questions callback.
 * These tasks touch views, so they must run on the main thread.
 */
package com.cysania.iq.client.activities;

import android.app.ProgressDialog;

import com.cysania.iq.client.base.impl.MyQuestionsPage;
import com.cysania.iq.client.base.impl.PassedQuestionsCallback;
import com.cysania.iq.client.base.impl.QuestionListCallback;
import com.cysania.iq.client.base.impl.UninspectedQuestionsCallback;

public final class MultiTaskRunnable2 implements Runnable {

    public final int kind;
    public final Object target;

    public MultiTaskRunnable2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // target must be of the type its kind casts to, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                ProgressDialog progressDialog = (ProgressDialog) target;
                // Checking isShowing first skips a dialog that is already gone.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                break;
            case 1: {
                MyQuestionsPage page = ((QuestionListCallback) target).owner;
                ActivityListAdapter adapter = (ActivityListAdapter) page.adapter;
                // The first run creates the adapter, in kind 27 here and 28 and 29 in the next
                // cases, and attaches it to the list; later runs only notify it that the page's
                // data changed.
                if (adapter == null) {
                    page.adapter = new ActivityListAdapter(27, page);
                    page.listView.setAdapter(page.adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 2: {
                MyQuestionsPage page = ((PassedQuestionsCallback) target).owner;
                ActivityListAdapter adapter = (ActivityListAdapter) page.adapter;
                if (adapter == null) {
                    page.adapter = new ActivityListAdapter(28, page);
                    page.listView.setAdapter(page.adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 3: {
                MyQuestionsPage page = ((UninspectedQuestionsCallback) target).owner;
                ActivityListAdapter adapter = (ActivityListAdapter) page.adapter;
                if (adapter == null) {
                    page.adapter = new ActivityListAdapter(29, page);
                    page.listView.setAdapter(page.adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            // Kind 4 (connection-pool cleanup) and the default (web-socket writer) were okhttp's own
            // tasks folded into this class by the shrinker; the okhttp library in the build runs
            // its own, and no caller of the app posts these kinds.
            case 4:
                break;
            default:
                break;
        }
    }
}
