package com.cysania.iq.client.interfaces;

import android.app.Activity;

/**
 * The change-password screen (an activity) as ModifyPDPersenter sees it: the three password fields, the
 * progress view and closing the screen.
 */
public interface ModifyPDPersenterInterfcae {

	String getOldPD();

	String getNewPD();

	String getNewPDModify();

	void showProgressView();

	void hiddenProgressView();

	Activity getContext();

	void finishMySelf();
}
