/*
 * Serves as one listener for many request, dialog and editor interfaces, with kind choosing the
 * behaviour. Only error() and result() branch on kind. error() shows the reason as a toast for
 * kinds 4–8, 14, 15, 19, 20, 23–25 and every unlisted kind, and stays silent for 2, 3, 9, 10, 17,
 * 18, 22 and 27. result(), onConfirm and the other overrides change no state.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cysania.current.interfaces.OnFailure;

import callback.ApiErrorCallback;
import callback.CancelCallback;
import callback.CancelListener;
import instantiation.ErrorCallback;
import callback.StringResultListener;
import jp.wasabeef.richeditor.RichEditor;
import toast.ToastUtil;

public final class GenericRequestCallback implements CancelListener, OnFailure, ApiErrorCallback, StringResultListener, ErrorCallback, 
		CancelCallback, RichEditor.AfterEditorFinish {
	/**
	 * Fixed at construction. For example, CheckinResponseCallback passes 14, so errors on its
	 * record request are shown as toasts.
	 */
	public final int kind;

	public GenericRequestCallback(int kind) {
		this.kind = kind;
	}

	private final void ignoreDismiss() {
	}

	private final void ignoreResponse(String rawEntity) {
	}

	private final void ignoreShow() {

	}

	private final void ignoreServerError(int errorCode, String reason) {

	}

	private final void ignoreResult(String rawEntity) {

	}

	private final void ignoreConfirm() {

	}

	private final void ignoreClose() {

	}

	private final void ignoreSubmitError(int errorCode, String reason) {

	}

	private final void ignoreError(int errorCode, String reason) {

	}

	private final void ignoreCancel() {

	}

	private final void ignoreFailure(int errorCode, String reason) {
		return;
	}

	@Override
	public void onCancel() {
	}

	private final void ignoreTimeout(int errorCode, String reason) {
	}

	@Override
	public void onConfirm() {
		switch (kind) {
		case 0:

			return;
		}

	}

	private final void ignoreParseError(int errorCode, String reason) {
	}

	private final void ignoreLoadError(int errorCode, String reason) {
	}

	private final void ignoreRequestError(int errorCode, String reason) {
	}

	@Override
	public void error(int errorCode, String reason) {
		switch (kind) {
		case 2:

			break;

		case 3:

			break;

		case 4:
			ToastUtil.show(reason);

			break;

		case 5:
			ToastUtil.show(reason);
			return;

		case 6:
			ToastUtil.show(reason);
			return;

		case 7:
			ToastUtil.show(reason);
			return;

		case 8:
			ToastUtil.show(reason);
			return;

		case 9:

			return;

		case 10:

			return;

		case 14:
			ToastUtil.show(reason);
			return;

		case 15:
			ToastUtil.show(reason);
			return;

		case 17:

			return;

		case 18:

			return;

		case 19:
			ToastUtil.show(reason);
			return;

		case 20:
			ToastUtil.show(reason);
			return;

		case 22:

			return;

		case 23:
			ToastUtil.show(reason);
			return;

		case 24:
			ToastUtil.show(reason);
			return;

		case 25:
			ToastUtil.show(reason);
			return;

		case 27:

			return;

		// Kinds not listed above, such as 0, 1, 11 or 12, reach this toast.
		default:
			ToastUtil.show(reason);
		}

	}

	@Override
	public void afterEditorFinished(String html) {
	}

	@Override
	public void result(String rawEntity) {
		switch (kind) {
		case 11:

			return;

		case 12:
			boolean success = TextUtils.equals(JSON.parseObject(rawEntity).getString("status"), "success");

			return;
		}
		return;
	}

}
