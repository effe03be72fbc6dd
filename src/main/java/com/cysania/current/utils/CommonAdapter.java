/*
 * Binds each Account to a row view: getView inflates the layout only when no recycled view is
 * given, caches its portrait, name and id views in a Holder tag, then fills the texts and hands
 * the portrait URL to BitmapHelper's portrait loader.
 */
package com.cysania.current.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.utils.BitmapHelper;

import java.util.List;

/**
 * Shows a list of accounts, one row of the given layout each (portrait, name, id). Rows are
 * recycled: the views found on inflation are kept in the row's tag.
 */
public class CommonAdapter extends BaseAdapter {

	private final Context context;
	private final List<Account> accounts;
	private final int layoutId;

	public CommonAdapter(Context context, List<Account> accounts, int layoutId) {
		this.context = context;
		this.accounts = accounts;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return accounts.size();
	}

	@Override
	public Account getItem(int position) {
		return accounts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			// The layout must contain iv_portrait, tv_name and tv_id; a missing one leaves its
			// holder field null and the setText below throws.
			convertView = View.inflate(context, layoutId, null);
			holder = new Holder();
			holder.portrait = (ImageView) convertView.findViewById(R.id.iv_portrait);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.id = (TextView) convertView.findViewById(R.id.tv_id);
			convertView.setTag(holder);
		} else {
			// A view recycled from this adapter carries the Holder set when it was inflated above.
			holder = (Holder) convertView.getTag();
		}
		Account account = getItem(position);
		holder.name.setText(account.getName());
		holder.id.setText(account.getId());
		// Runs on every bind, recycled rows included, so each reused portrait view is given this
		// account's URL.
		BitmapHelper.getBitmapUtilsPortrait().display(holder.portrait, account.getPortraitUrl());
		return convertView;
	}

	static class Holder {
		ImageView portrait;
		TextView name;
		TextView id;
	}
}
