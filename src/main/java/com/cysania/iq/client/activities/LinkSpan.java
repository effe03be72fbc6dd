/*
 * A clickable text span whose click action and look are both chosen by the integer type. The value
 * field holds the payload and target the host, which may be an activity, a chat adapter, or a
 * SoftReference to an activity. onClick dispatches on type to open a URL, start an activity, copy
 * to the clipboard, show an image preview dialog or open a user profile. updateDrawState uses the
 * same type to set colour and underline. Each branch casts value and target to the kinds it
 * expects, so a span must be built with a type whose branch matches what it was given.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.LinkImagePreviewDialog;
import com.viewpagerindicator.R;

import app.adapter.ChatMessageAdapter;
import navigation.ActivityNavigator;
import image.ImageUrlHelper;
import layout.LayoutUtil;
import compat.ColorUtils;
import toast.ToastUtil;

import java.lang.ref.SoftReference;

public final class LinkSpan extends ClickableSpan {
    /**
     * Read by both onClick and updateDrawState. A type with no case of its own falls to the
     * default branch of each, and the two defaults do different things.
     */
    public final int type;
    /**
     * Not final because the type 6 click can replace it with a normalized URL, so later clicks and
     * redraws see the rewritten string.
     */
    public Object value;
    public final Object target;

    public LinkSpan(int type, Object value, Object target) {
        this.type = type;
        this.value = value;
        this.target = target;
    }

    /**
     * Sets the same fields as the first constructor, with the arguments in a different order;
     * value is always a String here.
     */
    public LinkSpan(Object target, String value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    /**
     * Fixes type 0, so a click opens the wrapped URLSpan's address inside AgreementActivity.
     */
    public LinkSpan(final AgreementActivity activity, URLSpan value) {
        this.type = 0;
        this.target = activity;
        this.value = value;
    }

    @Override
    public final void onClick(View widget) {
        switch (type) {
            case 0:
                String urlName = ((URLSpan) value).getURL();
                // The flag is appended as is: a URL ending in /terms becomes /terms?iswebview=1.
                LayoutUtil.openUrl((AgreementActivity) target, urlName + "?iswebview=1");
                break;
            case 1:
                LayoutUtil.openUrl((AnswerQuestionActivity) target, (String) value);
                break;
            case 2:
                // A "num" span is only a highlight, drawn orange in updateDrawState, and ignores
                // clicks. Any other value opens OTFQuesActivity whatever its content.
                if (TextUtils.equals((String) value, "num")) {
                    return;
                }
                OTFStartActivity startActivity = (OTFStartActivity) target;
                startActivity.startActivity(new Intent(startActivity, OTFQuesActivity.class));
                break;
            case 3:
                ProvideQuesActivity activity = (ProvideQuesActivity) target;
                String content = (String) value;
                // Two fixed literals get special handling. The first copies that same literal to
                // the clipboard and shows a toast, and the second opens AgreementActivity. Any
                // other string is opened as a URL.
                if (TextUtils.equals("123456789", content)) {
                    ToastUtil.show("\u590d\u5236\u6210\u529f");

                    ClipboardManager clipboardManager = (ClipboardManager) activity.
                            getSystemService(Context.CLIPBOARD_SERVICE);

                    clipboardManager.setText("123456789");
                    return;
                }

                if (TextUtils.equals("33333", content)) {
                    activity.startActivity(new Intent(activity, AgreementActivity.class));
                    return;
                }

                LayoutUtil.openUrl(activity, content);
                break;
            case 4:
                String topicUserId = (String) value;
                // An empty id, or the "score" marker span that updateDrawState paints orange, does
                // nothing on click.
                if (TextUtils.isEmpty(topicUserId) || TextUtils.equals(topicUserId,
                        "score")) {
                    return;
                }

                OtherUserInfoActivity.launch((TopicContentActivity) target, topicUserId);
                break;
            case 5:
                String url = (String) value;
                if (url == null) {
                    return;
                }

                if (!url.contains("http") && !url.contains("https")) {
                    url = url.replace("//", "https://");
                }

                // Normalization runs after the scheme fix, so the helper always sees a full URL.
                url = ImageUrlHelper.normalize(url);
                Dialog dialog = new LinkImagePreviewDialog((Activity) target, url);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            case 6:
                String value = (String) this.value;
                ChatActivity activity1 = ((ChatMessageAdapter) target).activity;
                // The adapter may hold no activity, in which case the click is dropped before
                // value is read.
                if (activity1 == null) {
                    return;
                }
                if (TextUtils.equals(value, "card")) {
                    return;
                }
                // Only URLs containing the fixed marker are normalized. The result is stored back
                // into value, so later clicks reuse it.
                if (((String) this.value).contains("33iq")) {
                    this.value = ImageUrlHelper.normalize((String) this.value);
                }
                String eventValue = (String) this.value;
                LayoutUtil.openUrl(activity1, eventValue);
                break;
            case 8: {
                // Links of the guide's consent dialog: "agree" opens the user agreement, any
                // other the privacy policy, as web pages.
                Activity guide = ((SoftReference<Activity>) target).get();
                if (guide == null) {
                    return;
                }
                String page = "agree".equals(this.value) ? "useragreement" : "privacy";
                LayoutUtil.openUrl(guide, "https://www.quizapp.example/" + page + ".html?iswebview=1");
                break;
            }
            default:
                ((AlertDialog) this.value).dismiss();
                Activity hostActivity = ((SoftReference<Activity>) target).get();
                ActivityNavigator.launch(hostActivity, CheckEmailActivity.class, false);
                break;
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Types 0, 5 and 8, and any other type without a case, reach the default and keep the
        // standard link look.
        switch (type) {
            case 1:
                ds.setColor(Color.parseColor("#17a7ff"));
                ds.setUnderlineText(false);
                break;
            case 2:
                if (!TextUtils.equals((String) value, "num")) {
                    ds.setColor(Color.parseColor("#17a7ff"));
                } else {
                    ds.setColor(Color.parseColor("#ff9d17"));
                }
                ds.setUnderlineText(false);
                break;
            case 3:
                ds.setColor(Color.parseColor("#17a7ff"));
                ds.setUnderlineText(false);
                break;
            case 4:
                if (TextUtils.equals((String) value, "score")) {
                    ds.setColor(Color.parseColor("#FF9D17"));
                } else {
                    ds.setColor(Color.parseColor("#5BAFC9"));
                }
                ds.setUnderlineText(false);
                break;
            case 6:
                if (TextUtils.equals((String) value, "card")) {
                    ds.setColor(Color.parseColor("#FF9D17"));
                    ds.setUnderlineText(false);
                    break;
                }

                // The adapter's cardStyleEnabled flag picks one of two fixed ARGB colours. The
                // underline is kept, unlike every other custom type here.
                ds.setColor(((ChatMessageAdapter) target).cardStyleEnabled ? -11167233 : -16776961);
                ds.setUnderlineText(true);
                break;
            case 7:
                // The colour is read through the application instance, so no activity context is
                // needed while drawing.
                ds.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
                ds.setUnderlineText(false);
                break;
            default:
                super.updateDrawState(ds);
                break;
        }
    }
}
