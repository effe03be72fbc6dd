/*
 * Handles long presses on list items in one of two ways, chosen by the kind passed to the
 * constructor. Kind 0 treats the host pager as a MessageListPage and, while its activity is still
 * alive, shows a transparent dialog built from the delete-message layout. The button text is
 * tinted in night mode, and the button is given the pressed position and the dialog. Any other
 * kind treats the host as a MyQuestionsPage and opens a list dialog for the pressed position
 * through DialogHelper. Both branches consume the long press.
 */
package com.cysania.iq.client.base.impl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BasePager;
import com.cysania.iq.client.R;
import compat.ColorUtils;
import com.cysania.iq.client.activities.MultiActionClickListener;
import com.cysania.iq.client.base.BaseApplication;
import app.dialog.DialogHelper;
import app.net2.HttpUtils2;
import util.AppUtils;

public final class PopupDismissListener implements AdapterView.OnItemLongClickListener {
    /**
     * Selects the branch in onItemLongClick: 0 for the message-list behaviour, any other value for
     * the questions-page behaviour.
     */
    public final int kind;
    /**
     * Cast to MessageListPage or MyQuestionsPage according to kind, so the pager passed in must
     * match the kind or the cast throws ClassCastException.
     */
    public final BasePager host;

    public PopupDismissListener(final BasePager pager, int kind) {
        this.kind = kind;
        this.host = pager;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView v, final View view, final int position, final long id) {
        switch (this.kind) {
            case 0: {
                final MessageListPage holder;
                // No dialog is built for a finishing activity, since a dialog shown on a window
                // that is going away cannot be attached; the long press is still consumed.
                if (!(holder = (MessageListPage) this.host).mainActivity.isFinishing()) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(holder.mainActivity);
                    final View delView = View.inflate(holder.mainActivity, R.layout.popup_delete_message, null);
                    final TextView rightBtn = (TextView) delView.findViewById(R.id.tv_delete_message);
                    if (HttpUtils2.isNightMode()) {
                        rightBtn.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.p3_delete_text_night));
                    }
                    final Dialog dialog = builder.create();
                    dialog.show();
                    // The dialog's window only exists once it is shown, so transparency and the
                    // custom content view are applied after show() and replace the AlertDialog's
                    // own layout.
                    AppUtils.makeWindowTransparent(dialog.getWindow());
                    dialog.getWindow().setContentView(delView);
                    dialog.setCanceledOnTouchOutside(true);
                    // The long-pressed position and the dialog are handed on so the button
                    // can act on that item and close the dialog.
                    rightBtn.setOnClickListener(new MultiActionClickListener(this, position, dialog, 6));
                }

                // Returning true marks the long press as handled, so the list does not also
                // deliver a normal item click for it.
                return true;
            }
            default: {
                final MyQuestionsPage pager;
                pager = (MyQuestionsPage) this.host;
                final BaseActivity activity;
                activity = pager.context;
                // The pressed position is passed on so the list dialog can act on that row of the
                // questions page.
                DialogHelper.showListDialog(activity, "null", activity.getString(R.string.str_1703), null, position);
                return true;
            }
        }
    }
}
