/*
 * Single no-argument callback run from the load-failure dialog's cancel button.
 */
package com.cysania.iq.client.interfaces;

/**
 * 加载失败对话框点了取消, 恢复原状
 */
public interface Recovery {

	void doRecovery();
}
