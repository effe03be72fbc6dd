package com.cysania.iq.client.manager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.AgreeOrCancel;
import com.cysania.current.interfaces.OnChoice;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.CheckQuesActivity;
import com.cysania.iq.client.activities.WebViewActivity;
import com.cysania.iq.client.activities.WrongQuestionActivity;
import com.cysania.iq.client.appswitch.AppSwitch;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.domain.QuestionInfo;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.ui.QuesAnaImageViewDialog;
import com.cysania.iq.client.utils.Md5Utils;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

/**
 * 对话框弹出管理
 */
public class DialogManager {

    private static int itemSelected;
    private static HashMap<String, CheckBox> cbMap = new HashMap<>();
    private static HashMap<String, CheckBox> cbForbiddenMap = new HashMap<>();

    static int indexNum;



    public interface AppraiseState {
        void like(String selfItemId);

        void unLike(String selfItemId);
    }






    /**
     * 显示用户协议，隐私政策
     */
    public static void showAgreement(Context ctx, AgreeOrCancel agreeOrCancel) {
        SoftReference<Context> ctx1 = new SoftReference<>(ctx);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx1.get());
        View inflate = View.inflate(ctx1.get(), R.layout.dialog_agreement, null);
        inflate.setBackgroundResource(SharedPreUtils.getNightMode()?R.drawable.bg_dialogs_dark:R.drawable.bg_dialogs);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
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
        if (!AppSwitch.isGoogleplay) {
            tv_context.setText(Html.fromHtml("你在使用前务必阅读<a href=\"agree\">用户协议</a>和<a href=\"privacy\">隐私政策</a>，并特向你说明如下：<br>1.为向您提供基础服务，我们会遵守正当、合法、必要的原则收集和使用必要的信息。<br>2.基于你的授权，我们可能会收集和使用你的<b>存储</b>、<b>位置信息</b>和<b>设备信息</b>。<br>3.上述权限及摄像头、相册、存储空间、GPS等敏感权限均不会默认或强制开启收集信息。<br>4.我们已使用符合业界标准的安全防护措施保护你的个人信息。"));
        }else {
            tv_context.setText(Html.fromHtml("你在使用前务必阅读<a href=\"agree\">用户协议</a>和<a href=\"privacy\">隐私政策</a>，并特向你说明如下：<br>1.为向您提供基础服务，我们会遵守正当、合法、必要的原则收集和使用必要的信息。<br>2.我们的产品集成友盟+SDK，友盟+SDK需要收集您的设备Mac地址、唯一设备识别码（IMEI/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息）以提供统计分析服务，并通过地理位置校准报表数据准确性，提供基础反作弊能力。<br>3.上述权限及摄像头、相册、存储空间、GPS等敏感权限均不会默认或强制开启收集信息。<br>4.我们已使用符合业界标准的安全防护措施保护你的个人信息。"));
        }


        SpannableStringBuilder ss = null;
        tv_context.setMovementMethod(LinkMovementMethod.getInstance());//不设置 没有点击事件
        CharSequence text = tv_context.getText();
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

        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            if (GlobalConstants.ISVISITOR) {
                return;
            }
            if (img==null){
                return;
            }

            L.v("---------" +img);
            QuesAnaImageViewDialog dialog = new QuesAnaImageViewDialog(context, img, mQuestionInfo,ivAnalysisPraise);
            if (Build.VERSION.SDK_INT < 19) {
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
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(lp);

        }
    }

    public interface WebViewAddInterface{
        void complete(String result);
    }

    /**
     * 题目序号按钮点击
     */
    private static class IndexClickListener implements View.OnClickListener {
        List<String> list;

        public IndexClickListener(List<String> list) {
            this.list = list;
        }


        @Override
        public void onClick(View v) {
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

    public interface QuesIndexSelectorListener {
        void selected(int pos);
    }

    /**
     * 反馈
     */
    public static class FeedBackAdapter extends BaseAdapter {


        final  SoftReference<WrongQuestionActivity> ctx;

        public FeedBackAdapter(WrongQuestionActivity wrongquestionactivity) {
            this.ctx =new SoftReference<>(wrongquestionactivity);
        }

        @Override
        public int getCount() {
            return ctx.get().feedBackTypes.length;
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
            tv_feedback.setText(ctx.get().feedBackTypes[i]);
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


        final SoftReference<CheckQuesActivity> ctx;

        public ForbinAdapter(CheckQuesActivity ctx) {
            this.ctx =new SoftReference<>(ctx);
        }

        @Override
        public int getCount() {
            return ctx.get().forbinTypes.length;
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
            tv_feedback.setText(ctx.get().forbinTypes[i]);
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
        private WebView mWebView;
        private WebViewAddInterface webViewAddInterface;
        private BaseActivity mActivity;

        public MyWebViewClient(WebView webView, BaseActivity activity,WebViewAddInterface webViewAddInterface) {
            this.mWebView = webView;
            this.mActivity = activity;
            this.webViewAddInterface=webViewAddInterface;
        }

        @Override
        public void onPageFinished(WebView view, String url) {//页面加载完调用
            //js调用原生函数，拦截图片点击
            mWebView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()");


            if (SharedPreUtils.getNightMode()) {
                if (Build.VERSION.SDK_INT >= 19) {
                    mWebView.evaluateJavascript("document.body.style.backgroundColor=\"#00000000\";document.body.style.color=\"#888888\";", null);
                } else {
                    mWebView.loadUrl("javascript:document.body.style.backgroundColor=\"#00000000\";document.body.style.color=\"#888888\";");
                }
            }
            webViewAddInterface.complete("ok");
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//跳转网页不用默认浏览器打开
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("url", url);
            mActivity.startActivity(intent);
            return true;
        }
    }

    /**
     * 单选
     */
    private static class MyRadioClickListener implements View.OnClickListener {
        private List<RadioButton> radioButtons;

        public MyRadioClickListener(List<RadioButton> radioButtons) {
            this.radioButtons = radioButtons;
        }

        @Override
        public void onClick(View v) {
            for (RadioButton radioButton : radioButtons) {
                if (v.getId() != radioButton.getId()) {
                    radioButton.setChecked(false);
                }
            }
        }
    }

    /**
     * 分享监听回调
     */

    static class MyShareListener implements UMShareListener {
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
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                dialog = null;
            }
            switch (platform) {
                case QZONE:
                case WEIXIN_CIRCLE:
                case SINA:
                    //分享成功，奖学识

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
