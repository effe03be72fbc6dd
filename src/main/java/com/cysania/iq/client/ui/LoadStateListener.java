package com.cysania.iq.client.ui;

/**
 * Told by CustomScrollView when its content scrolls (the OTF member page fades its title bar in).
 */
public interface LoadStateListener {

	default void onScrollChanged(int x, int y, int oldX, int oldY) {
	}
}
