/*
 * Single no-argument callback that lets the dialog's owner retry loading.
 */
package com.cysania.iq.client.interfaces;

/**
 * 加载失败对话框点了重新加载
 */
public interface ReLoad {

	void doAgain();
}
