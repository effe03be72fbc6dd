package com.cysania.iq.client.manager;

import android.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.domain.QuestionInfo;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.ui.CountView;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Shows the answer-result and buy-tips dialogs. All state is static, so builder and the row
 * layouts always refer to the most recently shown dialog.
 */
public class DialogManager {

    private static WeakReference<BaseActivity> activityWeakRef;

    public static final int ISPRAISE = 1; // 赞
    public static final int ISKENG = 2; // 踩
    public static final int NOTHING = 3; // 踩赞都没有

    private static AlertDialog.Builder builder;

    private static CheckBox cb1;
    private static CheckBox cb2;
    private static CheckBox cb3;
    private static CheckBox cb4;
    private static CheckBox cb5;

    static Button i1;
    static Button i10;
    static Button i11;
    static Button i12;
    static Button i13;
    static Button i14;
    static Button i15;
    static Button i16;
    static Button i17;
    static Button i18;
    static Button i19;
    static Button i2;
    static Button i20;
    static Button i21;
    static Button i22;
    static Button i23;
    static Button i24;
    static Button i25;
    static Button i26;
    static Button i27;
    static Button i28;
    static Button i29;
    static Button i3;
    static Button i30;
    static Button i4;
    static Button i5;
    static Button i6;
    static Button i7;
    static Button i8;
    static Button i9;

    private static HashMap<String, CheckBox> cbMap = new HashMap<String, CheckBox>();

    private static boolean isShowGuest = true;
    private static int count = 0;
    static int indexNum;

    private static int itemSelected;

    private static String needPayScore;

    private static RelativeLayout rlScore, rlExp, rlJiSuan, rlXiangX, rlZhiShi, rlSiWei, rlGuanCha, rlRankChange;

    private static HashMap<String, CheckBox> cbForbiddenMap = new HashMap<String, CheckBox>();

    public static boolean appStoreDialogShow = false;

    // 在类初始化时取值，此时各按钮字段均为 null
    static Button[] bts = {i1, i2, i3, i4, i5, i6, i7, i8, i9, i10,
            i11, i12, i13, i14, i15, i16, i17, i18, i19, i20,
            i21, i22, i23, i24, i25, i26, i27, i28, i29, i30};

