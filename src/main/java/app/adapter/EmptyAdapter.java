/*
 * getCount is always 0, so a list attached to this adapter draws no rows.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 占位用的空适配器：列表数据到达前先挂上它，不显示任何条目。
 */
public class EmptyAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Never reached while getCount is 0; it just hands back convertView.
		return convertView;
	}
}
