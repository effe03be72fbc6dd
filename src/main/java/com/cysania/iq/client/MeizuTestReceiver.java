/*
 * Push receiver that inherits all its behaviour from MeizuPushReceiver unchanged.
 */
package com.cysania.iq.client;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {
}
