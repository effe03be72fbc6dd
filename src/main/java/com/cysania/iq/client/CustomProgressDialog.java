/*
 * Builds a loading dialog in code: createDialog stacks an indeterminate ProgressBar above a fixed
 * hint text in a centred vertical layout and makes the dialog cancelable.
 */
package com.cysania.iq.client;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加一行提示，返回键可关闭。调用方自己 show() 和 dismiss()。
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context) {
		// The loading_dialog style sets the window's look; this constructor alone leaves the
		// dialog without content, which createDialog adds.
		super(context, R.style.loading_dialog);
	}

	public static CustomProgressDialog createDialog(Context context) {
		CustomProgressDialog dialog = new CustomProgressDialog(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.addView(new ProgressBar(context));
		TextView tip = new TextView(context);
		tip.setText("正在加载中");
		layout.addView(tip);
		dialog.setContentView(layout);
		dialog.setCancelable(true);
		return dialog;
	}
}
