/*
 * Click listener that closes the AlertDialog it was built with. The int mode fixed at construction
 * picks a branch, and every branch dismisses the dialog, including the default for modes outside 0
 * to 26. Only mode 3 does more: after dismissing, it stores true under the "reject" preference key
 * through AppPrefs.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.view.View;

import prefs.AppPrefs;

public final class DialogDismissListener implements View.OnClickListener {

	/**
	 * Branch selector set once in the constructor. Values 0 to 26 each have their own case, and
	 * any other value, negative or larger, falls to the default, which also only dismisses.
	 */
	public final int mode;
	/**
	 * Every branch calls dismiss() on this dialog, so it must be non-null or each click throws a
	 * NullPointerException.
	 */
	public final AlertDialog bizField;

	/**
	 * Takes the dialog to close and the mode; both fields are final, so one instance always serves
	 * the same dialog and branch.
	 */
	public DialogDismissListener(AlertDialog bizField, int mode) {
		this.mode = mode;
		this.bizField = bizField;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0:
				AlertDialog bizField2 = bizField;
				bizField2.dismiss();
				break;
			case 1:
				AlertDialog bizField3 = bizField;
				bizField3.dismiss();
				break;
			case 2:
				AlertDialog bizField4 = bizField;
				bizField4.dismiss();
				break;
			case 3:
				AlertDialog bizField5 = bizField;
				bizField5.dismiss();
				// The flag is written after dismiss() returns, so once this button is clicked any
				// later read of "reject" sees true, even though the dialog is already gone.
				AppPrefs.putBooleanPref("reject", true);
				break;
			case 4:
				AlertDialog bizField6 = bizField;
				bizField6.dismiss();
				break;
			case 5:
				AlertDialog bizField57 = bizField;
				bizField57.dismiss();
				break;
			case 6:
				AlertDialog bizField8 = bizField;
				bizField8.dismiss();
				break;
			case 7:
				AlertDialog bizField9 = bizField;
				bizField9.dismiss();
				break;
			case 8:
				AlertDialog bizField10 = bizField;
				bizField10.dismiss();
				break;
			case 9:
				AlertDialog bizField11 = bizField;
				bizField11.dismiss();
				break;
			case 10:
				AlertDialog bizField12 = bizField;
				bizField12.dismiss();
				break;
			case 11:
				AlertDialog bizField13 = bizField;
				bizField13.dismiss();
				break;
			case 12:
				AlertDialog bizField14 = bizField;
				bizField14.dismiss();
				break;
			case 13:
				AlertDialog bizField15 = bizField;
				bizField15.dismiss();
				break;
			case 14:
				AlertDialog bizField16 = bizField;
				bizField16.dismiss();
				break;
			case 15:
				AlertDialog bizField17 = bizField;
				bizField17.dismiss();
				break;
			case 16:
				AlertDialog bizField18 = bizField;
				bizField18.dismiss();
				break;
			case 17:
				AlertDialog bizField19 = bizField;
				bizField19.dismiss();
				break;
			case 18:
				AlertDialog bizField20 = bizField;
				bizField20.dismiss();
				break;
			case 19:
				AlertDialog bizField60 = bizField;
				bizField60.dismiss();
				break;
			case 20:
				AlertDialog bizField21 = bizField;
				bizField21.dismiss();
				break;
			case 21:
				AlertDialog bizField22 = bizField;
				bizField22.dismiss();
				break;
			case 22:
				AlertDialog bizField23 = bizField;
				bizField23.dismiss();
				break;
			case 23:
				AlertDialog bizField63 = bizField;
				bizField63.dismiss();
				break;
			case 24:
				AlertDialog bizField24 = bizField;
				bizField24.dismiss();
				break;
			case 25:
				AlertDialog bizField25 = bizField;
				bizField25.dismiss();
				break;
			case 26:
				AlertDialog bizField26 = bizField;
				bizField26.dismiss();
				break;
			// Any mode not listed above ends here and behaves like the plain dismiss cases.
			default:
				AlertDialog bizField66 = bizField;
				bizField66.dismiss();
				break;
		}
	}
}
