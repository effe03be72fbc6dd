package menu;

/**
 * A menu of a cascading popup: the menus a MenuHolder shows one under the other.
 */
public interface MenuModel extends CompatMenu {
}
