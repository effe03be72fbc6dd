package menu;

/**
 * One menu shown by a MenuHolder.
 */
public class MenuEntry {
    public final MenuModel menu;

    public MenuEntry(MenuModel menu) {
        this.menu = menu;
    }
}
