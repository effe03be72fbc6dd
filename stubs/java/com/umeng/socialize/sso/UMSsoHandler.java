// Stand-in for the old Umeng social SDK UMSsoHandler (vendor SDK, not available here): takes back a
// sign-on result; there never is one here.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
