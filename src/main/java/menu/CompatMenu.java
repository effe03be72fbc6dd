package menu;


import androidx.core.internal.view.SupportMenu;

/**
 * A menu of the compat action-mode layer; MenuWrapper hands it to platform callbacks.
 */
public interface CompatMenu extends SupportMenu {
}
