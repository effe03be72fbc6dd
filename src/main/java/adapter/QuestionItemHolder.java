/*
 * Plain holder of the views of one question row, filled by whoever inflates the row; it has no
 * logic of its own, and every field stays null until assigned.
 */
package adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Views of one question row (ContentListAdapter's Questions kind).
 */
public final class QuestionItemHolder {
    public TextView title;
    public TextView subtitle;
    public RatingBar ratingBar;
    public LinearLayout imageContainer;
    public ImageView imageOne;
    public ImageView imageTwo;
    public ImageView imageThree;
    public TextView tagOne;
    public TextView tagTwo;
    public TextView praiseView;
    public TextView commentView;
}
