package support;

import androidx.core.internal.view.SupportMenuItem;

/**
 * A menu item of the compat action-mode layer; MenuItemWrapper hands it to platform callbacks.
 */
public interface CompatMenuItem extends SupportMenuItem {
}
