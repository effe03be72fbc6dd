/*
 * Builds and shows the app's custom AlertDialogs from static methods: answer results, purchase
 * prompts, sharing, reporting, settings pickers, edit boxes, update and agreement notices. Most
 * methods create an AlertDialog, show it, install an inflated layout as the window content, then
 * find views and wire click listeners. Those listeners call back into the host activity, held
 * through a SoftReference, or into callback interfaces passed in. State shared across calls lives
 * in static fields: the checkbox group used by clickCheckPos and clickTextSizeCheckPos, the index
 * buttons in bts, itemSelected (used by the feedback and rejection dialogs and both adapters),
 * needPayScore (written by the buy dialogs and read by showNoMoreScore), and two show-once flags.
 * Because these fields are static, opening another dialog of the same kind rebinds them to the
 * newest dialog's views.
 */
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
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import com.cysania.iq.client.activities.BuyCoinActivity;
import com.cysania.iq.client.activities.BuyVIPActivity;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.ui.VerticalImageSpan;
import com.cysania.iq.client.utils.HtmlUtils;
import com.cysania.iq.client.utils.MyImageGetter;
import com.cysania.iq.client.utils.UserInfoUtils;
import com.cysania.iq.client.utils.ZoomInImgUtils;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import pl.droidsonroids.gif.GifImageView;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;
import com.cysania.iq.client.activities.ContactsActivity;
import com.cysania.iq.client.activities.InviteAnsQuesActivity;
import com.cysania.iq.client.activities.LoginActivity;
import com.cysania.iq.client.activities.RemainActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import android.app.Activity;
import android.content.Context;
import com.alibaba.fastjson.JSON;
import com.cysania.iq.client.activities.AlbumListActivity;
import com.cysania.iq.client.activities.CommentActivity;
import com.cysania.iq.client.activities.OtherUserInfoActivity;
import com.cysania.iq.client.activities.QuestionDiscussActivity;
import com.cysania.iq.client.activities.SettingActivity;
import com.cysania.iq.client.activities.ShowMyQuesActivity;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.activities.TopicsInGroupActivity;
import com.cysania.iq.client.base.impl.QuesDeclinePage;
import com.cysania.iq.client.interfaces.SuccessResult;
import com.cysania.iq.client.net.XUtilsHelper;
import com.lidroid.xutils.http.RequestParams;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ListView;
import com.cysania.iq.client.activities.MainActivity;
import com.cysania.iq.client.activities.ProvideQuesActivity;
import com.cysania.iq.client.activities.QuizResultActivity;
import com.cysania.iq.client.activities.WrongQuestionActivity;
import com.cysania.iq.client.adapter.ContactsAdapter;
import com.cysania.iq.client.cookie.MyCookieStore;
import com.cysania.iq.client.utils.ChangeAccountUtils;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import com.cysania.iq.client.activities.AnswerQuizActivity;
import com.cysania.iq.client.activities.AnswerTopicActivity;
import com.cysania.iq.client.interfaces.CancelOperation;
import com.cysania.iq.client.interfaces.ComfirmOperation;
import com.cysania.iq.client.interfaces.ReLoad;
import com.cysania.iq.client.interfaces.Recovery;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.widget.RadioButton;
import com.cysania.iq.client.activities.CheckQuesActivity;
import com.cysania.iq.client.enums.Flags;
import com.cysania.iq.client.interfaces.CancelEdit;
import com.cysania.iq.client.interfaces.ComfirmEdit;
import app.util4.KeyboardUtils;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import com.cysania.current.constant.GlobalVariable;
import com.cysania.current.interfaces.OnOTFPayCancel;
import com.cysania.current.interfaces.OnOTFPayOk;
import com.cysania.iq.client.adapter.OtfIndexPagerAdapter;
import com.cysania.iq.client.base.BaseOTFIndexPager;
import com.cysania.iq.client.base.impl.OTFIndexPager1;
import com.cysania.iq.client.base.impl.OTFIndexPager2;
import com.cysania.iq.client.base.impl.OTFIndexPager3;
import com.cysania.iq.client.base.impl.OTFIndexPager4;
import com.cysania.iq.client.base.impl.OTFIndexPager5;
import com.cysania.iq.client.services.UpdateService;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import com.cysania.current.interfaces.AgreeOrCancel;
import com.cysania.current.interfaces.OnChoice;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.activities.WebViewActivity;
import com.cysania.iq.client.appswitch.AppSwitch;
import com.cysania.iq.client.ui.QuesAnaImageViewDialog;
import com.cysania.iq.client.utils.Md5Utils;
import com.umeng.socialize.UMShareListener;

/**
 * 描述：弹出窗体管理类 / Dialog对话框工具类 / 对话框管理类 / 对话框管理器 / 对话框弹出管理
 * Shows the answer-result and buy-tips dialogs. All state is static, so builder and the row
 * layouts always refer to the most recently shown dialog.
 * Static helpers that build this screen's custom dialogs. Each one calls show() before
 * setContentView(), because AlertDialog installs its own layout when first shown and would replace
 * any content view set earlier.
 */
public class DialogManager {

    /**
     * Rebound by both share dialogs and read back within the same call, to confirm the activity
     * exists and is not finishing before anything is built; values left from earlier calls are
     * never consulted.
     */
    private static WeakReference<BaseActivity> activityWeakRef;

    /**
     * Values for the like argument of showAppraise: ISPRAISE highlights the like icon and ISKENG
     * the dislike icon. NOTHING matches no case, so both icons keep their plain day or night
     * image.
     */
    public static final int ISPRAISE = 1; // 赞
    public static final int ISKENG = 2; // 踩
    public static final int NOTHING = 3; // 踩赞都没有

    /**
     * Every show method replaces this shared builder. Each dialog keeps its own AlertDialog in a
     * local variable, so the builder is never needed after create().
     * This is shared by every method and replaced on each call. Each dialog is created from it at
     * once, so earlier dialogs are not affected.
     * Shared by showForbinReason and showAppStore only. The other methods build a local builder.
     */
    private static AlertDialog.Builder builder;

    /**
     * Rebound on each call of showLanguageDialog, showTextSizeDialog and showReportReasonDialog to
     * that dialog's checkboxes. clickCheckPos touches cb1–cb3 and clickTextSizeCheckPos all five,
     * and both act on whichever dialog bound them last. cb4 and cb5 are bound only by
     * showTextSizeDialog.
     */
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

    /**
     * Maps position strings ("0", "1", …) to the checkbox of each feedback row, filled by
     * FeedBackAdapter.getView as rows are built. showFeedBackTypeDialog treats its size as the row
     * count. Entries are never removed, so a key keeps its checkbox until a later getView for the
     * same position replaces it.
     */
    private static HashMap<String, CheckBox> cbMap = new HashMap<String, CheckBox>();

    /**
     * Gate for showGuestVisit. It is cleared when the guest dialog appears and set again only by
     * that dialog's button, so further calls build nothing while one is open.
     */
    private static boolean isShowGuest = true;
    /**
     * Number of page-finished callbacks seen by the current showQuesAnalysis WebView; it is reset
     * to 0 once it reaches 2.
     */
    private static int count = 0;
    /**
     * The 1-based question number taken from the tag of the last tapped index button.
     * IndexClickListener writes it; confirm hands it to QuesIndexSelectorListener.selected and
     * then sets it back to 0, so confirming without a tap passes 0.
     */
    static int indexNum;

    /**
     * Shared between showFeedBackTypeDialog, both adapters and showForbinReason. The adapters
     * check the row whose position equals it. showForbinReason overwrites it with a mapped code on
     * confirm. Both confirm paths set it back to 0 afterwards.
     */
    private static int itemSelected = 0;//click feedback item selected

    /**
     * Written by showBuyTipsDialog and showBuyAnalysisDialog, as a single space when the analysis
     * has no pay value. Read only by showNoMoreScore, which therefore shows the price from the
     * last buy dialog opened.
     */
    private static String needPayScore;//需要支付的积分，在购买分析的时候会存值

    /**
     * Reward rows of the answer-success dialog. They are rebound on every showAnswerSuccessDialog
     * call, then hidden or shown according to the response.
     */
    private static RelativeLayout rlScore, rlExp, rlJiSuan, rlXiangX, rlZhiShi, rlSiWei, rlGuanCha, rlRankChange;

    /**
     * Same role as cbMap, filled by ForbinAdapter rows and keyed by position string.
     */
    private static HashMap<String, CheckBox> cbForbiddenMap = new HashMap<String, CheckBox>();

    /**
     * Set on the first showAppStore call. Nothing in this class clears it, so later calls return
     * before building a dialog.
     */
    public static boolean appStoreDialogShow = false;

    // 在类初始化时取值，此时各按钮字段均为 null
    static Button[] bts = {i1, i2, i3, i4, i5, i6, i7, i8, i9, i10,
            i11, i12, i13, i14, i15, i16, i17, i18, i19, i20,
            i21, i22, i23, i24, i25, i26, i27, i28, i29, i30};

