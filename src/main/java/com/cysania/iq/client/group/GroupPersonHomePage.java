/*
 * Shows the person homepage layout with no data or listeners of its own; back(View) closes it and
 * can serve as a layout click handler.
 */
package com.cysania.iq.client.group;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.cysania.iq.client.R;

// 小组用户主页
public class GroupPersonHomePage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_homepage);
	}
	

	public void back(View view){
		this.finish();
	}
}
