/*
 * Identifier constants named for text styles (normal, bold, italic) and sides (left, right, top,
 * bottom), compared as plain ints.
 */
package com.jaltedor.floatinglabel;

public final class R$id {

   public static final int bold = 2131230858;
   public static final int bottom = 2131230859;
   public static final int italic = 2131231228;
   public static final int left = 2131231431;
   public static final int normal = 2131231742;
   public static final int right = 2131231897;
   public static final int top = 2131232176;
}
