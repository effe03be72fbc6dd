package support;

import android.view.MenuItem;

/**
 * A menu item of the compat action-mode layer; MenuItemWrapper hands it to platform callbacks.
 */
public interface CompatMenuItem extends MenuItem {
}
