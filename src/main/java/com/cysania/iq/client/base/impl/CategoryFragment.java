/*
 * Category choice page that maps its numeric type to the category key string used by the pager.
 */
package com.cysania.iq.client.base.impl;

import app.base.BaseActivity;
import app.base.ChoicePager;
import app.config.AppConstants;

public final class CategoryFragment extends ChoicePager
{
  public final int type;

  /**
   * Every category screen starts on page 1 with a budget of 10 loads (ChoicePager.retryCount).
   */
  public CategoryFragment(int type, BaseActivity context)
  {
    super(context);
    this.type = type;
    this.pageCount = 1;
    String value = AppConstants.configValue;
    this.retryCount = 10;
  }

  @Override
  public final String getType()
  {
    // Types 0 to 3 have their own keys, and 4 falls through its empty case to "yizhi". Any other
    // value, such as 7 or -1, hits default and gets "yule".
    switch (this.type)
    {
    default:
      return "yule";
    case 0:
      return "qita";
    case 1:
      return "keji";
    case 2:
      return "renwen";
    case 3:
      return "xuexi";
    case 4:
    }
    return "yizhi";
  }
}
