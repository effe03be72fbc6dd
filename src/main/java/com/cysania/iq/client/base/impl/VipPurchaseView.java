/*
 * Shows the monthly and yearly membership page inside a BuyVIPActivity. createView inflates the
 * layout, converts the agreement links to UrlClickableSpan links, hides the tag view and shrinks
 * the page on short screens. It also wires the two buttons to VipPurchaseClickListener types 0 and
 * 1, and hides the buying controls when the member state is 2. loadData fills both button prices
 * and the yearly gift score from the host's priceInfo. It therefore needs createView to have run
 * first and the context to be a BuyVIPActivity.
 */
package com.cysania.iq.client.base.impl;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.BuyVIPActivity;
import com.cysania.iq.client.activities.UrlClickableSpan;

import app.base.BaseActivity;
import app.base.BasePager;
import vip.FreeDateChecker;
import toast.ToastUtil;
import widget.ColorLinkMovementMethod;

import java.lang.ref.SoftReference;
import java.util.Objects;

public final class VipPurchaseView extends BasePager {

    public TextView priceNoteText;
    public Button monthButton;
    public Button yearButton;
    public TextView scoreText;
    public LinearLayout container;
    /**
     * VipPurchaseClickListener reads userId and username for the order extras; this class does not
     * assign them.
     */
    public String userId;
    public String username;
    public TextView tipText;

    @Override
    public final void loadData() {
        BuyVIPActivity origin = (BuyVIPActivity) this.context;
        Objects.toString(origin.priceInfo);

        // Until prices arrive, the buttons keep their layout text, and the listener ignores
        // clicks.
        if (origin.priceInfo != null) {
            this.monthButton.setText("¥ " + origin.priceInfo.getPrice_month1() + "元/月");
            this.yearButton.setText("¥ " + origin.priceInfo.getPrice1() + "元/年");
            // The score shown belongs to the yearly plan, matching the "attach" extra sent with
            // yearly orders.
            this.scoreText.setText("赠送" + origin.priceInfo.getPrice1_score() + "学识");
        }
    }

    public TextView agreementText;
    @Override
    public final View createView() {
        Activity context = this.context;
        View view = View.inflate(context, R.layout.pager_pay_vip, null);
        this.monthButton = view.findViewById(R.id.bt_buy_month);
        this.yearButton = view.findViewById(R.id.bt_buy_year);
        this.scoreText = ((TextView) view.findViewById(R.id.tv_fuli));
        this.agreementText = ((TextView) view.findViewById(R.id.tv_protocol));
        this.agreementText.setText(Html
                .fromHtml("已同意 <a href=\"membership\">《会员服务协议》</a><a href=\"privacy\">《隐私政策》"));
        this.agreementText.setMovementMethod(new ColorLinkMovementMethod(
                Color.parseColor("#e6e6e6")));

        // The link spans reach the activity through a SoftReference rather than a strong
        // reference.
        SoftReference softReference = new SoftReference(context);
        CharSequence html;
        if ((html = this.agreementText.getText()) instanceof Spannable) {
            int end = html.length();
            Spanned mSpanned = (Spannable) this.agreementText.getText();
            URLSpan[] array = mSpanned.getSpans(0, end,
                    URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(
                    html);
            // The copy drops every span, including fromHtml's URLSpans, so only the replacements
            // added below remain.
            style.clearSpans();
            for (URLSpan mURLSpan : array) {
                String str = mURLSpan.getURL();
                UrlClickableSpan mUrlClickableSpan = new UrlClickableSpan(
                        str, softReference, 1);
                style.setSpan(mUrlClickableSpan,
                        mSpanned.getSpanStart(mURLSpan),
                        mSpanned.getSpanEnd(mURLSpan),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            this.agreementText.setText(style);
        }
        TextView mTextView2 = view.findViewById(R.id.tv_tag);
        // The tag view is always hidden on this page.
        mTextView2.setVisibility(View.GONE);
        this.container = ((LinearLayout) view.findViewById(R.id.ll_vip_page));
        int height = context.getWindowManager().getDefaultDisplay().getHeight();
        // Screens 801 pixels tall or less get a container fixed at 190 dp.
        if (height <= 801) {
            RelativeLayout.LayoutParams mr = (RelativeLayout.LayoutParams) this.container.getLayoutParams();
            mr.height = ToastUtil.dip2px(190.0F);
            this.container.setLayoutParams(mr);
        }
        this.priceNoteText = view.findViewById(R.id.tv_a);
        this.tipText = ((TextView) view.findViewById(R.id.tv_need_pay));
        this.monthButton.setOnClickListener(new VipPurchaseClickListener(this, 0));
        this.yearButton.setOnClickListener(new VipPurchaseClickListener(this, 1));
        // Unlike the lifetime page, this check uses getMemberState and does not test loginUserInfo
        // here. State 2 hides the button row, the score and the agreement.
        if (FreeDateChecker.getMemberState() == 2) {
                LinearLayout layout = view.findViewById(R.id.rl_bt_container);
                layout.setVisibility(View.GONE);
                TextView score = view.findViewById(R.id.tv_fuli);
                score.setVisibility(View.GONE);
                TextView customAgreement = view.findViewById(R.id.tv_protocol);
                customAgreement.setVisibility(View.GONE);
        }
        return view;
    }

    public VipPurchaseView(BaseActivity baseActivity) {
        super(baseActivity);
    }
}
