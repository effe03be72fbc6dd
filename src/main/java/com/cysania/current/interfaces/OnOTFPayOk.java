/*
 * Callback whose pay method receives one info string when invoked.
 */
package com.cysania.current.interfaces;

public interface OnOTFPayOk {
    void pay(String info);
}
