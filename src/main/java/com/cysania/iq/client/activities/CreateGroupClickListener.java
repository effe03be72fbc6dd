/*
 * Serves three click actions on the group creation screen, chosen by the action code passed to the
 * constructor: 0 opens a category picker dialog, 1 validates the form and posts it, and any other
 * value opens the system image picker. The form state lives in fields of the shared
 * CreateGroupActivity, which this listener reads and fills.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util3.CommonUtil;
import com.cysania.iq.client.R;
import dialog.CategoryPickListener;
import app.dialog.DialogHelper;
import net.ellazo.ApiClient;
import app.net2.HttpUtils2;

import java.lang.ref.SoftReference;

public final class CreateGroupClickListener implements View.OnClickListener {

	public final int action;

	public final CreateGroupActivity activity;

	public CreateGroupClickListener(CreateGroupActivity groupActivity,
			int number) {
		action = number;
		activity = groupActivity;
	}

	@Override
	public void onClick(View v) {
		switch (action) {
		case 0: {
			CreateGroupActivity act = activity;
			CreateGroupListener listener = new CreateGroupListener(act);
			String tag = DialogHelper.tag;
			SoftReference reference = new SoftReference<>(act);
			AlertDialog.Builder builder = new AlertDialog.Builder(
					(Context) reference.get(), DialogHelper.getDialogTheme());
			View dialogView = View.inflate((Context) reference.get(),
					R.layout.dialog_group_category, null);
			dialogView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.bg_dialogs_dark
					: R.drawable.bg_dialogs);
			AlertDialog dialog = builder.create();
			DialogHelper.applyDialogStyle(dialog);
			// The dialog is shown before its window content is replaced because showing an
			// AlertDialog installs its own layout, which would overwrite a view set earlier.
			dialog.show();
			dialog.getWindow().setContentView(dialogView);
			dialog.setCanceledOnTouchOutside(true);
			TextView puzzleView = (TextView) dialogView.findViewById(R.id.tv_choice_item1);
			TextView techView = (TextView) dialogView.findViewById(R.id.tv_choice_item2);
			TextView cultureView = (TextView) dialogView.findViewById(R.id.tv_choice_item3);
			TextView studyView = (TextView) dialogView.findViewById(R.id.tv_choice_item4);
			TextView funView = (TextView) dialogView.findViewById(R.id.tv_choice_item5);
			puzzleView.setTag("yizhi");
			techView.setTag("keji");
			cultureView.setTag("renwen");
			studyView.setTag("xuexi");
			funView.setTag("yule");
			// One CategoryPickListener, built with the dialog and a CreateGroupListener, serves
			// all five options, which differ only in their tag strings.
			CategoryPickListener pickListener = new CategoryPickListener(
					listener, dialog);
			puzzleView.setOnClickListener(pickListener);
			techView.setOnClickListener(pickListener);
			cultureView.setOnClickListener(pickListener);
			studyView.setOnClickListener(pickListener);
			funView.setOnClickListener(pickListener);
			break;
		}
		case 1: {
			// The checks run in this order: name, category, description, cover. The first failure
			// shows a toast and returns, so nothing is posted. Trimming turns "  Chess  " into
			// "Chess", and a name of only spaces counts as empty.
			String title = activity.nameEdit.getEditableText().toString().trim();
			activity.groupName = title;
			if (TextUtils.isEmpty(title)) {
				CommonUtil.showToast("小组名不能为空");
				return;
			}
			// groupDesc takes the category tag from tagView and is sent as "category". A tag of
			// "-1" is treated as no category chosen.
			activity.groupDesc = (String) activity.tagView.getTag();
			if (TextUtils.equals("-1", activity.groupDesc)) {
				CommonUtil.showToast("小组分类不能为空");
				return;
			}
			// groupCategory holds the trimmed description text, which is sent as "description".
			activity.groupCategory = activity.descEdit.getEditableText()
					.toString().trim();
			if (TextUtils.isEmpty(activity.groupCategory)) {
				CommonUtil.showToast("小组描述不能为空");
				return;
			}
			// This listener never sets groupNotice, so it must already hold the cover, which is
			// sent as "pic_url".
			if (TextUtils.isEmpty(activity.groupNotice)) {
				CommonUtil.showToast("小组封面不能为空");
				return;
			}
			// A checked box gives "1" and an unchecked one "0". joinCheckBox fills groupId for
			// "apply_type", and publicCheckBox fills groupType for "open_type".
			if (activity.joinCheckBox.isChecked()) {
				activity.groupId = "1";
			} else {
				activity.groupId = "0";
			}
			if (activity.publicCheckBox.isChecked()) {
				activity.groupType = "1";
			} else {
				activity.groupType = "0";
			}
			String name = activity.groupName;
			String categ = activity.groupDesc;
			String desc = activity.groupCategory;
			String pic = activity.groupNotice;
			String open = activity.groupType;
			String apply = activity.groupId;
			CreateGroupActivity act2 = activity;
			CreateGroupListener listener2 = new CreateGroupListener(act2);
			GenericRequestCallback callback = new GenericRequestCallback(25);
			// charset is a static field, so the gbk setting stays on ApiClient for later requests
			// too.
			ApiClient.charset = "gbk";
			ApiClient.postSevenPairs(
					"/group/groupadd?p=1",
					"name",
					name,
					"category",
					categ,
					"description",
					desc,
					"pic_url",
					pic,
					"open_type",
					open,
					"apply_type",
					apply,
					"",
					"",
					listener2,
					callback);
			break;
		}
		default: {
			CreateGroupActivity act3 = activity;
			act3.getClass();
			Intent pickIntent = new Intent("android.intent.action.PICK", null);
			pickIntent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// The picked image comes back through the activity's onActivityResult with request
			// code 4.
			act3.startActivityForResult(pickIntent, 4);
			break;
		}
		}
		return;
	}
}
