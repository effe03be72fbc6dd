/*
 * Identifiers for two animation resources, passed wherever an animation resource ID is expected.
 */
package com.jaltedor.floatinglabel;

public final class R$anim {

   public static final int txt_bottom_down = 2130772002;
   public static final int txt_bottom_up = 2130772003;
}
