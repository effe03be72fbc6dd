package widget;

import android.view.MenuItem;

import menu.MenuItemModel;
import menu.MenuModel;

/**
 * Told when the pointer enters or leaves an item of a cascading popup menu.
 */
public interface MenuItemCallback {

    void onMenuItemCleared(MenuModel menuModel, MenuItem item);

    void onItemPrepared(MenuModel menuModel, MenuItemModel item);
}
