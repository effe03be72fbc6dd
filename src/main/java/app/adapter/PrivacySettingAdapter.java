/*
 * Shows one row per privacy field, each with a title and four selectable options, and can send a
 * field's chosen status to the server. Each entry in items is a "label-status" string: getView
 * splits it, puts the label in the title and calls applySelection to activate the option that
 * matches the status. Option clicks go to PrivacyOptionClickListener with the row's label and an
 * option index. saveOpenSetting maps a label to a profile key and calls ApiClient.editProfile with
 * the status. The activity field must be set before rows are built, since it supplies the layout
 * inflater.
 */
package app.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import toast.ToastUtil;
import app.transport.ClientHelper;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.SetSecreetActivity;

import java.util.ArrayList;

import net.ellazo.ApiClient;

public final class PrivacySettingAdapter extends BaseAdapter{
	public SetSecreetActivity activity;
	/**
	 * Compared against 801 in getView; at or below that value the option labels and padding are
	 * made smaller.
	 */
	public int screenWidth;
	
	/**
	 * Sends the chosen status for the privacy field named by privacyType.
	 */
	public static void saveOpenSetting(PrivacySettingAdapter adp,
			String privacyType,
			String status) {
		String settingKey = null;
		switch (privacyType) {
			case "生日":
				settingKey = "birthday_open";
				break;
			case "性别":
				settingKey = "gender_open";
				break;
			case "地区":
				settingKey = "city_open";
				break;
			case "职业":
				settingKey = "work_open";
				break;
			case "智商":
				settingKey = "vip_open";
				break;
			case "成长能力":
				settingKey = "ability_open";
				break;
			case "最后登录":
				settingKey = "logintime_open";
				break;
		}
		// Labels outside the seven listed cases leave settingKey null, so no request is sent.
		if (TextUtils.isEmpty(settingKey)) {
			return;
		}
		// The status goes through unchanged, and two ClientHelper instances built with 6 and 7 are
		// passed as the last two arguments.
		ApiClient.editProfile(settingKey,
				status,
				new ClientHelper(6),
				new ClientHelper(7));
	}

	// Status codes "1" to "4" activate option1 to option4.
	public static void applySelection(PrivacyViewHolder holder,
			String selType) {
		// All four options are cleared first so a recycled row never keeps an earlier selection
		// active.
		holder.option1.setActivated(false);
		holder.option3.setActivated(false);
		holder.option4.setActivated(false);
		holder.option2.setActivated(false);

		// Status "3" gives mode 2 and activates option3; any status other than "1" to "4" leaves
		// mode at -1, so no option is active.
		int mode = -1;
		switch (selType) {
			case "1":
				mode = 0;
				break;
			case "2":
				mode = 1;
				break;
			case "3":
				mode = 2;
				break;
			case "4":
				mode = 3;
				break;
		}
		switch (mode) {
			case 0:
				holder.option1.setActivated(true);
				break;
			case 1:
				holder.option2.setActivated(true);
				break;
			case 2:
				holder.option3.setActivated(true);
				break;
			case 3:
				holder.option4.setActivated(true);
				break;
		}
	}

	/**
	 * Each entry holds a field label and its status code joined by "-"; null means an empty list.
	 */
	public ArrayList<String> items;
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}
	
	@Override
	public Object getItem(int position) {
		// No item object or id is exposed; rows are addressed only by position.
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrivacyViewHolder holder;
		if (convertView == null) {
			holder = new PrivacyViewHolder();
			LayoutInflater li = LayoutInflater.from(activity);
			convertView = li.inflate(R.layout.splinelayout_secreet, null);
			
			holder.titleView = (TextView) convertView.findViewById(R.id.splinelayout_secreet_title);
			holder.option1 = (LinearLayout) convertView.findViewById(R.id.privacy_setting_option1_container);
			holder.option2 = (LinearLayout) convertView.findViewById(R.id.privacy_setting_option2_container);
			holder.option3 = (LinearLayout) convertView.findViewById(R.id.privacy_setting_option3_container);
			holder.option4 = (LinearLayout) convertView.findViewById(R.id.privacy_setting_option4_container);
			holder.label1 = (TextView) convertView.findViewById(R.id.privacy_setting_option1);
			holder.label2 = (TextView) convertView.findViewById(R.id.privacy_setting_option2);
			holder.label3 = (TextView) convertView.findViewById(R.id.privacy_setting_option3);
			holder.label4 = (TextView) convertView.findViewById(R.id.privacy_setting_option4);
			
			convertView.setTag(holder);
		}
		else{
			holder = (PrivacyViewHolder) convertView.getTag();
		}
		// Labels drop to 12sp and each option gets 4dp of left and right padding; above the limit
		// the layout's own sizes are kept.
		if (screenWidth <= 801) {
			int dip4 = ToastUtil.dipToPx(4f);
			holder.label1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
			holder.label2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
			holder.label3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
			holder.label4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
			holder.option1.setPadding(dip4, 0, dip4, 0);
			holder.option3.setPadding(dip4, 0, dip4, 0);
			holder.option4.setPadding(dip4, 0, dip4, 0);
			holder.option2.setPadding(dip4, 0, dip4, 0);
		}
		
		// An entry "label-2" yields type "label" and status "2", which activates option2; an entry
		// without "-" makes titleAry[1] throw ArrayIndexOutOfBoundsException.
		String[] titleAry = items.get(position).split("-");
		String privacyType = titleAry[0];
		String selType = titleAry[1];
		
		holder.titleView.setText(privacyType);
		applySelection(holder, selType);
		
		// Listeners are rebuilt on every bind so a recycled row acts on this row's label; option1
		// gets index 0, option3 gets 1, option4 gets 2 and option2 gets 3.
		holder.option1.setOnClickListener(new PrivacyOptionClickListener(this, holder, privacyType, 0));
		holder.option3.setOnClickListener(new PrivacyOptionClickListener(this, holder, privacyType, 1));
		holder.option4.setOnClickListener(new PrivacyOptionClickListener(this, holder, privacyType, 2));
		holder.option2.setOnClickListener(new PrivacyOptionClickListener(this, holder, privacyType, 3));
		
		return convertView;
	}
}
