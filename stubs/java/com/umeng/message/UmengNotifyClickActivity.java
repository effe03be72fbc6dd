// Stand-in for Umeng push UmengNotifyClickActivity (vendor SDK, not available here): the screen a
// tapped push notification opens. No push arrives here; a message given as JSON text in the intent
// extra "body" is handed to onMessage, as a tapped notification would be.
package com.umeng.message;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String body = getIntent() == null ? null : getIntent().getStringExtra("body");
        if (body != null) {
            try {
                onMessage(new UMessage(new JSONObject(body)));
            } catch (JSONException e) {
                Log.w("UmengNotifyClick", "message is not JSON", e);
            }
        }
    }

    public void onMessage(UMessage msg) {
    }
}
