/*
 * Callback handed the raw login response text once relogin succeeds.
 */
package com.cysania.iq.client.interfaces;

/**
 * 自动重新登录成功，拿到登录返回的文本
 */
public interface ReLoginSuccess {

	void onFinish(String response);
}
