/*
 * Single no-argument callback run when an edit dialog is cancelled.
 */
package com.cysania.iq.client.interfaces;

/**
 * 编辑对话框点了取消
 */
public interface CancelEdit {

	void doSomeThing();
}
