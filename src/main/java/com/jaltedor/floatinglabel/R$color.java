/*
 * Identifiers for five named color resources, turned into actual colors through Resources at
 * runtime.
 */
package com.jaltedor.floatinglabel;

public final class R$color {

   public static final int blue = 2131034170;
   public static final int green = 2131034219;
   public static final int light_white = 2131034235;
   public static final int red = 2131034283;
   public static final int yellow = 2131034384;
}
