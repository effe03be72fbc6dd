/*
 * A plain holder for a privacy row's views. optionN pairs with labelN, so the n-th container and
 * its text belong together.
 */
package app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/** 隐私设置列表项的视图持有者：标题和四个选项（容器与文字） */
public final class PrivacyViewHolder {
	public TextView titleView;
	public LinearLayout option1;
	public LinearLayout option2;
	public LinearLayout option3;
	public LinearLayout option4;
	public TextView label1;
	public TextView label2;
	public TextView label3;
	public TextView label4;
}