    /**
     * 回答正确
     *
     * @param ctx
     * @param response
     * @param info
     * @param tags
     * @param showNextQuestion 是否显示“下一题按钮”
     * @param hideRewards      为 true 时隐藏所有奖励项，只显示提示
     */
    public static void showAnswerSuccessDialog(final AnswerQuestionActivity ctx, final JSONObject response, final QuestionInfo info, final String tags, boolean showNextQuestion, boolean hideRewards) {
        // Updates the local score, experience, ability and rank totals from the answer response
        // and animates each row from the old local value to the new one. When hideRewards is
        // false, every reward key read below except exp must be present, because each is read with
        // get(...).toString() or parsed directly. The share and next buttons reach the activity
        // through ctxRef.
        final SoftReference<AnswerQuestionActivity> ctxRef = new SoftReference<AnswerQuestionActivity>(ctx);

        builder = new AlertDialog.Builder(ctx);
        View view = View.inflate(ctx, R.layout.dialog_answer_question_success, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        // Looked up through the dialog, whose content is now view. The rows go into static fields,
        // which the hideRewards branch and each reward block below then toggle.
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
                ctxRef.get().showShareDialog();
            }
        });

        Button btnNext = (Button) dialog.findViewById(R.id.btn_next_q);
        // When showNextQuestion is false the button is removed from the layout. Otherwise a tap
        // loads the question after the current q_id for the same tags, passing the literal
        // "noset".
        if (showNextQuestion) {
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    ctxRef.get().loadNextQuestion(tags, info.getQ_id(), "noset");
                }
            });
        } else {
            btnNext.setVisibility(View.GONE);
        }
        TextView tvNotice = (TextView) dialog.findViewById(R.id.tv_notice);
        // Returns early, so no local score, exp or ability totals change and no reward keys are
        // read from response. A hidden-reward response may omit them.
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

        // myScore is the server's new total. A value of "0" hides only the score row; the gain and
        // total animations below still run on the hidden views.
        String myScore = response.getString("myScore");
        if ("0".equals(myScore)) {
            rlScore.setVisibility(View.GONE);
        }

        CountView tvScore = (CountView) view.findViewById(R.id.tv_score_add);
        CountView tvMyScore = (CountView) view.findViewById(R.id.tv_now_score);
        // score is read as text and parsed more than once. Any non-integer text makes
        // Integer.valueOf throw NumberFormatException before the dialog is filled.
        String score = response.get("score").toString();
        tvScore.countUpWithPrefix(Integer.valueOf(response.get("score").toString()), "+");

        // The old local score is captured before addScore, so the total animates from it to the
        // server's myScore rather than to the local sum. Example: old 120, score "5" and myScore
        // "125" add 5 locally and animate 120→125. Because of Math.abs, a negative score also
        // adds.
        Integer old_myscore = Integer.valueOf(ScoreManager.getScore());
        ScoreManager.addScore(Math.abs(Integer.valueOf(score)));

        Integer myScoreInt = Integer.valueOf(myScore);
        tvMyScore.showWithDelay(old_myscore, myScoreInt);

        // exp decides three cases. A missing key or "false" hides the row. "0" adds nothing and
        // swaps the row for the experience-limit notice. Any other integer counts up, and the
        // total animates from the local value before addExp to the value after.
        String exp = "false";
        if (response.get("exp") == null) {
            exp = "false";
        } else {
            exp = response.get("exp").toString();
        }

        if ("false".equals(exp)) {
            rlExp.setVisibility(View.GONE);
        } else {
            rlExp.setVisibility(View.VISIBLE);
            CountView tvExpAdd = (CountView) view.findViewById(R.id.tv_exp_add);
            CountView tvNowExp = (CountView) view.findViewById(R.id.tv_now_exp);
            tvExpAdd.countUpWithPrefix(Integer.valueOf(response.get("exp").toString()), "+");

            if ("0".equals(exp)) { // 经验达到上限
                rlExp.setVisibility(View.GONE);
                tvNotice.setVisibility(View.VISIBLE);
                tvNotice.setText(ctx.getString(R.string.tv_str_explimit));
            }
            String oldExpInt = ExpManager.getExp();
            // A null local experience counts as 0, so the animation then starts from 0.
            oldExpInt = oldExpInt == null ? "0" : oldExpInt;
            Integer old_jingyan = Integer.valueOf(oldExpInt);

            ExpManager.addExp(Integer.valueOf(response.getString("exp") == null ? "0" : response.getString("exp")));

            Integer nowExpInt = Integer.valueOf(ExpManager.getExp());
            tvNowExp.showWithDelay(old_jingyan, nowExpInt);
        }


        // Each of the five ability blocks follows one pattern. "0" hides the row; otherwise the
        // gain counts up with "+", the PowerManager value is read before and after adding the
        // gain, and the total animates between the two. Each key is read with get(...).toString(),
        // so it must be present.
        if ("0".equals(response.get("jisuan").toString())) {
            rlJiSuan.setVisibility(View.GONE);
        } else {
            rlJiSuan.setVisibility(View.VISIBLE);
            CountView tvJiSuanAdd = (CountView) view.findViewById(R.id.tv_jisuan_add);
            CountView tvNowJiSuan = (CountView) view.findViewById(R.id.tv_now_jisuan);
            tvJiSuanAdd.countUpWithPrefix(Integer.valueOf(response.get("jisuan").toString()), "+");

            Integer old_jisuan = Integer.valueOf(PowerManager.getJisuan());
            PowerManager.addJisuan(Integer.valueOf(response.getString("jisuan")));
            Integer nowJisuanInt = Integer.valueOf(PowerManager.getJisuan());
            tvNowJiSuan.showWithDelay(old_jisuan, nowJisuanInt);
        }

        if ("0".equals(response.get("xiangxiang").toString())) {
            rlXiangX.setVisibility(View.GONE);
        } else {
            rlXiangX.setVisibility(View.VISIBLE);
            CountView tvXiangxAdd = (CountView) view.findViewById(R.id.tv_xiangx_add);
            CountView tvNowXiangx = (CountView) view.findViewById(R.id.tv_now_xiangx);
            String xiangxiang = response.get("xiangxiang").toString();
            // An empty value is displayed as +0.
            tvXiangxAdd.countUpWithPrefix(Integer.valueOf(TextUtils.isEmpty(xiangxiang) ? "0" : xiangxiang), "+");

            // A null stored value counts as 0 at the start of the animation.
            String tempXiangxStr = PowerManager.getXiangx() == null ? "0" : PowerManager.getXiangx();
            Integer old_tempXiangxStr = Integer.valueOf(tempXiangxStr);
            PowerManager.addXiangx(Integer.valueOf(response.getString("xiangxiang")));
            Integer nowXiangxInt = Integer.valueOf(PowerManager.getXiangx());
            tvNowXiangx.showWithDelay(old_tempXiangxStr, nowXiangxInt);

        }

        if ("0".equals(response.get("zhishi").toString())) { // 知识
            rlZhiShi.setVisibility(View.GONE);
        } else {
            rlZhiShi.setVisibility(View.VISIBLE);
            CountView tvZhishiAdd = (CountView) view.findViewById(R.id.tv_zhishi_add);
            CountView tvNowZhishi = (CountView) view.findViewById(R.id.tv_now_zhishi);
            tvZhishiAdd.countUpWithPrefix(Integer.valueOf(response.get("zhishi") == null ? "0" : response.get("zhishi").toString()), "+");
            Integer old_zhiShi = Integer.valueOf(PowerManager.getZhiz());
            PowerManager.addZhiz(Integer.valueOf(response.getString("zhishi")));

            Integer nowZhishiInt = Integer.valueOf(PowerManager.getZhiz());
            tvNowZhishi.showWithDelay(old_zhiShi, nowZhishiInt);

        }
        if ("0".equals(response.get("siwei").toString())) { // 思维
            rlSiWei.setVisibility(View.GONE);
        } else {
            rlSiWei.setVisibility(View.VISIBLE);
            CountView tvSiweiAdd = (CountView) view.findViewById(R.id.tv_siwei_add);
            CountView tvNowSiwei = (CountView) view.findViewById(R.id.tv_now_siwei);
            tvSiweiAdd.countUpWithPrefix(Integer.valueOf(response.get("siwei").toString()), "+");
            String oldSiweiStr = PowerManager.getSiWei() == null ? "0" : PowerManager.getSiWei();
            Integer old_siwei = Integer.valueOf(oldSiweiStr);
            PowerManager.addSiwei(Integer.valueOf(response.getString("siwei") == null ? "0" : response.getString("siwei")));

            Integer nowSiweiInt = Integer.valueOf(PowerManager.getSiWei());
            tvNowSiwei.showWithDelay(old_siwei, nowSiweiInt);
        }

        if ("0".equals(response.get("guancha").toString())) { // 观察
            rlGuanCha.setVisibility(View.GONE);
        } else {
            rlGuanCha.setVisibility(View.VISIBLE);
            CountView tvGuanchaAdd = (CountView) view.findViewById(R.id.tv_guancha_add);
            CountView tvNowGuanCha = (CountView) view.findViewById(R.id.tv_now_guancha);
            // For display, an empty value or the literal text "null" is shown as 0.
            String guanchaCount = (TextUtils.isEmpty(response.get("guancha").toString()) || "null".equals(response.get("guancha").toString())) ? "0" : response.get("guancha").toString();
            tvGuanchaAdd.countUpWithPrefix(Integer.valueOf(guanchaCount), "+");
            String oldDongcStr = PowerManager.getGuancha() == null ? "0" : PowerManager.getGuancha();
            Integer old_dongcha = Integer.valueOf(oldDongcStr);
            PowerManager.addGuancha(Integer.valueOf(response.getString("guancha")));
            Integer nowDongchaInt = Integer.valueOf(PowerManager.getGuancha());
            tvNowGuanCha.showWithDelay(old_dongcha, nowDongchaInt);
        }


        // 排名变化
        String rank = response.get("rank").toString();
        // rank is the number of places gained, and only a positive value shows the row. Above
        // 10000 the gain is shown as fixed text instead of an animation. In either case
        // RankManager.subRank is applied and the total animates from the stored rank before to the
        // rank after; a missing stored rank counts as 0.
        if (Integer.valueOf(rank) > 0) {
            rlRankChange.setVisibility(View.VISIBLE);

            // 排名变化
            CountView tvRankAdd = (CountView) view.findViewById(R.id.tv_rank_add);
            CountView tvRankNow = (CountView) view.findViewById(R.id.tv_now_rank);


            // 更新排名
            if (Integer.valueOf(rank) > 10000) {// 超过10000时显示“9999+”
                tvRankAdd.setText("9999+");
            } else {
                tvRankAdd.countUpWithPrefix(Integer.valueOf(response.get("rank").toString()), "↑");
            }

            Integer oldRank = Integer.valueOf(RankManager.getRank() == null ? "0" : RankManager.getRank());
            RankManager.subRank(Integer.valueOf(rank));
            Integer nowRank = Integer.valueOf(RankManager.getRank());
            tvRankNow.showWithDelay(oldRank, nowRank);
        } else {
            rlRankChange.setVisibility(View.GONE);
        }

    }

    /**
     * 回答错误
     *
     * @param ctx
     * @param response
     * @param info
     */
    public static void showAnswerWrongDialog(final AnswerQuestionActivity ctx, final JSONObject response, final QuestionInfo info) {
        // Shows the penalty for a wrong answer. The deduction counts up as a negative number, the
        // local score drops by its absolute value, and the total animates from the logged-in
        // user's score to the server's myScore, which must be an integer string.
        final SoftReference<AnswerQuestionActivity> ctxRef = new SoftReference<AnswerQuestionActivity>(ctx);
        builder = new AlertDialog.Builder(ctx);
        View view = View.inflate(ctx, R.layout.dialog_answer_question_wrong, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        String scoreStr = response.getString("score");
        // A missing score defaults to 2. Both "5" and "-5" are displayed as -5, because -Math.abs
        // forces the sign.
        Integer score = scoreStr != null ? Integer.valueOf(scoreStr) : 2;
        CountView tvScoreSub = (CountView) view.findViewById(R.id.tv_score_sub);
        CountView tvNowScore = (CountView) view.findViewById(R.id.tv_now_score);
        tvScoreSub.countUpWithPrefix(-Math.abs(score == null ? 2 : score), "");


        // 更新本地积分 -- 登录与未登录处理方式不同
        String myScore = "0";
        // A guest, or a user with no score, starts the animation at "0". The text is set first so
        // the view shows the start value before showWithDelay runs.
        if (GlobalConstants.mLoginUserInfo == null || GlobalConstants.mLoginUserInfo.getScore() == null) {
            myScore = "0";
        } else {
            myScore = GlobalConstants.mLoginUserInfo.getScore();
        }
        tvNowScore.setText(myScore);

        // The absolute value is subtracted, so the local total always goes down.
        ScoreManager.subScore(Math.abs(score));

        String trueMyScore = response.getString("myScore");
        tvNowScore.showWithDelay(Integer.valueOf(myScore), Integer.valueOf(trueMyScore));

        Button btnShare = (Button) dialog.findViewById(R.id.bt_share_ques);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ctxRef.get().showShareDialog();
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
     * @param response
     */
    public static void showBuyTipsDialog(final AnswerQuestionActivity ctx, final JSONObject response) {
        // Shows the three analysis prices and marks the option that matches the user's see-answer
        // date. The confirm button passes the price chosen by the response's paytype to
        // ViewAnswerConfirmListener. answerpay, memberpay, lifeMemberpay and paytype must all be
        // present; paytype is switched on, and a switch on a null String throws
        // NullPointerException.
        final SoftReference<AnswerQuestionActivity> ctxRef = new SoftReference<AnswerQuestionActivity>(ctx);
        builder = new AlertDialog.Builder(ctx);
        View view = View.inflate(ctx, R.layout.dialog_show_buy_tips, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        String answerpay = response.getString("answerpay");
        String memberpay = response.getString("memberpay");
        String lifeMemberpay = response.getString("lifeMemberpay");
        String paytype = response.getString("paytype");


        TextView tvFree = (TextView) view.findViewById(R.id.tv_free);
        TextView tvPay = (TextView) view.findViewById(R.id.tv_pay);
        TextView tvForever = (TextView) view.findViewById(R.id.tv_forever);

        TextView tvScore = (TextView) view.findViewById(R.id.tv_now_score);
        // A guest sees "0" here. The date below, however, is read from mLoginUserInfo with no
        // check, so this dialog requires a logged-in user.
        String myScore = GlobalConstants.mLoginUserInfo == null ? "0" : GlobalConstants.mLoginUserInfo.getScore();
        tvScore.setText(ctx.getString(R.string.str_2066) + myScore + ctx.getString(R.string.str_2067));


        // Both this date and see_answer_free_date are handled as yyyy-MM-dd strings. With
        // fixed-width, zero-padded fields, String.compareTo orders them the same way as the dates
        // they spell.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = format.format(date);
        String see_answer_free_date = GlobalConstants.mLoginUserInfo.getSee_answer_free_date();


        // All three options are first drawn with the translucent variant of the highlight colour.
        // The switch below redraws exactly one of them with the solid colour, a darker text colour
        // and a different label.
        tvFree.setText(Html.fromHtml(ctx.getString(R.string.str_2068) + "<font color=\"#99ff9d17\"> " + answerpay + " </font>" + ctx.getString(R.string.str_2071)));
        tvPay.setText(Html.fromHtml(ctx.getString(R.string.str_2069) + "<font color=\"#99ff9d17\"> " + memberpay + " </font>" + ctx.getString(R.string.str_2071)));
        tvForever.setText(Html.fromHtml(ctx.getString(R.string.str_2070) + "<font color=\"#99ff9d17\"> " + lifeMemberpay + " </font>" + ctx.getString(R.string.str_2071)));

        // An empty date becomes "0". That falls to the default branch, compares below today's
        // date, and so marks the first option.
        if (TextUtils.isEmpty(see_answer_free_date)) {
            see_answer_free_date = "0";
        }
        //先设置一个默认值
        String payPrice = "30";

        // The two literal dates are matched exactly and select the first and the third option. Any
        // other date selects the first option when it is before today and the second when it is
        // today or later. needPayScore records the selected option's price for showNoMoreScore.
        switch (see_answer_free_date) {
            case "0000-00-00":
                tvFree.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
                tvFree.setText(Html.fromHtml(ctx.getString(R.string.str_2072) + "<font color=\"#ff9d17\"> " + answerpay + " </font>" + ctx.getString(R.string.str_2071)));
                needPayScore = answerpay;
                break;
            case "2038-01-01":
                tvForever.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
                tvForever.setText(Html.fromHtml(ctx.getString(R.string.str_2073) + "<font color=\"#ff9d17\"> " + lifeMemberpay + " </font>" + ctx.getString(R.string.str_2071)));
                needPayScore = lifeMemberpay;
                break;
            default:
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

        // paytype picks the charged price independently of the option highlighted above.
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
                // Each tap creates a new ViewAnswerConfirmListener with this dialog, the activity
                // reference and the truncated price, and forwards the tap to it.
                new app.dialog.ViewAnswerConfirmListener(dialog, ctxRef, intMePay).onClick(v);
            }
        });
    }//需要支付的积分，在购买分析的时候会存值

    /**
     * 提示页面
     */

    public static void showTipsContent(final AnswerQuestionActivity activity, String tipsContent) {

        // Shows one tip text with a close button; night mode picks the background of the root
        // view.
        final SoftReference<AnswerQuestionActivity> ctx = new SoftReference<>(activity);
        builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_tips_content, null);
        if (SharedPreUtils.getNightMode()) {
            view.setBackgroundResource(R.drawable.bg_dialogs_dark);
        } else {
            view.setBackgroundResource(R.drawable.bg_dialogs);
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);

        dialog.setCanceledOnTouchOutside(true);

        TextView tvtipContent = (TextView) view.findViewById(R.id.tv_tips_content);
        // A leading "提示：" (three characters) is removed before display; other text is shown
        // unchanged. A null tipsContent throws here.
        if (tipsContent.startsWith("提示：")) {
            String substring = tipsContent.substring(3);
            tvtipContent.setText(substring);
        } else {
            tvtipContent.setText(tipsContent);
        }
        Button btn_dismiss = (Button) view.findViewById(R.id.btn_dlg_dismiss);
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Shows an answer's analysis as HTML text with collect, share and like controls, then looks
     * for a GIF in the analysis to play separately. The host activity performs the toggles and
     * sharing; the dialog only passes it the views to update.
     */
    public static void showAnalysisContent(AnswerQuestionActivity activity, String name, final String analysis, final QuestionInfo mQuestionInfo, boolean isLast, Handler mHandler) {
        final SoftReference<AnswerQuestionActivity> ctx = new SoftReference<>(activity);
        builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_analysis_content, null);

        if (SharedPreUtils.getNightMode()) {
            // Here the background goes on the inner ll_true_bg container instead of the root view.
            view.findViewById(R.id.ll_true_bg).setBackgroundResource(R.drawable.bg_dialogs_dark);
        } else {
            view.findViewById(R.id.ll_true_bg).setBackgroundResource(R.drawable.bg_dialogs);
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);


        final TextView praiseNum = (TextView) view.findViewById(R.id.tv_praise_num);
        final ScrollView scrollView = (ScrollView) view.findViewById(R.id.scrollview);

        praiseNum.setText(mQuestionInfo.getPraise());
        TextView tv_ans = (TextView) view.findViewById(R.id.tv_ans);
        tv_ans.setText(name);
        TextView tv_explanation = (TextView) view.findViewById(R.id.tv_explanation);
        GifImageView giv_analysis = (GifImageView) view.findViewById(R.id.giv_analysis);
        // The filtered HTML is rendered with a MyImageGetter built from the text view, a width of
        // 280 minus dip2px(32), the raw analysis and mHandler. LinkMovementMethod lets spans in
        // the text receive taps, and ZoomInImgUtils is attached after the text is set.
        tv_explanation.setText(Html.fromHtml(HtmlUtils.filterHtmlTagForQuesContentNoImage(analysis), new MyImageGetter(tv_explanation, 280 - UIUtils.dip2px(32), analysis, mHandler), null));
        tv_explanation.setMovementMethod(LinkMovementMethod.getInstance());
        ZoomInImgUtils.zoomIn(ctx.get(), tv_explanation);
        L.v("-----" + tv_explanation.getLineCount());
        // Above 300 characters of rendered text, the scroll view is capped at 280dp so the dialog
        // stays bounded and the text scrolls inside it. Shorter text lets the scroll view wrap its
        // content.
        if (tv_explanation.getText().toString().length() > 300) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = UIUtils.dip2px(280);
            scrollView.setLayoutParams(params);

        } else {
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        scrollView.setPadding(UIUtils.dip2px(24), UIUtils.dip2px(16), UIUtils.dip2px(24), 0);


        final ImageView mIvShare = (ImageView) view.findViewById(R.id.iv_share);
        final ImageView mIvCollect = (ImageView) view.findViewById(R.id.iv_collect);
        final ImageView mIvAnalysisPraise = (ImageView) view.findViewById(R.id.iv_praise);

        String isFavorite = mQuestionInfo.getIsFavorite();
        L.v("mQuestionInfo.getIsFavorite():" + mQuestionInfo.getIsFavorite());
        // Only "0" counts as not collected. Any other value, including null, shows the pressed
        // icon.
        if ("0".equals(isFavorite)) {

            mIvCollect.setImageResource(R.drawable.icon_collect_nomal);
        } else {
            mIvCollect.setImageResource(R.drawable.icon_collcet_press);
        }

        mIvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctx.get().toggleFavorite(mIvCollect);
            }
        });

        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                ctx.get().showShareDialog();
            }
        });

        String isPraise = mQuestionInfo.getIsPraise();
        L.v("mQuestionInfo.getIsFavorite():" + mQuestionInfo.getIsFavorite());
        // Likes follow the same rule. The unliked icon depends on the toggleViewNight preference
        // rather than getNightMode, and the count colour mirrors the icon state.
        if ("0".equals(isPraise)) {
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
                // The activity's toggleFavoriteLike receives the icon and count to update, along
                // with the constant 1.
                ctx.get().toggleFavoriteLike(mIvAnalysisPraise, praiseNum, 1);


            }
        });

        Button mBtnNext = (Button) view.findViewById(R.id.btn_next_q);

        // Both branches only dismiss the dialog; for an analysis that is not the last, the button
        // also shows the str_2075 label.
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

        // Runs last; its download finishes later, and only then does it change the GIF view.
        handleAnalysisImg(analysis, giv_analysis, tv_explanation, mIvAnalysisPraise, praiseNum);

    }

    /** 解析里有 gif 图时下载到图片目录并在 GifImageView 里播放; 没有则隐藏它 */
    private static void handleAnalysisImg(String analysis, final GifImageView giv, TextView tvExplanation, ImageView ivPraise, TextView praiseNum) {
        // Picks the first double-quoted img src that ends in .gif; an img tag with src="a/b.gif"
        // gives a/b.gif. A single-quoted src, or one with a query after .gif, is not matched. A
        // null analysis is matched as empty text, so the GIF view is hidden.
        Matcher m = Pattern.compile("<img[^>]*src=\"([^\"]+\\.gif)\"").matcher(analysis == null ? "" : analysis);
        if (!m.find()) {
            giv.setVisibility(View.GONE);
            return;
        }
        String url = m.group(1);
        // The file name is the MD5 of the URL, so the same GIF always maps to the same path in the
        // picture directory.
        String target = app.media.MediaFileUtils.getPictureDir().getAbsolutePath() + "/" + Md5Utils.encode(url) + ".gif";
        // Downloads asynchronously. The view becomes visible only when the file decodes as a
        // GifDrawable; a decode IOException or a failed download hides it.
        app.net.NetworkHelper.createHttpUtils().download(url, target, new com.lidroid.xutils.http.callback.RequestCallBack<java.io.File>() {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo<java.io.File> info) {
                try {
                    giv.setImageDrawable(new pl.droidsonroids.gif.GifDrawable(info.result));
                    giv.setVisibility(View.VISIBLE);
                } catch (java.io.IOException e) {
                    giv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException e, String msg) {
                giv.setVisibility(View.GONE);
            }
        });
    }

    //显示购买分析dialog
    public static void showBuyAnalysisDialog(final AnswerQuestionActivity activity, JSONObject mAnalysisObj, final QuestionInfo mQuestionInfo, boolean isVip, boolean havened) {
        // Shows the question type and the price before buying an analysis. A null response object
        // shows nothing.
        if (mAnalysisObj == null) {
            return;
        }
        L.v("type:--" + mAnalysisObj.getString("type"));
        final SoftReference<AnswerQuestionActivity> ctx = new SoftReference<>(activity);
        builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_show_buy_analysis, null);
        if (SharedPreUtils.getNightMode()) {
            view.setBackgroundResource(R.drawable.bg_dialogs_dark);
        } else {
            view.setBackgroundResource(R.drawable.bg_dialogs);
        }

        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);


        TextView tvQuesType = (TextView) view.findViewById(R.id.tv_ques_type);
        TextView tvNeedScore = (TextView) view.findViewById(R.id.tv_need_score);
        // The account type falls back to "guest" when no user or type is known, and only guests
        // see relativeLayout2.
        String utype = "guest";
        if (GlobalConstants.mLoginUserInfo != null && GlobalConstants.mLoginUserInfo.getType() != null) {
            utype = GlobalConstants.mLoginUserInfo.getType();
        }

        if ("guest".equals(utype)) {
            view.findViewById(R.id.relativeLayout2).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.relativeLayout2).setVisibility(View.GONE);
        }

        L.v("---utype" + utype);
        L.v("---limited" + havened);

        final RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.relativeLayout3);
        String type = mAnalysisObj.getString("type");
        // A missing type becomes "isnull", so the String switch below never receives null.
        if (type == null) {
            type = "isnull";
        }
        switch (type) {
            case "putong":

                // star is turned into that many "#" characters, and each one is later replaced by
                // a star image span. Star "3" gives 这是一道###题 with three stars; a missing star
                // gives one. ismatch is compared by calling equals on the value itself, so it must
                // be present.
                String star = mAnalysisObj.getString("star");
                String ismatch = mAnalysisObj.getString("ismatch");

                int parseInt = Integer.parseInt(star == null ? "1" : star);
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < parseInt; i++) {

                    sb.append("#");
                }
                String testString = "这是一道" + sb + "题";

                // A match question hides the VIP row and uses fixed text with no "#", so no stars
                // are drawn.
                if (ismatch.equals("1")) {
                    relativeLayout3.setVisibility(View.GONE);
                    testString = "这是一道巅峰推理题";
                }

                // This local builder shadows the static AlertDialog.Builder field for the rest of
                // the case.
                SpannableStringBuilder builder = new SpannableStringBuilder(testString);

                Pattern p = Pattern.compile("#");
                Matcher m = p.matcher(testString);
                while (m.find()) {
                    builder.setSpan(new VerticalImageSpan(ctx.get(), R.drawable.icon_star_oranges), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


                tvQuesType.setText(builder);
                break;
            // jingpin and jingyuan share a label, and an unknown type is treated like a missing
            // one.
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

        // A missing isLimit becomes "9", which matches no case; only "1" changes the layout.
        String isLimit = null;
        try {
            isLimit = mAnalysisObj.getString("isLimit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isLimit == null) {
            isLimit = "9";
        }
        switch (isLimit) {

            case "1":
                // A limited question hides the VIP row and shows the limit notice. VIP type 1 or 2
                // puts its own number into the text; any other type leaves the layout's default
                // text.
                relativeLayout3.setVisibility(View.GONE);
                view.findViewById(R.id.relativeLayout0).setVisibility(View.VISIBLE);
                TextView tvLimited = (TextView) view.findViewById(R.id.tv_limited);
                int vipType = UserInfoUtils.isVip();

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

        TextView tvEmailsale = (TextView) view.findViewById(R.id.tv_email_sale);

        // needPayScore is set here for showNoMoreScore. When pay is missing it becomes a single
        // space and both price lines show a blank amount.
        String pay = mAnalysisObj.getString("pay");
        needPayScore = pay;
        if (pay == null) {
            needPayScore = " ";
            tvNeedScore.setText(Html.fromHtml(ctx.get().getString(R.string.str_2082) + "<font color=\"#ff9d17\">   </font>" + ctx.get().getString(R.string.str_2071)));
            // An "answered" type replaces both lines with the answered texts.
            String multiple = mAnalysisObj.getString("multiple");
            Float multipl = 1.0f;
            if (multiple != null) {
                multipl = Float.valueOf(multiple);
            }
            tvEmailsale.setText(Html.fromHtml(ctx.get().getString(R.string.str_2084) + "<font color=\"#ff9d17\">   </font>" + ctx.get().getString(R.string.str_2071)));
            if (TextUtils.equals(mAnalysisObj.getString("type"), "answered")) {
                tvNeedScore.setText(ctx.get().getString(R.string.str_2085));
                tvEmailsale.setText(Html.fromHtml(ctx.get().getString(R.string.str_2086) + "<font color=\"#ff9d17\">   </font>" + ctx.get().getString(R.string.str_2087)));
            }
        } else {

            tvNeedScore.setText(Html.fromHtml(ctx.get().getString(R.string.str_2088) + "<font color=\"#ff9d17\"> " + pay + " </font>" + ctx.get().getString(R.string.str_2071)));
            // The email-verified price is ceil(truncated pay ÷ multiple). Pay "100" with multiple
            // "3" gives ceil(33.3) = 34. With no multiple it equals the truncated pay, so "99.5"
            // gives 99.
            float v = Float.parseFloat(pay);
            int needPay = Float.valueOf(v).intValue();
            String multiple = mAnalysisObj.getString("multiple");
            Float multipl = null;
            if (multiple != null) {
                multipl = Float.valueOf(multiple);
            } else {
                multipl = 1.0f;
            }
            double av = needPay * 1.0;
            tvEmailsale.setText(Html.fromHtml("验证邮箱后仅需<font color=\"#ff9d17\"> " + (int) Math.ceil(av / multipl) + " </font>" + ctx.get().getString(R.string.str_2071)));
            if (TextUtils.equals(mAnalysisObj.getString("type"), "answered")) {
                tvNeedScore.setText(ctx.get().getString(R.string.str_2085));
                tvEmailsale.setText(Html.fromHtml(ctx.get().getString(R.string.str_2089) + "<font color=\"#ff9d17\"> " + (int) Math.ceil(av / multipl) + " </font>" + ctx.get().getString(R.string.str_2087)));
            }

        }


        // On confirm, a missing pay charges 90; otherwise the truncated pay is charged, so "45.7"
        // charges 45.
        final String finalPay = pay;
        Button btnConfirm = (Button) view.findViewById(R.id.bt_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalPay == null) {
                    new app.dialog.ViewAnswerConfirmListener(dialog, ctx, 90).onClick(v);
                } else {
                    new app.dialog.ViewAnswerConfirmListener(dialog, ctx, Float.valueOf(finalPay).intValue()).onClick(v);
                }


            }
        });

        Button btn_dismiss = (Button) view.findViewById(R.id.btn_dlg_dismiss);
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Shown when the user cannot afford a purchase. The needed amount is needPayScore as left by
     * the last buy dialog, and isVip picks the prefix text. The current score is read from
     * mLoginUserInfo, which must be set. The buttons open the coin or VIP purchase screens without
     * closing the dialog.
     */
    public static void showNoMoreScore(final BaseActivity baseActivity, boolean isVip) {
        final SoftReference<BaseActivity> ctx = new SoftReference<>(baseActivity);
        builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_no_more_score, null);
        if (SharedPreUtils.getNightMode()) {
            view.setBackgroundResource(R.drawable.bg_dialogs_dark);
        } else {
            view.setBackgroundResource(R.drawable.bg_dialogs);
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);


        TextView tvNeedScore = (TextView) view.findViewById(R.id.tv_need_score);
        TextView tvNowScore = (TextView) view.findViewById(R.id.tv_now_score);
        Button btBuyScore = (Button) view.findViewById(R.id.bt_buy_score);
        Button btBuyVip = (Button) view.findViewById(R.id.bt_buy_vip);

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
     * Same layout as showNoMoreScore, but the needed amount is passed in and the first prefix text
     * is always used.
     */
    public static void showNoMoreScoreForAll(final BaseActivity baseActivity, String score) {
        final SoftReference<BaseActivity> ctx = new SoftReference<>(baseActivity);
        builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_no_more_score, null);
        if (SharedPreUtils.getNightMode()) {
            view.setBackgroundResource(R.drawable.bg_dialogs_dark);
        } else {
            view.setBackgroundResource(R.drawable.bg_dialogs);
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);


        TextView tvNeedScore = (TextView) view.findViewById(R.id.tv_need_score);
        TextView tvNowScore = (TextView) view.findViewById(R.id.tv_now_score);
        Button btBuyScore = (Button) view.findViewById(R.id.bt_buy_score);
        Button btBuyVip = (Button) view.findViewById(R.id.bt_buy_vip);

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

    /**
     * 回答问题时，选择问题难易程度-评分
     */
    public static void showRankQuestion(final AnswerQuestionActivity activity, float rating) {
        // Lets the user rate difficulty on a RatingBar. The status text follows the rating, and
        // confirm submits whatever the bar shows at the moment of the tap.
        final SoftReference<AnswerQuestionActivity> ctx = new SoftReference<AnswerQuestionActivity>(activity);
        builder = new AlertDialog.Builder(ctx.get());

        View view = View.inflate(ctx.get(), R.layout.dialog_rank_question, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode()? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        final Button btConfirm = (Button) view.findViewById(R.id.bt_confirm);
        Button btDismiss = (Button) view.findViewById(R.id.bt_cancel);
        final TextView diffcultStatus = (TextView) view.findViewById(R.id.tv_task_status);


        final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.item_rating);
        ratingBar.setRating(rating);
        // The cast truncates, so 2.5 shows the text for 2; values outside 0–5 keep the layout's
        // default text.
        switch ((int)rating) {
            case 0:
                diffcultStatus.setText(ctx.get().getString(R.string.str_2093));
                break;
            case 1:
                diffcultStatus.setText(ctx.get().getString(R.string.str_2094));
                break;
            case 2:
                diffcultStatus.setText(ctx.get().getString(R.string.str_2095));
                break;
            case 3:
                diffcultStatus.setText(ctx.get().getString(R.string.str_2096));
                break;
            case 4:
                diffcultStatus.setText(ctx.get().getString(R.string.str_2097));
                break;
            case 5:
                diffcultStatus.setText(ctx.get().getString(R.string.str_2098));
                break;
        }

        btDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ctx.get().submitRating(ratingBar.getRating());
            }
        });
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                    boolean fromUser) {
                // A rating below 1 greys out confirm and makes it unclickable. From 1 up it is
                // clickable again, with the day or night colour.
                if (rating < 1) {
                    btConfirm.setClickable(false);
                    btConfirm.setTextColor(UIUtils.getColor(R.color.text_black_color_87));
                }else {
                    btConfirm.setClickable(true);
                    btConfirm.setTextColor(UIUtils.getColor(SharedPreUtils.getNightMode()? R.color.white_night : R.color.text_black_color_87));
                }

                switch ((int)rating) {
                    case 0:
                        diffcultStatus.setText(ctx.get().getString(R.string.str_2093));
                        break;
                    case 1:
                        diffcultStatus.setText(ctx.get().getString(R.string.str_2094));
                        break;
                    case 2:
                        diffcultStatus.setText(ctx.get().getString(R.string.str_2095));
                        break;
                    case 3:
                        diffcultStatus.setText(ctx.get().getString(R.string.str_2096));
                        break;
                    case 4:
                        diffcultStatus.setText(ctx.get().getString(R.string.str_2097));
                        break;
                    case 5:
                        diffcultStatus.setText(ctx.get().getString(R.string.str_2098));
                        break;
                }
            }
        });
    }

    /**
     * 分享问题
     * @param ques_id 问题id
     */
    public static void showShareQuestion(final String ques_id, final BaseActivity activity, final ShareAction mWeiBoShareAction, final ShareAction mQQShareAction, final ShareAction mQzoneShareAction, final ShareAction mWXShareAction, final ShareAction mWXCircleShareAction,  final String shareTitle, final String shareText) {
        // Nothing is built when the activity is missing or finishing. Each platform row checks
        // connectivity first and, when offline, shows a toast without sharing.
        final SoftReference<BaseActivity> ctx = new SoftReference<BaseActivity>(activity);
        activityWeakRef = new WeakReference<BaseActivity>(ctx.get());
        if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
            builder = new AlertDialog.Builder(activityWeakRef.get());
            View view = View.inflate(activityWeakRef.get(), R.layout.dialog_share_question, null);
            view.setBackgroundResource(SharedPreUtils.getNightMode()? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
            final AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getWindow().setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            LinearLayout llShareWxCircle = (LinearLayout) view.findViewById(R.id.ll_share_wechat_moment);//微信朋友圈
            LinearLayout llShareWx = (LinearLayout) view.findViewById(R.id.ll_share_wechat);//微信
            final LinearLayout llShareWeibo = (LinearLayout) view.findViewById(R.id.ll_share_weibo);//新浪微博
            LinearLayout llShareWeiWeibo = (LinearLayout) view.findViewById(R.id.ll_share_qq_weibo);//腾讯微博
            LinearLayout llShareWQ = (LinearLayout) view.findViewById(R.id.ll_share_qq);//QQ好友
            LinearLayout llShareWQZone = (LinearLayout) view.findViewById(R.id.ll_share_qq_qzone);//QQ空间
            // One listener is shared by every platform button and holds this dialog together with
            // the share type and the question id, which the share reward is asked for.
            final MyShareListener mShareListener = new MyShareListener(dialog, "question", ques_id);
            if (GlobalConstants.mLoginUserInfo != null) {
                GlobalConstants.mLoginUserInfo.getUser_id();
                GlobalConstants.mLoginUserInfo.getUsername();
            }
            llShareWxCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UIUtils.isNetAvailable()) {
                        UIUtils.showToast(ctx.get().getString(R.string.str_2099));
                        return;
                    }
                    // The caller prepares the ShareAction; here only the platform and the shared
                    // callback are set before share().
                    mWXCircleShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(mShareListener).share();
                }
            });
            llShareWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UIUtils.isNetAvailable()) {
                        UIUtils.showToast(ctx.get().getString(R.string.str_2099));
                        return;
                    }
                    mWXShareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(mShareListener).share();
                }
            });
            llShareWeibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UIUtils.isNetAvailable()) {
                        UIUtils.showToast(ctx.get().getString(R.string.str_2099));
                        return;
                    }
                    mWeiBoShareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(mShareListener).share();
                }
            });
            llShareWeiWeibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 腾讯微博分享未启用
                }
            });
            llShareWQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UIUtils.isNetAvailable()) {
                        UIUtils.showToast(ctx.get().getString(R.string.str_2099));
                        return;
                    }

                    if (ctx.get() != null && SHARE_MEDIA.QQ != null && mShareListener != null) {
                        mQQShareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(mShareListener).share();
                    }else {
                        UIUtils.showToast(ctx.get().getString(R.string.str_2100));
                    }
                }
            });
            
            llShareWQZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UIUtils.isNetAvailable()) {
                        UIUtils.showToast(ctx.get().getString(R.string.str_2099));
                        return;
                    }
                    
                    mQzoneShareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(mShareListener).share();
                }
            });
        }
    }

    /**
     * 邀请好友回答问题且分享问题
     * @param ques_id 问题id
     */
    public static void showShareQuestionAndInviteAnsQues(final String ques_id, final BaseActivity activity, final ShareAction mWeiBoShareAction, final ShareAction mQQShareAction, final ShareAction mQzoneShareAction, final ShareAction mWXShareAction, final ShareAction mWXCircleShareAction,  final String shareTitle, final String shareText) {
        // The same share dialog with an extra row, which opens InviteAnsQuesActivity with ques_id
        // under the "id" extra and closes the dialog.
        final SoftReference<BaseActivity> ctx = new SoftReference<BaseActivity>(activity);
        activityWeakRef = new WeakReference<BaseActivity>(ctx.get());
        if (activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()) {
            builder = new AlertDialog.Builder(activityWeakRef.get());
            View view = View.inflate(activityWeakRef.get(), R.layout.dialog_share_question_invite, null);
            view.setBackgroundResource(SharedPreUtils.getNightMode()? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
            final AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getWindow().setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            LinearLayout llShareWxCircle = (LinearLayout) view.findViewById(R.id.ll_share_wechat_moment);//微信朋友圈
            LinearLayout llShareWx = (LinearLayout) view.findViewById(R.id.ll_share_wechat);//微信
            final LinearLayout llShareWeibo = (LinearLayout) view.findViewById(R.id.ll_share_weibo);//新浪微博
            LinearLayout llShareWeiWeibo = (LinearLayout) view.findViewById(R.id.ll_share_qq_weibo);//腾讯微博
            LinearLayout llShareWQ = (LinearLayout) view.findViewById(R.id.ll_share_qq);//QQ好友
            LinearLayout llShareWQZone = (LinearLayout) view.findViewById(R.id.ll_share_qq_qzone);//QQ空间
            LinearLayout llInviteAnsQues = (LinearLayout) view.findViewById(R.id.ll_invite);//邀请回答
            // The shared listener receives this dialog, so the first share result can close it.
            final MyShareListener mShareListener = new MyShareListener(dialog, "question", ques_id);
            if (GlobalConstants.mLoginUserInfo != null) {
                GlobalConstants.mLoginUserInfo.getUser_id();
                GlobalConstants.mLoginUserInfo.getUsername();
            }
            llInviteAnsQues.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ctx.get().startActivity(new Intent(ctx.get(), InviteAnsQuesActivity.class).putExtra("id", ques_id));
                    dialog.dismiss();

                }
            });
            llShareWxCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UIUtils.isNetAvailable()) {
                        UIUtils.showToast(ctx.get().getString(R.string.str_2099));
                        return;
                    }
                    mWXCircleShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(mShareListener).share();
                }
            });
            llShareWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UIUtils.isNetAvailable()) {
                        UIUtils.showToast(ctx.get().getString(R.string.str_2099));
                        return;
                    }
                    mWXShareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(mShareListener).share();
                }
            });
            llShareWeibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UIUtils.isNetAvailable()) {
                        UIUtils.showToast(ctx.get().getString(R.string.str_2099));
                        return;
                    }
                    mWeiBoShareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(mShareListener).share();
                }
            });
            llShareWeiWeibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 腾讯微博分享未启用
                }
            });
            llShareWQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UIUtils.isNetAvailable()) {
                        UIUtils.showToast(ctx.get().getString(R.string.str_2099));
                        return;
                    }
                    if (ctx.get() != null && SHARE_MEDIA.QQ != null && mShareListener != null) {
                        mQQShareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(mShareListener).share();
                    }else {
                        UIUtils.showToast(ctx.get().getString(R.string.str_2100));
                    }
                }
            });

            llShareWQZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UIUtils.isNetAvailable()) {
                        UIUtils.showToast(ctx.get().getString(R.string.str_2099));
                        return;
                    }
                    
                    mQzoneShareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(mShareListener).share();
                }
            });
        }
    }

    /**
     * 没有更多题目提示
     */
    public static void showNoMoreQuestion(BaseActivity activity) {
        // Single-button notice that there are no more questions.
        final SoftReference<BaseActivity> ctx = new SoftReference<BaseActivity>(activity);
        builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_no_more_ques, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode()? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Button btDismiss = (Button) view.findViewById(R.id.bt_dismiss);
        btDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 请求转发消息
     */
    public static void showIsTransmit(BaseActivity activity, final String name, final String user_id) {
        // Each confirm tap hands the dialog, activity reference, name and user id to a new
        // MessageDialogClickListener; cancel only closes.
        final SoftReference<BaseActivity> ctx = new SoftReference<BaseActivity>(activity);
        builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_istransmit_msg, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode()? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Button btDismiss = (Button) view.findViewById(R.id.bt_dlg_dismiss);
        btDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnConfirm = (Button) view.findViewById(R.id.btn_dlg_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new app.dialog.MessageDialogClickListener(dialog, ctx, name, user_id).onClick(v);
            }
        });
    }
    
    /**
     * 登录-忘记密码
     */
    public static void showForgetPwd(final LoginActivity activity) {
        // Asks for an email address or phone number plus a captcha and sends them for a password
        // reset. The background is always the day one, whatever the night-mode setting.
        final SoftReference<LoginActivity> ctx = new SoftReference<LoginActivity>(activity);
        builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_forget_pwd, null);
        view.setBackgroundResource(R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        // An AlertDialog's window can carry these flags, which keep the soft keyboard away from
        // it. Clearing them and requesting a visible keyboard lets the EditTexts in the custom
        // view take input.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        
        Button btSendEmail = (Button) view.findViewById(R.id.bt_send_email);
        final EditText etEmail = (EditText) view.findViewById(R.id.et_email);
        final ImageView ivCaptcha = (ImageView) view.findViewById(R.id.iv_captcha);
        final EditText etCaptcha = (EditText) view.findViewById(R.id.et_captcha);
        // The captcha image is fetched once on open and again on each tap of the image, through
        // the shared client.
        app.dialog.ClientHolder.INSTANCE.getClient().execute(new com.cysania.iq.client.activities.ImageLoadTask(ivCaptcha, 0));
        ivCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.dialog.ClientHolder.INSTANCE.getClient().execute(new com.cysania.iq.client.activities.ImageLoadTask(ivCaptcha, 0));
            }
        });

        btSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = etEmail.getText().toString().trim();
                String captcha = etCaptcha.getText().toString().trim();
                // Empty input is refused. Text that fails the email pattern is still sent when it
                // is 11 characters long and starts with "1", such as a 1 followed by ten digits;
                // anything else gets the format toast. The captcha may be empty.
                if (TextUtils.isEmpty(email)) {
                    UIUtils.showToast(ctx.get().getString(R.string.str_2101));
                    return;
                }
                Pattern p = Pattern.compile("^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$");
                if (!p.matcher(email).matches()) {  //判断邮箱格式是否合法
                    if (email.length() == 11 && email.startsWith("1")) { //判断手机号码是否合法
                        sendEmail(ctx.get(), email, captcha, dialog);
                    }else {
                        UIUtils.showToast(ctx.get().getString(R.string.str_2102));
                    }
                    return;
                }
                sendEmail(ctx.get(), email, captcha, dialog);
            }
        });
    }
    
    /** 找回密码: 发送邮件(或手机号)和验证码, 结果由 ResultHandler 12 处理 */
    private static void sendEmail(LoginActivity activity, String email, String captcha, AlertDialog dialog) {
        // The address is stored on the activity before the request. The response then goes to
        // ResultHandler with code 12, together with the activity and this dialog.
        activity.resetEmail = email;
        RequestParams params = new RequestParams();
        params.addBodyParameter("email", email);
        params.addBodyParameter("captcha_text", captcha);
        app.net.NetworkHelper.postAsync(activity, app.config.AppConstants.fetchPasswordUrl, params, new app.callbacks.ResultHandler(12, activity, dialog));
    }

    static Button answerButton1;
    static Button answerButton2;
    /**
     * 清空余额
     */
    public static void showClearRemain(final RemainActivity activity) {
        // Confirms clearing the balance. Confirm closes the dialog first and then calls
        // deleteOrMarkReply(0, true).
        final SoftReference<RemainActivity> ctx = new SoftReference<RemainActivity>(activity);
        builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_clear_remain, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode()? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        
        Button btConfirm = (Button) view.findViewById(R.id.bt_confirm);
        Button btDismiss = (Button) view.findViewById(R.id.btn_dlg_dismiss);
        btDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ctx.get().deleteOrMarkReply(0, true);
            }
        });
    }

    /**
     * 购买vip提示
     */
    public static void showBuyVipDialog(final AnswerQuestionActivity activity) {
        // Offers the VIP screen; confirm closes the dialog and opens BuyVIPActivity.
        final SoftReference<AnswerQuestionActivity> ctx = new SoftReference<AnswerQuestionActivity>(activity);
        builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_buy_vip, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode()? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Button btConfirm = (Button) view.findViewById(R.id.bt_confirm);
        Button btDismiss = (Button) view.findViewById(R.id.btn_dlg_dismiss);
        btDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ActivityManager.StartActivity(ctx.get(), BuyVIPActivity.class, false);
            }
        });
    }

    /**
     * 加入小组原因
     *
     * @param activity 上下文
     * @param gj_g_id  小组id
     */
    public static void showJoinGroupReason(final Activity activity, final String gj_g_id) {
        // Collects a reason for joining a group and posts it with the group id as UTF-8 form data.
        // The dialog closes as soon as the request is sent, and the result is applied to whichever
        // of three host activity types opened it.
        final SoftReference<Activity> ctx = new SoftReference<>(activity);
        builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_join_group_reason, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final EditText etJoinReason = (EditText) view.findViewById(R.id.et_reason_content);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_dlg_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestParams params = new RequestParams("utf-8");
                params.addBodyParameter("id", gj_g_id);
                params.addBodyParameter("reason", etJoinReason.getText().toString().trim());

                XUtilsHelper.post(ctx.get(), GlobalConstants.JOIN_OR_EXIT_GROUP_URL, params, new SuccessResult() {
                    @Override
                    public void result(String result) {
                        L.v(result);
                        JSONObject object;
                        try {
                            object = JSON.parseObject(result);
                        } catch (Exception e) {
                            // An unparseable response shows a failure toast. "guest" and every
                            // other non-success status each get their own toast and stop there.
                            UIUtils.showToast("提交失败");
                            return;
                        }

                        String status = object.getString("status");
                        String info = object.getString("info");
                        if (!"success".equals(status)) {
                            if ("guest".equals(status)) {
                                UIUtils.showToast(ctx.get().getString(R.string.str_2103));
                                return;
                            } else {
                                UIUtils.showToast(ctx.get().getString(R.string.str_2104));
                                return;
                            }
                        }

                        // Reached only for status "success". An info of
                        // "1" or "2" is passed on as is, and any other value as "0". Only the
                        // three host types listed receive it; any other host gets no update.
                        if ("1".equals(info)) {
                            if(ctx.get() instanceof TopicsInGroupActivity){
                               ((TopicsInGroupActivity) ctx.get()).updateActionButton("1");
                            }
                            if (ctx.get() instanceof TopicContentActivity){
                                ((TopicContentActivity) ctx.get()).updateJoinButton("1");
                            }
                            if(ctx.get() instanceof CommentActivity){
                                ((CommentActivity) ctx.get()).updateReplyVisibility("1");
                            }

                        } else if ("2".equals(info)) {
                            if(ctx.get() instanceof TopicsInGroupActivity){
                                ((TopicsInGroupActivity) ctx.get()).updateActionButton("2");
                            }
                            if (ctx.get() instanceof TopicContentActivity){
                                ((TopicContentActivity) ctx.get()).updateJoinButton("2");
                            }
                            if(ctx.get() instanceof CommentActivity){
                                ((CommentActivity) ctx.get()).updateReplyVisibility("2");
                            }
                        } else {
                            if(ctx.get() instanceof TopicsInGroupActivity){
                                ((TopicsInGroupActivity) ctx.get()).updateActionButton("0");
                            }
                            if (ctx.get() instanceof TopicContentActivity){
                                ((TopicContentActivity) ctx.get()).updateJoinButton("0");
                            }
                            if(ctx.get() instanceof CommentActivity){
                                ((CommentActivity) ctx.get()).updateReplyVisibility("0");
                            }
                        }
                    }
                });
                // Closed right after posting, before any response arrives.
                dialog.dismiss();
            }
        });

        Button btnDismiss = (Button) view.findViewById(R.id.btn_dlg_dismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 处理评论
     *
     * @param activity 上下文
     * @param item1 回复
     * @param item2 举报或删除
     * @param item3 删除
     */
    public static void showHandleComment(final Activity activity, String item1, String item2, String item3, final int position) {
        // Lists up to four actions for the comment row at position. What a row does depends on the
        // host type; on a host type that is not listed, a tap does nothing and the dialog stays
        // open. This method uses a local builder, not the static one.
        final SoftReference<Activity> ctx = new SoftReference<>(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_choice_setting, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);

        final TextView tv_choice_item1 = (TextView) view.findViewById(R.id.tv_choice_item1);
        tv_choice_item1.setText(item1);
        // Only the literal text "null" hides the first row, whereas the third row is hidden when
        // item3 itself is null.
        if("null".equals(item1)){
            tv_choice_item1.setVisibility(View.GONE);
        }

        final TextView tv_choice_item2 = (TextView) view.findViewById(R.id.tv_choice_item2);
        tv_choice_item2.setText(item2);

        final TextView tv_choice_item3 = (TextView) view.findViewById(R.id.tv_choice_item3);
        TextView tv_choice_copy = (TextView) view.findViewById(R.id.tv_choice_copy);
        // The copy row is always shown.
        tv_choice_copy.setVisibility(View.VISIBLE);
        if(item3 == null){
            tv_choice_item3.setVisibility(View.GONE);
        }else{
            tv_choice_item3.setVisibility(View.VISIBLE);
            tv_choice_item3.setText(item3);
        }


        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);

        tv_choice_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For the three comment hosts, the first row, the third row and copy pass codes 0,
                // 2 and 3 respectively, with the position, to DialogActionListener.
                if(ctx.get() instanceof TopicContentActivity){
                    new app.dialog.DialogActionListener(ctx, position, dialog, 0).onClick(v);
                    dialog.dismiss();
                }
                if (ctx.get() instanceof CommentActivity){
                    new app.dialog.DialogActionListener(ctx, position, dialog, 0).onClick(v);
                    dialog.dismiss();
                }
                if(ctx.get() instanceof QuestionDiscussActivity){
                    new app.dialog.DialogActionListener(ctx, position, dialog, 0).onClick(v);
                    dialog.dismiss();
                }
            }
        });
        tv_choice_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the comment hosts, the second row opens the report dialog. On
                // ShowMyQuesActivity it deletes the question at position through its
                // QuesDeclinePage, or only closes the dialog when that page is null.
                if(ctx.get() instanceof TopicContentActivity){
                    showReportReasonDialog(ctx.get(), position);
                    dialog.dismiss();
                }else if (ctx.get() instanceof CommentActivity){
                    showReportReasonDialog(ctx.get(), position);
                    dialog.dismiss();
                }else if(ctx.get() instanceof QuestionDiscussActivity){
                    showReportReasonDialog(ctx.get(), position);
                    dialog.dismiss();
                }else if(ctx.get() instanceof ShowMyQuesActivity){
                    QuesDeclinePage quesDeclinePage = ((ShowMyQuesActivity) ctx.get()).getQuesDeclinePage();
                    if(quesDeclinePage == null){
                        dialog.dismiss();
                        return;
                    }
                    quesDeclinePage.delQues(position);
                    dialog.dismiss();
                }

            }
        });
        tv_choice_item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ctx.get() instanceof TopicContentActivity){
                    new app.dialog.DialogActionListener(ctx, position, dialog, 2).onClick(v);
                    dialog.dismiss();
                }
                if (ctx.get() instanceof CommentActivity){
                    new app.dialog.DialogActionListener(ctx, position, dialog, 2).onClick(v);
                    dialog.dismiss();
                }
                if(ctx.get() instanceof QuestionDiscussActivity){
                    new app.dialog.DialogActionListener(ctx, position, dialog, 2).onClick(v);
                    dialog.dismiss();
                }
            }
        });
        tv_choice_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(ctx.get() instanceof TopicContentActivity){
                    new app.dialog.DialogActionListener(ctx, position, dialog, 3).onClick(v);
                    dialog.dismiss();
                }
                if (ctx.get() instanceof CommentActivity){
                    new app.dialog.DialogActionListener(ctx, position, dialog, 3).onClick(v);
                    dialog.dismiss();
                }
                if(ctx.get() instanceof QuestionDiscussActivity){
                    new app.dialog.DialogActionListener(ctx, position, dialog, 3).onClick(v);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 更改语言
     * @param activity 上下文
     * @param checkBoxPosition 定位
     */
    public static void showLanguageDialog(final SettingActivity activity, int checkBoxPosition) {
        // Three-way language picker. Each row checks its box through clickCheckPos. Confirm stores
        // the first checked position as "language" (3 when none is checked), refreshes the
        // settings labels and recreates the activity.
        final SoftReference<Activity> ctx = new SoftReference<>(activity);
        builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_language, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        RelativeLayout relativeLayout1 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout1);
        RelativeLayout relativeLayout2 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout2);
        RelativeLayout relativeLayout3 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout3);
        cb1 = (CheckBox) dialog.findViewById(R.id.cb_1);
        cb2 = (CheckBox) dialog.findViewById(R.id.cb_2);
        cb3 = (CheckBox) dialog.findViewById(R.id.cb_3);

        // Preselects the current setting; a position outside 1–3 leaves all three boxes unchecked.
        clickCheckPos(checkBoxPosition);

       Button btnDismiss = (Button) dialog.findViewById(R.id.btn_dlg_dismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnConfirm = (Button) dialog.findViewById(R.id.bt_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int language = cb1.isChecked() ? 1 : cb2.isChecked() ? 2 : 3;
                SharedPreUtils.putInt("language", language);
                ((SettingActivity) ctx.get()).refreshDisplayValues();
                ((SettingActivity) ctx.get()).recreate();
            }
        });
        relativeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCheckPos(1);
            }
        });
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCheckPos(2);
            }
        });
        relativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCheckPos(3);
            }
        });
    }

    /**
     * 文字调整
     * @param activity 上下文
     * @param checkBoxPosition 定位
     */
    public static void showTextSizeDialog(final SettingActivity activity, int checkBoxPosition) {
        // Same pattern for five text sizes, stored as "textSize"; with none checked, 5 is stored.
        // Confirm refreshes the labels without recreating the activity.
        final SoftReference<Activity> ctx = new SoftReference<>(activity);
        builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_text_size, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        RelativeLayout relativeLayout1 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout1);
        RelativeLayout relativeLayout2 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout2);
        RelativeLayout relativeLayout3 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout3);
        RelativeLayout relativeLayout4 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout4);
        RelativeLayout relativeLayout5 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout5);
        cb1 = (CheckBox) dialog.findViewById(R.id.cb_1);
        cb2 = (CheckBox) dialog.findViewById(R.id.cb_2);
        cb3 = (CheckBox) dialog.findViewById(R.id.cb_3);
        cb4 = (CheckBox) dialog.findViewById(R.id.cb_4);
        cb5 = (CheckBox) dialog.findViewById(R.id.cb_5);

        clickTextSizeCheckPos(checkBoxPosition);

        Button btnDismiss = (Button) dialog.findViewById(R.id.btn_dlg_dismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnConfirm = (Button) dialog.findViewById(R.id.bt_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int textSize = cb1.isChecked() ? 1 : cb2.isChecked() ? 2 :
                        cb3.isChecked() ? 3 : cb4.isChecked() ? 4 : 5;
                SharedPreUtils.putInt("textSize", textSize);
                ((SettingActivity) ctx.get()).refreshDisplayValues();
            }
        });
        relativeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickTextSizeCheckPos(1);
            }
        });
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickTextSizeCheckPos(2);
            }
        });
        relativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickTextSizeCheckPos(3);
            }
        });
        relativeLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickTextSizeCheckPos(4);
            }
        });
        relativeLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickTextSizeCheckPos(5);
            }
        });
    }

    /**
     * Asks why content is being reported. The checked box maps to type 0 or 2, and to 3 when the
     * third box or no box is checked. A position of zero or more reports the comment at that
     * index. The free-text box starts out visible only on OtherUserInfoActivity.
     */
    public static void showReportReasonDialog(final Activity activity, final int position) {
        final SoftReference<Activity> ctx = new SoftReference<>(activity);
        builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_report_comment, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        RelativeLayout relativeLayout1 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout1);
        RelativeLayout relativeLayout2 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout2);
        RelativeLayout relativeLayout3 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout3);
        cb1 = (CheckBox) dialog.findViewById(R.id.cb_1);
        cb2 = (CheckBox) dialog.findViewById(R.id.cb_2);
        cb3 = (CheckBox) dialog.findViewById(R.id.cb_3);
        final EditText etOtherReason = (EditText) dialog.findViewById(R.id.et_other_reason);

        if(ctx.get() instanceof OtherUserInfoActivity){
            etOtherReason.setVisibility(View.VISIBLE);
        }

        Button btnDismiss = (Button) dialog.findViewById(R.id.btn_dlg_dismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnConfirm = (Button) dialog.findViewById(R.id.bt_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int type = cb1.isChecked() ? 0 : cb2.isChecked() ? 2 : 3;

                // a negative position reports the whole page instead of one comment
                if(position<0){
                    // Page reports need text when the type is 3 or the host is
                    // OtherUserInfoActivity; comment reports below need it only for type 3.
                    if (etOtherReason.getText().toString().isEmpty() && ( type == 3 || ctx.get() instanceof OtherUserInfoActivity)) {
                        UIUtils.showToast(ctx.get().getString(R.string.str_2105));
                        return;
                    }
                    if (ctx.get() instanceof TopicContentActivity) {
                        TopicContentActivity topic = (TopicContentActivity) ctx.get();
                        // A topic page is reported by its URL, with the topic's gt_id sent as the
                        // comment id.
                        report(activity, GlobalConstants.SERVER_URL + "/group/topic/" + topic.topicId, topic.topicContent.getGt_id(), type, etOtherReason.getText().toString());
                        dialog.dismiss();
                    } else if (ctx.get() instanceof CommentActivity) {
                        // nothing to report here
                    } else if (ctx.get() instanceof QuestionDiscussActivity) {
                        ((QuestionDiscussActivity) ctx.get()).reportComment(type, position,etOtherReason.getText().toString());
                        dialog.dismiss();
                    }else if(ctx.get() instanceof AlbumListActivity){
                        String album_id = ((AlbumListActivity) ctx.get()).albumId;
                        String user_id = ((AlbumListActivity) ctx.get()).userId;
                        // Album and profile reports build the page URL from the host's ids and
                        // send no comment id.
                        String reportUrl = GlobalConstants.SERVER_URL + "/album/" + user_id + "/" + album_id + "/";
                        report(activity, reportUrl, null, type, etOtherReason.getText().toString());
                        dialog.dismiss();
                    } else if(ctx.get() instanceof OtherUserInfoActivity){
                        String user_id = ((OtherUserInfoActivity) ctx.get()).userId;
                        String reportUrl = GlobalConstants.SERVER_URL + "/showprofile/id-" + user_id + ".html";
                        report(activity, reportUrl, null, type, etOtherReason.getText().toString());
                        dialog.dismiss();
                    }
                }else{
                    if (etOtherReason.getText().toString().isEmpty() && type == 3) {
                        UIUtils.showToast(ctx.get().getString(R.string.str_2106));
                        return;
                    }
                    if (ctx.get() instanceof TopicContentActivity) {
                        TopicContentActivity topic = (TopicContentActivity) ctx.get();
                        // The comment id at position is appended as a query: topic 7 and comment
                        // 42 give SERVER_URL/group/topic/7/?comment=42, and the same id is also
                        // sent as comment_id.
                        String c_id = ((com.cysania.iq.client.domain.Comments) topic.comments.get(position)).getC_id();
                        report(activity, GlobalConstants.SERVER_URL + "/group/topic/" + topic.topicId + "/?comment=" + c_id, c_id, type, etOtherReason.getText().toString());
                        dialog.dismiss();
                    } else if (ctx.get() instanceof CommentActivity) {
                        CommentActivity comment = (CommentActivity) ctx.get();
                        String c_id = comment.comments.get(position).getC_id();
                        report(activity, GlobalConstants.SERVER_URL + "/group/topic/" + comment.topicId + "/?comment=" + c_id, c_id, type, etOtherReason.getText().toString());
                        dialog.dismiss();
                    } else if (ctx.get() instanceof QuestionDiscussActivity) {
                        ((QuestionDiscussActivity) ctx.get()).reportComment(type, position,etOtherReason.getText().toString());
                        dialog.dismiss();
                    }
                }

            }


        });

        // Rows 1 and 2 hide the free-text box except on OtherUserInfoActivity, where it stays
        // visible; row 3 always shows it.
        relativeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCheckPos(1);
                if(ctx.get() instanceof OtherUserInfoActivity){
                    etOtherReason.setVisibility(View.VISIBLE);
                }else{
                    etOtherReason.setVisibility(View.GONE);
                }
            }
        });
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCheckPos(2);
                if(ctx.get() instanceof OtherUserInfoActivity){
                    etOtherReason.setVisibility(View.VISIBLE);
                }else{
                    etOtherReason.setVisibility(View.GONE);
                }
            }
        });
        relativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCheckPos(3);
                etOtherReason.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Posts a report with the user id, the page URL, the comment id (null for page reports), the
     * type and the text. mLoginUserInfo must be set. Only a "success" status gives feedback; other
     * statuses are silent.
     */
    public static void report(Activity activity,String url,String comment_id,int type,String text){
        final SoftReference<Activity> ctx = new SoftReference<>(activity);
        L.v("reportUrl---" + url);
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", GlobalConstants.mLoginUserInfo.getUser_id());
        params.addBodyParameter("url", url);
        params.addBodyParameter("comment_id", comment_id);
        params.addBodyParameter("type", type + "");
        params.addBodyParameter("text", text);
        XUtilsHelper.post(ctx.get(), GlobalConstants.REPORT_URL, params, new SuccessResult() {
            @Override
            public void result(String responseInfo) {
                JSONObject jsonObject = JSON.parseObject(responseInfo);
                String status = jsonObject.getString("status");
                if ("success".equals(status))
                    UIUtils.showToast(UIUtils.getString(R.string.str_698));
            }
        });
    }

    /**
     * Clears cb1–cb3, then checks the box for index 1–3; any other index leaves all three clear.
     * The boxes are those bound by whichever language or report dialog opened last.
     */
    protected static void clickCheckPos(int index) {
        cb1.setChecked(false);
        cb2.setChecked(false);
        cb3.setChecked(false);
        switch (index) {
            case 1:
                cb1.setChecked(true);
                break;
            case 2:
                cb2.setChecked(true);
                break;
            case 3:
                cb3.setChecked(true);
                break;
        }

    }

    /**
     * Same for the five size boxes; cb4 and cb5 must already be bound by showTextSizeDialog.
     */
    protected static void clickTextSizeCheckPos(int index) {
        cb1.setChecked(false);
        cb2.setChecked(false);
        cb3.setChecked(false);
        cb4.setChecked(false);
        cb5.setChecked(false);

        switch (index) {
            case 1:
                cb1.setChecked(true);
                break;
            case 2:
                cb2.setChecked(true);
                break;
            case 3:
                cb3.setChecked(true);
                break;
            case 4:
                cb4.setChecked(true);
                break;
            case 5:
                cb5.setChecked(true);
                break;
        }
    }
    
    /**
     * 进入答题页，点击提交按钮之后的确认提交对话框
     * @param ans
     */
    public static void showConfirmSubmitDialog(AnswerQuestionActivity context, final String  ans) {
        // Confirms an answer before submission, showing it in bold after the str_2107 label. An
        // outside tap does not close it. Confirm closes it and then calls submitComment with the
        // same answer.
        final SoftReference<AnswerQuestionActivity> activity = new SoftReference<>(context);
        builder = new AlertDialog.Builder(activity.get());
        final View view = View.inflate(activity.get(), R.layout.dialog_confirm_submit, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode()?R.drawable.bg_dialogs_dark:R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Button btUpdade = (Button) dialog.findViewById(R.id.bt_update);
        TextView second = (TextView) dialog.findViewById(R.id.tv_second);
        Button answerButton = (Button) dialog.findViewById(R.id.bt_confirm_submit);
        String string = activity.get().getString(R.string.str_2107);
        Spanned fromHtml = Html.fromHtml(string+"<b>"+ans+"</b>");
        second.setText(fromHtml);
        answerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.get().submitComment(ans);
            }
        });
        btUpdade.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 签到对话框
     * @param todaySignScore
     * @param totalScore
     * @param progress
     */
    public static void showCheckInDialog(MainActivity context, final String todaySignScore, final String totalScore, String progress) {

        // Shows this week's check-in progress and today's and tomorrow's scores in bold. Tapping
        // the check-in button closes the dialog and submits the check-in with today's score.
        final SoftReference<MainActivity> activity = new SoftReference<>(context);
        builder = new AlertDialog.Builder(activity.get());
        final View view = View.inflate(activity.get(), R.layout.dialog_check_in, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode()?R.drawable.bg_dialogs_dark:R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Button btCheckIn = (Button) dialog.findViewById(R.id.bt_check_in);
        TextView nextDayScore = (TextView) dialog.findViewById(R.id.tv_nextday_score);
        TextView weekProgress = (TextView) dialog.findViewById(R.id.tv_progress);

        weekProgress.setText(activity.get().getString(R.string.str_2108)+progress+activity.get().getString(R.string.str_2109));
        btCheckIn.setText(Html.fromHtml(activity.get().getString(R.string.str_2110) + " <b>" + todaySignScore + "</b> "+activity.get().getString(R.string.str_2111)));
        nextDayScore.setText(Html.fromHtml(activity.get().getString(R.string.str_2112) + " <b>" + totalScore + "</b> "+activity.get().getString(R.string.str_2111)));

        btCheckIn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                XUtilsHelper.submitCheckIn(todaySignScore);
            }
        });
    }


    /**
     * 反馈类型Dialog
     */
    public static void showFeedBackTypeDialog(WrongQuestionActivity context) {
        // Lets the user pick a feedback reason from the activity's titles, with a free-text box
        // for the last one. The selected index lives in itemSelected and the row checkboxes in
        // cbMap.
        final SoftReference<WrongQuestionActivity> activity = new SoftReference<>(context);

        builder = new AlertDialog.Builder(activity.get());
        final View view = View.inflate(activity.get(), R.layout.dialog_feedback_type, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode()?R.drawable.bg_dialogs_dark:R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final EditText et_other_reason = (EditText) dialog.findViewById(R.id.et_other_reason);
        ListView feedBackList = (ListView) dialog.findViewById(R.id.lv_feedback);
        Button btnDismiss = (Button) dialog.findViewById(R.id.btn_dlg_dismiss);
        Button bt_confirm = (Button) dialog.findViewById(R.id.bt_confirm);

        final FeedBackAdapter feedBackAdapter = new FeedBackAdapter(activity.get());
        feedBackList.setAdapter(feedBackAdapter);

        btnDismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        bt_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last cached row is the free-text reason and requires text. Otherwise the
                // index is copied to DialogHelper.checkedPosition before
                // ContactInviteClickListener runs in mode 5, then itemSelected returns to 0 so the
                // next list opens on the first row.
                if(et_other_reason.getText().toString().isEmpty()&&itemSelected==cbMap.size()-1){
                    UIUtils.showToast(activity.get().getString(R.string.str_2113));
                }else {
                    app.dialog.DialogHelper.checkedPosition = itemSelected;
                    new com.cysania.iq.client.activities.ContactInviteClickListener(et_other_reason, activity, dialog, 5).onClick(view);
                    itemSelected = 0;
                    dialog.dismiss();
                }
            }
        });

        feedBackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checks only the tapped row among those cached in cbMap, and shows the text box
                // only for the last title.
                itemSelected=position;
                L.v("---pos:"+position);
                for (int i=0;i<cbMap.size();i++){
                    feedBackAdapter.getItem(i).setChecked(i==position);
                }
                if(position==activity.get().titles.length-1){
                    et_other_reason.setVisibility(View.VISIBLE);
                }else {
                    et_other_reason.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 未关注对话框
     * @param context
     */
    public static void showNoFollowDialog(Context context, final ContactsAdapter adapter, String userName){
        // Tells the user they do not follow userName. bt_share_ques only closes the dialog;
        // btn_dlg_dismiss closes it and then calls adapter.noFollow().
        final SoftReference<Context> activity = new SoftReference<>(context);

        builder = new AlertDialog.Builder(activity.get());
        final View view = View.inflate(activity.get(), R.layout.dialog_not_follow, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode()?R.drawable.bg_dialogs_dark:R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvUserName = (TextView) dialog.findViewById(R.id.user_name); 
        String string = activity.get().getString(R.string.str_2114);
        tvUserName.setText(Html.fromHtml(string+"<font color=\"#ff9d17\"> "+userName+" </font>"));
        
        Button btShareQues = (Button) dialog.findViewById(R.id.bt_share_ques);
        btShareQues.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });        
        Button btnDismiss = (Button) dialog.findViewById(R.id.btn_dlg_dismiss);
        btnDismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                adapter.noFollow();
            }
        });
    }

    /**
     * Guest notice, shown only once until its button is pressed. The button logs out on the server
     * and, on success, resets the session and restarts at the login screen.
     */
    public static void showGuestVisit(BaseActivity context) {
        final SoftReference<BaseActivity> activity = new SoftReference<>(context);

        if(isShowGuest){
            isShowGuest=false;
            L.v("----showGuestVisit");
            DialogInterface.OnKeyListener keyListener=new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // A back press is consumed unless it is a key repeat. Outside taps are also
                    // disabled below, so the button is the usual way to close the dialog.
                    if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
                        return true;
                    }
                    return false;
                }
            };
            builder = new AlertDialog.Builder(activity.get());
            final View view = View.inflate(activity.get(), R.layout.dialog_guest_visit, null);
            // The key listener is set on the builder, so it must be in place before create().
            builder.setOnKeyListener(keyListener);
            view.setBackgroundResource(SharedPreUtils.getNightMode()?R.drawable.bg_dialogs_dark:R.drawable.bg_dialogs);
            final AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getWindow().setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            Button btDismiss = (Button) view.findViewById(R.id.bt_dismiss);
            btDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    isShowGuest=true;
                    RequestParams params = new RequestParams();
                    XUtilsHelper.post(activity.get(), GlobalConstants.LOGOUT_URL, params, new SuccessResult() {
                        @Override
                        public void result(String result) {
                            L.v(result);
                            JSONObject obj = (JSONObject) com.alibaba.fastjson.JSONObject.parse(result);
                            String status = obj.get("status").toString();
                            // On "success" or "repeat", the HTTP helper, the stored session id and
                            // the cookie store are reset, and all activities are finished with
                            // killAll(false). The login screen is then started from this activity,
                            // which finishes too. Any other status leaves the user where they are,
                            // with the dialog already closed.
                            if ("success".equals(status)||"repeat".equals(status)){
                                XUtilsHelper.setmHttpUtilsNull();
                                ChangeAccountUtils.setSharedPrePHPSESSID("null");
                                MyCookieStore.cookieStore = null;
                                Intent intent = new Intent(activity.get(), LoginActivity.class);
                                BaseActivity.killAll(false);
                                activity.get().startActivity(intent);
                                activity.get().finish();
                            }


                        }
                    });

                }
            });
        }
    }

    /**
     * Asks for a captcha before providing a question; the field is cleared whenever a new image is
     * fetched. An empty code shows a toast; otherwise the tap goes to a new EditClickListener with
     * the field and the activity.
     */
    public static void showProvidQues(ProvideQuesActivity context) {
        final SoftReference<ProvideQuesActivity> activity = new SoftReference<>(context);

        builder = new AlertDialog.Builder(activity.get());
        final View view = View.inflate(activity.get(), R.layout.dialog_provid_ques, null);
        view.setBackgroundResource(R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Button btSend = (Button) view.findViewById(R.id.bt_send);
        final EditText et_captcha = (EditText) view.findViewById(R.id.et_captcha);
        final ImageView iv_captcha = (ImageView) view.findViewById(R.id.iv_captcha);
        et_captcha.setText("");
        app.dialog.ClientHolder.INSTANCE.getClient().execute(new com.cysania.iq.client.activities.ImageLoadTask(iv_captcha, 0));
        iv_captcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_captcha.setText("");
                app.dialog.ClientHolder.INSTANCE.getClient().execute(new com.cysania.iq.client.activities.ImageLoadTask(iv_captcha, 0));
            }
        });
        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = et_captcha.getText().toString().trim();
                if(TextUtils.isEmpty(code)){
                    UIUtils.showToast(activity.get().getString(R.string.str_2115));
                    return;
                }
                new app.dialog.EditClickListener(et_captcha, activity).onClick(v);
            }
        });
    }

    /**
     * 购买答案对话框
     */
    public static void showBuyQuizAnsDialog(QuizResultActivity context, String redScores) {
        // Quiz-answer purchase prompt on the buy-tips layout. The three prices come from
        // redScores: the second is 80% of it and the third 50%, both truncated, so "25" gives 25,
        // 20 and 12. redScores must be an integer string.
        final SoftReference<QuizResultActivity> activity = new SoftReference<>(context);

        builder = new AlertDialog.Builder(activity.get());
        final View view = View.inflate(activity.get(), R.layout.dialog_show_buy_tips, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode()?R.drawable.bg_dialogs_dark:R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        if (!activity.get().isFinishing()){
            dialog.show();
        }
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        TextView fullYear = (TextView) view.findViewById(R.id.tv_free);
        TextView half = (TextView) view.findViewById(R.id.tv_pay);
        TextView forever = (TextView) view.findViewById(R.id.tv_forever);
        TextView nowScores = (TextView) view.findViewById(R.id.tv_now_score);

        String userScores = "";
        if(GlobalConstants.mLoginUserInfo!=null&&GlobalConstants.mLoginUserInfo.getScore()!=null){
            userScores = GlobalConstants.mLoginUserInfo.getScore();
        }

        nowScores.setText(activity.get().getString(R.string.str_2066)+userScores+activity.get().getString(R.string.str_2067));

        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // A missing date defaults to the first literal date in the switch, which selects the first
        // option.
        String dateAfter = "0000-00-00";
        if(GlobalConstants.mLoginUserInfo!=null&&GlobalConstants.mLoginUserInfo.getSee_answer_free_date()!=null){
            dateAfter = GlobalConstants.mLoginUserInfo.getSee_answer_free_date();
        }
        Integer redInt = Integer.valueOf(redScores);
        String redHalf = String.valueOf((int) (redInt * 0.8));
        String redForever = String.valueOf((int) (redInt * 0.5));


        String string = activity.get().getString(R.string.str_2116);

        fullYear.setText(Html.fromHtml(string+"<font color=\"#99ff9d17\"> "+redScores+" </font>"+activity.get().getString(R.string.str_2071)));
        half.setText(Html.fromHtml(activity.get().getString(R.string.str_2117)+"<font color=\"#99ff9d17\"> "+redHalf+" </font>"+activity.get().getString(R.string.str_2071)));
        forever.setText(Html.fromHtml(activity.get().getString(R.string.str_2118)+"<font color=\"#99ff9d17\"> "+redForever+" </font>"+activity.get().getString(R.string.str_2071)));

        // The literal dates select the third and first options. Any other date, compared as a
        // yyyy-MM-dd string, selects the second option when it is today or later and the first
        // when it is earlier.
        switch (dateAfter) {
            case "2038-01-01":
                forever.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
                forever.setText(Html.fromHtml(activity.get().getString(R.string.str_2118)+"<font color=\"#ff9d17\"> "+redForever+" </font>"+activity.get().getString(R.string.str_2071)));

                break;
            case "0000-00-00":
                fullYear.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
                fullYear.setText(Html.fromHtml(activity.get().getString(R.string.str_2116)+"<font color=\"#ff9d17\"> "+redScores+" </font>"+activity.get().getString(R.string.str_2071)));

                break;
            default:
                int compareTo = dateAfter.compareTo(currentDate);
                if (compareTo>=0){
                    half.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
                    half.setText(Html.fromHtml(activity.get().getString(R.string.str_2117)+"<font color=\"#ff9d17\"> "+redHalf+" </font>"+activity.get().getString(R.string.str_2071)));

                }else {
                    fullYear.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
                    fullYear.setText(Html.fromHtml(activity.get().getString(R.string.str_2116)+"<font color=\"#ff9d17\"> "+redScores+" </font>"+activity.get().getString(R.string.str_2071)));

                }
                break;
        }

        Button btnDismiss = (Button) view.findViewById(R.id.btn_dlg_dismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm goes to a new ResultDialogClickListener with mode 8.
                new app.dialog.ResultDialogClickListener(dialog, activity, 8).onClick(v);
            }
        });

    }

    /**
     * 退出测试题弹窗
     */
    public static void showConfirmExitQuizDialog(AnswerQuizActivity act, int flag) {
        // Exit or retry prompt for quizzes; flag 1 relabels it as a retry. On confirm, flag 0
        // finishes the quiz and clears the quiz cookie and answer list; when MainActivity is not
        // marked as running, it also resets the type and id globals and starts MainActivity. Flag
        // 1 re-requests the saved question state if there is one. Other flags only close.
        SoftReference<AnswerQuizActivity> ref = new SoftReference<>(act);
        builder = new AlertDialog.Builder(ref.get());

        //包装一个弹出窗口的布局
        View view = View.inflate(ref.get(), R.layout.dialog_confirm_exit_quiz, null);
        if (SharedPreUtils.getNightMode()) {
            view.setBackgroundResource(R.drawable.bg_dialogs_dark);
        } else {
            view.setBackgroundResource(R.drawable.bg_dialogs);
        }
        final AlertDialog dialog = builder.create();
        if (!ref.get().isFinishing()) {  //判断activity是否销毁
            dialog.show();
        }

        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);//设置点击布局外侧，dialog消失

        Button btUpdate = (Button) dialog.findViewById(R.id.bt_update);
        Button btConfirmSubmit = (Button) dialog.findViewById(R.id.bt_confirm_submit);
        TextView tvTaskDesc = (TextView) dialog.findViewById(R.id.tv_task_status);
        TextView tvScore = (TextView) dialog.findViewById(R.id.tv_need_score);
        if (flag == 1) {
            btConfirmSubmit.setText(ref.get().getString(R.string.str_2119));
            tvTaskDesc.setText(ref.get().getString(R.string.str_2120));
            tvScore.setText("");
        }
        btConfirmSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (flag == 0) {
                    ref.get().finish();
                    XUtilsHelper.clearQuizCookie();
                    XUtilsHelper.clearCookieAnsList();
                    if (!GlobalConstants.MAINACTIVITY) {
                        GlobalConstants.type = null;
                        GlobalConstants.id = null;
                        ref.get().startActivity(new Intent(ref.get(), MainActivity.class));
                    }
                } else if (flag == 1) {
                    if (ref.get().questionState != null) ref.get().requestQuestion(ref.get().questionState);
                }
            }
        });

        btUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 退出答题弹窗
     */
    public static void showConfirmExitTopicDialog(AnswerTopicActivity act, int flag) {
        // Topic version of the exit prompt: flag 0 finishes the activity and clears the quiz
        // cookies, and flag 1 reloads the current questionNo.
        SoftReference<AnswerTopicActivity> ref = new SoftReference<>(act);
        builder = new AlertDialog.Builder(ref.get());

        //包装一个弹出窗口的布局
        View view = View.inflate(ref.get(), R.layout.dialog_confirm_exit_quiz, null);
        if (SharedPreUtils.getNightMode()) {
            view.setBackgroundResource(R.drawable.bg_dialogs_dark);
        } else {
            view.setBackgroundResource(R.drawable.bg_dialogs);
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);//设置点击布局外侧，dialog消失

        Button btUpdate = (Button) dialog.findViewById(R.id.bt_update);
        Button btConfirmSubmit = (Button) dialog.findViewById(R.id.bt_confirm_submit);
        TextView tvTaskDesc = (TextView) dialog.findViewById(R.id.tv_task_status);
        TextView tvScore = (TextView) dialog.findViewById(R.id.tv_need_score);
        if (flag == 1) {
            btConfirmSubmit.setText(ref.get().getString(R.string.str_2119));
            tvTaskDesc.setText(ref.get().getString(R.string.str_2120));
            tvScore.setText("");
        }
        btConfirmSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (flag == 0) {
                    ref.get().finish();
                    XUtilsHelper.clearQuizCookie();
                    XUtilsHelper.clearCookieAnsList();
                } else if (flag == 1) {
                    ref.get().loadQuestion(ref.get().questionNo);
                }
            }
        });

        btUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 重新加载弹窗
     */
    public static void reLoad(BaseActivity act, final ReLoad mReload, final Recovery mRecovery) {
        // Load-failure prompt. Confirm runs mReload.doAgain() and cancel runs
        // mRecovery.doRecovery(), each after closing the dialog and only when that callback is
        // given.
        SoftReference<BaseActivity> actref = new SoftReference<BaseActivity>(act);
        builder = new AlertDialog.Builder(actref.get());

        //包装一个弹出窗口的布局
        View view = View.inflate(actref.get(), R.layout.dialog_load_fail, null);
        if (SharedPreUtils.getNightMode()) {
            view.setBackgroundResource(R.drawable.bg_dialogs_dark);
        } else {
            view.setBackgroundResource(R.drawable.bg_dialogs);
        }
        final AlertDialog dialog = builder.create();
        if (!actref.get().isFinishing()) {  //判断activity是否销毁
            dialog.show();
        }
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);//设置点击布局外侧，dialog消失

        Button btCancel = (Button) dialog.findViewById(R.id.bt_cancel);
        Button btConfirm;
        btConfirm = (Button) dialog.findViewById(R.id.bt_confirm);

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                L.v("重新加载的逻辑");
                if (mReload != null) {
                    mReload.doAgain();
                }
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (mRecovery != null) {
                    mRecovery.doRecovery();
                }
            }
        });
    }

    /**
     * 通用样式的对话框
     */
    public static void commonDialog(BaseActivity act, String mTitle, String mDesc, String mDesc2, final ComfirmOperation mComfirmOperation, final CancelOperation mCancelOperation) {
        SoftReference<BaseActivity> actref = new SoftReference<BaseActivity>(act);
        // Fills in the default labels: str_2121 for cancel and str_2122 for confirm.
        commonDialog(actref.get(), mTitle, mDesc, mDesc2, actref.get().getString(R.string.str_2121), actref.get().getString(R.string.str_2122), mComfirmOperation, mCancelOperation);
    }

    /**
     * 通用样式的对话框
     *
     * @param mTitle
     * @param mDesc
     * @param mDesc2
     * @param showPig            是否显示图标
     * @param mCancelBtnContent
     * @param mConfirmBtnContent
     * @param mComfirmOperation
     * @param mCancelOperation
     * @param confirmAlone       只显示确认按钮
     */
    public static void commonDialog(BaseActivity act, String mTitle, String mDesc, String mDesc2, boolean showPig, String mCancelBtnContent, String mConfirmBtnContent, final ComfirmOperation mComfirmOperation, final CancelOperation mCancelOperation, boolean confirmAlone) {
        // Generic two-button dialog. The descriptions are HTML, and an empty description hides its
        // view. An empty confirm label removes the confirm half and centres cancel; confirmAlone
        // does the reverse. Each button closes the dialog before running its callback, if one is
        // given.
        SoftReference<BaseActivity> actref = new SoftReference<>(act);
        builder = new AlertDialog.Builder(actref.get());

        //包装一个弹出窗口的布局
        View view = View.inflate(actref.get(), R.layout.dialog_common, null);
        if (SharedPreUtils.getNightMode()) {
            view.setBackgroundResource(R.drawable.bg_dialogs_dark);
        } else {
            view.setBackgroundResource(R.drawable.bg_dialogs);
        }

        final AlertDialog dialog = builder.create();
        if (!actref.get().isFinishing()) {  //判断activity是否销毁
            dialog.show();
        }
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) dialog.findViewById(R.id.tv_desc);
        TextView tvDesc2 = (TextView) dialog.findViewById(R.id.tv_sec_desc);
        Button btCancel = (Button) dialog.findViewById(R.id.bt_cancel);
        Button btConfirm;
        btConfirm = (Button) dialog.findViewById(R.id.bt_confirm);
        FrameLayout flCancel = (FrameLayout) dialog.findViewById(R.id.rl_cancel);
        FrameLayout flConfirm = (FrameLayout) dialog.findViewById(R.id.fl_confirm);
        View rlPig = dialog.findViewById(R.id.rl_icon_pig);
        btCancel.setText(mCancelBtnContent);
        btConfirm.setText(mConfirmBtnContent);
        tvTitle.setText(mTitle);
        tvDesc.setText(Html.fromHtml(mDesc));
        tvDesc2.setText(Html.fromHtml(mDesc2));
        if (TextUtils.isEmpty(mDesc2)) {
            tvDesc2.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mDesc)) {
            tvDesc.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mConfirmBtnContent)) {
            btConfirm.setVisibility(View.GONE);
            flConfirm.setVisibility(View.GONE);//right weight none
            FrameLayout.LayoutParams cancelParams = (FrameLayout.LayoutParams) btCancel.getLayoutParams();
            cancelParams.gravity = Gravity.CENTER;
            btCancel.setLayoutParams(cancelParams);
            LinearLayout.LayoutParams left_params = (LinearLayout.LayoutParams) flCancel.getLayoutParams();
            left_params.rightMargin = 0;
            flConfirm.setLayoutParams(left_params);
        }
        if (showPig) {
            rlPig.setVisibility(View.VISIBLE);
        }
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (mComfirmOperation != null) {
                    mComfirmOperation.doSomething();
                }
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (mCancelOperation != null) {
                    mCancelOperation.doSomething();
                }
            }
        });

        if (confirmAlone) {
            FrameLayout.LayoutParams left_params = (FrameLayout.LayoutParams) btConfirm.getLayoutParams();
            left_params.gravity = Gravity.CENTER;
            btConfirm.setLayoutParams(left_params);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) flCancel.getLayoutParams();
            params2.leftMargin = 0;
            flConfirm.setLayoutParams(params2);
            btCancel.setVisibility(View.GONE);
            flCancel.setVisibility(View.GONE);
        }
    }

    /**
     * 顶部显示、只有标题和描述的说明弹窗
     */
    public static AlertDialog authorityDialog(Activity act, String title, String desc) {
        // Top-anchored notice with only a title and a left-aligned description; all buttons and
        // the icon are hidden. The dialog is returned so the caller can close it later, as
        // showUpdata does through GlobalConstants.authorityDialog.
        SoftReference<Activity> actref = new SoftReference<Activity>(act);

        builder = new AlertDialog.Builder(actref.get());

        //包装一个弹出窗口的布局
        View view = View.inflate(actref.get(), R.layout.dialog_common, null);
        if (SharedPreUtils.getNightMode()) {
            view.setBackgroundResource(R.drawable.bg_dialogs_dark);
        } else {
            view.setBackgroundResource(R.drawable.bg_dialogs);
        }

        final AlertDialog dialog = builder.create();
        if (!actref.get().isFinishing()) {  //判断activity是否销毁
            dialog.show();
        }

        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);//设置点击布局外侧，dialog消失


        // Gravity is set on the window attributes after show, which moves the shown dialog to the
        // top of the screen.
        Window window = dialog.getWindow(); // 得到对话框
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.TOP;
        window.setAttributes(wl);


        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) dialog.findViewById(R.id.tv_desc);
        TextView tvDesc2 = (TextView) dialog.findViewById(R.id.tv_sec_desc);
        Button btCancel = (Button) dialog.findViewById(R.id.bt_cancel);
        Button btConfirm;
        btConfirm = (Button) dialog.findViewById(R.id.bt_confirm);
        FrameLayout flCancel = (FrameLayout) dialog.findViewById(R.id.rl_cancel);
        FrameLayout flConfirm = (FrameLayout) dialog.findViewById(R.id.fl_confirm);
        View rlPig = dialog.findViewById(R.id.rl_icon_pig);


        tvTitle.setText(title);
        tvDesc.setText(Html.fromHtml(desc));

        tvDesc2.setVisibility(View.GONE);


        tvDesc.setGravity(Gravity.LEFT);
        if (TextUtils.isEmpty(desc)) {
            tvDesc.setVisibility(View.GONE);
        }


        btConfirm.setVisibility(View.GONE);
        flConfirm.setVisibility(View.GONE);

        rlPig.setVisibility(View.GONE);

        btCancel.setVisibility(View.GONE);
        flCancel.setVisibility(View.GONE);


        return dialog;
    }


    /**
     * 通用样式的对话框
     */
    /**
     * 单按钮对话框（同 commonDialogOneButton），按钮点击交给 View.OnClickListener
     */
    public static void showDialog(BaseActivity act, String mTitle, String mDesc, String mDesc2, boolean showPig, String mConfirmBtnContent, final View.OnClickListener listener) {
        // Wraps listener in a ComfirmOperation. The listener is called with a null view, so it
        // must not use its argument.
        commonDialogOneButton(act, mTitle, mDesc, mDesc2, showPig, mConfirmBtnContent, new ComfirmOperation() {
            @Override
            public void doSomething() {
                if (listener != null) {
                    listener.onClick(null);
                }
            }
        });
    }

    /**
     * One-button dialog on its own layout. An empty confirm label hides the button, and an empty
     * second description hides that line.
     */
    public static void commonDialogOneButton(BaseActivity act, String mTitle, String mDesc, String mDesc2, boolean showPig, String mConfirmBtnContent, final ComfirmOperation mComfirmOperation) {
        SoftReference<BaseActivity> actref = new SoftReference<BaseActivity>(act);
        builder = new AlertDialog.Builder(actref.get());

        //包装一个弹出窗口的布局
        View view = View.inflate(actref.get(), R.layout.dialog_common_one_button, null);
        if (SharedPreUtils.getNightMode()) {
            view.setBackgroundResource(R.drawable.bg_dialogs_dark);
        } else {
            view.setBackgroundResource(R.drawable.bg_dialogs);
        }
        final AlertDialog dialog = builder.create();
        if (!actref.get().isFinishing()) {  //判断activity是否销毁
            dialog.show();
        }

        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);//设置点击布局外侧，dialog消失

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) dialog.findViewById(R.id.tv_desc);
        TextView tvDesc2 = (TextView) dialog.findViewById(R.id.tv_sec_desc);
        Button btConfirm;
        btConfirm = (Button) dialog.findViewById(R.id.bt_confirm);
        View rlPig = dialog.findViewById(R.id.rl_icon_pig);
        btConfirm.setText(mConfirmBtnContent);
        tvTitle.setText(mTitle);
        tvDesc.setText(Html.fromHtml(mDesc));
        tvDesc2.setText(Html.fromHtml(mDesc2));
        if (TextUtils.isEmpty(mDesc2)) {
            tvDesc2.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(mConfirmBtnContent)) {
            btConfirm.setVisibility(View.GONE);
        }
        if (showPig) {
            rlPig.setVisibility(View.VISIBLE);
        }
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (mComfirmOperation != null) {
                    mComfirmOperation.doSomething();
                }
            }
        });
    }

    public static void commonDialog(BaseActivity act, String mTitle, String mDesc, String mDesc2, String mCancelBtnContent, String mConfirmBtnContent, final ComfirmOperation mComfirmOperation, final CancelOperation mCancelOperation) {
        // Delegates with no icon and both buttons shown.
        commonDialog(new SoftReference<BaseActivity>(act).get(), mTitle, mDesc, mDesc2, false, mCancelBtnContent, mConfirmBtnContent, mComfirmOperation, mCancelOperation, false);
    }


    //WebView加载完成的回调接口
    public interface WebViewAddInterface {
        /**
         * Called by MyWebViewClient with "ok" each time a page finishes loading.
         */
        abstract void complete(String content);
    }

    /**
     * 题目解析弹窗
     */
    public static void showQuesAnalysis(AnswerQuestionActivity act, QuestionInfo questionInfo, String quesAnswer, String explanation) {
        // Shows the answer and its explanation in a WebView, with collect, share and like controls
        // backed by the activity. Tapped images reach JavascriptInterface through the script that
        // MyWebViewClient injects. The like icon and count are also handed to the activity at the
        // end.
        SoftReference<AnswerQuestionActivity> ref = new SoftReference<>(act);
        builder = new AlertDialog.Builder(ref.get());

        //包装一个弹出窗口的布局
        View view = View.inflate(ref.get(), R.layout.dialog_ques_analysis, null);


        if (SharedPreUtils.getNightMode()) {
            view.setBackgroundResource(R.drawable.bg_dialogs_dark);
        } else {
            view.setBackgroundResource(R.drawable.bg_dialogs);
        }

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);//设置点击布局外侧，dialog消失

