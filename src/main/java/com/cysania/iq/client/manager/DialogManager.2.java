package com.cysania.iq.client.manager;

import android.app.AlertDialog;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.BuyCoinActivity;
import com.cysania.iq.client.activities.BuyVIPActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.domain.QuestionInfo;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.ui.VerticalImageSpan;
import com.cysania.iq.client.utils.HtmlUtils;
import com.cysania.iq.client.utils.MyImageGetter;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.cysania.iq.client.utils.UserInfoUtils;
import com.cysania.iq.client.utils.ZoomInImgUtils;
import java.lang.ref.SoftReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifImageView;

public class DialogManager {

    /**
     * Every show method replaces this shared builder. Each dialog keeps its own AlertDialog in a
     * local variable, so the builder is never needed after create().
     */
    private static AlertDialog.Builder builder;
    /**
     * Set by showBuyAnalysisDialog and read later by showNoMoreScore, so it holds the price from
     * the most recent buy dialog. It is " " when that dialog had no "pay" value, and null if no
     * buy dialog has been shown yet.
     */
    private static String needPayScore;//需要支付的积分，在购买分析的时候会存值

    /**
     * 提示页面
     */

    public static void showTipsContent(final AnswerQuestionActivity activity, String tipsObj) {

        // Every later access goes through ctx.get(), including the click listeners that run after
        // this method returns.
        final SoftReference<AnswerQuestionActivity> ctx = new SoftReference<>(activity);
        builder = new AlertDialog.Builder(ctx.get());
        View bugUpdate = View.inflate(ctx.get(), R.layout.dialog_tips_content, null);
        if (SharedPreUtils.getNightMode()) {
            bugUpdate.setBackgroundResource(R.drawable.bg_dialogs_dark);
        } else {
            bugUpdate.setBackgroundResource(R.drawable.bg_dialogs);
        }
        final AlertDialog dialog = builder.create();
        // show() runs first so that setContentView below replaces the default AlertDialog layout,
        // which is installed when the dialog is first shown.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(bugUpdate);

        dialog.setCanceledOnTouchOutside(true);

        TextView tvtipContent = (TextView) bugUpdate.findViewById(R.id.tv_tips_content);
        String tipsContent = tipsObj;
        // The prefix is three characters, so substring(3) removes exactly it: "提示：abc" becomes
        // "abc".
        if (tipsContent.startsWith("提示：")) {
            String substring = tipsContent.substring(3);
            tvtipContent.setText(substring);
        } else {
            tvtipContent.setText(tipsContent);
        }
        Button btn_dismiss = (Button) bugUpdate.findViewById(R.id.btn_dlg_dismiss);
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * The body is filled from the analysis HTML. Share dismisses the dialog first, while collect
     * and praise leave it open and pass their views to the activity so it can update them.
     */
    public static void showAnalysisContent(AnswerQuestionActivity activity, String name, final String analysis, final QuestionInfo mQuestionInfo, boolean isLast, Handler mHandler) {
        final SoftReference<AnswerQuestionActivity> ctx = new SoftReference<>(activity);
        builder = new AlertDialog.Builder(ctx.get());
        View bugUpdate = View.inflate(ctx.get(), R.layout.dialog_analysis_content, null);

        if (SharedPreUtils.getNightMode()) {
            bugUpdate.findViewById(R.id.ll_true_bg).setBackgroundResource(R.drawable.bg_dialogs_dark);
        } else {
            bugUpdate.findViewById(R.id.ll_true_bg).setBackgroundResource(R.drawable.bg_dialogs);
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(bugUpdate);
        dialog.setCanceledOnTouchOutside(true);


        final TextView praiseNum = (TextView) bugUpdate.findViewById(R.id.tv_praise_num);
        final ScrollView scrollView = (ScrollView) bugUpdate.findViewById(R.id.scrollview);

        praiseNum.setText(mQuestionInfo.getPraise());
        TextView tv_ans = (TextView) bugUpdate.findViewById(R.id.tv_ans);
        tv_ans.setText(name);
        TextView tv_explanation = (TextView) bugUpdate.findViewById(R.id.tv_explanation);
        GifImageView giv_analysis = (GifImageView) bugUpdate.findViewById(R.id.giv_analysis);
        tv_explanation.setText(Html.fromHtml(HtmlUtils.filterHtmlTagForQuesContentNoImage(analysis), new MyImageGetter(tv_explanation, 280 - UIUtils.dip2px(32), analysis, mHandler), null));
        tv_explanation.setMovementMethod(LinkMovementMethod.getInstance());
        ZoomInImgUtils.zoomIn(ctx.get(), tv_explanation);
        L.v("-----" + tv_explanation.getLineCount());
        // Texts over 300 characters get a scroll view capped at 280dp high. Shorter texts wrap
        // their content and need no scrolling.
        if (tv_explanation.getText().toString().length() > 300) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = UIUtils.dip2px(280);
            scrollView.setLayoutParams(params);

        } else {
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        scrollView.setPadding(UIUtils.dip2px(24), UIUtils.dip2px(16), UIUtils.dip2px(24), 0);


        final ImageView mIvShare = (ImageView) bugUpdate.findViewById(R.id.iv_share);
        final ImageView mIvCollect = (ImageView) bugUpdate.findViewById(R.id.iv_collect);
        final ImageView mIvAnalysisPraise = (ImageView) bugUpdate.findViewById(R.id.iv_praise);

        String isFavorite = mQuestionInfo.getIsFavorite();
        L.v("mQuestionInfo.getIsFavorite():" + mQuestionInfo.getIsFavorite());
        // Only the exact string "0" means not favorited. Any other value, null included, shows the
        // pressed icon.
        if ("0".equals(isFavorite)) {

            mIvCollect.setImageResource(R.drawable.icon_collect_nomal);
        } else {
            mIvCollect.setImageResource(R.drawable.icon_collcet_press);
        }

        mIvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctx.get().collectQuestion(mIvCollect);
            }
        });

        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                ctx.get().shareQuestion();
            }
        });

        String isPraise = mQuestionInfo.getIsPraise();
        L.v("mQuestionInfo.getIsFavorite():" + mQuestionInfo.getIsFavorite());
        if ("0".equals(isPraise)) {
            // The unpraised icon picks its dark variant from the "toggleViewNight" preference, not
            // from getNightMode().
            if (SharedPreUtils.getBoolean("toggleViewNight", false)) {
                mIvAnalysisPraise.setImageResource(R.drawable.icon_like_dark);
            } else {
                mIvAnalysisPraise.setImageResource(R.drawable.icon_like);
            }
            praiseNum.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
        } else {
            mIvAnalysisPraise.setImageResource(R.drawable.icon_like_press);
            praiseNum.setTextColor(UIUtils.getResource().getColor(R.color.app_title));
        }

        mIvAnalysisPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctx.get().praiseQuestion(mIvAnalysisPraise, praiseNum, 1);


            }
        });

        Button mBtnNext = (Button) bugUpdate.findViewById(R.id.btn_next_q);

        // Both branches only dismiss the dialog. When the question is not the last one, the button
        // label also changes.
        if (isLast) {
            mBtnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } else {
            mBtnNext.setText(ctx.get().getString(R.string.str_2075));
            mBtnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // Runs after every view is bound, because it receives the explanation, GIF and praise
        // views.
        ctx.get().handleAnalysisImg(analysis, giv_analysis, tv_explanation, mIvAnalysisPraise, praiseNum);

    }

    //显示购买分析dialog
    public static void showBuyAnalysisDialog(final AnswerQuestionActivity activity, JSONObject mAnalysisObj, final QuestionInfo mQuestionInfo, boolean isVip, boolean havened) {
        // A missing analysis object shows nothing, and needPayScore keeps its previous value.
        if (mAnalysisObj == null) {
            return;
        }
        L.v("type:--" + mAnalysisObj.getString("type"));
        final SoftReference<AnswerQuestionActivity> ctx = new SoftReference<>(activity);
        builder = new AlertDialog.Builder(ctx.get());
        View bugUpdate = View.inflate(ctx.get(), R.layout.dialog_show_buy_analysis, null);
        if (SharedPreUtils.getNightMode()) {
            bugUpdate.setBackgroundResource(R.drawable.bg_dialogs_dark);
        } else {
            bugUpdate.setBackgroundResource(R.drawable.bg_dialogs);
        }

        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(bugUpdate);
        dialog.setCanceledOnTouchOutside(true);


        TextView tvQuesType = (TextView) bugUpdate.findViewById(R.id.tv_ques_type);
        TextView tvNeedScore = (TextView) bugUpdate.findViewById(R.id.tv_need_score);
        // With no logged-in user, or a user without a type, the user is treated as a guest, and
        // guests see relativeLayout2.
        String utype = "guest";
        if (GlobalConstants.mLoginUserInfo != null && GlobalConstants.mLoginUserInfo.getType() != null) {
            utype = GlobalConstants.mLoginUserInfo.getType();
        }

        if ("guest".equals(utype)) {
            bugUpdate.findViewById(R.id.relativeLayout2).setVisibility(View.VISIBLE);
        } else {
            bugUpdate.findViewById(R.id.relativeLayout2).setVisibility(View.GONE);
        }

        L.v("---utype" + utype);
        L.v("---limited" + havened);

        final RelativeLayout relativeLayout3 = (RelativeLayout) bugUpdate.findViewById(R.id.relativeLayout3);
        String type = mAnalysisObj.getString("type");
        // A switch on a null String throws NullPointerException, so a missing type is mapped to
        // "isnull" first.
        if (type == null) {
            type = "isnull";
        }
        switch (type) {
            case "putong":

                String star = mAnalysisObj.getString("star");
                String ismatch = mAnalysisObj.getString("ismatch");

                // A missing star count counts as 1, and a non-numeric value throws
                // NumberFormatException. Example: star "3" gives "这是一道###题", and each '#' then
                // becomes a star image.
                int parseInt = Integer.parseInt(star == null ? "1" : star);
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < parseInt; i++) {

                    sb.append("#");
                }
                String testString = "这是一道" + sb + "题";

                // For match questions the title has no '#', so no star spans are added, and the
                // VIP row is hidden.
                if (ismatch.equals("1")) {
                    relativeLayout3.setVisibility(View.GONE);
                    testString = "这是一道巅峰推理题";
                }

                // This local builder shadows the static AlertDialog.Builder field within this
                // case.
                SpannableStringBuilder builder = new SpannableStringBuilder(testString);

                Pattern p = Pattern.compile("#");
                Matcher m = p.matcher(testString);
                // Each span covers exactly one '#' character, so one image replaces one
                // placeholder.
                while (m.find()) {
                    builder.setSpan(new VerticalImageSpan(ctx.get(), R.drawable.icon_star_oranges), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


                tvQuesType.setText(builder);
                break;
            case "jingpin":
                tvQuesType.setVisibility(View.VISIBLE);
                tvQuesType.setText(ctx.get().getString(R.string.str_2077));
                break;
            case "jingyuan":
                tvQuesType.setVisibility(View.VISIBLE);
                tvQuesType.setText(ctx.get().getString(R.string.str_2077));
                break;
            case "yuanchuang":
                tvQuesType.setVisibility(View.VISIBLE);
                tvQuesType.setText(ctx.get().getString(R.string.str_2076));
                break;
            case "isnull":
                tvQuesType.setVisibility(View.VISIBLE);
                tvQuesType.setText(ctx.get().getString(R.string.str_2078));
                break;
            default:
                tvQuesType.setVisibility(View.VISIBLE);
                tvQuesType.setText(ctx.get().getString(R.string.str_2078));
        }

        String isLimit = null;
        try {
            isLimit = mAnalysisObj.getString("isLimit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing isLimit becomes "9" so the switch does not throw. Only "1" is handled, and
        // every other value leaves relativeLayout0 as the layout sets it.
        if (isLimit == null) {
            isLimit = "9";
        }
        switch (isLimit) {

            case "1":
                relativeLayout3.setVisibility(View.GONE);
                bugUpdate.findViewById(R.id.relativeLayout0).setVisibility(View.VISIBLE);
                TextView tvLimited = (TextView) bugUpdate.findViewById(R.id.tv_limited);
                int vipType = UserInfoUtils.isVip();

                // VIP type 1 shows 25 and type 2 shows 50. Any other type leaves tv_limited
                // unchanged.
                if (vipType == 1) {
                    tvLimited.setText(Html.fromHtml(ctx.get().getString(R.string.str_2080) + "<font color=\"#ff9d17\"> " + 25 + " </font>" + ctx.get().getString(R.string.str_2081)));
                } else if (vipType == 2) {
                    tvLimited.setText(Html.fromHtml(ctx.get().getString(R.string.str_2080) + "<font color=\"#ff9d17\"> " + 50 + " </font>" + ctx.get().getString(R.string.str_2081)));
                }

                break;
        }
        relativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //购买vip
                ActivityManager.StartActivity(ctx.get(), BuyVIPActivity.class, false);
            }
        });

        TextView tvEmailsale = (TextView) bugUpdate.findViewById(R.id.tv_email_sale);

        String pay = mAnalysisObj.getString("pay");
        needPayScore = pay;
        // Without a price, both amounts show as blank space. The confirm button then charges "90".
        if (pay == null) {
            needPayScore = " ";
            tvNeedScore.setText(Html.fromHtml(ctx.get().getString(R.string.str_2082) + "<font color=\"#ff9d17\">   </font>" + ctx.get().getString(R.string.str_2071)));
            String multiple = mAnalysisObj.getString("multiple");
            Float multipl = 1.0f;
            if (multiple != null) {
                multipl = Float.valueOf(multiple);
            }
            tvEmailsale.setText(Html.fromHtml(ctx.get().getString(R.string.str_2084) + "<font color=\"#ff9d17\">   </font>" + ctx.get().getString(R.string.str_2071)));
            // The raw "type" is read again here. "answered" falls to the default case of the
            // switch above, and here it replaces both texts.
            if (TextUtils.equals(mAnalysisObj.getString("type"), "answered")) {
                tvNeedScore.setText(ctx.get().getString(R.string.str_2085));
                tvEmailsale.setText(Html.fromHtml(ctx.get().getString(R.string.str_2086) + "<font color=\"#ff9d17\">   </font>" + ctx.get().getString(R.string.str_2087)));
            }
        } else {

            tvNeedScore.setText(Html.fromHtml(ctx.get().getString(R.string.str_2088) + "<font color=\"#ff9d17\"> " + pay + " </font>" + ctx.get().getString(R.string.str_2071)));
            // The price is parsed as a float and truncated to an int before division. A
            // non-numeric pay throws NumberFormatException.
            float v = Float.parseFloat(pay);
            int needPay = Float.valueOf(v).intValue();
            String multiple = mAnalysisObj.getString("multiple");
            Float multipl = null;
            if (multiple != null) {
                multipl = Float.valueOf(multiple);
            } else {
                multipl = 1.0f;
            }
            // The discounted price is the truncated price divided by the multiple, rounded up.
            // Example: pay "45.9" with multiple "2" gives 45 / 2 = 22.5, shown as 23. A missing
            // multiple counts as 1.
            double av = needPay * 1.0;
            tvEmailsale.setText(Html.fromHtml("验证邮箱后仅需<font color=\"#ff9d17\"> " + (int) Math.ceil(av / multipl) + " </font>" + ctx.get().getString(R.string.str_2071)));
            if (TextUtils.equals(mAnalysisObj.getString("type"), "answered")) {
                tvNeedScore.setText(ctx.get().getString(R.string.str_2085));
                tvEmailsale.setText(Html.fromHtml(ctx.get().getString(R.string.str_2089) + "<font color=\"#ff9d17\"> " + (int) Math.ceil(av / multipl) + " </font>" + ctx.get().getString(R.string.str_2087)));
            }

        }


        // Captured for the listener. A null price is sent as "90".
        final String finalPay = pay;
        Button btnConfirm = (Button) bugUpdate.findViewById(R.id.bt_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (finalPay == null) {
                    ctx.get().payScoreForAnalysis("90");
                } else {
                    ctx.get().payScoreForAnalysis(finalPay);
                }


            }
        });

        Button btn_dismiss = (Button) bugUpdate.findViewById(R.id.btn_dlg_dismiss);
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * The required amount comes from needPayScore, left by the last showBuyAnalysisDialog call.
     * GlobalConstants.mLoginUserInfo must not be null, because the current score is read from it.
     */
    public static void showNoMoreScore(final BaseActivity baseActivity, boolean isVip) {
        final SoftReference<BaseActivity> ctx = new SoftReference<>(baseActivity);
        builder = new AlertDialog.Builder(ctx.get());
        View bugUpdate = View.inflate(ctx.get(), R.layout.dialog_no_more_score, null);
        if (SharedPreUtils.getNightMode()) {
            bugUpdate.setBackgroundResource(R.drawable.bg_dialogs_dark);
        } else {
            bugUpdate.setBackgroundResource(R.drawable.bg_dialogs);
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(bugUpdate);
        dialog.setCanceledOnTouchOutside(true);


        TextView tvNeedScore = (TextView) bugUpdate.findViewById(R.id.tv_need_score);
        TextView tvNowScore = (TextView) bugUpdate.findViewById(R.id.tv_now_score);
        Button btBuyScore = (Button) bugUpdate.findViewById(R.id.bt_buy_score);
        Button btBuyVip = (Button) bugUpdate.findViewById(R.id.bt_buy_vip);

        // VIP and non-VIP users differ only in the leading label text.
        if (isVip)
            tvNeedScore.setText(Html.fromHtml(ctx.get().getString(R.string.str_2090) + "<font color=\"#ff9d17\"> " + needPayScore + " </font>" + ctx.get().getString(R.string.str_2071)));
        else
            tvNeedScore.setText(Html.fromHtml(ctx.get().getString(R.string.str_2091) + "<font color=\"#ff9d17\"> " + needPayScore + " </font>" + ctx.get().getString(R.string.str_2071)));
        tvNowScore.setText(Html.fromHtml(ctx.get().getString(R.string.str_2092) + "<font color=\"#ff9d17\"> " + GlobalConstants.mLoginUserInfo.getScore() + " </font>" + ctx.get().getString(R.string.str_2067)));

        btBuyScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //购买积分
                ActivityManager.StartActivity(ctx.get(), BuyCoinActivity.class, false);
            }
        });

        btBuyVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //购买vip
                ActivityManager.StartActivity(ctx.get(), BuyVIPActivity.class, false);
            }
        });

    }

    /**
     * Uses the same layout as showNoMoreScore, but the required amount is passed in and the VIP
     * label is always used. GlobalConstants.mLoginUserInfo must not be null.
     */
    public static void showNoMoreScoreForAll(final BaseActivity baseActivity, String score) {
        final SoftReference<BaseActivity> ctx = new SoftReference<>(baseActivity);
        builder = new AlertDialog.Builder(ctx.get());
        View bugUpdate = View.inflate(ctx.get(), R.layout.dialog_no_more_score, null);
        if (SharedPreUtils.getNightMode()) {
            bugUpdate.setBackgroundResource(R.drawable.bg_dialogs_dark);
        } else {
            bugUpdate.setBackgroundResource(R.drawable.bg_dialogs);
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(bugUpdate);
        dialog.setCanceledOnTouchOutside(true);


        TextView tvNeedScore = (TextView) bugUpdate.findViewById(R.id.tv_need_score);
        TextView tvNowScore = (TextView) bugUpdate.findViewById(R.id.tv_now_score);
        Button btBuyScore = (Button) bugUpdate.findViewById(R.id.bt_buy_score);
        Button btBuyVip = (Button) bugUpdate.findViewById(R.id.bt_buy_vip);

        tvNeedScore.setText(Html.fromHtml(ctx.get().getString(R.string.str_2090) + "<font color=\"#ff9d17\"> " + score + " </font>" + ctx.get().getString(R.string.str_2071)));
        tvNowScore.setText(Html.fromHtml(ctx.get().getString(R.string.str_2092) + "<font color=\"#ff9d17\"> " + GlobalConstants.mLoginUserInfo.getScore() + " </font>" + ctx.get().getString(R.string.str_2067)));

        btBuyScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //购买积分
                ActivityManager.StartActivity(ctx.get(), BuyCoinActivity.class, false);
            }
        });

        btBuyVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            //购买vip
                ActivityManager.StartActivity(ctx.get(), BuyVIPActivity.class, false);
            }
        });

    }


}
