package adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Views of one row of the user's own clues (ContentListAdapter kind 3).
 */
public final class AnswerHolder {
    public TextView contextView;
    public TextView answerView;
    public FrameLayout container;
}
