/*
 * Builds the free-membership page of the purchase screen: initViews inflates the layout, keeps a
 * BuyVIPActivity reference and shrinks the page on short screens, and setTipNum later writes a
 * count text into it.
 */
package com.cysania.iq.client.base.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.BuyVIPActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BasePager;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.utils.UIUtils;

/**
 * 免费会员的页面
 */
public class FreeVipPager extends BasePager {

    private TextView tvNeedNum;
    private BuyVIPActivity mBuyVIPActivity;
    private LinearLayout llFreepageLayout;
    private int screenhigh;

    public FreeVipPager(BaseActivity activity) {
        super(activity);
    }

    @Override
    public View initViews() {
            L.v("1 FreeVipPager--initViews");
            View view = View.inflate(mActivity, R.layout.pager_free_vip, null);
            // The host must be a BuyVIPActivity or this cast throws.
            mBuyVIPActivity = (BuyVIPActivity) (android.app.Activity) mActivity;

            tvNeedNum = (TextView) view.findViewById(R.id.tv_need_num);
        llFreepageLayout = (LinearLayout) view.findViewById(R.id.ll_free_page);

        screenhigh = mActivity.getWindowManager().getDefaultDisplay()
                .getHeight();
        // 小屏幕时压低页面高度
        if (screenhigh<=801) {
            // Same rule as the other VIP pages: at 801 pixels tall or less the box becomes 190dp,
            // and its parent must be a FrameLayout for this cast.
            FrameLayout.LayoutParams frameParamas = (FrameLayout.LayoutParams) llFreepageLayout.getLayoutParams();
            frameParamas.height = UIUtils.dip2px(190.0F);
            llFreepageLayout.setLayoutParams(frameParamas);
        }


            return view;
    }

    @Override
    public void initData() {
            L.v("1 FreeVipPager--initData");
            // Only logs and checks the activity type; no data is loaded here.
            BuyVIPActivity buyVIPActivity = (BuyVIPActivity) (android.app.Activity) this.mActivity;

    }

    private int getUserType() {
        return 0;
    }

    /**
     * Needs initViews first, because tvNeedNum is set there.
     */
    public void setTipNum(String s){
        tvNeedNum.setText(s);
    }

}
