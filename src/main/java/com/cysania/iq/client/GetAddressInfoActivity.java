package com.cysania.iq.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Picks the city of PersonActivity: a province from the list, then the city name typed in. The
 * result (resultCode PersonActivity.LOCATIONCODE) carries "province", "city" and "code", the code
 * being two digits of province (its place in the list) and two of city (00: the city table of the
 * server is not in the app).
 */
public class GetAddressInfoActivity extends Activity {

	private int province = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_address);
		final String[] provinces = getResources().getStringArray(R.array.rest_provinces);
		final TextView tvCurrent = (TextView) findViewById(R.id.tv_current_city);
		tvCurrent.setText(getIntent().getStringExtra("key_City"));
		final EditText etCity = (EditText) findViewById(R.id.et_city);
		ImageView back = (ImageView) findViewById(R.id.iv_back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ListView lv = (ListView) findViewById(R.id.lv_province);
		lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, provinces));
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				province = position;
				tvCurrent.setText(provinces[position]);
			}
		});
		findViewById(R.id.bt_save).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String city = etCity.getText().toString().trim();
				if (province < 0 || city.length() == 0) {
					Toast.makeText(GetAddressInfoActivity.this, R.string.rest_pick_city, Toast.LENGTH_SHORT).show();
					return;
				}
				Intent data = new Intent();
				data.putExtra("province", provinces[province]);
				data.putExtra("city", city);
				data.putExtra("code", String.format("%02d00", province + 1));
				setResult(PersonActivity.LOCATIONCODE, data);
				finish();
			}
		});
	}
}
