package com.cysania.iq.client.activities;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.util3.CommonUtil;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;
import app.widget.LinkTouchMovementMethod;

import com.cysania.iq.client.R;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AboutUsActivity extends BaseActivity{

	public String copyrightText;
	public TextView agreementText;
	
	@Override
	public final void readIntent() {
		copyrightText = getString(R.string.copyright);
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void initView() {
		setContentView(R.layout.aboutus);
		AppUtils.setupTitleBar(this, getString(R.string.action_setting));
		((TextView)findViewById(R.id.aboutUs_version)).setText(CommonUtil.getVersionName());
		TextView copyrightTextView = (TextView)findViewById(R.id.aboutUs_copyright);
		// show the current year in the copyright line
		String currentTime = new SimpleDateFormat("yyyy").format(new Date());
		// Only the literal "2015" in the resource text is swapped for the year; a string without
		// it is shown unchanged.
		copyrightText = copyrightText.replace("2015", currentTime);
		copyrightTextView.setText(copyrightText);

        ImageView about_us_title = (ImageView)findViewById(R.id.about_us_title);
        if(HttpUtils2.isNightMode())about_us_title.setImageResource(R.drawable.title_night);
		
		agreementText = (TextView)findViewById(R.id.aggreement_text);
		agreementText.setText(Html.fromHtml("<a href=\"agree\">《用户协议》</a>"
				+ "和<a href=\"privacy\">《隐私政策》"
				+ "<br>"
				+ "<p><a href=\"beian\">沪ICP备11015296号-2A</a></p>"));
		agreementText.setMovementMethod(new LinkTouchMovementMethod(Color.parseColor("#80D0FF")));
		// A fully transparent highlight keeps a tapped link from drawing a selection background.
		agreementText.setHighlightColor(0x0000);
		SoftReference<BaseActivity> reference = new SoftReference<>(this);
		CharSequence charSequence = agreementText.getText();
		// The cast below needs a Spannable; if the text is not one, the default links from
		// fromHtml stay in place.
		if (charSequence instanceof Spannable) {
			int end = charSequence.length();
			Spannable spannableStringBuilder = (Spannable)agreementText.getText();
			URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(charSequence);
			// The copy keeps the characters but loses every span, so only the spans added in the
			// loop remain.
			style.clearSpans();
			for (URLSpan urlSpan : urlSpans) {
				UrlClickableSpan clickableSpan = new UrlClickableSpan(urlSpan.getURL(), reference, 0);
				// Offsets are read from the original text, which holds the same characters as the
				// copy, so each new span covers exactly the old link text.
				style.setSpan(clickableSpan, spannableStringBuilder.getSpanStart(urlSpan), spannableStringBuilder.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			agreementText.setText(style);
		}
	}
}
