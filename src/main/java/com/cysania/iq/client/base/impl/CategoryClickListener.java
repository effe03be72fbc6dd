/*
 * Handles taps on home category entries by opening the question-answering screen, with the branch
 * fixed by the type given at construction. Type 0 opens the first category sorted, with its color.
 * Any other type first runs a free-period check for guests or when no one is logged in, then opens
 * the category whose name sits at the tapped view's tag index. The fragment supplies the launching
 * activity and the per-category data.
 */
package com.cysania.iq.client.base.impl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.domain.LoginUserInfo;
import app.base.BaseActivity;
import vip.FreeDateChecker;
import app.config.AppConstants;

public final class CategoryClickListener
  implements View.OnClickListener
{
  public final int type;
  /**
   * Source of the launching activity, the category color table and the list of hot category names.
   */
  public final HomeCategoryFragment filterField;

  public CategoryClickListener(HomeCategoryFragment fragment, int type)
  {
    this.type = type;
    this.filterField = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    switch (this.type)
    {
    case 0:
      {
        HomeCategoryFragment fragment = this.filterField;
        Intent intent = new Intent(fragment.context, AnswerQuestionActivity.class);
        intent.putExtra("category", 0);
        intent.putExtra("colorId", fragment.categoryColors[0]);
        intent.putExtra("needSort", true);
        fragment.context.startActivity(intent);
        return;
      }
    default:
      {
        HomeCategoryFragment fragment = this.filterField;
        BaseActivity activity = fragment.context;
        // No stored login is treated like a guest account, so both run FreeDateChecker.check; no
        // result from it is read, so the launch below still follows.
        LoginUserInfo userInfo = AppConstants.loginUserInfo;
        if (userInfo != null)
        {
          if (TextUtils.equals(userInfo.getType(), "guest"))
            FreeDateChecker.check(activity);
        }
        else
          FreeDateChecker.check(activity);
        // The tapped view's tag must be an Integer index into tuijianItems, so a tag of 2 sends
        // the third name as hotCategory.
        String hotCategory = fragment.tuijianItems.get((Integer)view.getTag());
        Intent intent = new Intent(activity, AnswerQuestionActivity.class);
        intent.putExtra("hotCategory", hotCategory);
        activity.startActivity(intent);
        return;
      }
    }
  }
}
