/*
 * Declares no methods, so implementing it adds no required behavior.
 */
package com.cysania.iq.client.ui;

public interface ImageViewCallback {
}
