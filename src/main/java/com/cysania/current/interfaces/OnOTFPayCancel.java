/*
 * Callback whose cancal method receives one info string when invoked.
 */
package com.cysania.current.interfaces;

public interface OnOTFPayCancel {
    void cancal(String info);
}
