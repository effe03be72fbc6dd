package actionmenu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * The overflow menu's presenter as TaggedHolder's popup callback sees it: the menu it shows
 * and the callback it passes sub-menu and close events on to.
 */
public class OverflowMenuPresenter {
    public MenuBuilder rootMenu;
    public MenuPresenter.Callback callback;
}
