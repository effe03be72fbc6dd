/*
 * Callback pair with one method for agreeing and one for cancelling.
 */
package com.cysania.current.interfaces;

public interface AgreeOrCancel {
    void agree();
    void cancel();
}
