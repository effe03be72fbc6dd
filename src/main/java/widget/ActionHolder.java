package widget;

/**
 * Owner of a DeferredAction built with DeferredAction(ActionHolder, int), which is always the no-op case 25.
 */
public class ActionHolder {
}
