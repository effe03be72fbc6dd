/*
 * Reuses the Umeng social library's WeChat callback activity here, adding no behaviour.
 */
package com.cysania.iq.client.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
