/*
 * Shows the goods and price of a score or VIP purchase and pays for it with Alipay or WeChat.
 * readIntent stores the extras and makes one trade number, which initView, pay, the Alipay order
 * string and the WeChat XML all read. So readIntent must run before initView and pay. pay posts
 * the order to the server and picks its callback from the WeChat check box: Alipay gets the
 * unsigned order string up front, and WeChat gets a callback. The static helpers build and sign
 * the WeChat request XML and turn its XML reply into a map, and onResp reports the WeChat outcome.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.http.NameValuePair;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.base.BaseActivity;
import app.callbacks.ResultHandler;
import app.config.AppConstants;
import app.net.NetworkHelper;
import app.resolve.AppUtils;
import app.ui.CountUpdater;
import app.util3.CommonUtil;
import toast.ToastUtil;

/**
 * 确认订单：显示要买的商品（学识或会员）和价格，选择微信或支付宝付款。
 * <p/>
 * Started by BuyCoinActivity and the VIP pages with the extras type ("coin" / "vip"), price, coin,
 * scoreTypeParams, time, payTimeTypeParams, payTimeParams, attach, user_id and username. Paying
 * first registers the order with the server (/index/payorder); on "success" the Alipay order
 * string is signed and handed to PayTask (ResultHandler 16, answer back on handler as what=1), or
 * the WeChat prepay order is fetched and sent with wxApi (AccountActivity 26, answer in onResp).
 */
public class OrderActivty extends BaseActivity implements IWXAPIEventHandler {

    /** 订单登记 */
    public static final String ORDER_PATH = "/index/payorder?p=1";

    /**
     * pay reads only this box, so when it is unchecked the Alipay path is taken, whatever the
     * Alipay box shows.
     */
    public CheckBox wechatCheckBox;
    public CheckBox alipayCheckBox;
    public TextView goodsText;
    public TextView priceText;
    public TextView userText;
    public Button payButton;

    /** Alipay answers arrive here (CountUpdater type 6): what=1 with the result string. */
    public CountUpdater handler;
    public IWXAPI wxApi;
    public PayReq payReq = new PayReq();
    /** The WeChat prepay answer (prepay_id ...). */
    public Map extras;

    public String type;
    public String price;
    public String coin;
    public String scoreTypeParams;
    public String time;
    public String payTimeTypeParams;
    public String payTimeParams;
    public String attach;
    public String userId;
    public String username;
    /**
     * Made once per activity, so every tap of pay sends the same trade number, as do the Alipay
     * string and the WeChat XML built from this instance.
     */
    public String tradeNo;

    @Override
    public final void readIntent() {
        type = getIntent().getStringExtra("type");
        price = getIntent().getStringExtra("price");
        coin = getIntent().getStringExtra("coin");
        scoreTypeParams = getIntent().getStringExtra("scoreTypeParams");
        time = getIntent().getStringExtra("time");
        payTimeTypeParams = getIntent().getStringExtra("payTimeTypeParams");
        payTimeParams = getIntent().getStringExtra("payTimeParams");
        attach = getIntent().getStringExtra("attach");
        userId = getIntent().getStringExtra("user_id");
        username = getIntent().getStringExtra("username");
        // 14 timestamp digits plus the first 6 hex characters of a fresh nonce, 20 characters in
        // all.
        tradeNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                + generateNonceStr().substring(0, 6);
    }

