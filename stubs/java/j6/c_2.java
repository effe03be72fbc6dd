// Stand-in for the Weibo SDK's share handler: a_5 the time of the last share; a() would start the client, which is
// not installed here.
package j6;

import android.app.Activity;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class c_2 {
    public long a_5;

    public static void a(Activity activity, WeiboMultiMessage message) {
    }
}
