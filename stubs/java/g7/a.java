// Stand-in for the Weibo SDK's client info lookup: no client, so no info.
package g7;

import android.content.Context;

import com.cysania.iq.client.activities.ModePage;

public class a {
    public static ModePage a(Context context) {
        return null;
    }
}
