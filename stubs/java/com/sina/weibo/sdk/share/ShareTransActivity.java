// Stand-in for the Sina Weibo SDK ShareTransActivity (vendor SDK, not available here): Weibo is never
// opened. The share is logged (tag "StubShare") and the screen closes at once with the outcome that
// the system property stub.share.result names (success|error|cancel, default success), as the Weibo
// result code "_weibo_resp_errcode" (0 done, 1 cancelled, 2 failed).
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import stubsupport.StubShare;

public class ShareTransActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app's Weibo message carries no title, text or link.
        String outcome = StubShare.share("SINA", null, null, null);
        int code = StubShare.ERROR.equals(outcome) ? 2 : StubShare.CANCEL.equals(outcome) ? 1 : 0;
        Intent result = new Intent();
        result.putExtra("_weibo_resp_errcode", code);
        if (code == 2) {
            result.putExtra("_weibo_resp_errstr", "share failed");
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
