/*
 * Callback receiving two strings: the entered text first, then the message.
 */
package com.cysania.iq.client.interfaces;

/**
 * 编辑对话框点了确定，带回输入的内容和提示
 */
public interface ComfirmEdit {

	void getString(String text, String message);
}
