/*
 * Callback that passes an action's string parameters as one array.
 */
package com.cysania.current.interfaces;

public interface FragmentCallBack {
    void onAction(String[] params);
}
