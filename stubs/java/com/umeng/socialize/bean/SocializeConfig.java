// Stand-in for the old Umeng social SDK share settings (vendor SDK, not available here): platform
// order and removal are taken; no single sign-on is ever under way.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    public void removePlatform(SHARE_MEDIA... platforms) {
    }

    public void setPlatformOrder(SHARE_MEDIA... platforms) {
    }

    /** No sign-on was started, so there is no handler for any request code. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
