/*
 * Shows a private-message conversation with one other user, opened either from an explicit chat
 * request or from a tapped push notification. readIntent fixes the peer id and name, taking them
 * from the msg_user_id and msg_username extras when those are present. initData and initView then
 * read the toUserId and fromNotification values it left. initData draws any cached first page and
 * always requests page 1 from the network. Responses reach showMessages, which builds the adapter
 * on the first result and appends later pages to the list held in messageRoot. onClick inserts an
 * outgoing message into that same list before posting it.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.ChatMessageRoot;
import com.cysania.iq.client.domain.ChatMessages;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.lidroid.xutils.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.jsoup.Jsoup;

import app.adapter.ChatMessageAdapter;
import app.base.BaseActivity;
import vip.FreeDateChecker;
import compat.ColorUtils;
import app.config.AppConstants;
import app.util3.CommonUtil;
import app.ui.ResponseHandler;
import app.net.NetworkHelper;
import app.net2.HttpUtils2;
import app.common.util.SessionHelper;
import toast.ToastUtil;
import app.resolve.AppUtils;
import app.text.watcher.TextWatcherDispatcher;

/**
 * 私信消息界面
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {

    public RelativeLayout rootLayout;
    public RelativeLayout hintLayout;
    public Button sendBT;

    public EditText inputET;
    public ListView messageList;

    public SwipeRefreshLayout refreshLayout;

    public ChatMessageAdapter messageAdapter;

    public String toUserId;   //要发送到的用户id
    public String toUsername;  //要发送到的用户名称
    /**
     * Holds the whole parsed conversation; its message list is the one the adapter shows and the
     * one that both later pages and sent messages are added to.
     */
    public ChatMessageRoot messageRoot;
    public List<ChatMessages> messages;
    /**
     * Items from the most recent response, kept so that a repeat of the same page can cut them off
     * again in showMessages.
     */
    public List<ChatMessages> lastMessages;
    public final int firstPage = 1;  //第一页
    /**
     * Page of the last response that held messages; a response whose nummax is "0" leaves it
     * unchanged.
     */
    public int currentPage = 1;   //当前加载的页面编号
    public boolean isSystemChat = false;  //是否是与系统对话
    public boolean fromNotification = false;  //是否点击通知进入到此处
    /**
     * Set in initData to the key under which the page-1 response is cached in preferences.
     */
    public String requestUrl;
    /**
     * URL of the most recent page request made by doLoadPage.
     */
    public String lastUrl;

    @Override
    public final void readIntent() {
        Intent intent = getIntent();
        toUserId = intent.getStringExtra("to_user_id");
        toUsername = intent.getStringExtra("to_username");

        //点击推送通知进入时
        Bundle bundle = getIntent().getExtras();
        // getExtras is non-null whenever any extra was passed, including to_user_id itself, so
        // ordinary opens also enter here; the notification keys then override the values read
        // above.
        if (bundle != null) {
            String lastUID = SessionHelper.readUid();
            // Any stored uid other than the literal text "null" takes the logged-in path.
            if (!TextUtils.equals(lastUID, "null")) {
                //遍历到传递的参数并赋值
                for (String key : bundle.keySet()) {
                    // Bundle.getString returns null for a value that is not a String, so such a
                    // msg_user_id would set toUserId to null.
                    String value = bundle.getString(key);
                    if (key.equals("msg_user_id")) {
                        toUserId = value;
                        fromNotification = true;
                    }
                    if (key.equals("msg_username")) {
                        toUsername = value;
                        fromNotification = true;
                    }
                }
                SessionHelper.restoreUid(lastUID);
                //用户信息为空时
                if (AppConstants.loginUserInfo == null) {
                    FreeDateChecker.check(this);
                }
            } else {
                //如果currentUserName和uid都为空
                if ("".equals(HttpUtils2.getStringPref("currentUserName", "")) &&
                        "".equals(HttpUtils2.getStringPref("uid", ""))) {
                    //遍历到传递的参数并赋值
                    for (String key : bundle.keySet()) {
                        String value = bundle.getString(key);
                        if (key.equals("msg_user_id")) {
                            toUserId = value;
                            fromNotification = true;
                        }
                        if (key.equals("msg_username")) {
                            toUsername = value;
                            fromNotification = true;
                        }
                    }
                    AppConstants.isGuest = true;
                } else {
                    // On this path only the plain intent extras count, and any non-null peer id is
                    // treated as a notification open.
                    toUserId = intent.getStringExtra("to_user_id");
                    toUsername = intent.getStringExtra("to_username");
                    if (null != toUserId) {
                        fromNotification = true;
                        //用户信息为空时
                        if (AppConstants.loginUserInfo == null) {
                            FreeDateChecker.check(this);
                        }
                    }
                }
            }
        }

    }

    @Override
    public final void initData() {
        // Builds the page-1 URL, e.g. messageUrl + "?id=42&page=1"; String.concat throws
        // NullPointerException if toUserId is null, so readIntent must have found a peer id.
        requestUrl = AppConstants.messageUrl.concat("?id=").concat(toUserId).concat("&page=").concat(String.valueOf(firstPage));
        // The URL is combined with stateFlag by md5Concat to give the preference key that is
        // looked up just below.
        requestUrl = CommonUtil.md5Concat(AppConstants.stateFlag, requestUrl);
        String response = HttpUtils2.getStringPref(requestUrl, null);
        // The cached copy is drawn with refreshOnl true, so no trimming happens; page 1 is then
        // requested in both branches.
        if (null != response) {  //先加载页面缓存
            showMessages(1, response, true);
            doLoadPage(firstPage);
        } else {  //尝试网络加载
            doLoadPage(firstPage);
        }
    }

    @Override
    public final void initView() {
        //启用窗口风格
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_chat);

        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (fromNotification) {
            // A global flag, set only when the chat was opened from a notification.
            AppConstants.STOP_THREADS = true;
        }

        rootLayout = (RelativeLayout) findViewById(R.id.rl_chat_main);
        hintLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
        messageList = (ListView) findViewById(R.id.lv_chat);

        sendBT = (Button) findViewById(R.id.btn_send);
        sendBT.setOnClickListener(this);
        sendBT.setEnabled(false);
        inputET = (EditText) findViewById(R.id.et_sendmessage);

        //禁言限制
        if (AppConstants.updateAvailable) {  //被禁言
            inputET.setEnabled(false);
            sendBT.setText("已被禁言");
        }

        //设置标题
        String titleContent = getString(R.string.str_1038) + toUsername + getString(R.string.str_1039);
        AppUtils.setupTitleBar(this, titleContent);
        //判断显示相应底部布局
        //与系统信息交流时布局
        if ("1".equals(toUserId)) {
            hintLayout.setVisibility(View.GONE);
            isSystemChat = true;
        }

        //给下拉刷新控件设置颜色
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        refreshLayout.setColorScheme(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        //下拉刷新动作数据的重新加载
        refreshLayout.setOnRefreshListener(new ChatCallback(this, 0));

        //输入框添加文本改变监听
        inputET.addTextChangedListener(new TextWatcherDispatcher(this, 2));

        //监听根布局变化
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(0, this));

        //设置夜间模式
        if (HttpUtils2.isNightMode()) {
            sendBT.setBackgroundResource(R.drawable.selector_send_msg_night);
            sendBT.setTextColor(ColorUtils.getColor(ChatActivity.this, R.color.chat_send_text_night));
        } else {
            sendBT.setBackgroundResource(R.drawable.selector_send_msg);
        }

    }

    /**
     * 显示信息列表
     *
     * @param page       要加载的页面
     * @param response   返回的结果
     * @param refreshOnl 是否为只是刷新
     */
    public final void showMessages(int page, String response, boolean refreshOnl) {
        //解析返回的内容
        JSONObject object = null;
        // A response that is not JSON, or whose top level is not an object so the cast fails, is
        // ignored.
        try {
            object = (JSONObject) JSON.parse(response);
        } catch (Exception e) {
            return;
        }

        //加载返回结果至聊天列表中(刷新时不需要移除)
        if (!refreshOnl && page == currentPage) {
            // When the page shown last comes again, drops the items appended from the previous
            // response (the last lastMessages.size() entries) before new data is added, so it is
            // not duplicated. Example: 30 held, 10 from last time, so the first 20 are kept.
            if (messageRoot != null && messageRoot.getMessages() != null) {
                if (lastMessages != null) {
                    //数据重复时要分清数据
                    List<ChatMessages> subList = messageRoot.getMessages().subList(0, messageRoot.getMessages().size() - lastMessages.size());
                    messageRoot.setMessages(subList);
                }
            }
        }
        // Trimming above happens before this check, so a repeated page that comes back with nummax
        // "0" still removes the earlier items. The comparison is with the string "0", so a numeric
        // 0 in the JSON does not match.
        Object nummax = object.get("nummax");
        if ("0".equals(nummax)) {  //没有消息时不处理
            return;
        }
        currentPage = page;
        //listView没有适配器时则新建一个
        if (null == messageAdapter) {
            // First result: messages and lastMessages both refer to messageRoot's own list, and
            // the adapter is handed that same list.
            messageRoot = JSON.parseObject(response, ChatMessageRoot.class);
            messages = messageRoot.getMessages();
            lastMessages = messageRoot.getMessages();
            //创建听列表适配器
            ChatMessageAdapter adapter = new ChatMessageAdapter();
            adapter.currentMessageId = "0";
            adapter.activity = this;
            adapter.messages = messages;
            adapter.bitmapUtils = BaseActivity.bitmapUtils;
            adapter.richTextEnabled = isSystemChat;
            adapter.cardStyleEnabled = HttpUtils2.isNightMode();
            adapter.title = toUsername;
            messageAdapter = adapter;
            String nummaxstr = "";
            if (messageRoot.getNummax() != null)
                nummaxstr = messageRoot.getNummax();
            else nummaxstr = "0";
            //设置显示当总数小于一页的数量时
            if (Integer.valueOf(nummaxstr) < 6) {
                messageList.setStackFromBottom(false);  //listView显示不翻转
            }
            messageList.setAdapter(messageAdapter);
        } else {  //有适配器时更新适配器即可
            // The response is parsed twice, so lastMessages is a separate list holding the same
            // items that are appended below.
            List<ChatMessages> messagesTemp = JSON.parseObject(response, ChatMessageRoot.class).getMessages();
            lastMessages = JSON.parseObject(response, ChatMessageRoot.class).getMessages();
            if (messagesTemp != null && messageRoot.getMessages() != null) {
                // New items go onto the end of the shared list, after everything already loaded.
                messageRoot.getMessages().addAll(messagesTemp);
                messages = messageRoot.getMessages();
                messageAdapter.setMessages(messages);
                if (page != 1) {
                    // For pages after the first, the list jumps to three before the count of new
                    // items; for example, 10 new items select position 7.
                    int postion = messagesTemp.size() - 3;
                    messageList.setSelection(postion);
                } else
                    return;
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send) {
            String contentText = inputET.getText().toString();
            if (TextUtils.isEmpty(contentText)) {
                ToastUtil.show(getString(R.string.str_625));
                return;
            }

            //尚无消息数据时直接发送
            if (messageRoot == null) {
                String url = AppConstants.newMessageUrl;
                RequestParams params = new RequestParams("gbk");
                params.addBodyParameter("to_username", toUsername);
                // The subject is a fixed prefix followed by a random digit from 0 to 9.
                params.addBodyParameter("subject", "私信主题" + new Random().nextInt(10));
                params.addBodyParameter("context", contentText);
                params.addBodyParameter("id", toUserId);
                NetworkHelper.sendPost(ChatActivity.this, url, params, new ChatCallback(this, 2), new ChatCallback(this, 3));

                return;
            }

            //清空编辑框的内容
            if (contentText.length() == 1) {
                contentText = contentText + "";
            }
            inputET.setText("");

            //组合UI中的聊天信息，加载到适配器中
            LoginUserInfo loginUser = AppConstants.loginUserInfo;
            // The local copy needs the user's id and image id, so a missing login user stops the
            // send with a toast.
            if (loginUser == null || loginUser.getUser_id() == null || loginUser.getImage_id() == null) {
                ToastUtil.show(getString(R.string.str_1040));
                return;
            }
            ChatMessages sendMessage = new ChatMessages();
            sendMessage.setContext(contentText);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sendMessage.setCtime(df.format(new Date()));
            sendMessage.setTo_user_id("" + toUserId);
            sendMessage.setUsername(loginUser.getUsername());
            sendMessage.setFrom_user_id(loginUser.getUser_id());
            sendMessage.setImage_id(loginUser.getImage_id());
            // m_id "0" and sendStatus 0 mark the local copy before any server reply; the send
            // handlers below receive this same object.
            sendMessage.setM_id("0");
            sendMessage.sendStatus = 0;

            //总消息数加1
            int messageCount = 0;
            try {
                // A null or non-numeric nummax counts as 0, so nummax becomes "1". Example: "4"
                // gives "5".
                messageCount = Integer.parseInt(messageRoot.getNummax());
            } catch (NumberFormatException e) {
            }
            messageRoot.setNummax(messageCount + 1 + "");
            //添加新消息至聊天列表
            List<ChatMessages> sendMessages = messageRoot.getMessages();
            if (sendMessages == null) {
                sendMessages = new ArrayList<ChatMessages>();
            }
            // The new message is inserted at index 0. When messageRoot had no list, a new one is
            // created and stored back into it.
            sendMessages.add(0, sendMessage);
            messageRoot.setMessages(sendMessages);
            messageAdapter.setMessages(messageRoot.getMessages());
            //设置listview显示最新一条消息
            messageList.setSelection(messageList.getCount() - 1);

            //加载发送私信内容到网络上
            String authorToBackSet = Jsoup.parse(toUsername).body().text();  //还原回正确的字符串
            String url = AppConstants.newMessageUrl;
            RequestParams params = new RequestParams("gbk"); params.addBodyParameter("to_username", authorToBackSet);
            params.addBodyParameter("subject", "私信主题" + new Random().nextInt(10));
            params.addBodyParameter("context", contentText);
            params.addBodyParameter("id", toUserId);
            // Both handlers receive the local sendMessage object, and the first one also gets the
            // sent text.
            NetworkHelper.sendPost(ChatActivity.this, url, params,
                    new ChatSendResultHandler(ChatActivity.this, contentText, sendMessage), new ChatSendResultHandler(ChatActivity.this, sendMessage));

        }
    }

    /**
     * 加载页面
     *
     * @param page
     */
    public final void doLoadPage(int page) {
        // A page URL such as messageUrl + "?id=42&page=2"; the page number is also passed to
        // ResponseHandler case 3, and ChatCallback case 1 is the second callback.
        lastUrl = AppConstants.messageUrl.concat("?id=").concat(toUserId).concat("&page=").concat(String.valueOf(page));
        NetworkHelper.sendGet(this, lastUrl, new ResponseHandler(this, page, 3), new ChatCallback(this, 1));
    }
}
