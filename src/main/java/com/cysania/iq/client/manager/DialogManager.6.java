package com.cysania.iq.client.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.AnswerQuizActivity;
import com.cysania.iq.client.activities.AnswerTopicActivity;
import com.cysania.iq.client.activities.MainActivity;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.domain.QuestionInfo;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.CancelOperation;
import com.cysania.iq.client.interfaces.ComfirmOperation;
import com.cysania.iq.client.interfaces.ReLoad;
import com.cysania.iq.client.interfaces.Recovery;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import java.lang.ref.SoftReference;

/**
 * 对话框管理器
 */
public class DialogManager {
    private static AlertDialog.Builder builder;
    private static int count = 0;

    /**
     * 退出测试题弹窗
     */
    public static void showConfirmExitQuizDialog(AnswerQuizActivity act, int flag) {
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
                    ref.get().refreshQuiz();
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
                    ref.get().refreshQuiz();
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
    public static AlertDialog authorityDialog(BaseActivity act, String title, String desc) {
        SoftReference<BaseActivity> actref = new SoftReference<BaseActivity>(act);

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
        commonDialog((BaseActivity) new SoftReference<BaseActivity>(act).get(), mTitle, mDesc, mDesc2, false, mCancelBtnContent, mConfirmBtnContent, mComfirmOperation, mCancelOperation, false);
    }


    //WebView加载完成的回调接口
    public interface WebViewAddInterface {
        abstract void complete(String content);
    }

    /**
     * 题目解析弹窗
     */
    public static void showQuesAnalysis(AnswerQuestionActivity act, QuestionInfo questionInfo, String quesAnswer, String explanation) {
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
        tvAnswer.setVisibility(View.GONE);


        WebView webView = (WebView) view.findViewById(R.id.richEditor);
        webView.loadUrl("file:///android_asset/editor.html");//加载assets目录下html

        webView.getSettings().setJavaScriptEnabled(true);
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

        String answer = "<div class=\"text\" style=\" text-align:center;\"><B>" + quesAnswer + "</B></div>";
        //去掉图片高度属性，图片宽度铺满、高度自适应
        explanation = explanation.replaceAll("height=\".*?\"", "");
        explanation = explanation.replaceAll("img", "img height=\"auto\" width=\"100%\"");

        explanation = answer + XUtilsHelper.dealCDN(explanation, "big");

        L.v("--explanation22----" + explanation);
        webView.loadDataWithBaseURL(null, explanation, "text/html", "utf-8", null);

        webView.setBackgroundColor((UIUtils.getColor(android.R.color.transparent)));

        webView.addJavascriptInterface(new JavascriptInterface(ref.get(), questionInfo, ivAnalysisPraise), "imagelistner");

        webView.setWebViewClient(new MyWebViewClient(webView, ref.get(), new WebViewAddInterface() {//获取返回值
            @Override
            public void complete(String content) {
                ++count;
                if (count == 2) {
                    L.v("--加载完成--");
                    count = 0;
                }

            }
        }));


        webView.getSettings().setDefaultTextEncodingName("UTF -8");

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
                ref.get().collectQuestion(ivCollect);
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {//分享题目
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ref.get().shareQuestion();
            }
        });

        String isPraise = questionInfo.getIsPraise();
        L.v("mQuestionInfo.getIsFavorite():" + questionInfo.getIsFavorite());
        if ("0".equals(isPraise)) {
            ivAnalysisPraise.setImageResource(R.drawable.icon_like_dark);
            tvPraisevAnalysisNum.setTextColor(UIUtils.getResource().getColor(R.color.text_black_color_54));
        } else {
            ivAnalysisPraise.setImageResource(R.drawable.icon_like_press);
            tvPraisevAnalysisNum.setTextColor(UIUtils.getResource().getColor(R.color.app_title));

        }


        ivAnalysisPraise.setOnClickListener(new View.OnClickListener() {//点赞答案解析
            @Override
            public void onClick(View v) {
                ref.get().praiseQuestion(ivAnalysisPraise, tvPraisevAnalysisNum, 1);
            }
        });


        Button btnNextQ = (Button) view.findViewById(R.id.btn_next_q);
        btnNextQ.setText(R.string.str_2075);
        btnNextQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        ref.get().setAnaDialogLogo(ivAnalysisPraise, tvPraisevAnalysisNum);

    }


}
