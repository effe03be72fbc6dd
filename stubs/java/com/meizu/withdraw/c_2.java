// Stand-in for Meizu push SDK (vendor SDK, not available here): a notification state report: a the
// message, b the package that shows it, c the notification id, d the state (-2 denied, -1 inbox,
// 0 normal, 1 floating).
package com.meizu.withdraw;

import com.meizu.cloud.pushsdk.handler.MessageV3;

public class c_2 {

    public MessageV3 a;
    public String b;
    public int c;
    public int d;
}
