/*
 * Fills a list screen with sample accounts: initView sets the layout and finds the ListView, then
 * initData builds the data and binds it through CommonAdapter with the item layout.
 */
package com.cysania.current.utils;

import android.widget.ListView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CommonActivity extends BaseActivity {

	private ListView listView;

	@Override
	public void initView() {
		setContentView(R.layout.activity_commonadapter);
		// Kept in a field because initData sets the adapter on it, so initView must run first.
		listView = (ListView) findViewById(R.id.lv_main);
	}
	@Override
	public void init() {

	}
	@Override
	public void initData() {
		// Fill the list with 100 sample accounts
		List<Account> lists = new ArrayList<Account>();

        // Each account's second value is its index as text; i = 7 gives "7".
        for (int i = 0; i < 100; i++) {
        	lists.add(new Account("zhangshan "+ i, i + "", "http://a.example/data/uploaded-files/big/15/12/12/14499106990.jpg"));
        }
        CommonAdapter adapter = new CommonAdapter(this, lists, R.layout.item_account);
        listView.setAdapter(adapter);
	}

}
