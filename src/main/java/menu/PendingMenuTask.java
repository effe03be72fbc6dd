package menu;

import com.cysania.iq.client.activities.MultiResultCallback;

/**
 * Runs 200 ms after an item was prepared: closes the menu opened after this one, then opens the
 * item's sub-menu if it has one.
 */
public class PendingMenuTask implements Runnable {
    public final MultiResultCallback callback;
    public final MenuEntry next;
    public final MenuItemModel item;
    public final MenuModel menu;

    public PendingMenuTask(MultiResultCallback callback, MenuEntry next, MenuItemModel item, MenuModel menu) {
        this.callback = callback;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.menu.close();
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performIdentifierAction(item.getItemId(), 0);
        }
    }
}
