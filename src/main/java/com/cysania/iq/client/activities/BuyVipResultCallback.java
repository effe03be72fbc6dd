/*
 * Network callback for the VIP goods list on BuyVIPActivity. Kind 0 refreshes the screen only when
 * the reply differs from the cached copy. Any other kind parses the reply into a BuyVipRoot and
 * fills the member and lifetime-member views from it.
 */
package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.base.impl.LifetimeVipView;
import com.cysania.iq.client.base.impl.VipPurchaseView;
import com.cysania.iq.client.domain.BuyVipRoot;
import com.umeng.analytics.pro.a0_2;
import app.util3.CommonUtil;
import app.net2.HttpUtils2;

/**
 * 购买VIP商品列表的网络请求回调
 */
public final class BuyVipResultCallback implements OnSuccess {

    public final int kind;
    public final BuyVIPActivity activity;

    public BuyVipResultCallback(BuyVIPActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void result(JSONObject jsob, String result) {
        switch (kind) {
            case 0:
                // 与缓存内容不同时刷新界面并保存
                final String fileMD5 = CommonUtil.md5(result);
                final String preferencesMD5 = CommonUtil.md5(HttpUtils2.getStringPref(activity.cacheKey, null));

                if (!fileMD5.equals(preferencesMD5)) {
                    activity.applyGoodsInfo(result);
                    HttpUtils2.putStringPref(activity.cacheKey, result);
                }
                break;
            default:
                // The parsed root is stored on the activity and replaces any earlier one.
                activity.buyVipRoot = JSON.parseObject(result, BuyVipRoot.class);
                String tips1 = activity.buyVipRoot.getTips();
                String mday = activity.buyVipRoot.getMemberSeeAnsDay();
                String life_mday = activity.buyVipRoot.getLifeMemberSeeAnsDay();
                final String memberDis = activity.buyVipRoot.getMemberDiscont();
                final String life_memberDis = activity.buyVipRoot.getLifeMemberDiscont();
                activity.buyVipPage.titleView.setText(tips1);
                String mmMoney;
                String mmLifeMoney;
                // The price text is the tips value parsed as an int, times the discount parsed as
                // a float, truncated to int; for example, "100" and "0.8" give 80. The number goes
                // through a0_2.l with a fresh StringBuilder and an empty string.
                mmMoney = a0_2.l(new StringBuilder(), (int) (Integer.parseInt(tips1) * Float.parseFloat(memberDis)), "");
                VipPurchaseView memberPager = activity.vipPurchaseView;
                // A null day text leaves the view's existing text in place; the same holds for the
                // lifetime view below.
                if (mday != null) {
                    memberPager.priceNoteText.setText(mday);
                }
                if (mmMoney != null) {
                    memberPager.tipText.setText(mmMoney);
                }
                mmLifeMoney = a0_2.l(new StringBuilder(), (int) (Integer.parseInt(tips1) * Float.parseFloat(life_memberDis)), "");
                LifetimeVipView lifeMemberPager = activity.lifetimeVipView;
                if (life_mday != null) {
                    lifeMemberPager.priceNoteText.setText(life_mday);
                }
                if (mmLifeMoney != null) {
                    lifeMemberPager.tipText.setText(mmLifeMoney);
                }
                break;
        }
    }

}
