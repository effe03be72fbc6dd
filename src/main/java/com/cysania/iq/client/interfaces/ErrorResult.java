/*
 * Failure callback taking the error as text; same signature as SuccessResult.
 */
package com.cysania.iq.client.interfaces;

/**
 * 请求失败，拿到错误信息
 */
public interface ErrorResult {

	void result(String error);
}
