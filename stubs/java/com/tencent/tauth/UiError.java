// Stand-in for Tencent QQ Connect UiError (vendor SDK, not available here): a failed QQ call.
package com.tencent.tauth;

public class UiError {
}
