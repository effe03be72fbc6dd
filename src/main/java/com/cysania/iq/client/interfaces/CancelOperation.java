/*
 * One no-argument callback for a dialog's cancel action; returns nothing.
 */
package com.cysania.iq.client.interfaces;

/**
 * 对话框点了取消
 */
public interface CancelOperation {

	void doSomething();
}
