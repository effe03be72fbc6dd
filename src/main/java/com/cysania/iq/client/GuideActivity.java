/*
 * Shows a five-page swipeable introduction with a dot indicator and entrance animations, then lets
 * the user go on to login or registration. onCreate inflates the five page layouts once, keeps
 * them in the pagers list that the inner adapter serves, and stores each page's image views in
 * fields so animal can reach them later. The activity listens to its own pager, so each page
 * selection moves the indicator and replays that page's animations. The first page is animated
 * directly in onCreate, since no selection event fires for the page shown at start. Starting the
 * screen with the extra "from" set to "settings" hides both buttons and leaves only the tour.
 */
package com.cysania.iq.client;

import com.cysania.iq.client.activities.RegisterActivity;

import com.cysania.iq.client.activities.LoginActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.cysania.iq.client.utils.PointWidget;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class GuideActivity extends FragmentActivity implements ViewPager.OnPageChangeListener{

	private ViewPager mPager;
	/**
	 * Holds the same five page views as pagers; only its size is read, to tell the indicator how
	 * many dots to draw.
	 */
	private ArrayList<View> ViewPagerList;
	/**
	 * Page views in display order; the adapter indexes it by pager position, so this order decides
	 * which page appears where and must match the cases in animal.
	 */
	private List<View> pagers = new ArrayList<View>();
	private Button loginButton, registerButton;
	/**
	 * Loaded once in onCreate and reused by animal for every page and every replay; one Animation
	 * instance is handed to several views of a page.
	 */
	private Animation animationTop,animationBottom,animation1,animation2
					  ,animationSmall;
	private ImageView circle1,circle2,circle3,circle4,circle5,circle6,circle7,circle8;
	/**
	 * Image views of pages two to five plus the caption image of each page, looked up from the
	 * inflated page views so animal can start their animations later.
	 */
	private ImageView second1,second2,second3,third1,third2,third3,third4,
				third5,third33iq,fourth1,fourth2,fifth1,fifth2,
				firstText,secondText,thirdText,fourthText,fifthText;
	private FragementPagerAdapter mAdapter ;
	PointWidget pw;
	/**
	 * Value of the "from" intent extra; "settings" removes the login and register buttons.
	 */
	private String from;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		// Translucent status and navigation bars are only requested from KitKat (API 19) on, and
		// the tint manager then paints the login background color behind the translucent status
		// bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //状态栏透明
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.background_login);
		}
		
		// Replaces the default enter transition with a fade while the previous screen holds still.
		this.overridePendingTransition(R.anim.fade,R.anim.hold);
		pw = (PointWidget) findViewById(R.id.litu_welcome_ponit);
		ViewPagerList = new ArrayList<View>();
		mPager = (ViewPager)findViewById(R.id.viewPager);
		
		animationTop = AnimationUtils.loadAnimation(this, R.anim.tutorail_scalate_top);
		animationBottom = AnimationUtils.loadAnimation(this, R.anim.tutorail_bottom);
		animation1 = AnimationUtils.loadAnimation(this, R.anim.tutorail_rotate);
		animation2 = AnimationUtils.loadAnimation(this, R.anim.tutorail_scalate);
		animationSmall = AnimationUtils.loadAnimation(this, R.anim.tutorail_scalate_samll);
		// Pages are inflated without a parent because the adapter attaches them to the pager
		// itself in instantiateItem.
		View view1 = LayoutInflater.from(this).inflate(R.layout.layout_guide_1, null);
		circle1 = (ImageView)view1.findViewById(R.id.circle_1);
		circle2 = (ImageView)view1.findViewById(R.id.circle_2);
		circle3 = (ImageView)view1.findViewById(R.id.circle_3);
		circle4 = (ImageView)view1.findViewById(R.id.circle_4);
		circle5 = (ImageView)view1.findViewById(R.id.circle_5);
		circle6 = (ImageView)view1.findViewById(R.id.circle_6);
		circle7 = (ImageView)view1.findViewById(R.id.circle_7);
		circle8 = (ImageView)view1.findViewById(R.id.circle_8);
		firstText = (ImageView)view1.findViewById(R.id.tv_guide1);
		pagers.add(view1);
		
		
		View view2 = LayoutInflater.from(this).inflate(R.layout.layout_guide_2, null);
		second1 = (ImageView)view2.findViewById(R.id.iv_bubble);
		second2 = (ImageView)view2.findViewById(R.id.iv_answer);
		second3 = (ImageView)view2.findViewById(R.id.iv_analysis);
		secondText = (ImageView)view2.findViewById(R.id.tv_guide2);
		pagers.add(view2);
		
		View view3 = LayoutInflater.from(this).inflate(R.layout.layout_guide_3, null);
		third1 = (ImageView)view3.findViewById(R.id.iv_1);
		third2 = (ImageView)view3.findViewById(R.id.iv_2);
		third3 = (ImageView)view3.findViewById(R.id.iv_3);
		third4 = (ImageView)view3.findViewById(R.id.iv_4);
		third5 = (ImageView)view3.findViewById(R.id.iv_5);
		third33iq = (ImageView)view3.findViewById(R.id.iv_33iq);
		thirdText = (ImageView)view3.findViewById(R.id.tv_guide3);
		pagers.add(view3);
		
		View view4 = LayoutInflater.from(this).inflate(R.layout.layout_guide_4, null);
		fourth1 = (ImageView)view4.findViewById(R.id.iv_bottom);
		fourth2 = (ImageView)view4.findViewById(R.id.iv_top);
		fourthText = (ImageView)view4.findViewById(R.id.tv_guide4);
		pagers.add(view4);
		
		View view5 = LayoutInflater.from(this).inflate(R.layout.layout_guide_5, null);
		fifth1 = (ImageView)view5.findViewById(R.id.iv_table);
		fifth2 = (ImageView)view5.findViewById(R.id.iv_line);
		fifthText = (ImageView)view5.findViewById(R.id.tv_guide5);
		pagers.add(view5);
		
		ViewPagerList.add(view1);
		ViewPagerList.add(view2);
		ViewPagerList.add(view3);
		ViewPagerList.add(view4);
		ViewPagerList.add(view5);
		// The indicator gets one dot per page, five here.
		pw.setPointCount(ViewPagerList.size());
		mAdapter =new FragementPagerAdapter();
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(this);
		// Page 0 is on screen without any onPageSelected call, so its animations are started here.
		animal(0);
		loginButton = (Button)findViewById(R.id.bt_login);
		registerButton = (Button)findViewById(R.id.bt_register);
		from = getIntent().getStringExtra("from");
		// When the extra equals "settings", both buttons are removed from the layout; any other
		// value leaves them visible and clickable.
		switch (from) {
		case "settings":
			loginButton.setVisibility(View.GONE);
			registerButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(GuideActivity.this, LoginActivity.class);
				startActivity(intent);
				// finish takes the guide off the back stack, so pressing Back on the login screen
				// does not return here; the register button does the same.
				finish();
			}
		});
		
		registerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(GuideActivity.this, RegisterActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}
	
	/** 
     * ViewPagerAdapter over the guide pages.
     */
    private class FragementPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
        	return pagers.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
        	// Each page object is its own View, so a page matches only by identity.
        	return view == object;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
        	// Adds the stored view rather than inflating a new one, so the same five views are
        	// reused whenever the pager rebuilds a page; destroyItem detaches them so they have no
        	// parent when added again.
        	container.addView(pagers.get(position));
        	return pagers.get(position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        	container.removeView((View) object);
        }
    }



	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Moves the indicator to the new page before replaying that page's animations; swiping
		// back to a page replays them again.
		pw.setPoint(position);
		animal(position);
		System.out.println("animal(position)animal(position)");
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	/**
	 * Starts the entrance animations for the page at position; 0 to 4 map to the five pages and
	 * any other value does nothing. Only the listed views animate, so fourth1 and fifth1 stay
	 * still.
	 */
	private void animal(int position) {
		switch (position) {
		case 0:
			circle1.startAnimation(animationTop);
			circle2.startAnimation(animationTop);
			circle3.startAnimation(animationTop);
			circle4.startAnimation(animationTop);
			circle5.startAnimation(animationTop);
			circle6.startAnimation(animationTop);
			circle7.startAnimation(animationTop);
			circle8.startAnimation(animationTop);
			firstText.startAnimation(animationTop);
			firstText.startAnimation(animationSmall);
			break;
		case 1:
			second1.startAnimation(animationBottom);
			second2.startAnimation(animationTop);
			second3.startAnimation(animationTop);
			secondText.startAnimation(animationSmall);
			break;
		case 2:
			third1.startAnimation(animationTop);
			third2.startAnimation(animationTop);
			third3.startAnimation(animationTop);
			third4.startAnimation(animationTop);
			third5.startAnimation(animationTop);
			third33iq.startAnimation(animationBottom);
			thirdText.startAnimation(animationSmall);
			break;
		case 3:
			fourth2.startAnimation(animationTop);
			fourthText.startAnimation(animationSmall);
			break;
		case 4:
			fifth2.startAnimation(animationBottom);
			fifthText.startAnimation(animationSmall);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reports the screen's resume and pause to the analytics agent; the two calls are paired
		// in onResume and onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
