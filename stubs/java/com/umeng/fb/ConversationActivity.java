// Stand-in for the old Umeng feedback screen (vendor SDK, not available here): feedback cannot be
// sent, so the screen only says so.
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("意见反馈暂不可用");
        setContentView(text);
    }
}
