/*
 * One callback object serves many listener interfaces, and the `kind` given at construction
 * decides what the error and result callbacks do. For kinds 12 and 14, and for any kind not
 * listed, error messages are shown as toasts. Kinds 6 and 9 store a parsed login user in
 * AppConstants. Every other callback shown here does nothing.
 */
package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSON;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.umeng.message.api.UPushSettingCallback;

import app.config.AppConstants;
import toast.ToastUtil;

public final class CallbackHandler
  implements OnFailure, UPushSettingCallback, callback.CancelListener, callback.StringResultListener, instantiation.ErrorCallback, callback.CancelCallback, callback.ApiErrorCallback,
    jp.wasabeef.richeditor.RichEditor.AfterEditorFinish
{
  /**
   * Final, so one instance always keeps the behaviour it was built with.
   */
  public final int kind;

  public CallbackHandler(int kind)
  {
    this.kind = kind;
  }

  private void ignoreText(String paramString)
  {
  }

  /** The editor page has loaded (WriteQuestionDiscussActivity, kind 18): nothing to do. */
  @Override
  public void afterEditorFinished(String html)
  {
  }

  private void ignoreMessage(String paramString)
  {
  }

  private void ignoreStart()
  {
  }

  private void ignoreStop()
  {
  }

  private void ignorePause()
  {
  }

  private void ignoreResume()
  {
  }

  private void ignoreCancel()
  {
  }

  private void ignoreComplete()
  {
  }

  private void ignoreRefresh()
  {
  }

  private void ignoreReset()
  {
  }

  private void ignoreOpen()
  {
  }

  private void ignoreClose()
  {
  }

  private void ignoreShow()
  {
  }

  private void ignoreError(int paramInt, String paramString)
  {
  }

  private void ignoreFailure(int paramInt, String paramString)
  {
  }

  private void ignoreWarning(int paramInt, String paramString)
  {
  }

  private void ignoreTimeout(int paramInt, String paramString)
  {
  }

  private void ignoreDenied(int paramInt, String paramString)
  {
  }

  private void ignoreRejected(int paramInt, String paramString)
  {
  }

  private void ignoreNetworkError(int paramInt, String paramString)
  {
  }

  private void ignoreServerError(int paramInt, String paramString)
  {
  }

  private void ignorePair(String paramString1, String paramString2)
  {
  }

  private void ignoreKeyValue(String paramString1, String paramString2)
  {
  }

  private void ignoreHide()
  {
  }

  private void ignoreRetry()
  {
  }

  private void ignoreResult(String paramString)
  {
  }

  @Override
  public void onCancel()
  {
  }

  @Override
  public void onDismiss()
  {
  }

  @Override
  public void error(int code, String message)
  {
    // Kinds 0, 1, 4, 7, 10, 13, 20 and 21 drop the message silently, while 12 and 14 show it. For
    // example, kind 5 has no case, falls to default and shows the message.
    switch (this.kind)
    {
    case 0:
    case 1:
    case 4:
    case 7:
    case 10:
      break;
    case 12:
      ToastUtil.show(message);
      break;
    case 14:
      ToastUtil.show(message);
      return;
    case 13:
      return;
    case 20:
    case 21:
      return;
    default:
      ToastUtil.show(message);
      return;
    }
  }

  @Override
  public void onFailure(String paramString1, String paramString2)
  {
  }

  @Override
  public void onSuccess()
  {
  }

  @Override
  public void result(String json)
  {
    // For kinds 6 and 9 the parsed JSON replaces the shared login info, and a parse exception from
    // fastjson is not caught here. Kind 8 and every other kind leave it untouched.
    switch (this.kind)
    {
    case 6:
      AppConstants.loginUserInfo = JSON.parseObject(json, LoginUserInfo.class);
      return;
    case 8:
      break;
    case 9:
      AppConstants.loginUserInfo = JSON.parseObject(json, LoginUserInfo.class);
      break;
    default:
      return;
    }
  }
}
