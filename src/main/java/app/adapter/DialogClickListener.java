/*
 * Handles two row actions, chosen by kind, and keeps all its context in final fields so that one
 * instance can both react to the click and receive the server's answer. A clue click first checks
 * the label's text. It then either reveals the clue at once, or builds a price message and passes
 * itself to a confirm dialog. An album delete closes the popup and posts the two id pairs, with
 * this object as the success callback that later updates the list.
 */
package app.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.ClueActivity;

import app.client.net.TaggedHolder;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.transport.ClientHelper;
import net.ellazo.ApiClient;
import toast.ToastUtil;

/**
 * Click on a row action. kind 0: "delete" in the more-popup of an album's question list
 * (owner AlbumListAdapter, data the question id); kind 1: the buy label of a clue (owner
 * ClueAdapter, data its ClueViewHolder), which asks before buying (TaggedHolder kind 14).
 */
public class DialogClickListener implements View.OnClickListener, OnSuccess {

    /**
     * owner is cast according to kind: ClueAdapter for kind 1 and AlbumListAdapter otherwise, so
     * the owner passed in must match the kind.
     */
    public final Object owner;
    public final String albumId;
    public final Object data;
    /**
     * This is the index removed from adapter.albums when the delete succeeds. It is fixed at
     * construction, so it must still point at the same row when the answer arrives.
     */
    public final int position;
    public final int kind;

    public DialogClickListener(Object owner, String albumId, Object data, int position, int kind) {
        this.owner = owner;
        this.albumId = albumId;
        this.data = data;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1: {
                ClueAdapter adapter = (ClueAdapter) owner;
                ClueActivity activity = adapter.activity;
                TextView status = (TextView) v;
                // Only a label that still shows the str_1624 text reacts. Any other text, such as
                // an answer already shown, ends the click here.
                if (!activity.getString(R.string.str_1624).equals(status.getText().toString())) {
                    return;
                }
                // An albumId of "-1" reveals the answer at once and never shows the confirm
                // dialog.
                if (TextUtils.equals("-1", albumId)) {
                    adapter.showAnswer(status, "1");
                    return;
                }
                // five clues are free, the others cost the tips score
                int left = 5 - activity.tipsUsed;
                String money;
                // left counts the free clues remaining. For example, tipsUsed 3 gives left 2 and
                // the free message; tipsUsed 5 or more gives left <= 0 and the paid message.
                if (left <= 0) {
                    money = activity.getString(R.string.str_1639) + "<font color = #ff9d17>" + AppConstants.userEmail
                            + "</font>" + activity.getString(R.string.str_1636);
                    // The chosen branch is stored on the adapter so it outlives this click,
                    // because the dialog answers later.
                    adapter.free = false;
                } else {
                    money = activity.getString(R.string.str_1637) + left + activity.getString(R.string.str_1638);
                    adapter.free = true;
                }
                // Html.fromHtml(...).toString() drops the font markup, so the dialog gets plain
                // text. The confirm goes to TaggedHolder kind 14, which carries this listener.
                DialogHelper.showDefaultConfirmDialog(activity, activity.getString(R.string.str_1624),
                        Html.fromHtml(money).toString(), "", new TaggedHolder(14, this), null);
                return;
            }
            default: {
                AlbumListAdapter adapter = (AlbumListAdapter) owner;
                // popupWindow is null when no popup was opened, so it is only dismissed when
                // present, before the request starts.
                if (adapter.popupWindow != null) {
                    adapter.popupWindow.dismiss();
                }
                // data must be the String question id here. Passing this as the OnSuccess makes
                // result run with the reply.
                ApiClient.requestTwoPairs("/member/albumlistdel?p=1", "delqid", (String) data, "al_a_id", albumId,
                        this, new ClientHelper(3));
                return;
            }
        }
    }

    /** Answer of the album question delete (kind 0). */
    @Override
    public void result(JSONObject json, String raw) {
        AlbumListAdapter adapter = (AlbumListAdapter) owner;
        // status picks the outcome. "success" removes the row and refreshes the list, each known
        // error shows its own message, and anything else, a null status included, shows the
        // generic one.
        String status = json.getString("status");
        if ("success".equals(status)) {
            adapter.albums.remove(position);
            adapter.notifyDataSetChanged();
        } else if ("guest".equals(status)) {
            ToastUtil.show(adapter.context.getString(R.string.error_guest));
        } else if ("forbid".equals(status)) {
            ToastUtil.show(adapter.context.getString(R.string.error_forbid));
        } else if ("notexist".equals(status)) {
            ToastUtil.show(adapter.context.getString(R.string.error_param));
        } else {
            ToastUtil.show(adapter.context.getString(R.string.error_unkonw));
        }
    }
}
