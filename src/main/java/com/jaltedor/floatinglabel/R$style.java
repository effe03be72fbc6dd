/*
 * Identifiers for three style resources, usable wherever a style or theme ID is expected.
 */
package com.jaltedor.floatinglabel;

public final class R$style {

   public static final int AppBaseTheme = 2131689480;
   public static final int AppTheme = 2131689483;
   public static final int edt_gray = 2131689871;
}
