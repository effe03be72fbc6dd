/*
 * Runs the first-launch guide. On first start it shows an agreement dialog that can't be dismissed
 * except by its buttons and whose links are handled in the app. It then lays out a pager of guide
 * pages whose title and subtitle follow the current page. initView reads the page text from the
 * titles and subtitles arrays set in readIntent, starting at index 0, so readIntent has to run
 * first. onCreate makes the window fullscreen, and a quick double back press closes every activity
 * through BaseActivity.
 */
package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import com.cysania.iq.client.R;
import dialog.DialogButtonListener;
import app.dialog.DialogHelper;
import prefs.AppPrefs;
import text.ColoredLinkMovementMethod;
import app.util3.CommonUtil;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.lang.ref.SoftReference;

public class GuideActivity extends BaseActivity {
    /**
     * Parallel arrays indexed by guide page; entry 0 of each is shown when the view is built.
     */
    public String[] titles;
    public String[] subtitles;

    public IndicatorViewPager indicatorViewPager;
    public LayoutInflater layoutInflater;
    /**
     * Created in the constructor so it exists before initView attaches it to the pager.
     */
    public final GuidePagerAdapter pagerAdapter;

    public int screenWidth;
    public int screenHeight;
    public RelativeLayout.LayoutParams layoutParams;

    /**
     * When true, onStop finishes the activity, so leaving the guide ends it.
     */
    public boolean finishOnStop = false;

    public GuideActivity() {
        pagerAdapter = new GuidePagerAdapter(this);
    }


