/*
 * Identifier for the activity_main layout, passed where a layout resource ID is expected.
 */
package com.jaltedor.floatinglabel;

public final class R$layout {

   public static final int activity_main = 2131427405;
}
