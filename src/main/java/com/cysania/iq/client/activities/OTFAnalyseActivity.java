package com.cysania.iq.client.activities;

import java.util.Arrays;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.base.BaseActivity;
import app.resolve.AppUtils;
import app.net2.HttpUtils2;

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
		setContentView(2131427419);
		AppUtils.setupTitleBar(this, getString(2131624353));
		
		TextView title1 = (TextView)findViewById(2131232381);
		accuracyBar = ((RatingBar)findViewById(2131231836));
		TextView title2 = (TextView)findViewById(2131232275);
		speedBar = ((RatingBar)findViewById(2131231805));
		TextView title3 = (TextView)findViewById(2131232344);
		clarityBar = ((RatingBar)findViewById(2131231835));
		TextView title4 = (TextView)findViewById(2131232392);
		depthBar = ((RatingBar)findViewById(2131231837));
		TextView title5 = (TextView)findViewById(2131232392);
		creativityBar = ((RatingBar)findViewById(2131231841));
		
		ratingRow1 = ((LinearLayout)findViewById(2131231549));
		ratingRow2 = ((LinearLayout)findViewById(2131231531));
		ratingRow3 = ((LinearLayout)findViewById(2131231558));
		ratingRow4 = ((LinearLayout)findViewById(2131231580));
		ratingRow5 = ((LinearLayout)findViewById(2131231556));
		
		if (HttpUtils2.isNightMode()) {
			this.ratingRow1.setBackgroundColor(getResources().getColor(2131034152));
			this.ratingRow2.setBackgroundColor(getResources().getColor(2131034152));
			this.ratingRow3.setBackgroundColor(getResources().getColor(2131034152));
			this.ratingRow4.setBackgroundColor(getResources().getColor(2131034152));
			this.ratingRow5.setBackgroundColor(getResources().getColor(2131034152));
		}
		
		String[] starDatas = Arrays.copyOf(this.starData.split("\\|", -1), 5);
		setRatingFromString(this.accuracyBar, starDatas[0]);
		setRatingFromString(this.speedBar, starDatas[1]);
		setRatingFromString(this.clarityBar, starDatas[2]);
		setRatingFromString(this.depthBar, starDatas[3]);
		setRatingFromString(this.creativityBar, starDatas[4]);
	}
	
	/* 把星级限制在 0 到 5 之间 */
	public static void setRatingFromString(RatingBar ratingBar, String value) {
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
