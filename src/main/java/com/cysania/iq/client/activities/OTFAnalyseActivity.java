/*
 * Shows five star ratings taken from one pipe-separated intent extra, "getstar", and colours the
 * rating rows for night mode. readIntent() stores the raw string, and initView() splits it and
 * applies each field through setRatingFromString().
 */
package com.cysania.iq.client.activities;

import com.cysania.iq.client.R;
import java.util.Arrays;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.base.BaseActivity;
import app.resolve.AppUtils;
import app.net2.HttpUtils2;

/**
 * Loads nothing itself; all of its data comes from the launching intent.
 */
public class OTFAnalyseActivity extends BaseActivity {
	
	public static final int zero = 0;

	public String starData;
	public RatingBar accuracyBar;
	public RatingBar speedBar;
	public RatingBar clarityBar;
	public RatingBar depthBar;
	public RatingBar creativityBar;

	public LinearLayout ratingRow1;
	public LinearLayout ratingRow2;
	public LinearLayout ratingRow3;
	public LinearLayout ratingRow4;
	public LinearLayout ratingRow5;
	
	@Override
	public final void initData() {
		
	}
	
	@Override
	public final void readIntent() {
		Intent ratingIntent = getIntent();
        starData = ratingIntent.getStringExtra("getstar");
	}
   
	@Override
	public final void initView() {
		setContentView(R.layout.p5_otf_analyse);
		AppUtils.setupTitleBar(this, getString(R.string.str_1184));
		
		TextView title1 = (TextView)findViewById(R.id.tv_math_desc);
		accuracyBar = ((RatingBar)findViewById(R.id.rb_math_rank));
		TextView title2 = (TextView)findViewById(R.id.tv_create_desc);
		speedBar = ((RatingBar)findViewById(R.id.rb_create_rank));
		TextView title3 = (TextView)findViewById(R.id.tv_imge_desc);
		clarityBar = ((RatingBar)findViewById(R.id.rb_image_rank));
		TextView title4 = (TextView)findViewById(R.id.tv_mind_desc);
		depthBar = ((RatingBar)findViewById(R.id.rb_mind_rank));
		TextView title5 = (TextView)findViewById(R.id.tv_mind_desc);
		creativityBar = ((RatingBar)findViewById(R.id.rb_observe_rank));
		
		ratingRow1 = ((LinearLayout)findViewById(R.id.ll_knowledge));
		ratingRow2 = ((LinearLayout)findViewById(R.id.ll_image));
		ratingRow3 = ((LinearLayout)findViewById(R.id.ll_mind));
		ratingRow4 = ((LinearLayout)findViewById(R.id.ll_observe));
		ratingRow5 = ((LinearLayout)findViewById(R.id.ll_math));
		
		if (HttpUtils2.isNightMode()) {
			this.ratingRow1.setBackgroundColor(getResources().getColor(R.color.p5_otf_row_night));
			this.ratingRow2.setBackgroundColor(getResources().getColor(R.color.p5_otf_row_night));
			this.ratingRow3.setBackgroundColor(getResources().getColor(R.color.p5_otf_row_night));
			this.ratingRow4.setBackgroundColor(getResources().getColor(R.color.p5_otf_row_night));
			this.ratingRow5.setBackgroundColor(getResources().getColor(R.color.p5_otf_row_night));
		}
		
		// The -1 limit keeps trailing empty fields, and copyOf pads to five with null or drops any
		// extras. For example, "3|7||" gives "3","7","","",null, so the ratings are 3, 5, 0, 0, 0.
		// starData must be present, or the split fails.
		String[] starDatas = Arrays.copyOf(this.starData.split("\\|", -1), 5);
		setRatingFromString(this.accuracyBar, starDatas[0]);
		setRatingFromString(this.speedBar, starDatas[1]);
		setRatingFromString(this.clarityBar, starDatas[2]);
		setRatingFromString(this.depthBar, starDatas[3]);
		setRatingFromString(this.creativityBar, starDatas[4]);
	}
	
	/* 把星级限制在 0 到 5 之间 */
	public static void setRatingFromString(RatingBar ratingBar, String value) {
		// Empty text, null and the literal "null" become 0. Other text must be an integer for
		// parseInt, and the result is clamped, so "-2" shows 0 and "9" shows 5.
		int result;
		
		if (TextUtils.isEmpty(value) || TextUtils.equals("null", value)) {
			result = 0;
		} else {
			result = Integer.parseInt(value);
		}
		if (result < 0) {
			result = 0;
		}
        if (result > 5) {
        	result = 5;
		}
        ratingBar.setProgress(result);
	}

}
