/*
 * Compound settings row showing a name and a value, read from custom XML attributes or set in
 * code.
 */
package com.cysania.iq.client.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.iq.client.R;

public class SettingItemView extends RelativeLayout {

	private TextView tv_name;
	private TextView tv_value;
	
	private String name;
	private String value;
	
	/**
	 * This constructor skips initView, so tv_name and tv_value stay null and setName or setValue
	 * would throw NullPointerException.
	 */
	public SettingItemView(Context context) {
		super(context);
	}
	
	public SettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		// Both labels come from the app's own attribute namespace; an attribute that is absent
		// yields null.
		name = attrs.getAttributeValue("http://schemas.android.com/apk/res/com.cysania.iq.client", "name");
		value = attrs.getAttributeValue("http://schemas.android.com/apk/res/com.cysania.iq.client", "value");
		
		System.out.println("tv_name:" + name + "tv_value:" + value);
		tv_name.setText(name);
		tv_value.setText(value);
	}

	/**
	 * inflate layout by context
	 */
	private void initView(Context ctx) {
		// Passing this as the root attaches the inflated children to this layout, so the
		// findViewById calls below find them.
		View.inflate(ctx, R.layout.setting_item_view, SettingItemView.this);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_value = (TextView) findViewById(R.id.tv_value);
	}
	
	public void setName(String name) {
		tv_name.setText(name);
	}

	public void setValue(String value) {
		tv_value.setText(value);
	}
}
