/*
 * Success callback taking the response text; same signature as ErrorResult.
 */
package com.cysania.iq.client.interfaces;

/**
 * 请求成功，拿到返回的文本
 */
public interface SuccessResult {

	void result(String result);
}
