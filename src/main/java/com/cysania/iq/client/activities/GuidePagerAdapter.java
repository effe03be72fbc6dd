/*
 * Supplies the four guide pages and their tab indicators to an IndicatorViewPager for
 * GuideActivity. Each page is inflated fresh from its layout, and one image on it is resized from
 * the activity's screenWidth and screenHeight. The activity's layoutParams field serves as scratch
 * space for that resizing, so both screen sizes must be set before pages are built.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.shizhefei.view.indicator.IndicatorViewPager;
import app.util3.CommonUtil;

public final class GuidePagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
  public final GuideActivity activity;
  /**
   * Sets the page order; getCount returns its length, and a page without a matching case in
   * getViewForPage is shown without resizing.
   */
  public final int[] pageLayoutIds = { R.layout.view_guide_1, R.layout.view_guide_2, R.layout.view_guide_3, R.layout.view_guide_4 };

  public GuidePagerAdapter(GuideActivity activity) {
    this.activity = activity;
  }

  public final int getCount() {
    return this.pageLayoutIds.length;
  }

  public final View getViewForPage(int position, View convertView, ViewGroup parent) {
    int layoutId = this.pageLayoutIds[position];
    // convertView is ignored, so every call inflates a new page.
    View pageView = View.inflate(BaseApplication.instance, layoutId, null);
    ImageView imageView = null;
    switch (position) {
      case 0:
        imageView = (ImageView) pageView.findViewById(R.id.iv_index3);
        break;
      case 1:
        imageView = (ImageView) pageView.findViewById(R.id.iv_index2);
        break;
      case 2:
        imageView = (ImageView) pageView.findViewById(R.id.iv_logo_guide);
        break;
      case 3:
        imageView = (ImageView) pageView.findViewById(R.id.iv_index3);
        break;
    }
    // scale the picture to the screen size
    if (imageView != null) {
      this.activity.layoutParams = ((RelativeLayout.LayoutParams) imageView.getLayoutParams());
      // The width is 664/720 of the screen width; for example, 1080 px gives 996.
      this.activity.layoutParams.width = (int) (this.activity.screenWidth * 664.0D / 720.0D);
      int screenHeight = this.activity.screenHeight;
      double height = screenHeight;
      // The top margin is 80/1280 of the screen height, so 1920 px gives 120. Above 1280 the ratio
      // becomes 150/1280, so 1920 gives 225. At 800 or below the margin is zero.
      this.activity.layoutParams.topMargin = (int) (80.0D * height / 1280.0D);
      if (screenHeight > 1280) {
        this.activity.layoutParams.topMargin = (int) (height * 150.0D / 1280.0D);
      }

      if (screenHeight <= 800) {
        this.activity.layoutParams.topMargin = CommonUtil.dpToPx(0.0f);
      }

      imageView.setLayoutParams(this.activity.layoutParams);
    }

    pageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return pageView;
  }

  public final View getViewForTab(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      // Tabs reuse convertView when one is offered, and otherwise inflate a new view without
      // attaching it to parent.
      return this.activity.layoutInflater.inflate(R.layout.item_guide_tab, parent, false);
    }

    return convertView;
  }
}
