/*
 * One no-argument callback; the implementer decides how to show the dialog.
 */
package com.cysania.iq.client.interfaces;

/**
 * 需要弹出应用商店评分对话框
 */
public interface ShowAppStore {

	void showDialog();
}
