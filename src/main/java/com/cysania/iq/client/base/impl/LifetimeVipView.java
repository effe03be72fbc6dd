/*
 * Shows the lifetime membership page inside a BuyVIPActivity. createView inflates the layout and
 * turns the agreement links into UrlClickableSpan links. It also shrinks the page on short
 * screens, wires the buy button to ActionClickListener type 1, and hides the buying controls when
 * the user's free-date state is 2. loadData fills the button price and gift score from the host's
 * priceInfo. It needs createView to have run, and the context must be a BuyVIPActivity or the cast
 * fails.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.BuyVIPActivity;
import com.cysania.iq.client.activities.UrlClickableSpan;

import app.base.BaseActivity;
import app.base.BasePager;
import app.config.AppConstants;
import vip.FreeDateChecker;
import toast.ToastUtil;
import widget.ColorLinkMovementMethod;

import java.lang.ref.SoftReference;

public final class LifetimeVipView extends BasePager {

    public Button buyButton;
    public TextView scoreText;
    public LinearLayout container;
    public TextView priceNoteText;
    public TextView tipText;
    /**
     * These two fields are not assigned in this class.
     */
    public String userId;
    public String username;

    @Override
    public final void loadData() {
        BuyVIPActivity origin = (BuyVIPActivity) this.context;
        // If prices have not arrived, the button and score keep their layout text; calling
        // loadData again once priceInfo is set fills them.
        if (origin.priceInfo != null) {
            this.buyButton.setText("¥ " + origin.priceInfo.getLifemember_price() + "元");
            this.scoreText.setText("赠送" + origin.priceInfo.getLifemember_score() + "学识");
        }
    }

    public TextView agreementText;
    @Override
    public final View createView() {
        Activity context = this.context;
        View view = View.inflate(context, R.layout.pager_forever_vip, null);
        this.buyButton = view.findViewById(R.id.bt_buy_forever);
        this.scoreText = ((TextView) view.findViewById(R.id.tv_fuli));
        this.agreementText = ((TextView) view.findViewById(R.id.tv_protocol));
        this.agreementText.setText(Html
                .fromHtml("已同意 <a href=\"membership\">《会员服务协议》</a><a href=\"privacy\">《隐私政策》"));
        this.agreementText.setMovementMethod(new ColorLinkMovementMethod(
                Color.parseColor("#e6e6e6")));
        // The SoftReference lets each link span reach the activity without holding it strongly.
        SoftReference softReference = new SoftReference(context);
        CharSequence html;
        // Only styled text is rewritten; anything else keeps the links set above.
        if ((html = this.agreementText.getText()) instanceof Spannable) {
            int lengthOfHtml = html.length();
            Spanned mSpanned = (Spannable) this.agreementText.getText();
            URLSpan[] spans = mSpanned.getSpans(0, lengthOfHtml,
                    URLSpan.class);
            // The text is copied, then every span is cleared, so the URLSpans from fromHtml are
            // gone before the replacements are added.
            SpannableStringBuilder style = new SpannableStringBuilder(
                    html);
            style.clearSpans();
            for (URLSpan span : spans) {
                URLSpan mURLSpan = span;
                String bindPhone = mURLSpan.getURL();
                // Each link's href, such as "membership" or "privacy", goes to UrlClickableSpan
                // with mode 1 and covers the same character range as the original link.
                UrlClickableSpan mUrlClickableSpan = new UrlClickableSpan(
                        bindPhone, softReference, 1);
                style.setSpan(mUrlClickableSpan,
                        mSpanned.getSpanStart(mURLSpan),
                        mSpanned.getSpanEnd(mURLSpan),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            this.agreementText.setText(style);
        }
        this.container = ((LinearLayout) view.findViewById(R.id.ll_forever_page));
        int height = context.getWindowManager().getDefaultDisplay().getHeight();
        // On screens 801 pixels tall or less, the container is fixed at 190 dp.
        if (height <= 801) {
            RelativeLayout.LayoutParams localLayoutParams2 = (RelativeLayout.LayoutParams) this.container.getLayoutParams();
            localLayoutParams2.height = ToastUtil.dip2px(190.0F);
            this.container.setLayoutParams(localLayoutParams2);
        }
        this.priceNoteText = view.findViewById(R.id.tv_a);
        this.tipText = ((TextView) view.findViewById(R.id.tv_need_pay));
        ActionClickListener mActionClickListener = new ActionClickListener(
                1, this);
        this.buyButton.setOnClickListener(mActionClickListener);
        // The check needs a logged-in user. A free-date state of 2 hides the score, the buy button
        // and the agreement, so nothing can be bought from this page.
        if ((AppConstants.loginUserInfo != null) && (FreeDateChecker.getFreeDateState(AppConstants.loginUserInfo.getSee_answer_free_date()) == 2)) {
                // These lookups return the same views already held in the fields.
                TextView scoreText = view.findViewById(R.id.tv_fuli);
                scoreText.setVisibility(View.GONE);
                Button buyButton = view.findViewById(R.id.bt_buy_forever);
                buyButton.setVisibility(View.GONE);
                this.agreementText.setVisibility(View.GONE);
        }
        ScrollView scrollView = view.findViewById(R.id.scv_child);
        return view;
    }

    public LifetimeVipView(BaseActivity baseActivity) {
        super(baseActivity);
    }
}
