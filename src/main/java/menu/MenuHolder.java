package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * The menus of a cascading popup, in the order they were opened, and the handler that runs the
 * delayed sub-menu work (MultiResultCallback.onItemPrepared / onMenuItemCleared).
 */
public class MenuHolder {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<MenuEntry> items = new ArrayList<>();
}
