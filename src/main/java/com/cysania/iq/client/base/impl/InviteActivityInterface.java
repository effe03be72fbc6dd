/*
 * Declares what an invite screen offers its helpers: clearing and reading its input, showing or
 * hiding the cancel icon and progress bar, receiving search, follow and invited lists, and
 * supplying the question id and host Activity.
 */
package com.cysania.iq.client.base.impl;

import android.app.Activity;

import com.cysania.iq.client.domain.Contacts;

import java.util.List;

public interface InviteActivityInterface {

	void etClean();

	void ivCancelHidden();

	void hideProgressbar();

	void ivCancelShow();

	void showProgressbar();

	void setDataFromSearchAdapter(List<Contacts> searches,int size);

	void setDataFromFollwAdapter(List<Contacts> follwData);

	void setInvitedList(List<String> invitedList);

	String getEtString();

	List<Contacts> getFolllowData();

	/**
	 * 问题ID
	 */
	String getQid();

	Activity getActivity();

}
