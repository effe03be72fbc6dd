/*
 * A task page named "hide" whose bindData hides the task list and shows the lock view instead. Its
 * inner TaskAdapter reports 20 rows, each a fresh inflation of the child task layout.
 */
package com.cysania.iq.client.base.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BaseTaskPage;

public class HideTask extends BaseTaskPage {
	
	public HideTask(BaseActivity activity) {
		super(activity);
	}
	
	@Override
	public void bindData() {
		lvTask.setVisibility(View.GONE);
		llLock.setVisibility(View.VISIBLE);
	}
	
	@Override
	public String getName() {
		return "hide";
	}
	
	protected class TaskAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
			return 20;
		}
		
		@Override
		public Object getItem(int position) {
			return position;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored, so rows are not
			// recycled.
			convertView = View.inflate(mActivity,
					R.layout.item_elv_child_task, null);
			return convertView;
		}
		
	}
	
}
