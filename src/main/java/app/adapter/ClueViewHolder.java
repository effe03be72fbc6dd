package app.adapter;

import android.widget.TextView;

/**
 * Views of one clue row of ClueAdapter: the clue text and the status label that turns into the
 * answer once the clue is bought.
 */
public class ClueViewHolder {
    public TextView clueText;
    public TextView background;
}
