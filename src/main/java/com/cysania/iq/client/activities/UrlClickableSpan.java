/*
 * A clickable text span that opens WebViewActivity when tapped. The page it opens depends on a
 * text tag in url and a style number in type. Types 0 and 1 append an isnight flag taken from
 * HttpUtils2.isNightMode, and any other type opens addresses without that flag. updateDrawState
 * uses the same type to choose the link colour. The Context for each Intent comes from the soft
 * reference at click time, not when the span is built.
 */
package com.cysania.iq.client.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import java.lang.ref.SoftReference;

import app.net2.HttpUtils2;

public final class UrlClickableSpan extends ClickableSpan {
    /**
     * Selects both the tag set handled in onClick and the colour in updateDrawState: type 1 paints
     * grey, while 0 and every other value paint blue.
     */
    public final int type;
    /**
     * Holds a tag such as "agree", "privacy", "beian" or "membership" rather than an address, and
     * it must match exactly. A tag that matches no branch for its type makes the click do nothing.
     */
    public final String url;
    public final SoftReference weakActivity;

    public UrlClickableSpan(String url, SoftReference weakActivity, int type) {
        this.type = type;
        this.url = url;
        this.weakActivity = weakActivity;
    }

    @Override
    public void onClick(View view){
        // Stays "0" unless the type is 0 or 1 and night mode is on. For example, a type-0
        // "privacy" tap at night opens privacy.html?iswebview=1&isnight=1.
        String iSNight = "0";
        switch(type){
            case 0:{
                if(HttpUtils2.isNightMode()) iSNight = "1";
                if(TextUtils.equals("agree",this.url)){
                    String regAgreement = "https://www.mindbox.example/useragreement.html?iswebview=1&isnight=".concat(iSNight);
                    Intent intent = new Intent((Context) weakActivity.get(), WebViewActivity.class);
                    intent.putExtra("url", regAgreement);
                    ((Context) weakActivity.get()).startActivity(intent);
                }else if(TextUtils.equals("privacy",this.url)){
                    String regPrivacy = "https://www.mindbox.example/privacy.html?iswebview=1&isnight=".concat(iSNight);
                    Intent intent = new Intent((Context) weakActivity.get(), WebViewActivity.class);
                    intent.putExtra("url", regPrivacy);
                    ((Context) weakActivity.get()).startActivity(intent);
                }else if(TextUtils.equals("beian",this.url)){
                    Intent intent = new Intent((Context) weakActivity.get(), WebViewActivity.class);
                    intent.putExtra("url", "https://beian.miit.gov.cn/");
                    ((Context) weakActivity.get()).startActivity(intent);
                }
                return;
            }
            case 1:{
                if(HttpUtils2.isNightMode()) iSNight = "1";
                if(TextUtils.equals("membership",this.url)){
                    String activityUrl = "https://www.mindbox.example/index/membership/?iswebview=1&isnight=".concat(iSNight);
                    Intent intent = new Intent((Context) weakActivity.get(), WebViewActivity.class);
                    intent.putExtra("url", activityUrl);
                    ((Context) weakActivity.get()).startActivity(intent);
                }else if(TextUtils.equals("privacy",this.url)){
                    String activityUrl = "https://www.mindbox.example/privacy.html?iswebview=1&isnight=".concat(iSNight);
                    Intent intent = new Intent((Context) weakActivity.get(), WebViewActivity.class);
                    intent.putExtra("url", activityUrl);
                    ((Context) weakActivity.get()).startActivity(intent);
                }
                return;
            }
            // Reached by any type other than 0 or 1. Only "agree" and "privacy" are handled here,
            // and their addresses carry no isnight parameter.
            default:
                if(TextUtils.equals("agree",this.url)){
                    Intent intent = new Intent((Context) weakActivity.get(), WebViewActivity.class);
                    intent.putExtra("url", "https://www.mindbox.example/useragreement.html?iswebview=1");
                    ((Context) weakActivity.get()).startActivity(intent);
                }else if(TextUtils.equals("privacy",this.url)){
                    Intent intent = new Intent((Context) weakActivity.get(), WebViewActivity.class);
                    intent.putExtra("url", "https://www.mindbox.example/privacy.html?iswebview=1");
                    ((Context) weakActivity.get()).startActivity(intent);
                }
        }
    }

    @Override
    public void updateDrawState(TextPaint paint){
        switch(type){
            case 0: {
                // Setting bgColor to 0 (fully transparent ARGB) removes any highlight behind the
                // link. Every branch also drops the underline, so only the colour differs between
                // types.
                paint.bgColor = 0;
                paint.setColor(Color.parseColor("#17a7ff"));
                paint.setUnderlineText(false);
                return;
            }
            case 1: {
                paint.bgColor = 0;
                paint.setColor(Color.parseColor("#cccccc"));
                paint.setUnderlineText(false);
                return;
            }
            // Any unrecognised type gets the same blue, non-underlined style as type 0.
            default:
                paint.bgColor = 0;
                paint.setColor(Color.parseColor("#17a7ff"));
                paint.setUnderlineText(false);
        }
    }
}
