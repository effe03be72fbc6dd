/*
 * Callback handed a TypedArray of styled attributes to read values from.
 */
package com.cysania.iq.client.ui;

import android.content.res.TypedArray;

public interface TypedArrayCallback {
    void applyAttributes(TypedArray attrs);
}
