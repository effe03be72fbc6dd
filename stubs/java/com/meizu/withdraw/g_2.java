// Stand-in for Meizu push SDK (vendor SDK, not available here): a request to upload the push log:
// a the largest size in KB, b only over Wi-Fi, c the files, d the control message, e its JSON text.
package com.meizu.withdraw;

import java.util.ArrayList;

public class g_2 {

    public int a;
    public boolean b;
    public ArrayList<String> c;
    public b_2 d;
    public String e;
}
