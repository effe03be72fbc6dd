package menu;

import android.view.Menu;

/**
 * A menu of the compat action-mode layer; MenuWrapper hands it to platform callbacks.
 */
public interface CompatMenu extends Menu {
}
