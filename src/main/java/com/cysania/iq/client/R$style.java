/*
 * Holds one public int constant per style resource in the com.cysania.iq.client package, so Java
 * code can name a style by field instead of by number. Each value follows the usual Android
 * resource ID layout: a package byte, a type byte and a 16-bit entry index. Here every field
 * shares the package byte 0x7f and the type byte 0x0f, so fields differ only in the low 16 bits.
 * The class has no state and no methods, and a field can be read at any time. The lines are sorted
 * by name, but the IDs are assigned in a different order, so a field's position in the listing
 * says nothing about its value.
 */
package com.cysania.iq.client;

/**
 * Final and made only of static fields, so nothing here is meant to be instantiated or subclassed.
 * The 486 fields match the 486 values from 0x7f0f0000 to 0x7f0f01e5. Each field is a static final
 * int set to a constant, so it is a compile-time constant. javac copies the value into every class
 * that reads it, and it may also serve as a case label in a switch. If a value here changes, any
 * class compiled against the old value keeps it until that class is recompiled.
 */
public final class R$style {
  /**
   * Lowest ID in the table. 0x7f0f0000 is 127 × 16777216 + 15 × 65536 = 2131689472 in decimal. It
   * is positive because 0x7f leaves the sign bit clear. It is also nonzero, so it never clashes
   * with 0, which Android APIs treat as "no resource".
   */
  public static final int ACPLDialog = 0x7f0f0000;
  public static final int AcBar_titleStyle = 0x7f0f0001;
  public static final int AlertDialog_AppCompat = 0x7f0f0002;
  public static final int AlertDialog_AppCompat_Light = 0x7f0f0003;
  public static final int AnimationActivity = 0x7f0f0007;
  public static final int Animation_AppCompat_Dialog = 0x7f0f0004;
  public static final int Animation_AppCompat_DropDownUp = 0x7f0f0005;
  public static final int Animation_AppCompat_Tooltip = 0x7f0f0006;
  public static final int AppBaseTheme = 0x7f0f0008;
  public static final int AppDefaultButton = 0x7f0f0009;
  public static final int AppMain = 0x7f0f000a;
  public static final int AppTheme = 0x7f0f000b;
  public static final int AppTheme12 = 0x7f0f000c;
  public static final int Base_AlertDialog_AppCompat = 0x7f0f000d;
  public static final int Base_AlertDialog_AppCompat_Light = 0x7f0f000e;
  public static final int Base_Animation_AppCompat_Dialog = 0x7f0f000f;
  public static final int Base_Animation_AppCompat_DropDownUp = 0x7f0f0010;
  public static final int Base_Animation_AppCompat_Tooltip = 0x7f0f0011;
  /**
   * The name order and the ID order disagree here. This Background field holds 0x0013 but sits
   * above DialogWindowTitle on the next line, which holds 0x0012.
   */
  public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f0f0013;
  public static final int Base_DialogWindowTitle_AppCompat = 0x7f0f0012;
  public static final int Base_TextAppearance_AppCompat = 0x7f0f0014;
  public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f0f0015;
  public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f0f0016;
  public static final int Base_TextAppearance_AppCompat_Button = 0x7f0f0017;
  public static final int Base_TextAppearance_AppCompat_Caption = 0x7f0f0018;
  public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f0f0019;
  public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f0f001a;
  public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f0f001b;
  public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f0f001c;
  public static final int Base_TextAppearance_AppCompat_Headline = 0x7f0f001d;
  public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f0f001e;
  public static final int Base_TextAppearance_AppCompat_Large = 0x7f0f001f;
  public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f0f0020;
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0f0021;
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0f0022;
  public static final int Base_TextAppearance_AppCompat_Medium = 0x7f0f0023;
  public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f0f0024;
  public static final int Base_TextAppearance_AppCompat_Menu = 0x7f0f0025;
  public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f0f0026;
  public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0f0027;
  public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f0f0028;
  public static final int Base_TextAppearance_AppCompat_Small = 0x7f0f0029;
  public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f0f002a;
  public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f0f002b;
  public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f0f002c;
  public static final int Base_TextAppearance_AppCompat_Title = 0x7f0f002d;
  public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f0f002e;
  public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f0f002f;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0f0030;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0f0031;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0f0032;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0f0033;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0f0034;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0f0035;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0f0036;
  public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f0f0037;
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f0f0038;
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f0f0039;
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f0f003a;
  public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0f003b;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f0f003c;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0f003d;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0f003e;
  public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f0f003f;
  public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f0f0040;
  public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0f0041;
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f0f0042;
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f0f0043;
  public static final int Base_ThemeOverlay_AppCompat = 0x7f0f0052;
  public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f0f0053;
  public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f0f0054;
  public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f0f0055;
  public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f0f0056;
  public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f0f0057;
  public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f0f0058;
  public static final int Base_Theme_AppCompat = 0x7f0f0044;
  public static final int Base_Theme_AppCompat_CompactMenu = 0x7f0f0045;
  public static final int Base_Theme_AppCompat_Dialog = 0x7f0f0046;
  public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f0f004a;
  public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f0f0047;
  public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f0f0048;
  public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f0f0049;
  public static final int Base_Theme_AppCompat_Light = 0x7f0f004b;
  public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f0f004c;
  public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f0f004d;
  public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f0f0051;
  public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f0f004e;
  public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f0f004f;
  public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f0f0050;
  public static final int Base_Translucent = 0x7f0f00a9;
  public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f0f005d;
  public static final int Base_V21_Theme_AppCompat = 0x7f0f0059;
  public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f0f005a;
  public static final int Base_V21_Theme_AppCompat_Light = 0x7f0f005b;
  public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f0f005c;
  public static final int Base_V22_Theme_AppCompat = 0x7f0f005e;
  public static final int Base_V22_Theme_AppCompat_Light = 0x7f0f005f;
  public static final int Base_V23_Theme_AppCompat = 0x7f0f0060;
  public static final int Base_V23_Theme_AppCompat_Light = 0x7f0f0061;
  public static final int Base_V26_Theme_AppCompat = 0x7f0f0062;
  public static final int Base_V26_Theme_AppCompat_Light = 0x7f0f0063;
  public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f0f0064;
  public static final int Base_V28_Theme_AppCompat = 0x7f0f0065;
  public static final int Base_V28_Theme_AppCompat_Light = 0x7f0f0066;
  public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f0f006b;
  public static final int Base_V7_Theme_AppCompat = 0x7f0f0067;
  public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f0f0068;
  public static final int Base_V7_Theme_AppCompat_Light = 0x7f0f0069;
  public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f0f006a;
  public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f0f006c;
  public static final int Base_V7_Widget_AppCompat_EditText = 0x7f0f006d;
  public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f0f006e;
  public static final int Base_Widget_AppCompat_ActionBar = 0x7f0f006f;
  public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f0f0070;
  public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f0f0071;
  public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f0f0072;
  public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f0f0073;
  public static final int Base_Widget_AppCompat_ActionButton = 0x7f0f0074;
  public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f0f0075;
  public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f0f0076;
  public static final int Base_Widget_AppCompat_ActionMode = 0x7f0f0077;
  public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f0f0078;
  public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f0f0079;
  public static final int Base_Widget_AppCompat_Button = 0x7f0f007a;
  public static final int Base_Widget_AppCompat_ButtonBar = 0x7f0f0080;
  public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f0f0081;
  public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f0f007b;
  public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f0f007c;
  public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f0f007d;
  public static final int Base_Widget_AppCompat_Button_Colored = 0x7f0f007e;
  public static final int Base_Widget_AppCompat_Button_Small = 0x7f0f007f;
  public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f0f0082;
  public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f0f0083;
  public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f0f0084;
  public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f0f0085;
  public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f0f0086;
  public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f0f0087;
  public static final int Base_Widget_AppCompat_EditText = 0x7f0f0088;
  public static final int Base_Widget_AppCompat_ImageButton = 0x7f0f0089;
  public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f0f008a;
  public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f0f008b;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0f008c;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f0f008d;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0f008e;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f0f008f;
  public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f0f0090;
  public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f0f0091;
  public static final int Base_Widget_AppCompat_ListMenuView = 0x7f0f0092;
  public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f0f0093;
  public static final int Base_Widget_AppCompat_ListView = 0x7f0f0094;
  public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f0f0095;
  public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f0f0096;
  public static final int Base_Widget_AppCompat_PopupMenu = 0x7f0f0097;
  public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f0f0098;
  public static final int Base_Widget_AppCompat_PopupWindow = 0x7f0f0099;
  public static final int Base_Widget_AppCompat_ProgressBar = 0x7f0f009a;
  public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f0f009b;
  public static final int Base_Widget_AppCompat_RatingBar = 0x7f0f009c;
  public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f0f009d;
  public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f0f009e;
  public static final int Base_Widget_AppCompat_SearchView = 0x7f0f009f;
  public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f0f00a0;
  public static final int Base_Widget_AppCompat_SeekBar = 0x7f0f00a1;
  public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f0f00a2;
  public static final int Base_Widget_AppCompat_Spinner = 0x7f0f00a3;
  public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f0f00a4;
  public static final int Base_Widget_AppCompat_TextView = 0x7f0f00a5;
  public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f0f00a6;
  public static final int Base_Widget_AppCompat_Toolbar = 0x7f0f00a7;
  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f0f00a8;
  public static final int BottomTabStyle = 0x7f0f00aa;
  public static final int BuyVipTabStyle = 0x7f0f00ab;
  public static final int ChoiceTabStyle = 0x7f0f00ac;
  public static final int CollectionTabStyle = 0x7f0f00ad;
  public static final int CustomCheckboxTheme = 0x7f0f00ae;
  public static final int IconButton = 0x7f0f00af;
  public static final int ImageViewDialogStyle = 0x7f0f00b0;
  public static final int LightDialogTheme = 0x7f0f00b1;
  public static final int LightMode = 0x7f0f00b2;
  public static final int NightDialogTheme = 0x7f0f00b3;
  public static final int NightMode = 0x7f0f00b4;
  /**
   * The Platform_ fields are in line order, 0x00b5 to 0x00be.
   */
  public static final int Platform_AppCompat = 0x7f0f00b5;
  public static final int Platform_AppCompat_Light = 0x7f0f00b6;
  public static final int Platform_ThemeOverlay_AppCompat = 0x7f0f00b7;
  public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f0f00b8;
  public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f0f00b9;
  public static final int Platform_V21_AppCompat = 0x7f0f00ba;
  public static final int Platform_V21_AppCompat_Light = 0x7f0f00bb;
  public static final int Platform_V25_AppCompat = 0x7f0f00bc;
  public static final int Platform_V25_AppCompat_Light = 0x7f0f00bd;
  public static final int Platform_Widget_AppCompat_Spinner = 0x7f0f00be;
  public static final int RatingBarStyle = 0x7f0f00bf;
  /**
   * The RtlOverlay block runs 0x00c0 to 0x00ce in line order except for the SearchView_MagIcon
   * line.
   */
  public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f0f00c0;
  public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f0f00c1;
  public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f0f00c2;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f0f00c3;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f0f00c4;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f0f00c5;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f0f00c6;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f0f00c7;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f0f00c8;
  /**
   * MagIcon is listed before the Search_DropDown fields, yet it holds 0x00ce, above their 0x00c9
   * to 0x00cd.
   */
  public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f0f00ce;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f0f00c9;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f0f00ca;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f0f00cb;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f0f00cc;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f0f00cd;
  /**
   * The RtlUnderlay fields (0x00cf and 0x00d0) come right after MagIcon's 0x00ce, not after the
   * last DropDown line above them.
   */
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f0f00cf;
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f0f00d0;
  public static final int SearchLightMode = 0x7f0f00d1;
  public static final int SearchNightMode = 0x7f0f00d2;
  public static final int SeekBarScrollPadding = 0x7f0f00d3;
  public static final int TextAppearance_AppCompat = 0x7f0f00d4;
  public static final int TextAppearance_AppCompat_Body1 = 0x7f0f00d5;
  public static final int TextAppearance_AppCompat_Body2 = 0x7f0f00d6;
  public static final int TextAppearance_AppCompat_Button = 0x7f0f00d7;
  public static final int TextAppearance_AppCompat_Caption = 0x7f0f00d8;
  public static final int TextAppearance_AppCompat_Display1 = 0x7f0f00d9;
  public static final int TextAppearance_AppCompat_Display2 = 0x7f0f00da;
  public static final int TextAppearance_AppCompat_Display3 = 0x7f0f00db;
  public static final int TextAppearance_AppCompat_Display4 = 0x7f0f00dc;
  public static final int TextAppearance_AppCompat_Headline = 0x7f0f00dd;
  public static final int TextAppearance_AppCompat_Inverse = 0x7f0f00de;
  public static final int TextAppearance_AppCompat_Large = 0x7f0f00df;
  public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f0f00e0;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f0f00e1;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f0f00e2;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0f00e3;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0f00e4;
  public static final int TextAppearance_AppCompat_Medium = 0x7f0f00e5;
  public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f0f00e6;
  public static final int TextAppearance_AppCompat_Menu = 0x7f0f00e7;
  public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0f00e8;
  public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f0f00e9;
  public static final int TextAppearance_AppCompat_Small = 0x7f0f00ea;
  public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f0f00eb;
  public static final int TextAppearance_AppCompat_Subhead = 0x7f0f00ec;
  public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f0f00ed;
  public static final int TextAppearance_AppCompat_Title = 0x7f0f00ee;
  public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f0f00ef;
  public static final int TextAppearance_AppCompat_Tooltip = 0x7f0f00f0;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0f00f1;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0f00f2;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0f00f3;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0f00f4;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0f00f5;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0f00f6;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f0f00f7;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0f00f8;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f0f00f9;
  public static final int TextAppearance_AppCompat_Widget_Button = 0x7f0f00fa;
  public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f0f00fb;
  public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f0f00fc;
  public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f0f00fd;
  public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0f00fe;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f0f00ff;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0f0100;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0f0101;
  public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f0f0102;
  public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f0f0103;
  /**
   * The Compat_Notification fields are in the same unbroken run, 0x0104 to 0x0108. Their IDs are
   * just as fixed and inlined as the AppCompat ones.
   */
  public static final int TextAppearance_Compat_Notification = 0x7f0f0104;
  public static final int TextAppearance_Compat_Notification_Info = 0x7f0f0105;
  public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f0106;
  public static final int TextAppearance_Compat_Notification_Time = 0x7f0f0107;
  public static final int TextAppearance_Compat_Notification_Title = 0x7f0f0108;
  public static final int TextAppearance_TabPageIndicator = 0x7f0f0109;
  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0f010a;
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f0f010b;
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f0f010c;
  public static final int ThemeOverlay_AppCompat = 0x7f0f0127;
  public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f0f0128;
  public static final int ThemeOverlay_AppCompat_Dark = 0x7f0f0129;
  public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f0f012a;
  public static final int ThemeOverlay_AppCompat_DayNight = 0x7f0f012b;
  public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x7f0f012c;
  public static final int ThemeOverlay_AppCompat_Dialog = 0x7f0f012d;
  public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f0f012e;
  public static final int ThemeOverlay_AppCompat_Light = 0x7f0f012f;
  public static final int Theme_AppCompat = 0x7f0f010d;
  public static final int Theme_AppCompat_CompactMenu = 0x7f0f010e;
  public static final int Theme_AppCompat_DayNight = 0x7f0f010f;
  public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f0f0110;
  public static final int Theme_AppCompat_DayNight_Dialog = 0x7f0f0111;
  public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f0f0114;
  public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f0f0112;
  public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f0f0113;
  public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f0f0115;
  public static final int Theme_AppCompat_Dialog = 0x7f0f0116;
  public static final int Theme_AppCompat_DialogWhenLarge = 0x7f0f0119;
  public static final int Theme_AppCompat_Dialog_Alert = 0x7f0f0117;
  public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f0f0118;
  public static final int Theme_AppCompat_Empty = 0x7f0f011a;
  public static final int Theme_AppCompat_Light = 0x7f0f011b;
  public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f0f011c;
  public static final int Theme_AppCompat_Light_Dialog = 0x7f0f011d;
  public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f0f0120;
  public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f0f011e;
  public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f0f011f;
  public static final int Theme_AppCompat_Light_NoActionBar = 0x7f0f0121;
  public static final int Theme_AppCompat_NoActionBar = 0x7f0f0122;
  public static final int Theme_PageIndicatorBuyVip = 0x7f0f0123;
  public static final int Theme_PageIndicatorDefaults = 0x7f0f0124;
  public static final int Theme_UMDefault = 0x7f0f0125;
  public static final int Theme_UMDialog = 0x7f0f0126;
  public static final int TopRankTabStyle = 0x7f0f0130;
  public static final int Transparent = 0x7f0f0131;
  public static final int Widget = 0x7f0f0132;
  public static final int Widget_AppCompat_ActionBar = 0x7f0f0133;
  public static final int Widget_AppCompat_ActionBar_Solid = 0x7f0f0134;
  public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f0f0135;
  public static final int Widget_AppCompat_ActionBar_TabText = 0x7f0f0136;
  public static final int Widget_AppCompat_ActionBar_TabView = 0x7f0f0137;
  public static final int Widget_AppCompat_ActionButton = 0x7f0f0138;
  public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f0f0139;
  public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f0f013a;
  public static final int Widget_AppCompat_ActionMode = 0x7f0f013b;
  public static final int Widget_AppCompat_ActivityChooserView = 0x7f0f013c;
  public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f0f013d;
  public static final int Widget_AppCompat_Button = 0x7f0f013e;
  public static final int Widget_AppCompat_ButtonBar = 0x7f0f0144;
  public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f0f0145;
  public static final int Widget_AppCompat_Button_Borderless = 0x7f0f013f;
  public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f0f0140;
  public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f0f0141;
  public static final int Widget_AppCompat_Button_Colored = 0x7f0f0142;
  public static final int Widget_AppCompat_Button_Small = 0x7f0f0143;
  /**
   * From CompoundButton_CheckBox onward the Widget_ IDs rise by one per line, 0x0146 to 0x0180,
   * with no further reordering.
   */
  public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f0f0146;
  public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f0f0147;
  public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f0f0148;
  public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f0f0149;
  public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f0f014a;
  public static final int Widget_AppCompat_EditText = 0x7f0f014b;
  public static final int Widget_AppCompat_ImageButton = 0x7f0f014c;
  public static final int Widget_AppCompat_Light_ActionBar = 0x7f0f014d;
  public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f0f014e;
  public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f0f014f;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0f0150;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f0f0151;
  public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f0f0152;
  public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0f0153;
  public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f0f0154;
  public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f0f0155;
  public static final int Widget_AppCompat_Light_ActionButton = 0x7f0f0156;
  public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f0f0157;
  public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f0f0158;
  public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f0f0159;
  public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f0f015a;
  public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f0f015b;
  public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f0f015c;
  public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f0f015d;
  public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f0f015e;
  public static final int Widget_AppCompat_Light_PopupMenu = 0x7f0f015f;
  public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f0f0160;
  public static final int Widget_AppCompat_Light_SearchView = 0x7f0f0161;
  public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f0f0162;
  public static final int Widget_AppCompat_ListMenuView = 0x7f0f0163;
  public static final int Widget_AppCompat_ListPopupWindow = 0x7f0f0164;
  public static final int Widget_AppCompat_ListView = 0x7f0f0165;
  public static final int Widget_AppCompat_ListView_DropDown = 0x7f0f0166;
  public static final int Widget_AppCompat_ListView_Menu = 0x7f0f0167;
  public static final int Widget_AppCompat_PopupMenu = 0x7f0f0168;
  public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f0f0169;
  public static final int Widget_AppCompat_PopupWindow = 0x7f0f016a;
  public static final int Widget_AppCompat_ProgressBar = 0x7f0f016b;
  public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f0f016c;
  public static final int Widget_AppCompat_RatingBar = 0x7f0f016d;
  public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f0f016e;
  public static final int Widget_AppCompat_RatingBar_Small = 0x7f0f016f;
  public static final int Widget_AppCompat_SearchView = 0x7f0f0170;
  public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f0f0171;
  public static final int Widget_AppCompat_SeekBar = 0x7f0f0172;
  public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f0f0173;
  public static final int Widget_AppCompat_Spinner = 0x7f0f0174;
  public static final int Widget_AppCompat_Spinner_DropDown = 0x7f0f0175;
  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f0f0176;
  public static final int Widget_AppCompat_Spinner_Underlined = 0x7f0f0177;
  public static final int Widget_AppCompat_TextView = 0x7f0f0178;
  public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f0f0179;
  public static final int Widget_AppCompat_Toolbar = 0x7f0f017a;
  public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f0f017b;
  /**
   * The Compat and page-indicator Widget fields (0x017c to 0x0180) end the uppercase range. No
   * uppercase-initial field holds an ID above 0x0180.
   */
  public static final int Widget_Compat_NotificationActionContainer = 0x7f0f017c;
  public static final int Widget_Compat_NotificationActionText = 0x7f0f017d;
  public static final int Widget_IconPageIndicator = 0x7f0f017e;
  public static final int Widget_TabPageIndicator = 0x7f0f017f;
  public static final int Widget_TabPageIndicatorBuyVip = 0x7f0f0180;
  /**
   * Lowercase-initial names start here at 0x0181 and run to the end of the table. Both the listing
   * and the IDs place every uppercase name before every lowercase one.
   */
  public static final int accuracy_text_number_style = 0x7f0f0181;
  public static final int answer_ques_btn_style = 0x7f0f0182;
  public static final int browsePicShadowStyle = 0x7f0f0183;
  public static final int btn_buy_style = 0x7f0f0184;
  public static final int buy_coin_icon_style = 0x7f0f0185;
  public static final int chat_content_date_style = 0x7f0f0186;
  public static final int chat_text_date_style = 0x7f0f0187;
  public static final int chat_text_name_style = 0x7f0f0188;
  public static final int coin_given_style = 0x7f0f0189;
  public static final int coin_number_style = 0x7f0f018a;
  public static final int dialog_style = 0x7f0f018b;
  public static final int divide_view_style = 0x7f0f018c;
  public static final int divide_view_style_v = 0x7f0f018d;
  public static final int divide_view_v = 0x7f0f018e;
  public static final int edt_gray = 0x7f0f018f;
  public static final int feedbak_cb_style = 0x7f0f0190;
  public static final int feedbak_rl_style = 0x7f0f0191;
  public static final int feedbak_tv_style = 0x7f0f0192;
  public static final int icon_share_style = 0x7f0f0193;
  public static final int invite_icon_size = 0x7f0f0194;
  public static final int iv_icon_confirm_style = 0x7f0f0195;
  public static final int listview_item_style_h = 0x7f0f0196;
  public static final int listview_item_style_h_invite = 0x7f0f0197;
  public static final int listview_item_style_h_lager = 0x7f0f0198;
  public static final int ll_buy_style = 0x7f0f0199;
  public static final int ll_buy_style_left = 0x7f0f019a;
  public static final int ll_buy_style_right = 0x7f0f019b;
  public static final int ll_share_style = 0x7f0f019c;
  public static final int message_text_desc_style = 0x7f0f019d;
  public static final int message_text_style = 0x7f0f019e;
  public static final int myActionBarStyle = 0x7f0f019f;
  public static final int myAppTheme = 0x7f0f01a0;
  public static final int personal_data = 0x7f0f01a1;
  public static final int personal_data_tv_value = 0x7f0f01a2;
  public static final int personal_data_tv_value_others = 0x7f0f01a3;
  public static final int prgs_style = 0x7f0f01a4;
  public static final int provide_ques_second_category = 0x7f0f01a5;
  public static final int ques_page_icon_style = 0x7f0f01a6;
  public static final int ques_page_icon_style2 = 0x7f0f01a7;
  public static final int ques_page_rl_style = 0x7f0f01a8;
  public static final int ques_page_text_style = 0x7f0f01a9;
  public static final int question_share = 0x7f0f01aa;
  public static final int red_ponint_style = 0x7f0f01ab;
  public static final int reportCommentCheckTheme = 0x7f0f01ac;
  public static final int rl_buy_vip_style = 0x7f0f01ad;
  public static final int setting_item_style = 0x7f0f01ae;
  public static final int shadowStyle = 0x7f0f01af;
  public static final int task_icon_style = 0x7f0f01b0;
  public static final int task_item_ll_style = 0x7f0f01b1;
  public static final int task_item_title_style = 0x7f0f01b2;
  public static final int text_buy_vip_style = 0x7f0f01b3;
  public static final int text_buy_vip_style_pay_vip = 0x7f0f01b4;
  public static final int text_buy_vip_style_pay_vip_dark = 0x7f0f01b5;
  public static final int text_buy_vip_style_pay_vip_light = 0x7f0f01b6;
  public static final int text_style_1 = 0x7f0f01b7;
  public static final int text_style_10 = 0x7f0f01b8;
  public static final int text_style_11 = 0x7f0f01b9;
  public static final int text_style_12 = 0x7f0f01ba;
  public static final int text_style_13 = 0x7f0f01bb;
  public static final int text_style_14 = 0x7f0f01bc;
  public static final int text_style_15 = 0x7f0f01bd;
  public static final int text_style_16 = 0x7f0f01be;
  public static final int text_style_17 = 0x7f0f01bf;
  public static final int text_style_18 = 0x7f0f01c0;
  public static final int text_style_19 = 0x7f0f01c1;
  /**
   * text_style_2 (0x01c2) comes after text_style_19 (0x01c1). The same text ordering puts
   * text_style_3 (0x01cd) after text_style_29 and text_style_4 (0x01d1) after text_style_32.
   */
  public static final int text_style_2 = 0x7f0f01c2;
  public static final int text_style_20 = 0x7f0f01c3;
  public static final int text_style_21 = 0x7f0f01c4;
  public static final int text_style_22 = 0x7f0f01c5;
  public static final int text_style_23 = 0x7f0f01c6;
  public static final int text_style_24 = 0x7f0f01c7;
  public static final int text_style_25 = 0x7f0f01c8;
  public static final int text_style_26 = 0x7f0f01c9;
  public static final int text_style_27 = 0x7f0f01ca;
  public static final int text_style_28 = 0x7f0f01cb;
  public static final int text_style_29 = 0x7f0f01cc;
  public static final int text_style_3 = 0x7f0f01cd;
  public static final int text_style_30 = 0x7f0f01ce;
  public static final int text_style_31 = 0x7f0f01cf;
  public static final int text_style_32 = 0x7f0f01d0;
  public static final int text_style_4 = 0x7f0f01d1;
  public static final int text_style_5 = 0x7f0f01d2;
  public static final int text_style_6 = 0x7f0f01d3;
  public static final int text_style_7 = 0x7f0f01d4;
  public static final int text_style_8 = 0x7f0f01d5;
  public static final int text_style_9 = 0x7f0f01d6;
  /**
   * The named text_style variants continue right after text_style_9 (0x01d6), from 0x01d7 to
   * 0x01da.
   */
  public static final int text_style_invite = 0x7f0f01d7;
  public static final int text_style_parent = 0x7f0f01d8;
  public static final int text_style_ques_category = 0x7f0f01d9;
  public static final int text_style_step = 0x7f0f01da;
  /**
   * The umeng_socialize fields (0x01db to 0x01e1) are ordinary entries in this table. They use the
   * same package and type bytes as the application's own styles.
   */
  public static final int umeng_socialize_action_bar_item_im = 0x7f0f01db;
  public static final int umeng_socialize_action_bar_item_tv = 0x7f0f01dc;
  public static final int umeng_socialize_action_bar_itemlayout = 0x7f0f01dd;
  public static final int umeng_socialize_divider = 0x7f0f01de;
  public static final int umeng_socialize_edit_padding = 0x7f0f01df;
  public static final int umeng_socialize_list_item = 0x7f0f01e0;
  public static final int umeng_socialize_popup_dialog = 0x7f0f01e1;
  public static final int xiaoxi_tixing_style = 0x7f0f01e2;
  public static final int zoom_property_linearlayout_style = 0x7f0f01e3;
  public static final int zoom_view_icon_style = 0x7f0f01e4;
  /**
   * Highest ID in the table. 0x7f0f01e5 is 2131689472 + 485 = 2131689957, so entry indices here
   * span 0 to 485.
   */
  public static final int zoom_view_text_style = 0x7f0f01e5;
}
