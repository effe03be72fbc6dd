/*
 * Single-method callback through which a caller is handed one string result.
 */
package com.cysania.iq.client.ui;

public interface StringCallback {
    void onResult(String result);
}
