package listeners;

/**
 * Told when a ToggleView is switched on or off.
 */
public interface ToggleStateListener {

	void onToggleStateChanged(boolean state);
}
