/*
 * Describes the FloatingLabel attribute set: FloatingLabelAttributes lists sixteen attribute IDs,
 * and each FloatingLabel_ constant is a position in that array, so also in a TypedArray obtained
 * with it.
 */
package com.jaltedor.floatinglabel;

public final class R$styleable {

   /**
    * Index and array position must agree: 0 is floatHintText because FloatingLabelAttributes[0]
    * equals R$attr.floatHintText, and 8 reaches isPassword the same way.
    */
   public static final int FloatingLabel_floatHintText = 0;
   public static final int FloatingLabel_floatHintTextBackground = 1;
   public static final int FloatingLabel_floatHintTextColorFocused = 2;
   public static final int FloatingLabel_floatHintTextColorUnFocused = 3;
   public static final int FloatingLabel_floatHintTextGravity = 4;
   public static final int FloatingLabel_floatHintTextSize = 5;
   public static final int FloatingLabel_floatHintTextStyle = 6;
   public static final int FloatingLabel_floatHintTextTypeface = 7;
   public static final int FloatingLabel_isPassword = 8;
   public static final int FloatingLabel_text = 9;
   public static final int FloatingLabel_textBackground = 10;
   public static final int FloatingLabel_textColor = 11;
   public static final int FloatingLabel_textGravity = 12;
   public static final int FloatingLabel_textSize = 13;
   public static final int FloatingLabel_textStyle = 14;
   public static final int FloatingLabel_textTypeface = 15;
   /**
    * Entries equal the R$attr values in ascending order; inserting or reordering one shifts every
    * later index constant out of step.
    */
   public static final int[] FloatingLabelAttributes = new int[]{2130903303, 2130903304, 2130903305, 2130903306, 2130903307, 2130903308, 2130903309, 2130903310, 2130903385, 2130903619, 2130903629, 2130903630, 2130903633, 2130903635, 2130903636, 2130903637};
}