    @Override
    public final void readIntent() {
        titles = new String[]{
                "\u5728\u7ebf\u601d\u7ef4\u8bad\u7ec3",
                "\u667a\u529b\u9898\u5927\u5168",
                "OTF\u9ad8\u667a\u5546\u4ff1\u4e50\u90e8",
                "\u63a8\u7406\u6f2b\u753b \u6b63\u5f0f\u4e0a\u7ebf"};
        subtitles = new String[]{
                "\u8da3\u5473\u591a\u591a \u7b49\u4f60\u6765\u7b54",
                "\u6d77\u91cf\u9898\u76ee \u6bcf\u65e5\u66f4\u65b0",
                "\u4e0e\u66f4\u591a\u806a\u660e\u4eba\u76f8\u9047",
                "ExampleSoft \u6837\u4f8b\u753b\u574a \u8054\u5408\u51fa\u54c1"};
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initView() {
        // The preference defaults to true, so the agreement dialog appears whenever the flag has
        // never been written.
        if (AppPrefs.getBooleanPref("FIRST_START_APP", true)) {
            final AccountActivity dialogAction = new AccountActivity(2, this);
            String tag = DialogHelper.tag;
            // The reference is resolved while the activity is running, so get returns it for the
            // builder and the inflater. The same reference is then passed to each LinkSpan.
            SoftReference reference = new SoftReference<>(this);
            AlertDialog.Builder builder = new AlertDialog.Builder((Context) reference.get(), DialogHelper.getDialogTheme());
            View dialogView = View.inflate((Context) reference.get(), R.layout.dialog_agreement, null);
            dialogView.setBackgroundResource(AppPrefs.isNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);
            AlertDialog dialog = builder.create();
            DialogHelper.prepareDialog(dialog);
            // The dialog is shown before its window content is replaced, so the custom layout
            // takes the place of the content the dialog installs when it is shown.
            dialog.show();
            dialog.getWindow().setContentView(dialogView);
            dialog.setCanceledOnTouchOutside(true);
            // setCancelable(false) runs after setCanceledOnTouchOutside, so neither back nor a
            // touch outside closes the dialog; only the two buttons do.
            dialog.setCancelable(false);
            TextView contentText = (TextView) dialogView.findViewById(R.id.tv_context);
            TextView dialogTitle = (TextView) dialogView.findViewById(R.id.tv_title);
            Button agreeBtn = (Button) dialogView.findViewById(R.id.bt_cancel);
            Button disagreeBtn = (Button) dialogView.findViewById(R.id.bt_agree);
            // The bt_cancel button sends index 0 and bt_agree sends index 1 to the same
            // dialogAction, which decides what each choice does.
            agreeBtn.setOnClickListener(new DialogButtonListener(dialogAction, dialog, 0));
            disagreeBtn.setOnClickListener(new DialogButtonListener(dialogAction, dialog, 1));
            // The HTML carries two links whose href values are agree and privacy. These strings
            // become the URLs that the LinkSpans receive below.
            contentText.setText(Html.fromHtml("\u4f60\u5728\u4f7f\u7528\u524d\u52a1\u5fc5\u9605\u8bfb<a href=\"agree\">\u7528\u6237\u534f\u8bae</a>\u548c<a href=\"privacy\">\u9690\u79c1\u653f\u7b56</a>\uff0c\u5e76\u7279\u5411\u4f60\u8bf4\u660e\u5982\u4e0b\uff1a<br>1.\u4e3a\u5411\u60a8\u63d0\u4f9b\u57fa\u7840\u670d\u52a1\uff0c\u6211\u4eec\u4f1a\u9075\u5b88\u6b63\u5f53\u3001\u5408\u6cd5\u3001\u5fc5\u8981\u7684\u539f\u5219\u6536\u96c6\u548c\u4f7f\u7528\u5fc5\u8981\u7684\u4fe1\u606f\u3002<br>2.\u57fa\u4e8e\u4f60\u7684\u6388\u6743\uff0c\u6211\u4eec\u53ef\u80fd\u4f1a\u6536\u96c6\u548c\u4f7f\u7528\u4f60\u7684<b>\u5b58\u50a8</b>\u3001<b>\u4f4d\u7f6e\u4fe1\u606f</b>\u548c<b>\u8bbe\u5907\u4fe1\u606f</b>\u3002<br>3.\u4e0a\u8ff0\u6743\u9650\u53ca\u6444\u50cf\u5934\u3001\u76f8\u518c\u3001\u5b58\u50a8\u7a7a\u95f4\u3001GPS\u7b49\u654f\u611f\u6743\u9650\u5747\u4e0d\u4f1a\u9ed8\u8ba4\u6216\u5f3a\u5236\u5f00\u542f\u6536\u96c6\u4fe1\u606f\u3002<br>4.\u6211\u4eec\u5df2\u4f7f\u7528\u7b26\u5408\u4e1a\u754c\u6807\u51c6\u7684\u5b89\u5168\u9632\u62a4\u63aa\u65bd\u4fdd\u62a4\u4f60\u7684\u4e2a\u4eba\u4fe1\u606f\u3002"));
            contentText.setMovementMethod(new ColoredLinkMovementMethod(Color.parseColor("#80D0FF")));
            // A highlight color of 0 is fully transparent, so a tapped link shows no background.
            contentText.setHighlightColor(0);
            // Replace the HTML link spans with clickable spans that open the agreements in-app
            CharSequence text = contentText.getText();
            if (text instanceof Spannable) {
                int length = text.length();
                Spanned spanned = (Spannable) contentText.getText();
                URLSpan[] spans = spanned.getSpans(0, length, URLSpan.class);
                SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(text);
                // Span positions are read from the displayed text, and clearSpans empties the
                // copy. Each URLSpan is then added back as a LinkSpan over the same range.
                spannableBuilder.clearSpans();
                for (URLSpan span : spans) {
                    spannableBuilder.setSpan(new LinkSpan(reference, span.getURL(), 8), spanned.getSpanStart(span),
                            spanned.getSpanEnd(span), 33);
                }
                contentText.setText(spannableBuilder);
                contentText.setHighlightColor(0);
            }
        }


        setContentView(R.layout.activity_guide);
        final ViewPager viewPager = findViewById(R.id.guide_viewPager);
        final FixedIndicatorView indicator = findViewById(R.id.guide_indicator);
        final Button experienceBtn = findViewById(R.id.bt_visitor);
        final Button skipBtn = findViewById(R.id.bt_registerlogin);
        final TextView title = findViewById(R.id.tv_title);
        final TextView subtitle = findViewById(R.id.tv_title2);

        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        layoutInflater = LayoutInflater.from(getApplicationContext());

        indicatorViewPager.setAdapter(pagerAdapter);
        // Page 0's text is set here because the page-change listener updates it only when the page
        // changes.
        title.setText(titles[0]);
        subtitle.setText(subtitles[0]);

        viewPager.setOnPageChangeListener(new GuidePageListener(this, title, subtitle));

        // Both buttons share GuideClickListener and are told apart by index 0 or 1.
        experienceBtn.setOnClickListener(new GuideClickListener(this, 0));
        skipBtn.setOnClickListener(new GuideClickListener(this, 1));

        final Display display = getWindow().getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        // The cast requires the title to sit in a LinearLayout. getLayoutParams returns the
        // title's own params object, so the 8 dp margins apply to the title on every screen. On
        // screens up to 800 px tall the same object is also set on the indicator.
        final LinearLayout.LayoutParams indicatorParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        indicatorParams.topMargin = CommonUtil.dip2px(8.0f);
        indicatorParams.bottomMargin = CommonUtil.dip2px(8.0f);
        if (screenHeight <= 800) {
            indicator.setLayoutParams(indicatorParams);
        }
    }

    /**
     * Holds the times of the last two back presses, oldest first. Both isBackHandled and onKeyDown
     * update it.
     */
    public final long[] backPressTimes = new long[2];

    @Override
    public final boolean isBackHandled() {
        // Shifts the window left and records the current time. For example, presses at 10000 and
        // 10300 ms give 10000 > 9800, so every activity closes. Presses at 10000 and 10600 give
        // 10000 > 10100, which is false, so only the toast shows. The array starts at zeros, so a
        // first press exits only if uptime is under 500 ms.
        System.arraycopy(backPressTimes, 1, backPressTimes, 0, backPressTimes.length - 1);
        backPressTimes[backPressTimes.length - 1] = SystemClock.uptimeMillis();
        if (backPressTimes[0] > (backPressTimes[backPressTimes.length - 1] - 500)) {
            BaseActivity.finishAllActivities(false);
        } else {
            CommonUtil.showToast(getString(R.string.str_640));
        }
        // Reports the back press as handled on every path.
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // From API 30 on, the system bars are hidden through the insets controller. Older versions
        // use the fullscreen window flag with a black navigation bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            SystemBarsHelper.disableFitsSystemWindows(getWindow());
            getWindow().getInsetsController().hide(WindowInsets.Type.systemBars());
        } else {
            getWindow().setNavigationBarColor(Color.BLACK);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Runs the same two-press check as isBackHandled, on the same array.
            System.arraycopy(backPressTimes, 1, backPressTimes, 0, backPressTimes.length - 1);
            backPressTimes[backPressTimes.length - 1] = SystemClock.uptimeMillis();
            if (backPressTimes[0] > (backPressTimes[backPressTimes.length - 1] - 500)) {
                BaseActivity.finishAllActivities(false);
            } else {
                CommonUtil.showToast(getString(R.string.str_640));
            }
        }
        // Returns false for every key and does not call super.onKeyDown.
        return false;
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (finishOnStop) {
            finish();
        }
    }

}
