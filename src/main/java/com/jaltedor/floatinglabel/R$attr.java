/*
 * Integer identifiers for the custom attributes grouped under FloatingLabel in R$styleable; a
 * floatHint set and a plain set each cover text, background, color, gravity, size, style and
 * typeface, plus one isPassword flag.
 */
package com.jaltedor.floatinglabel;

public final class R$attr {

   /**
    * Each value here appears in the same order in R$styleable.FloatingLabelAttributes, so changing
    * one means changing the array too.
    */
   public static final int floatHintText = 2130903303;
   public static final int floatHintTextBackground = 2130903304;
   /**
    * The hint has separate focused and unfocused colors, while the main text has a single
    * textColor.
    */
   public static final int floatHintTextColorFocused = 2130903305;
   public static final int floatHintTextColorUnFocused = 2130903306;
   public static final int floatHintTextGravity = 2130903307;
   public static final int floatHintTextSize = 2130903308;
   public static final int floatHintTextStyle = 2130903309;
   public static final int floatHintTextTypeface = 2130903310;
   public static final int isPassword = 2130903385;
   public static final int text = 2130903619;
   public static final int textBackground = 2130903629;
   public static final int textColor = 2130903630;
   public static final int textGravity = 2130903633;
   public static final int textSize = 2130903635;
   public static final int textStyle = 2130903636;
   public static final int textTypeface = 2130903637;
}
