// Stand-in for the phone maker's identifier SDK provider client: only the context it queries with.
package vms;

import android.content.Context;

public class IdProviderClient {
    public Context context;

    public IdProviderClient(Context context) {
        this.context = context;
    }
}
