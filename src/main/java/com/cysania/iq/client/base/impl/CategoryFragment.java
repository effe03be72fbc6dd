package com.cysania.iq.client.base.impl;

import app.base.BaseActivity;
import app.base.ChoicePager;
import app.config.AppConstants;

public final class CategoryFragment extends ChoicePager
{
  public final int type;

  /**
   * Every category screen uses one page and a 10-column grid.
   */
  public CategoryFragment(int type, BaseActivity context)
  {
    super(context);
    this.type = type;
    this.pageCount = 1;
    String value = AppConstants.configValue;
    this.Grid_Col_Count = 10;
  }

  @Override
  public final String getType()
  {
    // Types 0–3 map to their own names, 4 falls through to yizhi, and any other value gives yule.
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
