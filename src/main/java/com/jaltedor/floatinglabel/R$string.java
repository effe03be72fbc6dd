/*
 * Identifier for the app_name string, resolved to its text through Resources at runtime.
 */
package com.jaltedor.floatinglabel;

public final class R$string {

   public static final int app_name = 2131623994;
}
