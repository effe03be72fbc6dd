/*
 * One Handler subclass serves many screens. The type fixed at construction picks the branch of
 * handleMessage that runs, and target holds that branch's screen, dialog or listener weakly, so a
 * queued or delayed message does not keep it alive. Most branches fetch the target, stop when it
 * has been collected, and then read message.what to update that object's views: HTML text, emoji
 * panels, login suggestions, payment results, banner paging, image previews and praise state. For
 * types 0 to 14 the creator assigns target after construction, while the DownloadListener
 * constructor sets type 15 and its own target.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.cysania.iq.client.activities.AnswerMatchActivity;
import com.cysania.iq.client.activities.CommentClickListener;
import com.cysania.iq.client.activities.EditTopicActivity;
import com.cysania.iq.client.activities.ImageLoadCallback;
import com.cysania.iq.client.activities.LoginActivity;
import com.cysania.iq.client.activities.LoginInitTask;
import com.cysania.iq.client.activities.MainActivity;
import com.cysania.iq.client.activities.MultiPageAdapter;
import com.cysania.iq.client.activities.NewWriteComment;
import com.cysania.iq.client.activities.OrderActivty;
import com.cysania.iq.client.activities.PuzzleQuesActivity;
import com.cysania.iq.client.activities.TabClickListener;
import com.cysania.iq.client.activities.TempActivity;
import com.cysania.iq.client.activities.TempClickListener;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.base.impl.HomePageView;
import com.cysania.iq.client.base.impl.HomePageView2;
import com.cysania.iq.client.ui.ImagePreviewDialog;
import com.cysania.iq.client.ui.QuestionImagePreviewDialog;
import com.cysania.iq.client.ui.TopicImagePreviewDialog;
import com.cysania.iq.client.ui.LinkImagePreviewDialog;
import com.lidroid.xutils.BitmapUtils;
import com.viewpagerindicator.R;
import com.umeng.analytics.pro.a0_2;

import androidx.activity.b_2;

import app.common.util.BitmapHelper;
import app.config.AppConstants;
import app.download.DownloadListener;
import app.download.model.DownloadProgress;
import image.HtmlImageGetter;
import image.ImageUrlHelper;
import app.media.MediaFileUtils;
import app.net2.HttpUtils2;
import compat.ColorUtils;
import toast.ToastUtil;
import app.util.AppHelper;
import app.util3.CommonUtil;
import app.util3.NetworkUtil;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;
import java.util.TreeMap;

public final class CountUpdater extends Handler {
    /**
     * Chosen once per instance. Values 0 to 14 select the matching case of handleMessage; any
     * other value, including the 15 set by the DownloadListener constructor, falls to the default
     * download branch.
     */
    public final int type;
    /**
     * Weak link to the object each branch casts to. The int constructor leaves it null, so the
     * creator must assign it before the first message arrives, as ScrollSyncHelper does for type
     * 0. Its class must match the type: type 4 expects a MainActivity, and any other class makes
     * the cast throw.
     */
    public WeakReference target;

    /**
     * Uses Handler's no-argument constructor, so messages are handled on the looper of the thread
     * that creates the instance, and that thread must have one.
     */
    public CountUpdater(int type) {
        this.type = type;
    }

    @Override
    public final void handleMessage(Message message) {
        // The switch is on the instance type, not on message.what. The what value is read only
        // inside each branch, so the same what means different things for different types; for
        // example, 111 matters only to the image preview types 11 to 14.
        switch (type) {
            case 0:
                // dialog button clicks and dismissal
                switch (message.what) {
                    // For the three dialog button constants, obj carries that button's
                    // DialogInterface.OnClickListener. It is called with the dialog from target
                    // and the same constant, so a what of BUTTON_NEGATIVE reaches onClick(dialog,
                    // -2).
                    case DialogInterface.BUTTON_POSITIVE:
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_NEUTRAL:
                        ((DialogInterface.OnClickListener) message.obj)
                                .onClick((DialogInterface) target.get(), message.what);
                        break;
                    // For what 1, the dialog to dismiss comes from obj, not from target.
                    case 1:
                        ((DialogInterface) message.obj).dismiss();
                        break;
                }
                break;
            // Type 1 targets an AnswerMatchActivity and handles only what 0, whose obj is the
            // analysis as an HTML string.
            case 1:
                super.handleMessage(message);
                AnswerMatchActivity activty = (AnswerMatchActivity)target.get();
                if (null == activty) {
                    break;
                }
                switch (message.what) {
                    case 0:
                        String analysis = (String)message.obj;

                        // Line breaks are normalized before Html.fromHtml parses the text. Images
                        // in the markup load through HtmlImageGetter, which is given the screen
                        // width minus dip2px(32F) as its width and also the raw HTML and the
                        // activity reference.
                        activty.analysisText.setText(Html
                                .fromHtml(
                                        AppHelper
                                                .formatHtmlBreaks(analysis),
                                        new HtmlImageGetter(
                                                activty.analysisText, 
                                                activty.screenWidth
                                                        -ToastUtil.dip2px(32F),
                                                analysis,
                                                activty.activityRef), 
                                                                    null));
                        // Without the link movement method, anchors in the parsed HTML would
                        // render but not respond to taps.
                        activty.analysisText
                                .setMovementMethod(LinkMovementMethod
                                        .getInstance());
                        // BitmapHelper gets the finished TextView after its text and movement
                        // method are set.
                        BitmapHelper
                                .setupTextView(activty,
                                        activty.analysisText);
                        break;
                }
                break;
            // Type 2 drives an EditTopicActivity's emoji panel: what 2 inserts an emoji image, 3
            // shows the panel, and 4 builds the pager and its tabs.
            case 2:
                super.handleMessage(message);
                EditTopicActivity edittop = (EditTopicActivity)target.get();
                if (null != edittop) {
                    switch (message.what) {
                        case 2:
                            Bundle data = message.getData();
                            // The file name arrives in the Bundle under the key "imagespng" and is
                            // appended to a fixed emotion-images base before the editor inserts
                            // it.
                            String imgurl = data.getString("imagespng");

                            edittop.editor
                                    .insertImage(
                                            "https://static.example/js/ueditor/dialogs/emotion/" + imgurl,
                                            "unuseless");
                            break;
                        case 3:
                            edittop.emojiPanel.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            // MultiPageAdapter kind 3 fills the pager, and page 0 is selected. Tab
                            // one is tinted app_title so it matches that page, and
                            // updatePageIndicator gets the first entry of pageCounts with 1.
                            edittop.emojiPager.setAdapter(new MultiPageAdapter(3, edittop));
                            edittop.emojiPager.setCurrentItem(0);
                            edittop.tabButtonOne
                                    .setTextColor(ColorUtils.getColor(edittop,
                                            R.color.app_title));
                            // A single TabClickListener instance is shared by the tab buttons
                            // wired below.
                            TabClickListener clickListener = new TabClickListener(
                                    edittop, 1);
                            edittop.updatePageIndicator(edittop.pageCounts[0], 1);
                            edittop.tabButtonOne
                                    .setOnClickListener(clickListener);
                            edittop.tabButtonTwo
                                    .setOnClickListener(clickListener);
                            edittop.tabButtonThree
                                    .setOnClickListener(clickListener);
                            edittop.tabButtonFour
                                    .setOnClickListener(clickListener);
                            edittop.tabButtonSix
                                    .setOnClickListener(clickListener);
                            break;
                        default:
                            break;
                    }
                }
                break;
            // Type 3 feeds the LoginActivity's email suggestion popup from what 1, whose obj is
            // the text typed so far.
            case 3:
                super.handleMessage(message);
                LoginActivity ctxLogin = (LoginActivity)target.get();
                if (ctxLogin != null) {
                    if (message.what == 1) {
                        String emailStr = message.obj.toString();
                        // Example: "bob@gm" splits into ["bob", "gm"]; "bob" and "bob@" both give
                        // ["bob"], because split drops trailing empty strings; "a@b@c" gives three
                        // parts.
                        String[] email = emailStr.split("@");
                        if (email == null || email.length == 0) {
                            return;
                        }
                        // The part before the first "@" is kept as pendingUserName, whichever
                        // branch runs next.
                        ctxLogin.pendingUserName = email[0];

                        //输入了@后的域名，则根据域名筛选下拉
                        if (email.length == 2) {
                            // The typed domain is lowercased and matched as a substring. For
                            // "bob@GM", every entry of AppConstants.emailDomains that contains
                            // "gm" is kept, and accountList is rebuilt in place.
                            int max = AppConstants.emailDomains.length;
                            ctxLogin.accountList.clear();
                            for (int i = 0; i < max; i++) {
                                if (AppConstants.emailDomains[i].contains(email[1].toLowerCase().toString())) {
                                    ctxLogin.accountList.add(AppConstants.emailDomains[i]);
                                }
                            }
                            if (ctxLogin.accountList.size() == 0) { //没有找到域名，隐藏
                                if (null != ctxLogin.accountPopup && ctxLogin.accountPopup.isShowing()) {
                                    ctxLogin.accountPopup.dismiss();
                                }
                                // Returning here skips the popup refresh below, so an empty
                                // suggestion list is never shown.
                                return;
                            }
                        } else { //给出默认列表
                            // Any split length other than 2 (no "@", a trailing "@", or several
                            // "@") resets the list to every known domain in AppConstants order.
                            int max = AppConstants.emailDomains.length;
                            ctxLogin.accountList.clear();
                            for (int i = 0; i < max; i++) {
                                ctxLogin.accountList.add(AppConstants.emailDomains[i]);
                            }
                        }
                        // When the field's text equals pendingPassword, the popup is not
                        // refreshed. Otherwise the popup is updated or opened only once the typed
                        // text contains "@".
                        if (ctxLogin.emailInput.getText().toString()
                                .equals(ctxLogin.pendingPassword)) {
                            if (null != ctxLogin.accountPopup) {
                                ctxLogin.accountPopup.isShowing();
                            }
                        } else {
                            if (emailStr.contains("@")) {
                                if (null != ctxLogin.accountPopup && ctxLogin.accountPopup.isShowing()) {
                                    // An open popup only needs its adapter notified, because
                                    // accountList was refilled in place above. With no popup
                                    // showing, LoginInitTask kind 0 is posted to the email input
                                    // and runs later on that view's UI thread.
                                    ctxLogin.accountAdapter.notifyDataSetChanged();
                                } else {
                                    ctxLogin.emailInput.post(new LoginInitTask(ctxLogin, 0));
                                }
                            }
                        }
                    }
                }
                break;
            // Type 4 resets MainActivity.isExit to false whenever any message arrives; the what
            // value is not read.
            case 4:
                super.handleMessage(message);
                MainActivity mainActivity = (MainActivity)target.get();
                if (null != mainActivity) {
                    mainActivity.isExit = false;
                }
                break;
            // Type 5 serves NewWriteComment. uriCache maps a file path or URL to the src attribute
            // text for the uploaded image, and uriToPathMap resolves an "imagePath" value to a
            // path that was already known.
            case 5:
                super.handleMessage(message);
                NewWriteComment writeComment = (NewWriteComment)target.get();
                if (null != writeComment) {
                    TreeMap<String, String> cache = writeComment.uriCache;
                    TreeMap<String, String> map = writeComment.uriToPathMap;

                    String path, imgurl;
                    Bundle data;
                    switch (message.what) {
                        case 1:
                            data = message.getData();
                            path = data.getString("imagePath");
                            final String img_url = data.getString("imgurl");
                            // A path with no mapping is parsed as a Uri string and resolved
                            // through MediaFileUtils.getPath with the application context.
                            String senderPath = map.get(path);
                            if (null == senderPath) {
                                Uri uri = Uri.parse(path);
                                senderPath = MediaFileUtils.getPath(
                                        writeComment.getApplicationContext(), uri);
                            }
                            // The cache is keyed by the resolved path and stores the uploaded URL
                            // in attribute form; for an imgurl of a.jpg the value is src="a.jpg".
                            // The editor itself shows the local path.
                            cache.put(senderPath, "src=\"" + img_url + "\"");
                            // The image HTML is inserted at the cursor, meaning the selection
                            // start. firstOptionListener serves as the Html image getter, so the
                            // local file renders in place.
                            writeComment.commentEdit
                                    .getEditableText()
                                    .insert(writeComment.commentEdit.getSelectionStart(),
                                            Html.fromHtml(a0_2.i("<br/><img src='", path, "'/><br/>"), writeComment.firstOptionListener, null));
                            break;
                        case 2:
                            data = message.getData();
                            data.getString("imagePath");
                            imgurl = data.getString("imgurl");

                            // For a remote image the URL is both key and value in each map, so
                            // later lookups by that URL return the URL itself.
                            map.put(imgurl, imgurl);
                            cache.put(imgurl, "src=\"" + imgurl + "\"");
                            writeComment.commentEdit
                                    .getEditableText()
                                    .insert(writeComment.commentEdit.getSelectionStart(),
                                            Html.fromHtml(a0_2.i("<img src='", imgurl, "'/>"), writeComment.secondOptionListener, null));
                            break;
                        case 3:
                            final View imageLayout = writeComment.thumbnailLayout;
                            imageLayout.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            // The same setup as type 2 what 4, with MultiPageAdapter kind 7: page
                            // 0 is selected, boboButton is tinted, and one CommentClickListener of
                            // kind 6 is shared by five buttons.
                            writeComment.pager
                                    .setAdapter(new MultiPageAdapter(7, writeComment));
                            writeComment.pager
                                    .setCurrentItem(0);
                            writeComment.boboButton
                                    .setTextColor(writeComment.getResources()
                                            .getColor(R.color.app_title));
                            CommentClickListener listener = new CommentClickListener(
                                    writeComment, 6);
                            writeComment.boboButton
                                    .setOnClickListener(listener);
                            writeComment.babycatButton
                                    .setOnClickListener(listener);
                            writeComment.faceButton
                                    .setOnClickListener(listener);
                            writeComment.tsjButton
                                    .setOnClickListener(listener);
                            writeComment.ldwButton
                                    .setOnClickListener(listener);
                            break;
                        case 5:

                            // items is replaced with an empty list, and a thread running b_2 with
                            // 18 and this activity is started without waiting for it. The
                            // indicator views are then inflated on this thread.
                            writeComment.items = new ArrayList<ImageView>();
                            Thread newThread = new Thread(new b_2(18, writeComment));
                            newThread.start();
                            for (int i = 0; i < 5; i++) {
                                // LayoutParams take raw pixels, so each indicator is 16 by 16 px
                                // whatever the screen density. Ids 0 to 4 follow insertion order.
                                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(16, 16);
                                ViewGroup layout = writeComment.indicatorLayout;
                                // The inflater is fetched by the "layout_inflater" service name.
                                // Inflating with a null root means the params given to addView
                                // decide the size.
                                LayoutInflater factory = (LayoutInflater) writeComment
                                        .getSystemService("layout_inflater");
                                ImageView item = (ImageView) factory.inflate(R.layout.indicator, null)
                                        .findViewById(R.id.item);
                                item.setId(i);
                                layout.addView(item,
                                        params);
                            }
                            // Marks the layout's first child as selected. If this case runs again,
                            // five more indicators are added after the ones already there.
                            writeComment.indicatorLayout.getChildAt(0)
                                    .setSelected(true);
                            break;
                    }
                }
                break;
            // Type 6 handles OrderActivty results. For what 1, obj is a semicolon-separated result
            // string; for what 2, obj is appended to the copy_check text in a toast.
            case 6:
                super.handleMessage(message);
                OrderActivty orderActivty = (OrderActivty)target.get();
                if (!(null == orderActivty)) {
                    switch (message.what) {
                        case 1:
                            String packageName = (String) message.obj;

                            String resultStatus = null;
                            if (!TextUtils.isEmpty(packageName)) {
                                // Each ";"-separated part that starts with "resultStatus" sets
                                // resultStatus through NetworkUtil.extractValue. If several parts
                                // do, the last one wins.
                                String[] resultParams = packageName.split(";");
                                for (String resultParam : resultParams) {
                                    if (resultParam
                                        .startsWith("resultStatus")) {
                                        resultStatus = NetworkUtil.extractValue(
                                                resultParam, "resultStatus");
                                    }
                                    if (resultParam
                                            .startsWith("result")) {
                                        NetworkUtil.extractValue(
                                                resultParam, "result");
                                    }
                                    if (resultParam
                                            .startsWith("memo")) {
                                        NetworkUtil.extractValue(resultParam, "memo");
                                    }
                                }
                            }

                            // TextUtils.equals accepts null, so a null or empty obj, or one
                            // without a resultStatus part, ends in the order_pay_fail2 toast. Only
                            // "9000" also finishes the activity; "8000" shows order_pay_wait and
                            // leaves it open.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                ToastUtil.showToast(orderActivty
                                        .getString(R.string.order_pay_sure));
                                orderActivty.finish();
                            } else if (TextUtils.equals(resultStatus, "8000")) {
                                ToastUtil.showToast(orderActivty
                                        .getString(R.string.order_pay_wait));
                            } else {
                                ToastUtil.showToast(orderActivty
                                        .getString(R.string.order_pay_fail2));
                            }
                            break;
                        case 2:
                            ToastUtil.showToast(orderActivty
                                    .getString(R.string.copy_check)
                                    + message.obj);
                            break;
                    }

                }
                break;
            // Type 7, on what 1, re-enables the hint and submit buttons and swaps the progress
            // view for the list.
            case 7:
                super.handleMessage(message);
                PuzzleQuesActivity puzzleQues = (PuzzleQuesActivity)target.get();
                if (null != puzzleQues) {
                    switch (message.what) {
                        case 1:
                            puzzleQues.hintButton
                                    .setEnabled(true);
                            puzzleQues.submitButton
                                    .setEnabled(true);
                            puzzleQues.progressView
                                    .setVisibility(View.GONE);
                            puzzleQues.listView
                                .setVisibility(View.VISIBLE);
                            break;
                    }
                }
                break;
            // Type 8 mirrors type 2 for TempActivity, but what 2 builds the emoji span locally
            // from an asset instead of handing a URL to an editor.
            case 8:
                super.handleMessage(message);
                TempActivity temp = (TempActivity)target.get();
                if (null != temp) {
                    switch (message.what) {
                        case 2:
                            Bundle data = message.getData();
                            String imgurl = data.getString("imagespng");
                            // The placeholder text "#[name]#" is appended first. If opening or
                            // decoding the asset fails, the placeholder is still inserted, only
                            // without an image span.
                            SpannableStringBuilder ssb = new SpannableStringBuilder();
                                try {
                                    String imagenamepng = "#[" + imgurl + "]#";
                                    ssb.append(imagenamepng);
                                    AssetManager am = temp.getAssets();
                                    // Here imgurl is an asset path. The stream is closed in
                                    // finally even when decoding throws.
                                    InputStream fr = am.open(imgurl);
                                    Bitmap bmp;
                                    try {
                                        bmp = BitmapFactory.decodeStream(fr);
                                    } finally {
                                        fr.close();
                                    }
                                    Drawable da = new BitmapDrawable(bmp);
                                    // Bounds are twice the bitmap's intrinsic size, so a 24 by 24
                                    // image takes 48 by 48. The checks below set any side that is
                                    // not positive to 0, as happens when decoding returns no
                                    // bitmap and the intrinsic size is -1.
                                    da.setBounds(0, 0, da.getIntrinsicWidth() * 2,
                                            da.getIntrinsicHeight() * 2);
                                    if (da.getIntrinsicWidth() * 2 <= 0) {
                                        da.setBounds(0, 0, 0,
                                                da.getIntrinsicHeight() * 2);
                                    }
                                    if (da.getIntrinsicHeight() * 2 <= 0) {
                                        da.setBounds(0, 0,
                                                da.getIntrinsicWidth() * 2, 0);
                                    }
                                    if (da.getIntrinsicWidth() * 2 <= 0 && da.getIntrinsicHeight() * 2 <= 0) {
                                        da.setBounds(0, 0, 0, 0);
                                    }
                                    // The span's source is a fixed images prefix plus the asset
                                    // path from its first "/", lowercased, with "png" replaced by
                                    // "gif": "face/Smile.png" becomes "/smile.gif". A path without
                                    // "/" makes substring(-1) throw, which the catch below
                                    // handles.
                                    ImageSpan span = new ImageSpan(da, "//static.example/js/ueditor/dialogs/emotion/images"
                                        + imgurl.substring(imgurl.indexOf("/")).toLowerCase().replace("png", "gif"));
                                    // The span covers exactly the placeholder characters just
                                    // appended, and the exclusive flags keep text typed at either
                                    // edge out of it.
                                    ssb.setSpan(span, ssb.length() - imagenamepng.length(),
                                            ssb.length(),
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                }
                            // Runs after the catch, so the placeholder text is inserted even when
                            // no span was attached.
                            temp.insertSpan(ssb);
                            break;
                        case 3:
                            temp.emojiPanel.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            // MultiPageAdapter kind 13, page 0, boldButton tinted, and one
                            // TempClickListener of kind 3 shared by the five formatting buttons,
                            // as in types 2 and 5.
                            temp.emojiPager
                                    .setAdapter(new MultiPageAdapter(13, temp));
                            temp.emojiPager.setCurrentItem(0);
                            temp.boldButton
                                    .setTextColor(temp.getResources().getColor(
                                            R.color.app_title));
                            TempClickListener listener = new TempClickListener(
                                    temp, 3);
                            temp.boldButton.setOnClickListener(listener);
                            temp.italicButton.setOnClickListener(listener);
                            temp.underlineButton.setOnClickListener(listener);
                            temp.quoteButton.setOnClickListener(listener);
                            temp.imageButton.setOnClickListener(listener);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 9:
                super.handleMessage(message);
                HomePageView2 pageView = (HomePageView2)target.get();
                if (null != pageView) {
                    int item = pageView.bannerPager
                                .getCurrentItem();
                    // Advances one page with animation and sends what 0 to bannerRotator after 9000
                    // ms. If that is this handler, the banner moves every 9 s until the view is
                    // collected, and then the chain stops.
                    pageView.bannerPager
                                .setCurrentItem(item + 1, true);
                    pageView.bannerRotator.sendEmptyMessageDelayed(0,
                            9000L);
                }
                break;
            case 10:
                super.handleMessage(message);
                HomePageView homePageView = (HomePageView)target.get();
                if (null != homePageView) {
                    int currentItem = homePageView.viewPager
                                .getCurrentItem();
                    // Same 9 s rotation as type 9, rescheduled through bannerRotator.
                    homePageView.viewPager
                                .setCurrentItem(currentItem + 1, true);
                    homePageView.bannerRotator.sendEmptyMessageDelayed(0, 9000L);
                }
                break;
            // Types 11 to 14 share one protocol. What 111 loads a still image into photoView
            // through BitmapUtils, and what 112 shows the already decoded gifDrawable in place of
            // photoView.
            case 11:
                super.handleMessage(message);
                ImagePreviewDialog preview = (ImagePreviewDialog)target.get();
                if (null != preview) {
                    switch (message.what) {
                        case 111:
                            preview.gifView.setVisibility(View.GONE);
                            preview.photoView.setVisibility(View.VISIBLE);
                            // The cache path is the "cache" subdirectory plus the md5 of the image
                            // URL and ".jpg", so each URL gets its own file name.
                            BitmapUtils utils = new BitmapUtils(preview.getContext(),
                                    (MediaFileUtils.getCacheSubDir("cache"))
                                            .getAbsolutePath()
                                            + "/"
                                            + CommonUtil.md5(preview.imageUrl)
                                            + ".jpg");
                            // The loading and failure placeholders are set on this BitmapUtils
                            // before display, so they apply to this request.
                            utils
                                    .configDefaultLoadingImage(R.drawable.l_loading);
                            utils
                                    .configDefaultLoadFailedImage(R.drawable.l_loading_failed1);
                            // The URL goes through ImageUrlHelper.resolveUrl before loading.
                            // ImageLoadCallback kind 6 reports the result back to this preview
                            // dialog.
                            utils.display(preview.photoView,
                                    ImageUrlHelper.resolveUrl(preview.imageUrl),
                                    new ImageLoadCallback(6, preview));
                            break;
                        case 112:
                            preview.gifView.setVisibility(View.VISIBLE);
                            preview.progressView.setVisibility(View.GONE);
                            preview.photoView.setVisibility(View.GONE);
                            preview.gifView.setImageDrawable(preview.gifDrawable);
                            break;
                    }
                }
                break;
            // Type 12 follows the same 111/112 protocol on contentImage; any other what updates
            // the praise icon and text.
            case 12:
                super.handleMessage(message);
                QuestionImagePreviewDialog dialog = (QuestionImagePreviewDialog)target.get();
                Objects.toString(dialog);
                if (null != dialog) {
                    switch (message.what) {
                        case 111: // 图片展示
                            dialog.contentImage.setVisibility(View.GONE);
                            dialog.photoView.setVisibility(View.VISIBLE);
                            BitmapUtils utils = new BitmapUtils(dialog.getContext(),
                                    (MediaFileUtils.getCacheSubDir("cache"))
                                            .getAbsolutePath()
                                            + "/"
                                            + CommonUtil.md5(dialog.imageUrl)
                                            + ".jpg");
                            utils
                                    .configDefaultLoadingImage(R.drawable.l_loading);
                            utils
                                    .configDefaultLoadFailedImage(R.drawable.l_loading_failed1);
                            utils.display(dialog.photoView,
                                    ImageUrlHelper.resolveUrl(dialog.imageUrl),
                                    new ImageLoadCallback(7, dialog));
                            break;
                        case 112: // gif图片
                            dialog.photoView.setVisibility(View.GONE);
                            dialog.contentImage.setVisibility(View.VISIBLE);
                            // The gif view takes the dialog's layoutParams and 16 dp side and top
                            // padding, with none at the bottom, before the drawable is set.
                            dialog.contentImage
                                    .setLayoutParams(dialog.layoutParams);
                            int padding = ToastUtil.dip2px(16F);
                            dialog.contentImage.setPadding(padding, padding, padding, 0);
                            dialog.contentImage.setImageDrawable(dialog.gifDrawable);
                            dialog.progressView.setVisibility(View.GONE);
                            break;
                        default: // 点赞
                            // Every what other than 111 and 112 ends here. The progress view is
                            // hidden and the praise text cleared before the icon and color are
                            // chosen.
                            dialog.progressView.setVisibility(View.GONE);
                            dialog.praiseText.setText(null);
                            // Comparing the string form gives the same result as message.what ==
                            // 1. Other values pick the night or day icon from the toggleViewNight
                            // preference, which defaults to false, meaning day.
                            if ("1".equals(message.what + "")) {
                                dialog.praiseIcon.setImageResource(R.drawable.icon_atte);
                                androidx.fragment.app.a.u(BaseApplication.instance,
                                        R.color.app_title, dialog.praiseText);
                            } else {
                                if (HttpUtils2.getBooleanPref(
                                        "toggleViewNight", false)) {
                                    dialog.praiseIcon.setImageResource(R.drawable.just_round_middle_red_night_bak);
                                    androidx.fragment.app.a.u(BaseApplication.instance,
                                            R.color.dayto_sky, dialog.praiseText);
                                } else {
                                    dialog.praiseIcon.setImageResource(R.drawable.just_round_middle_red);
                                    androidx.fragment.app.a.u(BaseApplication.instance,
                                            R.color.text_draft, dialog.praiseText);
                                }
                            }
                            // The pivot is relative to the icon itself, so it grows by 20%
                            // around its centre for 500 ms. fillAfter false lets it snap back to
                            // normal size.
                            Animation animation = new ScaleAnimation(1.0F, 1.2F, 1.0F, 1.2F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                            animation.setDuration(500L);
                            animation.setFillAfter(false);
                            dialog.praiseIcon.startAnimation(animation);
                            break;
                    }
                }
                break;
            // Type 13 matches type 12, except that imageView plays the gif role, the praise text
            // is set to cacheName instead of cleared, and for what 1 the color is applied through
            // ColorUtils.
            case 13:
                super.handleMessage(message);
                TopicImagePreviewDialog previewDialog = (TopicImagePreviewDialog)target.get();
                if (null != previewDialog) {
                    switch (message.what) {
                        case 111:
                            previewDialog.imageView.setVisibility(View.GONE);
                            previewDialog.photoView.setVisibility(View.VISIBLE);
                            BitmapUtils utils = new BitmapUtils(previewDialog.getContext(),
                                    (MediaFileUtils.getCacheSubDir("cache"))
                                            .getAbsolutePath()
                                            + "/"
                                            + CommonUtil.md5(previewDialog.imageUrl)
                                            + ".jpg");
                            utils
                                    .configDefaultLoadingImage(R.drawable.l_loading);
                            utils
                                    .configDefaultLoadFailedImage(R.drawable.l_loading_failed1);
                            utils.display(previewDialog.photoView,
                                    ImageUrlHelper.resolveUrl(previewDialog.imageUrl),
                                    new ImageLoadCallback(8, previewDialog));
                            break;
                        case 112:
                            previewDialog.imageView.setVisibility(View.VISIBLE);
                            previewDialog.photoView.setVisibility(View.GONE);
                            previewDialog.imageView.setLayoutParams(previewDialog.layoutParams);
                            int padding = ToastUtil.dip2px(16F);
                            previewDialog.imageView.setPadding(padding, padding, padding, 0);
                            previewDialog.imageView.setImageDrawable(previewDialog.gifDrawable);
                            previewDialog.progressView.setVisibility(View.GONE);
                            break;
                        default:
                            previewDialog.praiseView.setText(previewDialog.cacheName);
                            if ("1".equals(message.what + "")) {
                                previewDialog.praiseIcon.setImageResource(R.drawable.icon_atte);
                                previewDialog.praiseView.setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
                            } else {
                                if (HttpUtils2.getBooleanPref(
                                        "toggleViewNight", false)) {
                                    previewDialog.praiseIcon.setImageResource(R.drawable.just_round_middle_red_night_bak);
                                    androidx.fragment.app.a.u(BaseApplication.instance,
                                            R.color.dayto_sky, previewDialog.praiseView);
                                } else {
                                    previewDialog.praiseIcon.setImageResource(R.drawable.just_round_middle_red);
                                    androidx.fragment.app.a.u(BaseApplication.instance,
                                            R.color.text_draft, previewDialog.praiseView);
                                }
                            }
                            // The same 20% pulse around the icon's centre as type 12, lasting 500
                            // ms and then snapping back.
                            Animation animation = new ScaleAnimation(1.0F, 1.2F, 1.0F, 1.2F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                            animation.setDuration(500L);
                            animation.setFillAfter(false);
                            previewDialog.praiseIcon.startAnimation(animation);
                            break;
                    }
                }
                break;
            // Unlike types 11 to 13, this type loads currentUrl as given, without resolveUrl, and
            // caches it under the md5 of currentUrl.
            case 14:
                super.handleMessage(message);
                LinkImagePreviewDialog linkImagePreviewDialog = (LinkImagePreviewDialog)target.get();
                if (null != linkImagePreviewDialog) {
                    switch (message.what) {
                        case 111: // 图片展示
                            linkImagePreviewDialog.gifView.setVisibility(View.GONE);
                            linkImagePreviewDialog.photoView.setVisibility(View.VISIBLE);

                            BitmapUtils utils = new BitmapUtils(
                                    linkImagePreviewDialog.getContext(),
                                    (MediaFileUtils.getCacheSubDir("cache"))
                                            .getAbsolutePath()
                                            + "/"
                                            + CommonUtil
                                            .md5(linkImagePreviewDialog.currentUrl)
                                            + ".jpg");
                            utils
                                    .configDefaultLoadingImage(R.drawable.l_loading);
                            utils
                                    .configDefaultLoadFailedImage(R.drawable.l_loading_failed1);

                            utils.display(linkImagePreviewDialog.photoView,
                                    linkImagePreviewDialog.currentUrl,
                                    new ImageLoadCallback(9, linkImagePreviewDialog));
                            break;
                        case 112: // gif图片
                            linkImagePreviewDialog.progressView.setVisibility(View.GONE);
                            // gif
                            linkImagePreviewDialog.gifView.setVisibility(View.VISIBLE);
                            linkImagePreviewDialog.photoView.setVisibility(View.GONE);
                            linkImagePreviewDialog.gifView.setImageDrawable(linkImagePreviewDialog.gifDrawable);
                            break;
                    }
                }
                break;
            // Reached by type 15 and by any type outside 0 to 14. The listener may already be
            // collected, and only the what 1 case checks for that.
            default:
                DownloadListener listener = (DownloadListener)target.get();
                switch (message.what) {
                    case 1: // 下载中
                        if (null != listener) {
                            DownloadProgress progress = (DownloadProgress) message.obj;
                            long percent = progress.downloaded * 100L / progress.total;
                        }
                        break;

                    // Any other what goes to the base Handler, whose handleMessage does nothing by
                    // default.
                    default:
                        super.handleMessage(message);
                        break;
                }

                break;
        }
    }

    /**
     * Builds the type-15 download handler on the main looper, so messages posted from any thread
     * run on the UI thread. The listener is held weakly so the handler does not keep it alive.
     */
    public CountUpdater(DownloadListener listener) {
        super(Looper.getMainLooper());
        type = 15;
        target = new WeakReference<>(listener);
    }
}
