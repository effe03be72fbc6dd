/*
 * Shows a user's answer statistics from the CurrentUserInfo passed as the "mCurrentUserInfo"
 * intent extra. It lists correct, wrong and total counts for two groups, the rt_ and ua_ fields,
 * and draws a pie chart of the ua_ correct percentage. Every count getter returns a string that
 * Integer.valueOf parses. A missing extra or a non-numeric count therefore makes initView throw.
 * The chart's legend and value paints are reached by reflection and made transparent, so only the
 * slices and the separate percentage text show.
 */
package com.cysania.iq.client.activities;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import action.DismissAction;
import app.base.BaseActivity;
import org.eazegraph.lib.models.PieModel;
import app.net2.HttpUtils2;
import app.resolve.AppUtils;
import app.ui.ViewActionClickListener;

import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.CurrentUserInfo;

import java.lang.reflect.Field;

import org.eazegraph.lib.charts.PieChart;

public class AccuracyActivity extends BaseActivity {
	public TextView percentText;
	public CurrentUserInfo mCurrentUserInfo;
	public Typeface typeface;
	public TextView rtTotalText;
	public TextView rtCorrectText;
	public TextView rtWrongText;
	 /* 回答的问题总数 */
	public TextView totalText;
	public TextView uaTotalText;
	public TextView uaCorrectText;
	public TextView uaWrongText;
	public TextView accuracy_title_text;

	public boolean isNoAnswers = false;

	@Override
	public final void readIntent() {
		
	}

	@Override
	public final void initData() {
		
	}

