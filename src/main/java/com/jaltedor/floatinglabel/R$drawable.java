/*
 * Identifier for the edt_bg drawable, resolved through Resources at runtime.
 */
package com.jaltedor.floatinglabel;

public final class R$drawable {

   public static final int edt_bg = 2131165433;
}
