/*
 * Callback that receives the chosen option as a single string.
 */
package com.cysania.current.interfaces;

public interface OnChoice {
    public void result(String choice);
}
