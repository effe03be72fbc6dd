/*
 * Shows a rules screen of five text lines, each built by buildHighlightedText from a prefix string
 * resource, a literal value drawn in orange and a suffix string resource. The readIntent and
 * initData hooks are empty here, so all the work happens in initView, which inflates the layout,
 * sets the title bar, finds the five TextViews and fills them.
 */
package com.cysania.iq.client.activities;

import android.text.Html;
import android.text.Spannable;
import android.widget.TextView;

import com.cysania.iq.client.R;

import app.base.BaseActivity;
import app.resolve.AppUtils;

public class OTFQuesActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public TextView ruleOneText;
    public TextView ruleTwoText;
    public TextView ruleThreeText;
    public TextView ruleFourText;
    public TextView ruleFiveText;

    @Override
    public final void readIntent() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        // The layout must be set first, because every findViewById below searches this layout and
        // would find nothing before it.
        setContentView(R.layout.otf_ques_activity);
        AppUtils.setupTitleBar(this, getString(R.string.otf_ques_activity_title_text));
        ruleOneText = (TextView) findViewById(R.id.otf_ques_activity_rule_one_text);
        ruleTwoText = (TextView) findViewById(R.id.otf_ques_activity_rule_two_text);
        findViewById(R.id.otf_ques_activity_rule_extra_text);
        ruleThreeText = (TextView) findViewById(R.id.otf_ques_activity_rule_three_text);
        ruleFourText = (TextView) findViewById(R.id.otf_ques_activity_rule_four_text);
        ruleFiveText = (TextView) findViewById(R.id.otf_ques_activity_rule_five_text);
        // Each rule reads as prefix, then the highlighted value, then suffix; the first line, for
        // example, shows its prefix resource, an orange "1" and its suffix resource.
        ruleOneText.setText(buildHighlightedText("1", getString(R.string.otf_ques_activity_rule_one_pre), getString(R.string.otf_ques_activity_rule_one_post)));
        ruleTwoText.setText(buildHighlightedText("1", getString(R.string.otf_ques_activity_rule_two_pre), getString(R.string.otf_ques_activity_rule_two_post)));
        ruleThreeText.setText(buildHighlightedText("135", getString(R.string.otf_ques_activity_rule_three_pre), getString(R.string.otf_ques_activity_rule_three_post)));
        ruleFourText.setText(buildHighlightedText("98元/年", getString(R.string.otf_ques_activity_rule_four_pre), getString(R.string.otf_ques_activity_rule_four_post)));
        ruleFiveText.setText(buildHighlightedText("7", getString(R.string.otf_ques_activity_rule_five_pre), getString(R.string.otf_ques_activity_rule_five_post)));
    }

    /**
     * Joins prefix, the value wrapped in a font tag with color #ff9d17, and suffix, then parses
     * the whole string with Html.fromHtml. Prefix and suffix are parsed as HTML as well, so markup
     * inside those resources is interpreted rather than shown. For value "7" the parsed string is
     * prefix + "<font color=\"#ff9d17\">7</font>" + suffix. The cast relies on the object returned
     * by fromHtml being Spannable.
     */
    public static Spannable buildHighlightedText(String value, String prefix, String suffix) {
        StringBuilder richText = new StringBuilder();
        richText.append(prefix);
        richText.append("<font color=\"#ff9d17\">");
        richText.append(value);
        richText.append("</font>");
        richText.append(suffix);
        return (Spannable) Html.fromHtml(richText.toString());
    }
}
