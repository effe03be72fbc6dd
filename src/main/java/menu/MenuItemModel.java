package menu;

import androidx.core.internal.view.SupportMenuItem;

/**
 * An item of a MenuModel.
 */
public interface MenuItemModel extends SupportMenuItem {
}