    @Override
    public final void initData() {
        // The WeakReference lets the handler reach the activity without keeping a finished
        // activity alive.
        handler = new CountUpdater(6);
        handler.target = new WeakReference(this);
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.wechatAppId);
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_order);
        AppUtils.setupTitleBar(this, getString(R.string.order_title));

        goodsText = (TextView) findViewById(R.id.order_goods);
        priceText = (TextView) findViewById(R.id.order_price);
        userText = (TextView) findViewById(R.id.order_user);
        wechatCheckBox = (CheckBox) findViewById(R.id.order_wechat_check);
        alipayCheckBox = (CheckBox) findViewById(R.id.order_alipay_check);
        payButton = (Button) findViewById(R.id.order_pay);

        // getGoodsName and the price text read fields set in readIntent, which is why that must
        // have run already.
        goodsText.setText(getGoodsName());
        priceText.setText("￥" + price);
        // The user line appears only when a user_id extra was passed, and it shows the username
        // after the label.
        if (userId != null) {
            userText.setVisibility(View.VISIBLE);
            userText.setText(getString(R.string.txt_user_id) + username);
        }

        // 默认支付宝
        wechatCheckBox.setChecked(false);
        // Alipay starts selected. Each row and its box share one listener kind: 0 for WeChat, 1
        // for Alipay.
        alipayCheckBox.setChecked(true);
        findViewById(R.id.order_wechat).setOnClickListener(new OrderToggleClickListener(this, 0));
        wechatCheckBox.setOnClickListener(new OrderToggleClickListener(this, 0));
        findViewById(R.id.order_alipay).setOnClickListener(new OrderToggleClickListener(this, 1));
        alipayCheckBox.setOnClickListener(new OrderToggleClickListener(this, 1));

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    /** 商品名：学识包写数量，会员写时长 */
    public final String getGoodsName() {
        // For type "coin" with coin "100", the name is "100" followed by the score label; every
        // other type uses the time text.
        if ("coin".equals(type)) {
            return coin + getString(R.string.txt_score);
        }
        // A null time becomes empty. With attach "50", the gift part "（赠送50…）" is appended, so a
        // VIP name with no time is just the gift text.
        String name = (time == null ? "" : time);
        if (!TextUtils.isEmpty(attach)) {
            name = name + "（赠送" + attach + getString(R.string.txt_score) + "）";
        }
        return name;
    }

    /** 先向服务器登记订单，再按所选方式付款 */
    public final void pay() {
        // Only a null or empty price stops here; a non-numeric price still goes to the server.
        if (TextUtils.isEmpty(price)) {
            ToastUtil.show(getString(R.string.package_price_invalid));
            return;
        }
        boolean wechat = wechatCheckBox.isChecked();
        RequestParams params = new RequestParams("utf-8");
        params.addBodyParameter("type", type);
        params.addBodyParameter("price", price);
        params.addBodyParameter("paytype", wechat ? "wechat" : "alipay");
        params.addBodyParameter("out_trade_no", tradeNo);
        params.addBodyParameter("partner", AppConstants.tencentAppId);
        // The optional fields are sent only when their extras were given; payTimeParams rides
        // along with payTimeTypeParams.
        if (scoreTypeParams != null) {
            params.addBodyParameter("scoreTypeParams", scoreTypeParams);
        }
        if (payTimeTypeParams != null) {
            params.addBodyParameter("payTimeTypeParams", payTimeTypeParams);
            params.addBodyParameter("payTimeParams", payTimeParams);
        }
        if (userId != null) {
            params.addBodyParameter("user_id", userId);
        }
        String url = AppConstants.baseUrl + ORDER_PATH;
        if (wechat) {
            NetworkHelper.postAsync(this, url, params, new AccountActivity(26, this));
        } else {
            // The Alipay order string is built now, before the server answers, and ResultHandler
            // 16 carries it on.
            NetworkHelper.postAsync(this, url, params, new ResultHandler(16, this, createAlipayOrderInfo()));
        }
    }

    /** 支付宝订单串（签名前） */
    public final String createAlipayOrderInfo() {
        // Each value is wrapped in double quotes and joined with &. total_fee is the price text
        // exactly as passed in, and it_b_pay limits the payment to 30 minutes.
        return "partner=\"" + AppConstants.tencentAppId + "\""
                + "&seller_id=\"" + AppConstants.tencentAppId + "\""
                + "&out_trade_no=\"" + tradeNo + "\""
                + "&subject=\"" + getGoodsName() + "\""
                + "&body=\"" + type + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + AppConstants.baseUrl + "/index/paynotify\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\""
                + "&it_b_pay=\"30m\"";
    }

    /** 微信支付的结果 */
    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK closes the page; a cancel or any other code leaves it open, so the user can
        // pay again.
        if (resp.errCode == BaseResp.ERR_OK) {
            ToastUtil.show(getString(R.string.order_pay_sure));
            finish();
        } else if (resp.errCode == BaseResp.ERR_USER_CANCEL) {
            ToastUtil.show(getString(R.string.order_pay_cancel));
        } else {
            ToastUtil.show(getString(R.string.order_pay_fail2));
        }
    }

    /** 32 位随机串 */
    public static String generateNonceStr() {
        // Each of the 16 random bytes becomes two lowercase hex digits, giving 32 characters; a
        // negative byte such as -1 formats as "ff".
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** 微信签名：按给定顺序连成 k=v&...&key=商户密钥，取 MD5 大写 */
    public static String signWxParams(List params) {
        // Pairs are joined in the order given, with no sorting, each followed by '&', and then
        // key=… is added last. For example: appid=A&body=B&key=K. Callers must pass the pairs
        // already in the needed order.
        StringBuilder sb = new StringBuilder();
        for (Object o : params) {
            NameValuePair pair = (NameValuePair) o;
            sb.append(pair.getName()).append('=').append(pair.getValue()).append('&');
        }
        sb.append("key=").append(AppConstants.tencentAppId);
        return CommonUtil.md5(sb.toString()).toUpperCase(Locale.US);
    }

    /** 微信统一下单的请求 XML */
    public static String createWxPayXml(OrderActivty order) {
        String nonce = generateNonceStr();
        int fee;
        try {
            // A price of "9.9" gives 9.9f*100 = 989.99994, which rounds to 990. A null or
            // unparseable price gives 0.
            fee = Math.round(Float.parseFloat(order.price) * 100);
        } catch (Exception e) {
            fee = 0;
        }
        // Pairs are added in ascending name order because signWxParams signs them exactly as
        // listed.
        java.util.LinkedList params = new java.util.LinkedList();
        params.add(new org.apache.http.message.BasicNameValuePair("appid", AppConstants.wechatAppId));
        params.add(new org.apache.http.message.BasicNameValuePair("body", order.getGoodsName()));
        params.add(new org.apache.http.message.BasicNameValuePair("mch_id", AppConstants.tencentAppId));
        params.add(new org.apache.http.message.BasicNameValuePair("nonce_str", nonce));
        params.add(new org.apache.http.message.BasicNameValuePair("notify_url", AppConstants.baseUrl + "/index/paynotify"));
        params.add(new org.apache.http.message.BasicNameValuePair("out_trade_no", order.tradeNo));
        params.add(new org.apache.http.message.BasicNameValuePair("spbill_create_ip", "127.0.0.1"));
        params.add(new org.apache.http.message.BasicNameValuePair("total_fee", String.valueOf(fee)));
        params.add(new org.apache.http.message.BasicNameValuePair("trade_type", "APP"));
        // The signature covers only the listed pairs; the sign element is appended after them and
        // is not part of the signed text.
        String sign = signWxParams(params);
        StringBuilder xml = new StringBuilder("<xml>");
        for (Object o : params) {
            NameValuePair pair = (NameValuePair) o;
            // Each value is written as raw element text, one element per pair, in list order.
            xml.append('<').append(pair.getName()).append('>').append(pair.getValue())
                    .append("</").append(pair.getName()).append('>');
        }
        xml.append("<sign>").append(sign).append("</sign></xml>");
        return xml.toString();
    }

    /** 微信的 XML 答复 → 键值表（prepay_id 等） */
    public static HashMap parseWxResponse(String xml) {
        // The map fills as parsing proceeds, so a parse error returns the entries read so far, and
        // empty input gives an empty map.
        HashMap map = new HashMap();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // The root xml tag is skipped, and each other start tag maps its name to its text.
                // A repeated tag name keeps the last value.
                if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
                    String name = parser.getName();
                    map.put(name, parser.nextText());
                }
                event = parser.next();
            }
        } catch (Exception e) {
            return map;
        }
        return map;
    }
}
