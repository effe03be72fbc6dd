/*
 * Marks a privacy option on the row's holder, then saves the matching value for the item named by
 * text through the adapter.
 */
package app.adapter;

import android.view.View;

/** 选项点击监听器 */
public final class PrivacyOptionClickListener implements View.OnClickListener {

	/** 所属适配器 */
	public final PrivacySettingAdapter adapter;

	/** 列表项视图持有者 */
	public final PrivacyViewHolder holder;

	/** 条目名称 */
	public final String text;

	/** 标识符 */
	public final int flag;

	public PrivacyOptionClickListener(PrivacySettingAdapter adapter, PrivacyViewHolder holder,
			String text, int flag) {
		this.flag = flag;
		this.adapter = adapter;
		this.holder = holder;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		switch (flag) {
		case 1: {
			PrivacySettingAdapter.applySelection(holder, "3");
			PrivacySettingAdapter.saveOpenSetting(adapter, text, "3");
			break;
		}
		case 2: {
			PrivacySettingAdapter.applySelection(holder, "4");
			PrivacySettingAdapter.saveOpenSetting(adapter, text, "4");
			break;
		}
		default: {
			PrivacySettingAdapter.applySelection(holder, "2");
			PrivacySettingAdapter.saveOpenSetting(adapter, text, "2");
			break;
		}
		// The default branch comes before case 0 in the source, but Java matches cases by value,
		// so flag 0 still saves "1".
		case 0: {
			PrivacySettingAdapter.applySelection(holder, "1");
			PrivacySettingAdapter.saveOpenSetting(adapter, text, "1");
			break;
		}
		}
	}
}
