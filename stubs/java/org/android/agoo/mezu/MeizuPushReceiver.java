// Stand-in for the Umeng/Agoo Meizu push receiver (vendor SDK, not available here): no Meizu push
// arrives, so a broadcast that reaches it is ignored.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
