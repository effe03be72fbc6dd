/*
 * Builds the lifetime-membership page of the BuyVIPActivity purchase screen. initViews inflates
 * the layout and shrinks it on short screens. It hides the buy button and bonus text when
 * UserInfoUtils.isVip returns 2, and wires the button to open the order screen. initData fills the
 * button and bonus text from the activity's priceInfo, and the button does nothing while priceInfo
 * is null. The host activity must be a BuyVIPActivity, since both paths cast to it.
 */
package com.cysania.iq.client.base.impl;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.BuyVIPActivity;
import com.cysania.iq.client.activities.OrderActivty;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BasePager;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.UserInfoUtils;

/**
 * 永久会员的页面
 */
public class ForeverVipPager extends BasePager {

    /**
     * Passed to the order screen; when non-null it also makes the buy button and bonus text
     * visible.
     */
    private String user_id;
    private String username;
    private ScrollView scvChild;
    private Button btBuyForever;
    private TextView tvAttach;
    private TextView tv_a;
    private TextView tv_need_pay;
    private LinearLayout ll_forever_page;
    private int screenhigh;

    /**
     * Reads mRootView and btBuyForever, so both must already be set when super(activity) returns;
     * a non-null user_id undoes the hiding done for type 2 in initViews.
     */
    public ForeverVipPager(BaseActivity activity,String user_id,String username) {
        super(activity);
        this.user_id=user_id;
        this.username=username;

        if(user_id!=null){
            TextView tv =(TextView)mRootView.findViewById(R.id.tv_fuli);
            tv.setVisibility(View.VISIBLE);
            btBuyForever.setVisibility(View.VISIBLE);
        }
    }
    public ForeverVipPager(BaseActivity activity) {
        super(activity);
    }

    @Override
    public View initViews() {
            L.v("3 ForeverVipPager--initViews");
            View view = View.inflate(mActivity, R.layout.pager_forever_vip, null);
            btBuyForever = (Button) view.findViewById(R.id.bt_buy_forever);
        tvAttach = (TextView) view.findViewById(R.id.tv_fuli);
            ll_forever_page = (LinearLayout) view.findViewById(R.id.ll_forever_page);
        // Example: a screen 800 pixels tall is at most 801, so the page box is set to 190dp; this
        // cast assumes the box sits in a RelativeLayout.
        screenhigh = mActivity.getWindowManager().getDefaultDisplay()
                .getHeight();
        // 小屏幕时压低页面高度
        if (screenhigh<=801) {
            RelativeLayout.LayoutParams relativeParamas = (RelativeLayout.LayoutParams) ll_forever_page.getLayoutParams();
            relativeParamas.height = UIUtils.dip2px(190.0F);
            ll_forever_page.setLayoutParams(relativeParamas);
        }
        tv_a = (TextView) view.findViewById(R.id.tv_a);
        tv_need_pay=(TextView) view.findViewById(R.id.tv_need_pay);

        btBuyForever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Prices are read at click time, so a click before priceInfo has loaded is
                 // ignored.
                 BuyVIPActivity buyVIPActivity = (BuyVIPActivity) (android.app.Activity) mActivity;
                if (buyVIPActivity.priceInfo != null) {
                    // The order screen receives fixed lifemember plan keys, the user, and the
                    // current lifetime price and score.
                    Intent intent = new Intent(mActivity,OrderActivty.class);
                    intent.putExtra("type","vip");
                    intent.putExtra("time","永久会员");
                    intent.putExtra("payTimeTypeParams","lifemember");
                    intent.putExtra("payTimeParams","");
                    intent.putExtra("user_id",user_id);
                    intent.putExtra("username",username);
                    intent.putExtra("price",buyVIPActivity.priceInfo.getLifemember_price());
                    intent.putExtra("attach",buyVIPActivity.priceInfo.getLifemember_score());
                    mActivity.startActivity(intent);
                }
            }
        });
            // With no logged-in user the type is 0, so guests keep the button and bonus text.
            int type = GlobalConstants.mLoginUserInfo == null ? 0 : UserInfoUtils.isVip(GlobalConstants.mLoginUserInfo.getSee_answer_free_date());
            if(type==2){
                ((TextView)view.findViewById(R.id.tv_fuli)).setVisibility(View.GONE);
                btBuyForever.setVisibility(View.GONE);
            }

        scvChild = (ScrollView) view.findViewById(R.id.scv_child);

        return view;
    }

    @Override
    public void initData() {
        // Without priceInfo the button and bonus text keep their layout defaults.
        BuyVIPActivity buyVIPActivity = (BuyVIPActivity) (android.app.Activity) this.mActivity;
        if (buyVIPActivity.priceInfo != null) {
            btBuyForever.setText("¥ " + buyVIPActivity.priceInfo.getLifemember_price()+"元");
            tvAttach.setText("赠送"+buyVIPActivity.priceInfo.getLifemember_score()+"学识");
        }
    }

    public void setTv_a(String s){
        tv_a.setText(s);
    }
    public void setTv_need_pay(String s){
        tv_need_pay.setText(s);
    }
    /**
     * Either argument may be null to leave that text unchanged; both setters need initViews to
     * have run.
     */
    public void setTextViewString(String s,String s2){
    if(s!=null){
        setTv_a(s);
    }
        if(s2!=null){
            setTv_need_pay(s2);
        }

    }
}