//分析内容区域


        final TextView tvPraisevAnalysisNum = (TextView) view.findViewById(R.id.tv_praise_num);
        tvPraisevAnalysisNum.setText(questionInfo.getPraise());
        TextView tvAnswer = (TextView) view.findViewById(R.id.tv_ans);
        final ScrollView svWebView = (ScrollView) view.findViewById(R.id.sv_webview);//大面积滑动区域

        tvAnswer.setText(quesAnswer);
        // The plain answer view is hidden; the answer is shown bold at the top of the HTML below
        // instead.
        tvAnswer.setVisibility(View.GONE);


        WebView webView = (WebView) view.findViewById(R.id.richEditor);
        // The asset page loads first and is later replaced by loadDataWithBaseURL.
        webView.loadUrl("file:///android_asset/editor.html");//加载assets目录下html

        // JavaScript is needed both for the injected image-click script and for the night-mode
        // style script.
        webView.getSettings().setJavaScriptEnabled(true);
        // MyWebViewClient applies the night styling again after each page finishes.
        // evaluateJavascript exists from KITKAT on; older versions use a javascript: URL.
        if (SharedPreUtils.getNightMode()) {
            L.v("--showQuesAnalysis--night");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("document.body.style.backgroundColor=\"#262626\";" +
                        "document.body.style.color=\"#888888\";", null);

            } else {
                webView.loadUrl("javascript:document.body.style.backgroundColor=\"#262626\";" +
                        "document.body.style.color=\"#888888\";");
            }

            webView.setBackgroundColor(Color.parseColor("#000000"));
        }

        final ImageView ivAnalysisPraise = (ImageView) view.findViewById(R.id.iv_praise);


        int singleHeight = (UIUtils.dip2px(280f) - UIUtils.dip2px(32f)) / 3;

        // The answer goes in a centred, bold div ahead of the explanation.
        String answer = "<div class=\"text\" style=\" text-align:center;\"><B>" + quesAnswer + "</B></div>";
        //去掉图片高度属性，图片宽度铺满、高度自适应
        explanation = explanation.replaceAll("height=\".*?\"", "");
        // Every height attribute is removed and every img gets auto height and full width: an img
        // tag with height="40" loses that attribute and gains height="auto" width="100%".
        explanation = explanation.replaceAll("<img", "<img height=\"auto\" width=\"100%\"");

        explanation = answer + XUtilsHelper.dealCDN(explanation, "big");

        L.v("--explanation22----" + explanation);
        webView.loadDataWithBaseURL(null, explanation, "text/html", "utf-8", null);

        // This is set after the black background above, so the final background is transparent in
        // both modes.
        webView.setBackgroundColor((UIUtils.getColor(android.R.color.transparent)));

        // Registered under "imagelistner", the name that the injected click script calls.
        webView.addJavascriptInterface(new JavascriptInterface(ref.get(), questionInfo, ivAnalysisPraise), "imagelistner");

        webView.setWebViewClient(new MyWebViewClient(webView, ref.get(), new WebViewAddInterface() {//获取返回值
            @Override
            public void complete(String content) {
                // Completions are only counted, not acted on. The counter resets at 2, matching
                // the two loads made on this WebView.
                ++count;
                if (count == 2) {
                    L.v("--加载完成--");
                    count = 0;
                }

            }
        }));


        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        ImageView ivShare = (ImageView) view.findViewById(R.id.iv_share);
        ImageView ivCollect = (ImageView) view.findViewById(R.id.iv_collect);

        String isCollect = questionInfo.getIsFavorite();
        L.v("mQuestionInfo.getIsFavorite():" + questionInfo.getIsFavorite());
        if ("0".equals(isCollect)) {
            ivCollect.setImageResource(R.drawable.icon_collect_nomal);
        } else {
            ivCollect.setImageResource(R.drawable.icon_collcet_press);
        }
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ref.get().toggleFavorite(ivCollect);
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {//分享题目
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ref.get().showShareDialog();
            }
        });

        String isPraise = questionInfo.getIsPraise();
        L.v("mQuestionInfo.getIsFavorite():" + questionInfo.getIsFavorite());
        if ("0".equals(isPraise)) {
            // The unliked icon here is always the dark variant.
            ivAnalysisPraise.setImageResource(R.drawable.icon_like_dark);
            tvPraisevAnalysisNum.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
        } else {
            ivAnalysisPraise.setImageResource(R.drawable.icon_like_press);
            tvPraisevAnalysisNum.setTextColor(UIUtils.getResource().getColor(R.color.app_title));

        }


        ivAnalysisPraise.setOnClickListener(new View.OnClickListener() {//点赞答案解析
            @Override
            public void onClick(View v) {
                ref.get().toggleFavoriteLike(ivAnalysisPraise, tvPraisevAnalysisNum, 1);
            }
        });


        Button btnNextQ = (Button) view.findViewById(R.id.btn_next_q);
        // The button only closes the dialog, under the str_2075 label.
        btnNextQ.setText(R.string.str_2075);
        btnNextQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // 把解析弹窗的点赞图标和数字交给界面, 以便其它地方点赞时同步
        ref.get().zoomImage = ivAnalysisPraise;
        ref.get().praiseHintView = tvPraisevAnalysisNum;

    }

    /**
     * 单选
     * Makes the seven loose RadioButtons act as one group: a click unchecks every other button.
     * The clicked one keeps the state its own click gave it.
     */
    private static class MyRadioClickListener implements OnClickListener {
        private List<RadioButton> radioButtons;

        public MyRadioClickListener(List<RadioButton> radioButtons) {
            this.radioButtons = radioButtons;
        }

        @Override
        public void onClick(View v) {
            // Buttons are matched by id, so each one needs a distinct id.
            for (RadioButton temp : radioButtons) {
                if (v.getId() != temp.getId()) {
                    temp.setChecked(false);
                }
            }
        }
    }

    /**
     * Collects a rejection reason for a question under review from seven radio buttons and an
     * optional comment, then submits the mapped reason code through the activity.
     */
    public static void showForbinReason(final CheckQuesActivity activity) {
        final SoftReference<CheckQuesActivity> activityRef = new SoftReference<CheckQuesActivity>(activity);
        builder = new AlertDialog.Builder(activityRef.get());
        View view = View.inflate(activityRef.get(), R.layout.dialog_fobid_ques, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setCanceledOnTouchOutside(true);
        final RadioButton radioButton01 = (RadioButton) dialog.findViewById(R.id.rb_type_0);
        final RadioButton radioButton1 = (RadioButton) dialog.findViewById(R.id.rb_type_1);
        final RadioButton radioButton2 = (RadioButton) dialog.findViewById(R.id.rb_type_2);
        final RadioButton radioButton3 = (RadioButton) dialog.findViewById(R.id.rb_type_3);
        final RadioButton radioButton4 = (RadioButton) dialog.findViewById(R.id.rb_type_4);
        final RadioButton radioButton5 = (RadioButton) dialog.findViewById(R.id.rb_type_5);
        final RadioButton radioButton6 = (RadioButton) dialog.findViewById(R.id.rb_type_6);
        final List<RadioButton> radioButtons = new ArrayList<RadioButton>();
        radioButtons.add(radioButton01);
        radioButtons.add(radioButton1);
        radioButtons.add(radioButton2);
        radioButtons.add(radioButton3);
        radioButtons.add(radioButton4);
        radioButtons.add(radioButton5);
        radioButtons.add(radioButton6);
        MyRadioClickListener listener = new MyRadioClickListener(radioButtons);
        radioButton01.setOnClickListener(listener);
        radioButton1.setOnClickListener(listener);
        radioButton2.setOnClickListener(listener);
        radioButton3.setOnClickListener(listener);
        radioButton4.setOnClickListener(listener);
        radioButton5.setOnClickListener(listener);
        radioButton6.setOnClickListener(listener);
        final Button dissmiss = (Button) dialog.findViewById(R.id.btn_dlg_dismiss);
        final Button confirm = (Button) dialog.findViewById(R.id.bt_confirm);
        final EditText reason = (EditText) dialog.findViewById(R.id.et_reason);

        // The hint colour follows the toggleViewNight preference.
        if (SharedPreUtils.getBoolean("toggleViewNight", false)) {
            reason.setHint(Html.fromHtml("<font color = #4d4d4d>" + "优质评论可获得学识奖励哦" + "</font>"));
        } else {
            reason.setHint(Html.fromHtml("<font color = #bdbdbd>" + "优质评论可获得学识奖励哦" + "</font>"));
        }
        dissmiss.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // itemSelected is shared with the feedback dialog, so it is reset before this dialog uses
        // it.
        itemSelected = 0;
        confirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String reasonString = reason.getText().toString();
                int id = R.id.rb_type_0;
                // The last checked button in list order wins; with none checked, the id stays
                // rb_type_0.
                for (RadioButton temp : radioButtons) {
                    if (temp.isChecked()) {
                        id = temp.getId();
                    }
                }
                // Each button maps to a numeric code that is sent as text; rb_type_3 and rb_type_6
                // both map to 4. Checking rb_type_2, for example, submits "5".
                switch (id) {
                case R.id.rb_type_0:
                    itemSelected = 3;
                    break;
                case R.id.rb_type_1:
                    itemSelected = 1;
                    break;
                case R.id.rb_type_2:
                    itemSelected = 5;
                    break;
                case R.id.rb_type_3:
                    itemSelected = 4;
                    break;
                case R.id.rb_type_4:
                    itemSelected = 2;
                    break;
                case R.id.rb_type_5:
                    itemSelected = 0;
                    break;
                case R.id.rb_type_6:
                    itemSelected = 4;
                    break;
                }
                // itemSelected returns to 0, so a later feedback list opens on its first row.
                activityRef.get().submitInspect(activityRef.get().qcId, "" + itemSelected, reasonString);
                itemSelected = 0;
            }
        });
    }

    /**
     * App rating prompt, shown at most once. An outside tap does not close it; each choice closes
     * it and records a preference key.
     */
    public static void showAppStore(final BaseActivity activity) {
        if (appStoreDialogShow) {
            return;
        }
        appStoreDialogShow = true;
        final SoftReference<BaseActivity> activityRef = new SoftReference<BaseActivity>(activity);
        builder = new AlertDialog.Builder(activityRef.get());
        View view = View.inflate(activityRef.get(), R.layout.dialog_rank_appstore, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        View good = view.findViewById(R.id.tv_good);
        View advices = view.findViewById(R.id.tv_advices);
        View disMiss = view.findViewById(R.id.tv_dismiss);
        good.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SharedPreUtils.putBoolean("isRankApp", true);
                // Opens the store page for this package through a market: URI. If no app can
                // handle it, the exception is caught and a toast is shown.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + UIUtils.getContext().getPackageName()));
                    activityRef.get().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    UIUtils.showToast(UIUtils.getString(R.string.str_693));
                }
            }
        });

        advices.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SharedPreUtils.putBoolean("isRankApp", true);
                // The advice choice opens WrongQuestionActivity in settings-feedback mode.
                Intent intent = new Intent(activityRef.get(), WrongQuestionActivity.class);
                intent.putExtra("flag", Flags.isSettingFeedBack);
                activityRef.get().startActivity(intent);
            }
        });
        disMiss.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SharedPreUtils.putBoolean("reject", true);
            }
        });
    }

    /**
     * Shows a clue text with one close button, using a local builder.
     */
    public static void showTips(BaseActivity activity, String clueStr) {
        final SoftReference<BaseActivity> activityRef = new SoftReference<BaseActivity>(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
        View view = View.inflate(activityRef.get(), R.layout.dialog_show_clue, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        Button confirm = (Button) view.findViewById(R.id.btn_confirm);
        content.setText(clueStr);
        final Button ok = (Button) view.findViewById(R.id.btn_confirm);
        ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Gift dialog with tax. tvReal shows the total cost: the typed amount plus its tax, rounded.
     * Confirm refuses an empty or "0" amount and a total above hasScore; otherwise it passes the
     * typed amount and the message to comfirmEdit and closes. taxRate must be an integer string.
     */
    public static void showEditDialog(BaseActivity activity, final String taxRate, String hasScore, final CancelEdit cancelEdit, final ComfirmEdit comfirmEdit) {
        final SoftReference<BaseActivity> activityRef = new SoftReference<BaseActivity>(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
        View view = View.inflate(activityRef.get(), R.layout.dialog_edit, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final int tax = Integer.parseInt(taxRate);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView title2 = (TextView) view.findViewById(R.id.tv_title2);
        TextView title3 = (TextView) view.findViewById(R.id.tv_title3);
        final TextView tvReal = (TextView) view.findViewById(R.id.tv_real);
        final EditText context1 = (EditText) view.findViewById(R.id.et_context1);
        final EditText message = (EditText) view.findViewById(R.id.et_message);
        final Button cancel = (Button) view.findViewById(R.id.bt_cancel);
        final Button confirm = (Button) view.findViewById(R.id.bt_confirm);

        title2.setText(Html.fromHtml(activityRef.get().getString(R.string.str_2123) + "<font color = #ff9d17>" + hasScore + "</font>" + activityRef.get().getString(R.string.str_2124)));
        title3.setText(Html.fromHtml(activityRef.get().getString(R.string.str_2125) + "<font color = #F25853>" + taxRate + "</font>" + activityRef.get().getString(R.string.str_2126)));
        context1.setInputType(InputType.TYPE_CLASS_NUMBER);
        tvReal.setText(Html.fromHtml("<font color = #F25853>" + "0" + "</font>"));
        context1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tax is a × tax / 100 plus 0.9, truncated, then added to a. 50 at 10% gives 5.9 →
                // 5, total 55; 55 at 10% gives 6.4 → 6, total 61. Empty text shows 0.
                if (!TextUtils.isEmpty(s.toString())) {
                    int a = Integer.parseInt(s.toString());
                    double value = a * tax / 100f + 0.9;
                    int b = (int) value + a;
                    tvReal.setText(Html.fromHtml("<font color = #F25853>" + b + "</font>"));
                } else {
                    tvReal.setText(Html.fromHtml("<font color = #F25853>" + 0 + "</font>"));
                }
            }
        });

        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the exact text "0" is refused, so "00" passes this check.
                if (!TextUtils.isEmpty(context1.getEditableText().toString()) && !TextUtils.equals("0", context1.getEditableText().toString())) {
                    String message1 = message.getEditableText().toString();
                    String context = context1.getEditableText().toString();
                    // The balance check compares the displayed total, parsed back from tvReal,
                    // with hasScore.
                    if (Integer.parseInt(tvReal.getText().toString()) > Integer.parseInt(hasScore)) {
                        UIUtils.showToast(activityRef.get().getString(R.string.str_2127));
                    } else {
                        comfirmEdit.getString(context, message1);
                        dialog.dismiss();
                    }

                } else {
                    UIUtils.showToast("赠送学识不能为空或0");
                }
            }
        });
    }

    /**
     * Sponsorship dialog on the gift layout: the tax row and the second input row are hidden and
     * the labels are replaced. No total is computed. Confirm only refuses an empty or "0" amount,
     * then passes the amount and message on. stringMaxVale is only displayed.
     */
    public static void groupDonateDialog(BaseActivity activity, String stringMaxVale, final CancelEdit cancelEdit, final ComfirmEdit comfirmEdit) {
        final SoftReference<BaseActivity> activityRef = new SoftReference<BaseActivity>(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
        View view = View.inflate(activityRef.get(), R.layout.dialog_edit, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView title2 = (TextView) view.findViewById(R.id.tv_title2);
        TextView title3 = (TextView) view.findViewById(R.id.tv_title3);
        TextView tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
        TextView tv_name3 = (TextView) view.findViewById(R.id.tv_name3);
        LinearLayout ll_set2 = (LinearLayout) view.findViewById(R.id.ll_set2);
        ll_set2.setVisibility(View.GONE);
        final TextView tvReal = (TextView) view.findViewById(R.id.tv_real);
        final EditText context1 = (EditText) view.findViewById(R.id.et_context1);
        final EditText message = (EditText) view.findViewById(R.id.et_message);
        final Button cancel = (Button) view.findViewById(R.id.bt_cancel);
        final Button confirm = (Button) view.findViewById(R.id.bt_confirm);
        title.setText(activityRef.get().getString(R.string.donate_title));

        title2
                .setText(Html.fromHtml(activityRef.get().getString(R.string.donate_title2_1) + " <font color = #ff9d17>" + stringMaxVale + "</font> "
                        + activityRef.get().getString(R.string.donate_title2_2)));

        tv_name1.setText(activityRef.get().getString(R.string.donate_name1));
        tv_name3.setText(activityRef.get().getString(R.string.donate_name3));
        confirm.setText(activityRef.get().getString(R.string.global_confirm));
        cancel.setText(activityRef.get().getString(R.string.global_cancel));

        title3.setVisibility(View.GONE);
        context1.setInputType(InputType.TYPE_CLASS_NUMBER);
        tvReal.setText(Html.fromHtml("<font color = #F25853>" + "0" + "</font>"));
        context1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(context1.getEditableText().toString()) && !TextUtils.equals("0", context1.getEditableText().toString())) {
                    String message1 = message.getEditableText().toString();
                    String context = context1.getEditableText().toString();
                    comfirmEdit.getString(context, message1);
                    dialog.dismiss();
                } else {
                    UIUtils.showToast("赞助的学识不能为空或0");
                }
            }
        });
    }

    /**
     * Single-field edit dialog whose limit is counted in GBK bytes, where a Chinese character
     * typically takes two bytes and ASCII one. afterTextChanged keeps the last accepted text in
     * GlobalConstants.changString. Confirm and cancel both hide the keyboard, call their callback
     * and close.
     */
    public static void EditDialog(BaseActivity activity, final String maxValue, String initname, String str_editor_amend, String titleText, final int maxInput, final ComfirmEdit comfirmEdit,
            final CancelEdit cancelEdit) {
        final SoftReference<BaseActivity> activityRef = new SoftReference<BaseActivity>(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
        View view = View.inflate(activityRef.get(), R.layout.dialog_etditname, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
        tv_name1.setText(str_editor_amend + ":");
        title.setText(titleText);
        TextView title2 = (TextView) view.findViewById(R.id.tv_title2);
        final EditText context1 = (EditText) view.findViewById(R.id.et_context1);
        KeyboardUtils.showSoftInput(context1);
        CharSequence hintStr = activityRef.get().getString(R.string.dialog_editor_hint) + str_editor_amend;
        SpannableString hintSpanStr = new SpannableString(hintStr);
        context1.setHint(hintSpanStr);
        final Button cancel = (Button) view.findViewById(R.id.bt_cancel);
        final Button confirm = (Button) view.findViewById(R.id.bt_confirm);
        title2.setText(Html.fromHtml(maxValue));
        // The initial text is set before the watcher is attached, so it is not checked against
        // maxInput.
        context1.setText(initname);
        context1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Over maxInput bytes, the field reverts to the last accepted text, cut to its
                    // first 20 GBK bytes if it is longer than that. With maxInput 20, eleven
                    // Chinese characters (22 bytes) revert to the previous text. Under the limit,
                    // a 20-character LengthFilter is installed.
                    if (s.toString().getBytes("GBK").length > maxInput) {
                        L.v("输入超限了");
                        if (GlobalConstants.changString == null) {
                            GlobalConstants.changString = "";
                        }
                        byte[] bs1 = GlobalConstants.changString.getBytes("GBK");
                        byte[] bs = Arrays.copyOf(bs1, 20);
                        String newString = new String(bs, "GBK");
                        if(bs1.length>20){
                            context1.setText(newString);
                        }else{
                            context1.setText(GlobalConstants.changString);
                        }
   					    try {
                            // The cursor is moved to the end of the restored text; the try catches
                            // a position beyond the new text, such as after the 20-byte cut.
                            context1.setSelection(GlobalConstants.changString.length());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        context1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                GlobalConstants.changString = s.toString();
            }
        });

        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(context1);
                cancelEdit.doSomeThing();
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(context1);
                String context = context1.getText().toString();
                comfirmEdit.getString(context, "");
                dialog.dismiss();
            }
        });
    }

    /**
     * Receives the 1-based question number chosen in showQuesIndexDialog, or 0 when confirm is
     * tapped without a choice.
     */
    public interface QuesIndexSelectorListener {
        void selected(int i);
    }

    /**
     * 全能测试花费积分
     */
    public static void showOTFTestPay(BaseActivity activity, String yuer, final String priceName, String nextPrice, final OnOTFPayOk onOTFPayOk, OnOTFPayCancel cancel) {
        // Lets the user pay for a test with an answer card or with score. priceName is parsed as
        // the user's score and yuer as the card count. A score below 1998 disables the score
        // option, and having no cards disables the card option. Confirm pays with the checked
        // option, or opens the coin shop when the score is below 1990 and there are no cards.
        SoftReference<BaseActivity> ctx = new SoftReference<>(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx.get());
        final View view = View.inflate(ctx.get(), R.layout.dialog_otf_pay, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //得到控件
        TextView tv_myscore = (TextView) v(view, R.id.tv_myscore);
        final CheckBox cbScore = (CheckBox) v(view, R.id.cb_score);
        final CheckBox cbCard = (CheckBox) v(view, R.id.cb_card);
        Button btCancel = (Button) v(view, R.id.bt_cancel);
        final Button btConfirm = (Button) v(view, R.id.bt_confirm);
        TextView tvScore = (TextView) v(view, R.id.tv_score);
        TextView tvCard = (TextView) v(view, R.id.tv_card);
        tvCard.setText(activity.getString(R.string.str_2128) + yuer + activity.getString(R.string.str_2129));
        if (nextPrice == null) {
            // A missing nextPrice is displayed as 1998.
            nextPrice = "1998";
        }

        //查看花费积分日间夜间的颜色
        int textColor = R.color.text_black_color_26;
        if (SharedPreUtils.getNightMode()) {
            textColor = R.color.unclickcolor;
        }

        tvScore.setText(activity.getString(R.string.str_2130) + nextPrice + activity.getString(R.string.str_2071));

        // A null priceName counts as a score of 0.
        final int myScore = Integer.parseInt(priceName != null ? priceName : "0");
        int pScore = 1;
        if (myScore < 1998) {
            pScore = 0;
            cbScore.setChecked(false);
            cbScore.setEnabled(false);
            tvScore.setTextColor(activity.getResources().getColor(textColor));
            if (SharedPreUtils.getNightMode()) {
                cbScore.setButtonDrawable(R.drawable.radio_disabled_dark);
            } else {
                cbScore.setButtonDrawable(R.drawable.radio_disabled);
            }
        }

        int pCard = 1;
        // The card count is parsed from yuer, or is 0 when priceName is null.
        final int myCard = Integer.parseInt(priceName == null ? "0" : yuer);
        if (myCard < 1) {
            pCard = 0;
            cbCard.setChecked(false);
            cbCard.setEnabled(false);
            tvCard.setTextColor(activity.getResources().getColor(textColor));
            if (SharedPreUtils.getNightMode()) {
                cbCard.setButtonDrawable(R.drawable.radio_disabled_dark);
            } else {
                cbCard.setButtonDrawable(R.drawable.radio_disabled);
            }
        }

        //我的积分数目
        tv_myscore.setText(Html.fromHtml(activity.getString(R.string.str_2131) + "<font color=\"#ff9d17\">" + priceName + "</font>"));
        // Preselection: when both options are available, card is checked and both stay enabled.
        // When only one is available, it is checked and locked. When neither is, both stay off.
        // Score 2000 with "0" cards checks and locks score, so confirm pays "score".
        if (pCard != 0 && pScore != 0) {
            //积分数量足够,回答卡足够：  回答卡勾选即可
            cbCard.setChecked(true);
        } else if (pCard != 0) {
            //回答卡数量足够,积分不足：  回答卡勾选
            cbCard.setChecked(true);
            cbCard.setEnabled(false);
        } else if (pScore != 0) {
            //积分数量足够,回答卡不足：  积分勾选
            cbScore.setChecked(true);
            cbScore.setEnabled(false);
        } else {
            //积分不足,回答卡也不足：  都不勾选
            cbScore.setChecked(false);
            cbScore.setEnabled(false);
        }

        //回答卡和积分只能选其一
        cbCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping either box forces it on and the other off, so exactly one is checked
                // whenever both are enabled.
                cbCard.setChecked(true);
                cbScore.setChecked(false);
            }
        });

        cbScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbCard.setChecked(false);
                cbScore.setChecked(true);
            }
        });

        //积分小于1990且没有回答卡
        if (myScore < 1990 && myCard < 1) {
            // With a score below 1990 and no cards, the confirm label changes and confirm opens
            // the coin shop instead of paying.
            btConfirm.setText(activity.getString(R.string.str_2132));
        }
        //按钮事件
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final SoftReference<BaseActivity> finalCtx = ctx;
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接去当币界面
                if (myScore < 1990 && myCard < 1) {
                    ActivityManager.StartActivity(finalCtx.get(), BuyCoinActivity.class, false);
                    dialog.dismiss();
                } else {
                    //选择的回答卡
                    if (cbCard.isChecked()) {
                        onOTFPayOk.pay("card");
                        //选择的积分
                    } else {
                        onOTFPayOk.pay("score");
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Five explanation pages in a ViewPager with a dot indicator. The first dot starts dark; each
     * page change greys all dots and darkens the one at the new position.
     */
    public static void showOtfIndex(final BaseActivity activity) {
        SoftReference<BaseActivity> ctx = new SoftReference<>(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_otf_index, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        ViewPager vpOtf = (ViewPager) view.findViewById(R.id.vp_otf);
        final ImageView ivIndex1 = (ImageView) view.findViewById(R.id.iv_p1);
        final ImageView ivIndex2 = (ImageView) view.findViewById(R.id.iv_p2);
        final ImageView ivIndex3 = (ImageView) view.findViewById(R.id.iv_p3);
        final ImageView ivIndex4 = (ImageView) view.findViewById(R.id.iv_p4);
        final ImageView ivIndex5 = (ImageView) view.findViewById(R.id.iv_p5);

        ivIndex1.setImageResource(R.drawable.shape_index_gray_dark);

        OTFIndexPager1 otfIndexPager1 = new OTFIndexPager1(ctx.get());
        OTFIndexPager2 otfIndexPager2 = new OTFIndexPager2(ctx.get());
        OTFIndexPager3 otfIndexPager3 = new OTFIndexPager3(ctx.get());
        OTFIndexPager4 otfIndexPager4 = new OTFIndexPager4(ctx.get());
        OTFIndexPager5 otfIndexPager5 = new OTFIndexPager5(ctx.get());

        List<BaseOTFIndexPager> otfIndexList = new ArrayList<>();
        otfIndexList.add(otfIndexPager1);
        otfIndexList.add(otfIndexPager2);
        otfIndexList.add(otfIndexPager3);
        otfIndexList.add(otfIndexPager4);
        otfIndexList.add(otfIndexPager5);

        OtfIndexPagerAdapter otfIndexPagerAdapter = new OtfIndexPagerAdapter(otfIndexList);
        vpOtf.setAdapter(otfIndexPagerAdapter);
        vpOtf.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ivIndex1.setImageResource(R.drawable.shape_index_gray);
                ivIndex2.setImageResource(R.drawable.shape_index_gray);
                ivIndex3.setImageResource(R.drawable.shape_index_gray);
                ivIndex4.setImageResource(R.drawable.shape_index_gray);
                ivIndex5.setImageResource(R.drawable.shape_index_gray);
                switch (position) {
                    case 0:
                        ivIndex1.setImageResource(R.drawable.shape_index_gray_dark);
                        break;
                    case 1:
                        ivIndex2.setImageResource(R.drawable.shape_index_gray_dark);
                        break;
                    case 2:
                        ivIndex3.setImageResource(R.drawable.shape_index_gray_dark);
                        break;
                    case 3:
                        ivIndex4.setImageResource(R.drawable.shape_index_gray_dark);
                        break;
                    case 4:
                        ivIndex5.setImageResource(R.drawable.shape_index_gray_dark);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 选择题按序号选择
     */
    public static void showQuesIndexDialog(BaseActivity activity, final int cur, final QuesIndexSelectorListener mQuesIndexSelectorListener, List<String> list) {
        // Lets the user jump to a question by number, with one status per question in list; a null
        // list shows nothing. All 30 slots of the static bts are rebound to this dialog's buttons,
        // replacing any left from an earlier dialog. IndexClickListener uses the same slots.
        if (list == null) {
            return;
        }

        SoftReference<BaseActivity> ctx = new SoftReference<>(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_otf_ans_index, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        //自定义的点击监听
        final IndexClickListener listener = new IndexClickListener(list);
        //控件
        bts[0] = (Button) v(view, R.id.bt_1);
        bts[1] = (Button) v(view, R.id.bt_2);
        bts[2] = (Button) v(view, R.id.bt_3);
        bts[3] = (Button) v(view, R.id.bt_4);
        bts[4] = (Button) v(view, R.id.bt_5);
        bts[5] = (Button) v(view, R.id.bt_6);
        bts[6] = (Button) v(view, R.id.bt_7);
        bts[7] = (Button) v(view, R.id.bt_8);
        bts[8] = (Button) v(view, R.id.bt_9);
        bts[9] = (Button) v(view, R.id.bt_10);
        bts[10] = (Button) v(view, R.id.bt_11);
        bts[11] = (Button) v(view, R.id.bt_12);
        bts[12] = (Button) v(view, R.id.bt_13);
        bts[13] = (Button) v(view, R.id.bt_14);
        bts[14] = (Button) v(view, R.id.bt_15);
        bts[15] = (Button) v(view, R.id.bt_16);
        bts[16] = (Button) v(view, R.id.bt_17);
        bts[17] = (Button) v(view, R.id.bt_18);
        bts[18] = (Button) v(view, R.id.bt_19);
        bts[19] = (Button) v(view, R.id.bt_20);
        bts[20] = (Button) v(view, R.id.bt_21);
        bts[21] = (Button) v(view, R.id.bt_22);
        bts[22] = (Button) v(view, R.id.bt_23);
        bts[23] = (Button) v(view, R.id.bt_24);
        bts[24] = (Button) v(view, R.id.bt_25);
        bts[25] = (Button) v(view, R.id.bt_26);
        bts[26] = (Button) v(view, R.id.bt_27);
        bts[27] = (Button) v(view, R.id.bt_28);
        bts[28] = (Button) v(view, R.id.bt_29);
        bts[29] = (Button) v(view, R.id.bt_30);

        Button btCancel = (Button) v(view, R.id.bt_cancel);
        Button btConfirm = (Button) v(view, R.id.bt_confirm);

        btCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }

        );

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //跳转到该选择题
                mQuesIndexSelectorListener.selected(indexNum);
                indexNum = 0;

                // Clearing the slots drops this dialog's buttons; the next call rebinds all 30
                // before using them.
                for (int i = 0; i < bts.length; i++) {
                    bts[i] = null;
                }
            }
        });

        // A list longer than 30 stops at the 31st entry: bts[30] throws, and the catch returns
        // with the first 30 buttons already set up. Status "1" is grey, "0b" red, and anything
        // else green.
        for (int i = 0; i < list.size(); i++) {
            try {
                bts[i].setTag(i + 1);
            } catch (Exception e) {
                return;
            }
            bts[i].setOnClickListener(listener);
            bts[i].setVisibility(View.VISIBLE);

            //"1"为没做（灰色），"0b"为红色，其余为绿色
            if (TextUtils.equals("1", list.get(i))) {
                if (SharedPreUtils.getNightMode()) {
                    bts[i].setTextColor(Color.parseColor("#888888"));
                } else {
                    bts[i].setTextColor(UIUtils.getColor(R.color.text_black_color_54));
                }
            } else if ("0b".equals(list.get(i))) {
                bts[i].setTextColor(Color.parseColor("#d9534f"));
            } else {
                bts[i].setTextColor(Color.parseColor("#5cb85c"));
            }
            // cur is 1-based. The current question gets the highlight background, and white text
            // unless the first status contains "b".
            if (cur == i + 1) {
                if (list.get(0) != null) {
                    if (!list.get(0).contains("b")) {
                        bts[i].setTextColor(Color.WHITE);
                    }
                }
                bts[i].setBackgroundResource(R.drawable.bg_ranking_1);
            }
        }
    }

    //同findviewbyid
    private static View v(View v, int id) {
        return v.findViewById(id);
    }

    /**
     * Callbacks of showAppraise; both are always called with "1".
     */
    public interface AppraiseState {
        void like(String AppraiseNum);

        void unLike(String AppraiseNum);
    }

    /**
     * 评价显示框
     */
    public static void showAppraise(Context ctx, int like, final AppraiseState appraiseState) {
        // Like or dislike prompt. The icons start in the day or night variant according to
        // toggleViewNight, and the current state from like is highlighted. A tap marks the choice,
        // reports it through appraiseState and closes the dialog.
        SoftReference<Context> context = new SoftReference<>(ctx);
        AlertDialog.Builder builder = new AlertDialog.Builder(context.get());
        View view = View.inflate(context.get(), R.layout.dialog_appraise, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        final ImageView ivLike = (ImageView) view.findViewById(R.id.iv_like);
        final ImageView ivUnLike = (ImageView) view.findViewById(R.id.iv_un_like);
        final TextView tvLike = (TextView) view.findViewById(R.id.tv_like);
        final TextView tvUnLike = (TextView) view.findViewById(R.id.tv_un_like);


        if (SharedPreUtils.getBoolean("toggleViewNight", false))//夜间
        {
            ivLike.setImageResource(R.drawable.icon_like_b_dark);
            ivUnLike.setImageResource(R.drawable.icon_unlike_b_dark);
        } else {//日间
            ivLike.setImageResource(R.drawable.icon_like_b);
            ivUnLike.setImageResource(R.drawable.icon_unlike_b);
        }

        switch (like){
            case ISPRAISE:
                ivLike.setImageResource(R.drawable.icon_like_b_press);
                tvLike.setTextColor(context.get().getResources().getColor(R.color.app_title));
                break;

            case ISKENG:
                ivUnLike.setImageResource(R.drawable.icon_unlike_b_press);
                tvUnLike.setTextColor(context.get().getResources().getColor(R.color.app_title));
                break;
        }


        //好评点击事件
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivLike.setImageResource(R.drawable.icon_like_b_press);
                tvLike.setTextColor(Color.parseColor("#17a7ff"));
                appraiseState.like("1");
                dialog.dismiss();
            }
        });
        //差评点击事件
        ivUnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivUnLike.setImageResource(R.drawable.icon_unlike_b_press);
                tvUnLike.setTextColor(Color.parseColor("#17a7ff"));
                appraiseState.unLike("1");
                dialog.dismiss();
            }
        });
    }


    /**
     * 更新提示对话框
     * <p>
     * APPmum 版本号
     * <p>
     * APPupdataPath 下载地址
     * <p>
     * APPupdataInfo 描述
     */
    public static void showUpdata(Context ctx, String APPupdataInfo, final String APPmum, final String APPupdataPath) {
        // Offers an app update, showing the version and notes. Cancel and update both record
        // APPmum as skipped when the box is checked, but only on MainActivity. Update first checks
        // the storage permission: without it, it requests the permission and shows a top notice;
        // with it, it starts UpdateService with the path and version.
        SoftReference<Context> context = new SoftReference<>(ctx);
        AlertDialog.Builder builder = new AlertDialog.Builder(context.get());
        final View view = View.inflate(context.get(), R.layout.dialog_updata, null);

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //获取控件
        Button btCancel = (Button) view.findViewById(R.id.bt_cancel);
        Button btUpdata = (Button) view.findViewById(R.id.bt_updata);
        final CheckBox cbNotify = (CheckBox) view.findViewById(R.id.cb_notify);
        TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);
        TextView tvVersionNum = (TextView) view.findViewById(R.id.tv_version_num);

        final SoftReference<Context> finalCtx = context;

        tvVersionNum.setText("版本号：" + APPmum);//显示版本号
        tvInfo.setText(APPupdataInfo);//显示更新信息

        //取消按钮事件
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //勾选后不再提示此版本
                if (finalCtx.get() instanceof MainActivity) {
                    if (cbNotify.isChecked()) {
                        SharedPreUtils.putBoolean(APPmum, true);//保存跳过的版本
                    }
                }
                dialog.dismiss();
            }
        });

        //升级按钮事件
        btUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提示是否获取写SD卡的授权
                if (ContextCompat.checkSelfPermission(finalCtx.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // The casts require the context to be an Activity. Any other Context throws
                    // ClassCastException.
                    ActivityCompat.requestPermissions(((Activity) finalCtx.get()),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, APPupdataPath},
                            GlobalVariable.APK_REQUEST_CODE);
                    GlobalConstants.authorityDialog = DialogManager.authorityDialog((Activity) finalCtx.get(), UIUtils.getString(R.string.msg_title_WRITE_EXTERNAL_STORAGE), UIUtils.getString(R.string.msg_title_des_WRITE_EXTERNAL_STORAGE));
                    L.v("回掉成功 3");
                } else {
                    //有就开始下载
                    UpdateService.startUpdateService(finalCtx.get(), APPupdataPath, APPmum);//下载
                }

                //勾选后不再提示此版本
                if (ctx instanceof MainActivity) {
                    if (cbNotify.isChecked()) {//保存跳过的版本
                        SharedPreUtils.putBoolean(APPmum, true);
                    }
                }
                dialog.dismiss();
            }
        });
    }






    /**
     * 显示用户协议，隐私政策
     */
    public static void showAgreement(Context ctx, AgreeOrCancel agreeOrCancel) {
        // Shows the user agreement and privacy summary with agree and cancel buttons; each button
        // calls its callback and closes the dialog. The two links are replaced by MyURLSpan so
        // they open inside the app.
        SoftReference<Context> ctx1 = new SoftReference<>(ctx);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx1.get());
        View inflate = View.inflate(ctx1.get(), R.layout.dialog_agreement, null);
        inflate.setBackgroundResource(SharedPreUtils.getNightMode()?R.drawable.bg_dialogs_dark:R.drawable.bg_dialogs);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        // setCancelable(false) comes after setCanceledOnTouchOutside(true), so neither back nor an
        // outside tap closes the dialog; only the buttons do.
        dialog.setCancelable(false);
        TextView tv_context = (TextView) inflate.findViewById(R.id.tv_context);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        Button bt_cancel = (Button) inflate.findViewById(R.id.bt_cancel);
        Button bt_agree = (Button) inflate.findViewById(R.id.bt_agree);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeOrCancel.cancel();
                dialog.dismiss();
            }
        });
        bt_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeOrCancel.agree();
                dialog.dismiss();
            }
        });
        // The flag picks one of two texts. Both contain anchors with hrefs "agree" and "privacy",
        // which MyURLSpan recognises.
        if (!AppSwitch.isGoogleplay) {
            tv_context.setText(Html.fromHtml("你在使用前务必阅读<a href=\"agree\">用户协议</a>和<a href=\"privacy\">隐私政策</a>，并特向你说明如下：<br>1.为向您提供基础服务，我们会遵守正当、合法、必要的原则收集和使用必要的信息。<br>2.基于你的授权，我们可能会收集和使用你的<b>存储</b>、<b>位置信息</b>和<b>设备信息</b>。<br>3.上述权限及摄像头、相册、存储空间、GPS等敏感权限均不会默认或强制开启收集信息。<br>4.我们已使用符合业界标准的安全防护措施保护你的个人信息。"));
        }else {
            tv_context.setText(Html.fromHtml("你在使用前务必阅读<a href=\"agree\">用户协议</a>和<a href=\"privacy\">隐私政策</a>，并特向你说明如下：<br>1.为向您提供基础服务，我们会遵守正当、合法、必要的原则收集和使用必要的信息。<br>2.我们的产品集成友盟+SDK，友盟+SDK需要收集您的设备Mac地址、唯一设备识别码（IMEI/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息）以提供统计分析服务，并通过地理位置校准报表数据准确性，提供基础反作弊能力。<br>3.上述权限及摄像头、相册、存储空间、GPS等敏感权限均不会默认或强制开启收集信息。<br>4.我们已使用符合业界标准的安全防护措施保护你的个人信息。"));
        }


        SpannableStringBuilder ss = null;
        tv_context.setMovementMethod(LinkMovementMethod.getInstance());//不设置 没有点击事件
        CharSequence text = tv_context.getText();
        // The TextView holds the HTML as a Spannable. Its URLSpans are collected, every span is
        // cleared from a copy, and each link range then gets a MyURLSpan. clearSpans also drops
        // the bold styling, so afterwards only the links carry spans.
        if (text instanceof  Spannable){
            int end = text.length();
            Spannable sp = ((Spannable)tv_context.getText());
            URLSpan[] urlSpans = sp.getSpans(0,end, URLSpan.class);
            ss = new SpannableStringBuilder(text);
            ss.clearSpans();
            for  (URLSpan urlSpan:urlSpans){
                MyURLSpan myURLSpan= new MyURLSpan(urlSpan.getURL(),ctx1);
                ss.setSpan(myURLSpan,sp.getSpanStart(urlSpan),sp.getSpanEnd(urlSpan),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_context.setText(ss);
        }
    }

    /**
     * Category picker. Each of the five rows carries a fixed tag, which is passed to result before
     * the dialog closes.
     */
    public static void showGroupCategory(Context ctx, OnChoice result) {
        SoftReference<Context> ctx1 = new SoftReference<>(ctx);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx1.get());
        View inflate = View.inflate(ctx1.get(), R.layout.dialog_group_category_setting, null);
        inflate.setBackgroundResource(SharedPreUtils.getNightMode()?R.drawable.bg_dialogs_dark:R.drawable.bg_dialogs);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        TextView tv_choice_item1 = (TextView) inflate.findViewById(R.id.tv_choice_item1);
        TextView tv_choice_item2 = (TextView) inflate.findViewById(R.id.tv_choice_item2);
        TextView tv_choice_item3 = (TextView) inflate.findViewById(R.id.tv_choice_item3);
        TextView tv_choice_item4 = (TextView) inflate.findViewById(R.id.tv_choice_item4);
        TextView tv_choice_item5 = (TextView) inflate.findViewById(R.id.tv_choice_item5);
        tv_choice_item1.setTag("yizhi");
        tv_choice_item2.setTag("keji");
        tv_choice_item3.setTag("renwen");
        tv_choice_item4.setTag("xuexi");
        tv_choice_item5.setTag("yule");
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String select = (String) v.getTag();
                result.result(select);
                dialog.dismiss();
            }
        };
        tv_choice_item1.setOnClickListener(onClickListener);
        tv_choice_item2.setOnClickListener(onClickListener);
        tv_choice_item3.setOnClickListener(onClickListener);
        tv_choice_item4.setOnClickListener(onClickListener);
        tv_choice_item5.setOnClickListener(onClickListener);
    }
    /**
     * Link span used by showAgreement. "agree" and "privacy" open the matching server page in
     * WebViewActivity with iswebview=1; any other href does nothing. Links are drawn in the app's
     * blue without an underline.
     */
    static class  MyURLSpan extends ClickableSpan {
        private String mUrl;
        final  SoftReference<Context> ctx;


        MyURLSpan(String mUrl, SoftReference<Context> ctx) {
            this.mUrl = mUrl;
            this.ctx = ctx;
        }


        @Override
        public void onClick(View widget) {
            // 在这里进行对应的跳转
            if (TextUtils.equals("agree",mUrl)) {
                String url = GlobalConstants.SERVER_URL + "/useragreement.html?iswebview=1";
                Intent intent = new Intent(ctx.get(), WebViewActivity.class);
                intent.putExtra("url", url);
                ctx.get().startActivity(intent);
            }else if (TextUtils.equals("privacy",mUrl)){
                String url = GlobalConstants.SERVER_URL + "/privacy.html?iswebview=1";
                Intent intent = new Intent(ctx.get(), WebViewActivity.class);
                intent.putExtra("url", url);
                ctx.get().startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // 这里可以设置字符串颜色的高亮显示，相当于Html格式中的style，可以是颜色可以是加粗等。
            ds.setColor(Color.parseColor("#17a7ff"));//全局蓝
            ds.setUnderlineText(false);

        }
    }




    /**
     * 释义图片点击方法
     */
    public static class JavascriptInterface {
        private Context context;
        private QuestionInfo mQuestionInfo;
        private ImageView ivAnalysisPraise;

        public JavascriptInterface(Context context, QuestionInfo mQuestionInfo, ImageView ivAnalysisPraise) {
            this.context = context;
            this.mQuestionInfo = mQuestionInfo;
            this.ivAnalysisPraise = ivAnalysisPraise;
        }

        /**
         * Called from page script with an image's src. Visitors and a null src are ignored;
         * otherwise the image viewer is built on the UI thread, which requires context to be an
         * Activity.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            if (GlobalConstants.ISVISITOR) {
                return;
            }
            if (img==null){
                return;
            }

            L.v("---------" +img);
            // The page script calls this on the bridge thread; the dialog is built on the UI thread.
            ((Activity) context).runOnUiThread(() -> {
                QuesAnaImageViewDialog dialog = new QuesAnaImageViewDialog(context, img, mQuestionInfo,ivAnalysisPraise);
                // Before KITKAT the viewer is full screen; from KITKAT on, the status and
                // navigation bars are translucent.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {//19
                    dialog.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                    dialog.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                }
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                Window win = dialog.getWindow();
                // Padding and size are set after show, so the viewer fills the screen.
                win.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = win.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                win.setAttributes(lp);
            });

        }
    }

    /**
     * 题目序号按钮点击
     */
    private static class IndexClickListener implements View.OnClickListener {
        /**
         * Question statuses, in the same order as bts.
         */
        List<String> list;

        public IndexClickListener(List<String> list) {
            this.list = list;
        }


        @Override
        public void onClick(View v) {
            // Restores every listed button to its status colour and plain shape, but only when the
            // list fits in bts. It then records the tapped button's tag and highlights that
            // button, with white text unless the first status contains "b".
            for (int i = 0; i < list.size(); i++) {
                if (list.size() <= bts.length) {
                    if (TextUtils.equals("1", list.get(i))) {
                        if (SharedPreUtils.getNightMode()){
                            bts[i].setTextColor(Color.parseColor("#888888"));
                        }else {
                            bts[i].setTextColor(UIUtils.getColor(R.color.text_black_color_54));
                        }
                    } else {
                        if ("0b".equals(list.get(i))) {
                            bts[i].setTextColor(Color.parseColor("#d9534f"));
                        } else {
                            bts[i].setTextColor(Color.parseColor("#5cb85c"));
                        }
                    }
                    bts[i].setBackgroundResource(R.drawable.shape_otf_ans_index);
                }

            }
            indexNum = (int) v.getTag();
            ((Button) v).setBackgroundResource(R.drawable.bg_ranking_1);
            if (list.get(0) != null && !list.get(0).contains("b")) {
                ((Button) v).setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * 反馈
     */
    public static class FeedBackAdapter extends BaseAdapter {


        /**
         * Rows come from the activity's titles. getItem returns the checkbox cached in cbMap, or
         * null for a row not yet built. getView inflates a new row every time and checks the one
         * at itemSelected.
         */
        final  SoftReference<WrongQuestionActivity> ctx;

        public FeedBackAdapter(WrongQuestionActivity wrongquestionactivity) {
            this.ctx =new SoftReference<>(wrongquestionactivity);
        }

        @Override
        public int getCount() {
            return ctx.get().titles.length;
        }

        @Override
        public CheckBox getItem(int i) {
            return cbMap.get(i + "");
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // 取得视图对象
            View inflate = View.inflate(ctx.get(), R.layout.item_feedback_type, null);
            TextView tv_feedback = (TextView) inflate.findViewById(R.id.tv_feedback);
            tv_feedback.setText(ctx.get().titles[i]);
            CheckBox make_collection = (CheckBox) inflate.findViewById(R.id.cb_feedback);
            cbMap.put(i + "", make_collection);// 存储对象，以备使用
            if (i == itemSelected) {// 判断点击的条目下标是否是选中的下标
                make_collection.setChecked(true);
            }
            L.v("---cbMap..." + "size" + cbMap.size());
            return inflate;
        }

    }

    /**
     * 禁言
     */
    public static class ForbinAdapter extends BaseAdapter {


        /**
         * Same adapter pattern over seven fixed reason strings, caching the checkboxes in
         * cbForbiddenMap.
         */
        final SoftReference<CheckQuesActivity> ctx;
        // 禁言理由: 与审题界面拒绝对话框的选项相同
        final String[] forbinTypes;

        public ForbinAdapter(CheckQuesActivity ctx) {
            this.ctx =new SoftReference<>(ctx);
            this.forbinTypes = new String[]{ctx.getString(R.string.str_1705), ctx.getString(R.string.str_1706), ctx.getString(R.string.str_1707),
                    ctx.getString(R.string.str_1709), ctx.getString(R.string.str_1710), ctx.getString(R.string.str_1711), ctx.getString(R.string.str_1712)};
        }

        @Override
        public int getCount() {
            return forbinTypes.length;
        }

        @Override
        public CheckBox getItem(int i) {
            return cbForbiddenMap.get(i + "");
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // 取得视图对象
            View inflate = View.inflate(ctx.get(), R.layout.item_feedback_type, null);
            TextView tv_feedback = (TextView) inflate.findViewById(R.id.tv_feedback);
            tv_feedback.setText(forbinTypes[i]);
            CheckBox make_collection = (CheckBox) inflate.findViewById(R.id.cb_feedback);
            cbForbiddenMap.put(i + "", make_collection);// 存储对象，以备使用
            if (i == itemSelected) {// 判断点击的条目下标是否是选中的下标
                make_collection.setChecked(true);
            }
            L.v("---cbForbiddenMap..." + "size" + cbForbiddenMap.size());
            return inflate;
        }

    }


    /**
     * webView点击回调
     */
    private static class MyWebViewClient extends WebViewClient {
        /**
         * Injects an image-click script and night styling after each page, reports completion, and
         * sends every navigation to WebViewActivity.
         */
        private WebView mWebView;
        private WebViewAddInterface webViewAddInterface;
        private Activity mActivity;

        public MyWebViewClient(WebView webView, Activity activity,WebViewAddInterface webViewAddInterface) {
            this.mWebView = webView;
            this.mActivity = activity;
            this.webViewAddInterface=webViewAddInterface;
        }

        /**
         * Binds each img element's click to window.imagelistner.openImage with its src. This runs
         * once the page finishes, so images added later are not bound.
         */
        @Override
        public void onPageFinished(WebView view, String url) {//页面加载完调用
            //js调用原生函数，拦截图片点击
            mWebView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()");


            if (SharedPreUtils.getNightMode()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mWebView.evaluateJavascript("document.body.style.backgroundColor=\"#00000000\";document.body.style.color=\"#888888\";", null);
                } else {
                    mWebView.loadUrl("javascript:document.body.style.backgroundColor=\"#00000000\";document.body.style.color=\"#888888\";");
                }
            }
            // Reported for every finished page, including the asset page that loads first.
            webViewAddInterface.complete("ok");
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//跳转网页不用默认浏览器打开
            // Any link opens in WebViewActivity; returning true keeps this WebView on its content.
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("url", url);
            mActivity.startActivity(intent);
            return true;
        }
    }

    /**
     * 分享监听回调
     */

    static class MyShareListener implements UMShareListener {
        /**
         * Closes the share dialog on the first result and, for some platforms, requests a share
         * reward.
         */
        private AlertDialog dialog;
        private String type;
        private String qId;

        public MyShareListener(AlertDialog dialog, String type, String qId) {

            this.dialog = dialog;
            this.type = type;
            this.qId = qId;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            try {
                // The dialog field is cleared in finally, so later results skip the dismiss.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                dialog = null;
            }
            // Only QZONE, WEIXIN_CIRCLE and SINA earn a reward; every other platform shows str_674
            // and sends no request.
            switch (platform) {
                case QZONE:
                case WEIXIN_CIRCLE:
                case SINA:
                    //分享成功，奖学识
                    // A guest has no user id, so no reward is asked for.
                    if (GlobalConstants.mLoginUserInfo == null) {
                        break;
                    }
                    // The first argument is an Md5Utils digest of a constant text followed by the
                    // user id; the type and the question id come from the constructor.
                    AllRequestUtils.ShareReward(Md5Utils.encode("SALT_PLACEHOLDER" + GlobalConstants.mLoginUserInfo.getUser_id()), type, qId, new OnSuccess() {
                        @Override
                        public void result(JSONObject json, String string) {
                            String status = json.getString("status");
                            String score = json.getString("score");
                            if ("success".equals(status)) {
                                UIUtils.showToast("分享成功，获得" + score + "学识奖励！");
                            } else {
                                UIUtils.showToast(UIUtils.getString(R.string.str_674));
                            }
                            L.v("--resultddd--" + string);
                        }
                    }, new OnFailure() {
                        @Override
                        public void error(int code, String string) {

                        }
                    });

                    break;
                default:
                    UIUtils.showToast(UIUtils.getString(R.string.str_674));
                    break;
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Maps the platform to a name for the install hint; unlisted platforms give an empty
            // name.
            String media = String.valueOf(platform);
            String platform_name = "";
            if (media.equals("QQ")) {
                platform_name = "QQ";
            } else if (media.equals("WEIXIN") || media.equals("WEIXIN_CIRCLE")) {
                platform_name = "微信";
            } else if (media.equals("SINA")) {
                platform_name = "新浪微博";
            }
            UIUtils.showToast("提示：请先安装第三方" + platform_name + "应用");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            UIUtils.showToast("取消分享");
        }
    }
}