    /**
     * 回答正确
     *
     * @param ctx
     * @param jsStr
     * @param info
     * @param tags
     * @param showNextQuestion 是否显示“下一题按钮”
     * @param hideRewards      为 true 时隐藏所有奖励项，只显示提示
     */
    public static void showAnswerSuccessDialog(final AnswerQuestionActivity ctx, final JSONObject jsStr, final QuestionInfo info, final String tags, boolean showNextQuestion, boolean hideRewards) {
        final SoftReference<AnswerQuestionActivity> ctxRef = new SoftReference<AnswerQuestionActivity>(ctx);

        builder = new AlertDialog.Builder(ctx);
        View view = View.inflate(ctx, R.layout.dialog_answer_question_success, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The custom layout is set after show() because AlertDialog builds its own content when
        // first shown, which would replace a view set earlier. The findViewById calls below depend
        // on this order.
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        rlScore = (RelativeLayout) dialog.findViewById(R.id.relativeLayout1);
        rlExp = (RelativeLayout) dialog.findViewById(R.id.relativeLayout2);
        rlJiSuan = (RelativeLayout) dialog.findViewById(R.id.relativeLayout3);
        rlXiangX = (RelativeLayout) dialog.findViewById(R.id.relativeLayout4);
        rlZhiShi = (RelativeLayout) dialog.findViewById(R.id.relativeLayout5);
        rlSiWei = (RelativeLayout) dialog.findViewById(R.id.relativeLayout6);
        rlGuanCha = (RelativeLayout) dialog.findViewById(R.id.relativeLayout7);
        rlRankChange = (RelativeLayout) dialog.findViewById(R.id.relativeLayout8);

        Button btnShare = (Button) dialog.findViewById(R.id.bt_share);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Click listeners reach the activity only through ctxRef.
                ctxRef.get().shareQuestion();
            }
        });

        Button btnNext = (Button) dialog.findViewById(R.id.btn_next_q);
        // When false, the next button is removed from the layout rather than left without a
        // listener.
        if (showNextQuestion) {
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Passes the current question's id and tags so the activity can pick the
                    // following question.
                    ctxRef.get().getQuestion(null, info.getQ_id(), tags, "noset");
                }
            });
        } else {
            btnNext.setVisibility(View.GONE);
        }
        TextView tvNotice = (TextView) dialog.findViewById(R.id.tv_notice);
        // Returns early, so no local score, exp or ability totals change and no reward keys are
        // read from jsStr. A hidden-reward response may omit them.
        if (hideRewards) {
            rlScore.setVisibility(View.GONE);
            rlExp.setVisibility(View.GONE);
            rlJiSuan.setVisibility(View.GONE);
            rlXiangX.setVisibility(View.GONE);
            rlZhiShi.setVisibility(View.GONE);
            rlSiWei.setVisibility(View.GONE);
            rlGuanCha.setVisibility(View.GONE);
            rlRankChange.setVisibility(View.GONE);
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(ctx.getString(R.string.tv_str_renzhen));
            return;
        } else {
            tvNotice.setVisibility(View.GONE);
        }

        String myScore = jsStr.getString("myScore");
        // A server total of "0" hides the score row only. The local score is still increased
        // below.
        if ("0".equals(myScore)) {
            rlScore.setVisibility(View.GONE);
        }

        CountView tvScore = (CountView) view.findViewById(R.id.tv_score_add);
        CountView tvMyScore = (CountView) view.findViewById(R.id.tv_now_score);
        // The score key must be present: get(...).toString() throws on a missing key. The same
        // holds for jisuan, xiangxiang, zhishi, siwei, guancha and rank below.
        String score = jsStr.get("score").toString();
        tvScore.showNumberWithAnimation(Integer.valueOf(jsStr.get("score").toString()), "+");

        // The old total is read before addScore so the animation starts from the pre-answer value.
        // It ends at the server's myScore, not at the local sum.
        Integer old_myscore = Integer.valueOf(ScoreManager.getScore());
        // Math.abs keeps the added score non-negative even if the server sends a negative value.
        ScoreManager.addScore(Math.abs(Integer.valueOf(score)));

        Integer myScoreInt = Integer.valueOf(myScore);
        tvMyScore.showNumberWithAnimation(old_myscore, myScoreInt, true);

        String exp = "false";
        // A missing exp key is treated as "false" and hides the exp row.
        if (jsStr.get("exp") == null) {
            exp = "false";
        } else {
            exp = jsStr.get("exp").toString();
        }

        if ("false".equals(exp)) {
            rlExp.setVisibility(View.GONE);
        } else {
            rlExp.setVisibility(View.VISIBLE);
            CountView tvExpAdd = (CountView) view.findViewById(R.id.tv_exp_add);
            CountView tvNowExp = (CountView) view.findViewById(R.id.tv_now_exp);
            tvExpAdd.showNumberWithAnimation(Integer.valueOf(jsStr.get("exp").toString()), "+");

            // An exp value of "0" shows the exp-limit notice instead of the row. ExpManager still
            // receives the 0.
            if ("0".equals(exp)) { // 经验达到上限
                rlExp.setVisibility(View.GONE);
                tvNotice.setVisibility(View.VISIBLE);
                tvNotice.setText(ctx.getString(R.string.tv_str_explimit));
            }
            String oldExpInt = ExpManager.getExp();
            oldExpInt = oldExpInt == null ? "0" : oldExpInt;
            Integer old_jingyan = Integer.valueOf(oldExpInt);

            ExpManager.addExp(Integer.valueOf(jsStr.getString("exp") == null ? "0" : jsStr.getString("exp")));

            Integer nowExpInt = Integer.valueOf(ExpManager.getExp());
            tvNowExp.showNumberWithAnimation(old_jingyan, nowExpInt, true);
        }


        // Each ability row follows the same rule. "0" hides the row and leaves the stored value
        // alone. Otherwise the old value is read, the gain is added, and the animation runs from
        // old to new.
        if ("0".equals(jsStr.get("jisuan").toString())) {
            rlJiSuan.setVisibility(View.GONE);
        } else {
            rlJiSuan.setVisibility(View.VISIBLE);
            CountView tvJiSuanAdd = (CountView) view.findViewById(R.id.tv_jisuan_add);
            CountView tvNowJiSuan = (CountView) view.findViewById(R.id.tv_now_jisuan);
            tvJiSuanAdd.showNumberWithAnimation(Integer.valueOf(jsStr.get("jisuan").toString()), "+");

            Integer old_jisuan = Integer.valueOf(PowerManager.getJisuan());
            PowerManager.addJisuan(Integer.valueOf(jsStr.getString("jisuan")));
            Integer nowJisuanInt = Integer.valueOf(PowerManager.getJisuan());
            tvNowJiSuan.showNumberWithAnimation(old_jisuan, nowJisuanInt, true);
        }

        if ("0".equals(jsStr.get("xiangxiang").toString())) {
            rlXiangX.setVisibility(View.GONE);
        } else {
            rlXiangX.setVisibility(View.VISIBLE);
            CountView tvXiangxAdd = (CountView) view.findViewById(R.id.tv_xiangx_add);
            CountView tvNowXiangx = (CountView) view.findViewById(R.id.tv_now_xiangx);
            String xiangxiang = jsStr.get("xiangxiang").toString();
            tvXiangxAdd.showNumberWithAnimation(Integer.valueOf(TextUtils.isEmpty(xiangxiang) ? "0" : xiangxiang), "+");

            String tempXiangxStr = PowerManager.getXiangx() == null ? "0" : PowerManager.getXiangx();
            Integer old_tempXiangxStr = Integer.valueOf(tempXiangxStr);
            PowerManager.addXiangx(Integer.valueOf(jsStr.getString("xiangxiang")));
            Integer nowXiangxInt = Integer.valueOf(PowerManager.getXiangx());
            tvNowXiangx.showNumberWithAnimation(old_tempXiangxStr, nowXiangxInt, true);

        }

        if ("0".equals(jsStr.get("zhishi").toString())) { // 知识
            rlZhiShi.setVisibility(View.GONE);
        } else {
            rlZhiShi.setVisibility(View.VISIBLE);
            CountView tvZhishiAdd = (CountView) view.findViewById(R.id.tv_zhishi_add);
            CountView tvNowZhishi = (CountView) view.findViewById(R.id.tv_now_zhishi);
            tvZhishiAdd.showNumberWithAnimation(Integer.valueOf(jsStr.get("zhishi") == null ? "0" : jsStr.get("zhishi").toString()), "+");
            Integer old_zhiShi = Integer.valueOf(PowerManager.getZhiz());
            PowerManager.addZhiz(Integer.valueOf(jsStr.getString("zhishi")));

            Integer nowZhishiInt = Integer.valueOf(PowerManager.getZhiz());
            tvNowZhishi.showNumberWithAnimation(old_zhiShi, nowZhishiInt, true);

        }
        if ("0".equals(jsStr.get("siwei").toString())) { // 思维
            rlSiWei.setVisibility(View.GONE);
        } else {
            rlSiWei.setVisibility(View.VISIBLE);
            CountView tvSiweiAdd = (CountView) view.findViewById(R.id.tv_siwei_add);
            CountView tvNowSiwei = (CountView) view.findViewById(R.id.tv_now_siwei);
            tvSiweiAdd.showNumberWithAnimation(Integer.valueOf(jsStr.get("siwei").toString()), "+");
            String oldSiweiStr = PowerManager.getSiWei() == null ? "0" : PowerManager.getSiWei();
            Integer old_siwei = Integer.valueOf(oldSiweiStr);
            PowerManager.addSiwei(Integer.valueOf(jsStr.getString("siwei") == null ? "0" : jsStr.getString("siwei")));

            Integer nowSiweiInt = Integer.valueOf(PowerManager.getSiWei());
            tvNowSiwei.showNumberWithAnimation(old_siwei, nowSiweiInt, true);
        }

        if ("0".equals(jsStr.get("guancha").toString())) { // 观察
            rlGuanCha.setVisibility(View.GONE);
        } else {
            rlGuanCha.setVisibility(View.VISIBLE);
            CountView tvGuanchaAdd = (CountView) view.findViewById(R.id.tv_guancha_add);
            CountView tvNowGuanCha = (CountView) view.findViewById(R.id.tv_now_guancha);
            // Empty or "null" counts as 0 only for the "+" label. The add below parses the raw
            // string.
            String guanchaCount = (TextUtils.isEmpty(jsStr.get("guancha").toString()) || "null".equals(jsStr.get("guancha").toString())) ? "0" : jsStr.get("guancha").toString();
            tvGuanchaAdd.showNumberWithAnimation(Integer.valueOf(guanchaCount), "+");
            String oldDongcStr = PowerManager.getGuancha() == null ? "0" : PowerManager.getGuancha();
            Integer old_dongcha = Integer.valueOf(oldDongcStr);
            PowerManager.addGuancha(Integer.valueOf(jsStr.getString("guancha")));
            Integer nowDongchaInt = Integer.valueOf(PowerManager.getGuancha());
            tvNowGuanCha.showNumberWithAnimation(old_dongcha, nowDongchaInt, true);
        }


        // 排名变化
        String rank = jsStr.get("rank").toString();
        // Only a positive rank value shows the row. Zero or negative hides it and leaves
        // RankManager unchanged.
        if (Integer.valueOf(rank) > 0) {
            rlRankChange.setVisibility(View.VISIBLE);

            // 排名变化
            CountView tvRankAdd = (CountView) view.findViewById(R.id.tv_rank_add);
            CountView tvRankNow = (CountView) view.findViewById(R.id.tv_now_rank);


            // 更新排名
            if (Integer.valueOf(rank) > 10000) {// 超过10000时显示“9999+”
                tvRankAdd.setText("9999+");
            } else {
                tvRankAdd.showNumberWithAnimation(Integer.valueOf(jsStr.get("rank").toString()), "↑");
            }

            // A missing stored rank counts as 0 for the start of the animation.
            Integer oldRank = Integer.valueOf(RankManager.getRank() == null ? "0" : RankManager.getRank());
            RankManager.subRank(Integer.valueOf(rank));
            Integer nowRank = Integer.valueOf(RankManager.getRank());
            tvRankNow.showNumberWithAnimation(oldRank, nowRank, true);
        } else {
            rlRankChange.setVisibility(View.GONE);
        }

    }

    /**
     * 回答错误
     *
     * @param ctx
     * @param jsStr
     * @param info
     */
    public static void showAnswerWrongDialog(final AnswerQuestionActivity ctx, final JSONObject jsStr, final QuestionInfo info) {
        final SoftReference<AnswerQuestionActivity> ctxRef = new SoftReference<AnswerQuestionActivity>(ctx);
        builder = new AlertDialog.Builder(ctx);
        View view = View.inflate(ctx, R.layout.dialog_answer_question_wrong, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        String scoreStr = jsStr.getString("score");
        // A missing score defaults to 2, shown as -2 and subtracted as 2.
        Integer score = scoreStr != null ? Integer.valueOf(scoreStr) : 2;
        CountView tvScoreSub = (CountView) view.findViewById(R.id.tv_score_sub);
        CountView tvNowScore = (CountView) view.findViewById(R.id.tv_now_score);
        tvScoreSub.showNumberWithAnimation(-Math.abs(score == null ? 2 : score));


        // 更新本地积分 -- 登录与未登录处理方式不同
        String myScore = "0";
        // A logged-out user, or one with no score, starts the animation from 0.
        if (GlobalConstants.mLoginUserInfo == null || GlobalConstants.mLoginUserInfo.getScore() == null) {
            myScore = "0";
        } else {
            myScore = GlobalConstants.mLoginUserInfo.getScore();
        }
        // The label starts at the login-info score and animates to the server's myScore. The local
        // total is reduced separately by the absolute penalty.
        tvNowScore.setText(myScore);

        ScoreManager.subScore(Math.abs(score));

        String trueMyScore = jsStr.getString("myScore");
        tvNowScore.showNumberWithAnimation(Integer.valueOf(myScore), Integer.valueOf(trueMyScore), true);

        Button btnShare = (Button) dialog.findViewById(R.id.bt_share_ques);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ctxRef.get().shareQuestion();
            }
        });


        Button btnDismiss = (Button) dialog.findViewById(R.id.btn_dlg_dismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 提示用户购买解析的提示对话框
     *
     * @param ctx
     * @param jsStr
     */
    public static void showBuyTipsDialog(final AnswerQuestionActivity ctx, final JSONObject jsStr) {
        final SoftReference<AnswerQuestionActivity> ctxRef = new SoftReference<AnswerQuestionActivity>(ctx);
        builder = new AlertDialog.Builder(ctx);
        View view = View.inflate(ctx, R.layout.dialog_show_buy_tips, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        String answerpay = jsStr.getString("answerpay");
        String memberpay = jsStr.getString("memberpay");
        String lifeMemberpay = jsStr.getString("lifeMemberpay");
        String paytype = jsStr.getString("paytype");


        TextView tvFree = (TextView) view.findViewById(R.id.tv_free);
        TextView tvPay = (TextView) view.findViewById(R.id.tv_pay);
        TextView tvForever = (TextView) view.findViewById(R.id.tv_forever);

        TextView tvScore = (TextView) view.findViewById(R.id.tv_now_score);
        // A logged-out user sees "0" here.
        String myScore = GlobalConstants.mLoginUserInfo == null ? "0" : GlobalConstants.mLoginUserInfo.getScore();
        tvScore.setText(ctx.getString(R.string.str_2066) + myScore + ctx.getString(R.string.str_2067));


        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = format.format(date);
        // This reads mLoginUserInfo without a null check, so the dialog expects a logged-in user.
        String see_answer_free_date = GlobalConstants.mLoginUserInfo.getSee_answer_free_date();


        // All three rows get their default text and color first. The switch below then overwrites
        // exactly one row to mark the option that applies.
        tvFree.setText(Html.fromHtml(ctx.getString(R.string.str_2068) + "<font color=\"#99ff9d17\"> " + answerpay + " </font>" + ctx.getString(R.string.str_2071)));
        tvPay.setText(Html.fromHtml(ctx.getString(R.string.str_2069) + "<font color=\"#99ff9d17\"> " + memberpay + " </font>" + ctx.getString(R.string.str_2071)));
        tvForever.setText(Html.fromHtml(ctx.getString(R.string.str_2070) + "<font color=\"#99ff9d17\"> " + lifeMemberpay + " </font>" + ctx.getString(R.string.str_2071)));

        // An empty date becomes "0". That sorts before any yyyy-MM-dd string, so it takes the
        // expired branch and highlights answerpay.
        if (TextUtils.isEmpty(see_answer_free_date)) {
            see_answer_free_date = "0";
        }
        //先设置一个默认值
        String payPrice = "30";

        // A String switch compares with equals. The two literal values are checked before any date
        // comparison, so they never reach the default branch.
        switch (see_answer_free_date) {
            case "0000-00-00":
                tvFree.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
                tvFree.setText(Html.fromHtml(ctx.getString(R.string.str_2072) + "<font color=\"#ff9d17\"> " + answerpay + " </font>" + ctx.getString(R.string.str_2071)));
                // needPayScore records the highlighted price. The confirm button charges the price
                // chosen by paytype, which may differ.
                needPayScore = answerpay;
                break;
            case "2038-01-01":
                tvForever.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
                tvForever.setText(Html.fromHtml(ctx.getString(R.string.str_2073) + "<font color=\"#ff9d17\"> " + lifeMemberpay + " </font>" + ctx.getString(R.string.str_2071)));
                needPayScore = lifeMemberpay;
                break;
            default:
                // This works because yyyy-MM-dd is zero-padded with the year first, so string
                // order equals date order. A date earlier than today selects answerpay. Today or a
                // later date selects memberpay.
                if (see_answer_free_date.compareTo(currentDate) < 0) {
                    tvFree.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
                    tvFree.setText(Html.fromHtml(ctx.getString(R.string.str_2072) + "<font color=\"#ff9d17\"> " + answerpay + " </font>" + ctx.getString(R.string.str_2071)));
                    needPayScore = answerpay;
                } else {
                    tvPay.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
                    tvPay.setText(Html.fromHtml(ctx.getString(R.string.str_2074) + "<font color=\"#ff9d17\"> " + memberpay + " </font>" + ctx.getString(R.string.str_2071)));
                    needPayScore = memberpay;
                }
                break;
        }

        // paytype must not be null, because a switch on a null String throws NullPointerException.
        switch (paytype) {
            case "answerpay":
                payPrice = answerpay;
                break;
            case "memberpay":
                payPrice = memberpay;
                break;
            case "lifeMemberpay":
                payPrice = lifeMemberpay;
                break;
        }
        //价格字符串转换为整数
        float price = Float.parseFloat(payPrice);
        final int intMePay = Float.valueOf(price).intValue();
        Button btnDismiss = (Button) view.findViewById(R.id.btn_dlg_dismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button btnConfirm = (Button) view.findViewById(R.id.bt_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before payScoreForTips runs.
                dialog.dismiss();
                ctxRef.get().payScoreForTips(intMePay);
            }
        });
    }

}
