package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.base.impl.LifeVipMemberPager;
import com.cysania.iq.client.base.impl.VipMemberPager;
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

    /**
     * Kind 0 compares the reply against the cached copy under prefKey. Only a differing reply
     * refreshes the tips and overwrites the cache, so an identical reply causes no redraw.
     */
    @Override
    public final void result(JSONObject jsob, String result) {
        switch (kind) {
            case 0:
                // 与缓存内容不同时刷新界面并保存
                final String fileMD5 = CommonUtil.md5(result);
                final String preferencesMD5 = CommonUtil.md5(HttpUtils2.getStringPref(activity.prefKey, null));

                if (!fileMD5.equals(preferencesMD5)) {
                    activity.onTipsChanged(result);
                    HttpUtils2.putStringPref(activity.prefKey, result);
                }
                break;
            default:
                activity.buyVipRoot = JSON.parseObject(result, BuyVipRoot.class);
                String tips1 = activity.buyVipRoot.getTips();
                String mday = activity.buyVipRoot.getMemberSeeAnsDay();
                String life_mday = activity.buyVipRoot.getLifeMemberSeeAnsDay();
                final String memberDis = activity.buyVipRoot.getMemberDiscont();
                final String life_memberDis = activity.buyVipRoot.getLifeMemberDiscont();
                activity.headerView.scoreText.setText(tips1);
                String mmMoney;
                String mmLifeMoney;
                // Price is tips1 as an integer times the discount, truncated toward zero. For
                // example, 100 * 0.85 gives 85 and 99 * 0.85 = 84.15 gives 84. A non-integer tips1
                // throws NumberFormatException.
                mmMoney = a0_2.l(new StringBuilder(), (int) (Integer.parseInt(tips1) * Float.parseFloat(memberDis)), "");
                VipMemberPager memberPager = activity.vipPurchaseView;
                // The day fields are optional in the reply; a null leaves the existing text.
                if (mday != null) {
                    memberPager.dayText.setText(mday);
                }
                if (mmMoney != null) {
                    memberPager.priceText.setText(mmMoney);
                }
                mmLifeMoney = a0_2.l(new StringBuilder(), (int) (Integer.parseInt(tips1) * Float.parseFloat(life_memberDis)), "");
                LifeVipMemberPager lifeMemberPager = activity.lifetimeVipView;
                if (life_mday != null) {
                    lifeMemberPager.dayText.setText(life_mday);
                }
                if (mmLifeMoney != null) {
                    lifeMemberPager.priceText.setText(mmLifeMoney);
                }
                break;
        }
    }

}