	@Override
	public final void initView() {
		setContentView(R.layout.accuracy);
		
		typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin.ttf");
		// Null when the extra is absent; the getter calls below would then throw.
		mCurrentUserInfo = (CurrentUserInfo) getIntent().getSerializableExtra("mCurrentUserInfo");
		AppUtils.setupTitleBar(this, getString(R.string.accuracy));
		LinearLayout back_btn = (LinearLayout) findViewById(R.id.back_btn);
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(new ViewActionClickListener(1, AccuracyActivity.this));
		totalText= (TextView)findViewById(R.id.rp_modifyss);
		rtTotalText = (TextView)findViewById(R.id.answernumDsss);
		rtCorrectText = (TextView)findViewById(R.id.rightanswer_showss);
		rtWrongText = (TextView)findViewById(R.id.anotanswernum_showss);
		accuracy_title_text = (TextView)findViewById(R.id.accuracy_title_text);
		TextView accuracy_title_text_up = (TextView)findViewById(R.id.accuracy_title_text_up);
		uaTotalText = (TextView)findViewById(R.id.answernumss);
		uaCorrectText = (TextView)findViewById(R.id.rightanswer_show);
		uaWrongText = (TextView)findViewById(R.id.anotanswernum_show);
		RelativeLayout aC_percent_layout = (RelativeLayout)findViewById(R.id.aC_percent_layout);
		percentText = (TextView)findViewById(R.id.accuracy_percent);
		
		accuracy_title_text.setTypeface(typeface);
		rtCorrectText.setText(mCurrentUserInfo.getRt_correct_num());
		rtWrongText.setText(mCurrentUserInfo.getRt_wrong_num());
		
		// Example: rt correct "12" and wrong "3" give a total of 15.
		int total_rt = Integer.valueOf(mCurrentUserInfo.getRt_correct_num())+Integer.valueOf(mCurrentUserInfo.getRt_wrong_num());
		androidx.fragment.app.a.q(total_rt, "", rtTotalText);
		int total_time = Integer.valueOf(mCurrentUserInfo.getUa_wrong_num())+Integer.valueOf(mCurrentUserInfo.getUa_correct_num());

		androidx.fragment.app.a.q(total_time, "", totalText);
		androidx.fragment.app.a.q(total_time, "", uaTotalText);

		uaCorrectText.setText(mCurrentUserInfo.getUa_correct_num());
		uaWrongText.setText(mCurrentUserInfo.getUa_wrong_num());

		int correctAnswerNum = 0;
		int totalAnswerNum = 0;
		int noAnswerRate = 0;

		/*  百分比设置  */
		PieChart mPieChart = (PieChart) findViewById(R.id.piechart);
		mPieChart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		mPieChart.setUsePieRotation(false);
		boolean toggleViewNight = HttpUtils2.getBooleanPref("toggleViewNight", false);
		// The night preference only changes the chart's inner padding to black.
		if (toggleViewNight)mPieChart.setInnerPaddingColor(Color.parseColor("#000000"));
		// hide the chart's own legend and value labels
		try{
			// This relies on the chart's private field names; if either is missing, the exception
			// is printed and the default paints stay visible.
			Class clazz = mPieChart.getClass();
			Field mLegendPaintFild = clazz.getDeclaredField("mLegendPaint");
			Field mValuePaintFild = clazz.getDeclaredField("mValuePaint");

			mLegendPaintFild.setAccessible(true);
			mValuePaintFild.setAccessible(true);

			Paint mValuePaint = (Paint) mValuePaintFild.get(mPieChart);
			mValuePaint.setTypeface(typeface);
			// Alpha 0 keeps the value text from being seen while the chart still draws it.
			mValuePaint.setAlpha(0);

			Paint mLegendPaint = (Paint) mLegendPaintFild.get(mPieChart);
			mLegendPaint.setAlpha(0);
		}catch (Exception e){
			e.printStackTrace();
		}
		int ua_correct = Integer.valueOf(mCurrentUserInfo.getUa_correct_num());
		int ua_wrong = Integer.valueOf(mCurrentUserInfo.getUa_wrong_num());

		// Both zero: isNoAnswers is set and the split is 100 correct, 0 wrong. Only correct is
		// zero: 0 correct, 100 wrong. Only wrong is zero: 100 correct.
		if (ua_correct == 0 || ua_wrong == 0){
			if (ua_correct == 0 && ua_wrong == 0){
				isNoAnswers = true;
				noAnswerRate = 0;
				correctAnswerNum = 100;
			}else if (ua_correct == 0){
				noAnswerRate = 100;
				correctAnswerNum = 0;
			}else if (ua_wrong == 0){
				noAnswerRate = 0;
				correctAnswerNum = 100;
			}
		}else{
			totalAnswerNum = ua_correct + ua_wrong;
			// Integer division rounds down: 2 correct and 1 wrong give 200/3 = 66, so the other
			// slice gets 34.
			correctAnswerNum = (100*ua_correct) / (totalAnswerNum);
			noAnswerRate =  100 - correctAnswerNum;
		}
        // Zero also happens with some correct answers, e.g. 1 correct of 101 gives 100/101 = 0;
        // then only the red slice is added.
        if (correctAnswerNum == 0){
			mPieChart.addPieSlice(new PieModel(getString(R.string.no_answer_scale), noAnswerRate, Color.parseColor("#FF5850")));
		}else{
			// The red slice may have value 0 here, e.g. when no answers exist or none are wrong.
			mPieChart.addPieSlice(new PieModel(getString(R.string.no_answer_scale), noAnswerRate, Color.parseColor("#FF5850")));
			mPieChart.addPieSlice(new PieModel(getString(R.string.correct_answer_scale), correctAnswerNum, Color.parseColor("#56B7F1")));
		}
		// With no answers the chart shows a full correct slice, but the text reads 0 rather than
		// 100.
		if (isNoAnswers) {
			percentText.setText("0");
		}else{
			percentText.setText(""+ correctAnswerNum);
		}
		percentText.setTypeface(typeface);
		mPieChart.setInnerPadding(40.0f);
		mPieChart.setOnItemFocusChangedListener(new DismissAction(5));
		mPieChart.setInnerValueString("xxxxxx");
		mPieChart.startAnimation();
	}
}
