/*
 * Handles the server reply to a level-entry check for one row of a level list. With kind 0 it
 * first marks the owning LevelPage ready and re-enables the row's answer button. It then parses
 * the JSON reply and branches on its "status" field. Depending on that value it opens the match
 * screen, shows a toast, or opens a confirm dialog whose confirm action is a PaymentAction tagged
 * 0, 1 or 2. Any other kind only restores the ready flag and the button.
 */
package com.cysania.iq.client.base.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.activities.ActivityListAdapter;
import com.cysania.iq.client.activities.AnswerMatchActivity;
import com.cysania.iq.client.activities.CallbackHandler;
import com.cysania.iq.client.activities.MultiActionClickListener;

import app.dialog.DialogHelper;
import toast.ToastUtil;

import java.util.List;

/**
 * 根据闯关状态进入闯关或给出提示
 */
public final class AnswerStatusCallback implements callback.JsonResultListener, callback.ErrorListener {

    /**
     * A value of 0 selects the full status handling; any other value only unlocks the page and the
     * button again.
     */
    public final int kind;
    /**
     * Supplies the row index, the list adapter whose owner is the LevelPage, and the row's
     * ChoiceViewHolder. The casts below assume exactly these types.
     */
    public final MultiActionClickListener owner;


    public AnswerStatusCallback(final MultiActionClickListener owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void result(String result) {
        switch (kind) {
            case 0:
                final int index = owner.index;
                ActivityListAdapter cell = (ActivityListAdapter) owner.target;
                final LevelPage page = (LevelPage) cell.owner;
                // The ready flag and button are restored before parsing, so a malformed reply
                // still leaves the row clickable again.
                page.ready = true;
                final ChoiceViewHolder holder = (ChoiceViewHolder) owner.payload;
                holder.answerButton.setEnabled(true);
                JSONObject json;
                // A reply that fails to parse, or is not a JSON object, is caught here and ends
                // handling with no message to the user.
                try {
                    json = (JSONObject) JSON.parse(result);
                } catch (Exception bug) {
                    return;
                }
                // A missing "status" ends handling. A value not listed below falls through the
                // switch with no effect.
                final String opcode = json == null ? null : json.getString("status");
                if (opcode == null) {
                    return;
                }
                switch (opcode) {
                    case "pay":
                        // The "payscore" value is read as a string and placed as it is between the
                        // font tags of the second dialog line.
                        final String price = json.getString("payscore");
                        final String[] message = new String[]{
                                "\u5f53\u524d\u95ef\u5173\u9700\u8981\u652f\u4ed8\u5b66\u8bc6\u624d\u80fd\u8fdb\u884c",
                                "\u652f\u4ed8<font color = #ff9d17> " + price + " </font>\u5b66\u8bc6"};
                        // The pay case uses PaymentAction tag 0. The two membership dialogs below
                        // use tags 1 and 2, paired with CallbackHandler 27 and 28.
                        DialogHelper.showDefaultConfirmDialog(page.context, "\u652f\u4ed8\u5b66\u8bc6", message[0], message[1], new PaymentAction(this, 0), null);
                        break;
                    case "user level":
                        ToastUtil.showToast("\u7b49\u7ea7\u8fbe\u52302\u7ea7\u624d\u53ef\u4ee5\u95ef\u5173\u54e6\uff0c\u5feb\u53bb\u7b54\u9898\u5427");
                        break;
                    case "no author":
                        ToastUtil.showToast("\u60a8\u8fd8\u6ca1\u6709\u5b8c\u6210\u4e4b\u524d\u7684\u6240\u6709\u95ef\u5173\u7cfb\u5217");
                        break;
                    case "joined":
                        // The level passed is the one-based row position as text. The last flag is
                        // true only when the match list already has an entry at this index.
                        // Example: with index 2 and 3 entries, 3-1 >= 2, so "3" is sent with true.
                        // With 2 entries, or a null list, the flag is false.
                        List matchList = page.matchList;
                        if (matchList == null) {
                            AnswerMatchActivity.launch(page.levelNumber(), (index + 1) + "", "", page.context, false);
                        } else {
                            if ((matchList.size() - 1) >= index) {
                                AnswerMatchActivity.launch(page.levelNumber(), (index + 1) + "", "", page.context, true);
                            } else {
                                AnswerMatchActivity.launch(page.levelNumber(), (index + 1) + "", "", page.context, false);
                            }
                        }
                        break;
                    case "no match":
                        ToastUtil.showToast("\u6ca1\u6709\u8fd9\u4e2a\u95ef\u5173");
                        break;
                    case "vip only":
                        DialogHelper.showConfirmDialog(page.context, "\u5f00\u901a\u4f1a\u5458", "\u8fd9\u4e2a\u5173\u5361\u53ea\u6709\u4f1a\u5458\u624d\u53ef\u4ee5\u54e6", "", "\u53d6\u6d88", "\u5f00\u901a\u4f1a\u5458", new PaymentAction(this, 1), new CallbackHandler(27));
                        break;
                    case "nottoday":
                        DialogHelper.showConfirmDialog(page.context, "\u5f00\u901a\u4f1a\u5458", "<font color=\"#ff9d17\">\u4eca\u5929\u7b54\u9898\u5df2\u7ecf\u5230\u4e0a\u9650", "\u5f00\u901a\u4f1a\u5458\u53ef\u4ee5\u7ee7\u7eed\u95ef\u5173</font>", "\u53d6\u6d88", "\u5f00\u901a\u4f1a\u5458", new PaymentAction(this, 2), new CallbackHandler(28));
                        break;
                }
                break;
            // Kind 1 and every other non-zero kind ignore the reply and only undo the busy state
            // that was set for the request.
            case 1:
            default:
                final ActivityListAdapter adapter = (ActivityListAdapter) owner.target;
                ((LevelPage) adapter.owner).ready = true;
                ((ChoiceViewHolder) owner.payload).answerButton.setEnabled(true);
                break;
        }
    }

}
