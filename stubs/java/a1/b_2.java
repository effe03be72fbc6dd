// Stand-in for the Weibo SDK's single sign-on handler: b keeps the listener; c (client) and d (web) start nothing.
package a1;

import android.app.Activity;

public class b_2 {
    public Object b;

    public void c(Activity activity) {
    }

    public void d(Activity activity) {
    }
}
