/*
 * Binds the clue list of ClueActivity. getView reuses a row's ClueViewHolder through the view tag,
 * writes the clue text, and makes the status label either the buy label (showanswer "0") or,
 * through showAnswer, the label for the clue's answer code. Every row's label gets a
 * DialogClickListener of kind 1 holding the clue's a_id, the holder and the position, whatever the
 * clue's state. A null tips list gives zero rows.
 */
package app.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.ClueActivity;
import com.cysania.iq.client.domain.Tips;

import java.util.List;

/**
 * Clue list of ClueActivity. A clue not yet shown ("showanswer" 0) has a buy label; tapping it
 * asks to buy the clue (DialogClickListener kind 1, then TaggedHolder kinds 14 and 11).
 */
public class ClueAdapter extends BaseAdapter {

    public ClueActivity activity;
    public List tips;
    public Handler handler;
    public boolean isMyTips;
    public boolean nightMode;
    /** whether the clue being bought was one of the five free ones */
    public boolean free;

    @Override
    public int getCount() {
        return tips == null ? 0 : tips.size();
    }

    @Override
    public Object getItem(int position) {
        return tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not follow a clue when tips changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClueViewHolder holder;
        // A new row is inflated and its two views are cached in a holder on the tag; a recycled
        // row reads that holder back instead of looking the views up again.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.list_item_clue_answer, null);
            holder = new ClueViewHolder();
            holder.clueText = (TextView) convertView.findViewById(R.id.tv_clue_info);
            holder.background = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ClueViewHolder) convertView.getTag();
        }
        // Night mode only sets grey here; the branches below set the colour again for the buy
        // label and for every known answer code, so grey stays only when showAnswer matches no
        // code.
        if (nightMode) {
            holder.background.setTextColor(Color.parseColor("#888888"));
        }
        Tips tip = (Tips) tips.get(position);
        holder.clueText.setText(tip.getContext());
        holder.background.setBackgroundColor(Color.TRANSPARENT);
        // Example: showanswer "0" shows the buy label whatever the answer code is; showanswer "1"
        // with answer "2" shows the not-adopted label in red.
        if ("0".equals(tip.getShowanswer())) {
            holder.background.setText(activity.getString(R.string.str_1624));
            holder.background.setTextColor(activity.getResources().getColor(R.color.text_black_color_54));
        } else {
            showAnswer(holder.background, tip.getAnswer());
        }
        // The listener is replaced on each bind, so a recycled row acts on its new clue and
        // position rather than the old one.
        holder.background.setOnClickListener(new DialogClickListener(this, tip.getA_id(), holder, position, 1));
        return convertView;
    }

    /** The label of an answer code: 0 waiting, 1 adopted, 2 not adopted, 3 deleted, -1 blocked. */
    public void showAnswer(TextView status, String answer) {
        // An answer code outside 0, 1, 2, 3 and -1 changes nothing, so the label keeps whatever
        // text and colour it had before, possibly from an earlier row.
        if (TextUtils.equals("0", answer)) {
            status.setText(activity.getString(R.string.str_1630));
            status.setTextColor(activity.getResources().getColor(R.color.text_black_color_26));
        } else if (TextUtils.equals("1", answer)) {
            status.setText(activity.getString(R.string.str_1631));
            status.setTextColor(activity.getResources().getColor(R.color.app_title));
        } else if (TextUtils.equals("2", answer)) {
            status.setText(activity.getString(R.string.str_1632));
            status.setTextColor(activity.getResources().getColor(R.color.red));
        } else if (TextUtils.equals("3", answer)) {
            status.setText(activity.getString(R.string.str_1633));
            status.setTextColor(activity.getResources().getColor(R.color.text_black_color_26));
        } else if (TextUtils.equals("-1", answer)) {
            status.setText(activity.getString(R.string.str_1634));
            status.setTextColor(activity.getResources().getColor(R.color.text_black_color_26));
        }
    }
}
