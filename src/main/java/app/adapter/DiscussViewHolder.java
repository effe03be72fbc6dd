/*
 * A holder for the views of one discussion row, filled when DiscussAdapter inflates the row and
 * read again on rebinding. Its public fields are written and read directly, and the class has no
 * logic of its own.
 */
package app.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysania.iq.client.ui.CircularImage;

/** DiscussAdapter 一行讨论的视图 */
public class DiscussViewHolder {
	public CircularImage discuss_person_icon;
	/** 点赞图标与赞数 */
	public ImageView praise_icon;
	public TextView vote_text;
	public ImageView layer_icon;
	public TextView layer_text;
	public TextView content_text;
	public TextView time_text;
	public TextView name_text;
	public TextView reply_text;
	public ImageView free_icon;
	public ImageView morebtn;
	/** 每行三张图片，多于三张时显示总数 */
	public ImageView item_pic1;
	public ImageView item_pic2;
	public ImageView item_pic3;
	public LinearLayout item_picarea;
	public TextView item_count;
	public FrameLayout item_more;
}
