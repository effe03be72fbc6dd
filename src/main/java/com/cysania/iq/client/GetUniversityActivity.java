/*
 * Runs a live search over universities: every edit of the text field refills a shared name list
 * from the DAO and refreshes the adapter, and tapping a row returns that name to the caller and
 * closes the screen.
 */
package com.cysania.iq.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cysania.iq.client.db.dao.UniversityDao;

import java.util.ArrayList;

/**
 * Picks the university of PersonActivity: the typed name is looked up in the university table
 * (UniversityDao, name prefix) and the picked name goes back under "city" with resultCode
 * PersonActivity.UNIVERSITYCODE.
 */
public class GetUniversityActivity extends Activity {

	/**
	 * Backs the adapter directly, so it is changed in place and the adapter notified, never
	 * replaced.
	 */
	private final ArrayList<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_university);
		// One DAO serves every lookup made from this screen.
		final UniversityDao dao = new UniversityDao(this);
		ImageView back = (ImageView) findViewById(R.id.iv_back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ListView lv = (ListView) findViewById(R.id.lv_university);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		lv.setAdapter(adapter);
		EditText et = (EditText) findViewById(R.id.et_university);
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing first drops the previous query's matches; an empty field skips the
				// lookup and leaves the list empty.
				names.clear();
				if (s.length() > 0) {
					names.addAll(dao.findByName(s.toString()));
				}
				adapter.notifyDataSetChanged();
			}
		});
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// position indexes names, which matches the rows shown because the adapter is
				// notified after each change.
				data.putExtra("city", names.get(position));
				setResult(PersonActivity.UNIVERSITYCODE, data);
				finish();
			}
		});
	}
}
