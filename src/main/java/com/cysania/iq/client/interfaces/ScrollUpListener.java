/*
 * One no-argument callback asking the implementer to scroll its list up.
 */
package com.cysania.iq.client.interfaces;

/**
 * 回到列表顶部
 */
public interface ScrollUpListener {

	void up();
}
