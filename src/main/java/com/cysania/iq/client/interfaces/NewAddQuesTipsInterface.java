package com.cysania.iq.client.interfaces;

/**
 * A page that shows how many questions were added today; update() refreshes that count.
 */
public interface NewAddQuesTipsInterface {
	void update();
}
