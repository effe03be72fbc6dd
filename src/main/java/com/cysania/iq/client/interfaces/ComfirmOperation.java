/*
 * One no-argument callback for a dialog's confirm action; returns nothing.
 */
package com.cysania.iq.client.interfaces;

/**
 * 对话框点了确定
 */
public interface ComfirmOperation {

	void doSomething();
}
