/*
 * Applies one option picked from a dialog: the dialog is dismissed first, then the option code
 * decides which key and value go to the activity's submitInfo.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.view.View;

public final class SexAgeOptionClickListener implements View.OnClickListener {

	public final AlertDialog dialog;

	public final InputSexAgeActivity activity;

	public final int option;

	public SexAgeOptionClickListener(InputSexAgeActivity paramInputSexAgeActivity, AlertDialog paramAlertDialog,int count)
	{
		option = count;
		activity = paramInputSexAgeActivity;
		dialog = paramAlertDialog;
	}

	@Override
	public void onClick(View view)
	{
		 switch (option)
		  {
		  // Options 0 and 1 submit "gender" as 男 (male) or 女 (female) and leave identityLabel
		  // unchanged.
		  case 0:
		    dialog.dismiss();
		    activity.submitInfo("gender","男");
		    return;
		  case 1:
		    dialog.dismiss();
		    activity.submitInfo("gender","女");
		    return;
		  // Options 2 to 4 submit identity codes "1", "2" and "3" for 学生 (student), 家长 (parent)
		  // and 老师 (teacher).
		  case 2:
		    dialog.dismiss();
		    // identityLabel shows the chosen identity text.
		    this.activity.identityLabel.setText("学生");
		    this.activity.submitInfo("identity", "1");
		    return;
		  case 3:
		    dialog.dismiss();
		    this.activity.identityLabel.setText("家长");
		    this.activity.submitInfo("identity", "2");
		    return;
		  case 4:
		    dialog.dismiss();
		    this.activity.identityLabel.setText("老师");
		    this.activity.submitInfo("identity", "3");
		    return;
		  // Any other option, negative ones included, submits identity "4" with the label 其他
		  // (other).
		  default:
		    dialog.dismiss();
		    this.activity.identityLabel.setText("其他");
		    this.activity.submitInfo("identity", "4");
		    return;

		  }
		}
}
