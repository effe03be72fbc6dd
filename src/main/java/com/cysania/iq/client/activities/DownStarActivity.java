/*
 * Plays a one-second falling-stars effect. Eight star images are made visible, then all slide down
 * by the screen height using one shared TranslateAnimation. ActivityAnimationListener with index 0
 * receives that animation's events.
 */
package com.cysania.iq.client.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.cysania.iq.client.R;

public class DownStarActivity extends Activity {
	public int screenHeight;
	public ImageView star1;
	public ImageView star2;
	public ImageView star3;
	public ImageView star4;
	public ImageView star5;
	public ImageView star6;
	public ImageView star7;
	public ImageView star8;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		//获得屏幕的高度和宽带
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		windowManager.getDefaultDisplay().getWidth();
		
		setContentView(R.layout.activity_down_star);
		
		star1 = (ImageView)findViewById(R.id.star1);
		star2 = (ImageView)findViewById(R.id.star2);
		star3 = (ImageView)findViewById(R.id.star3);
		star4 = (ImageView)findViewById(R.id.star4);
		star5 = (ImageView)findViewById(R.id.star5);
		star6 = (ImageView)findViewById(R.id.star6);
		star7 = (ImageView)findViewById(R.id.star7);
		star8 = (ImageView)findViewById(R.id.star8);
		
		star1.setVisibility(View.VISIBLE);
		star2.setVisibility(View.VISIBLE);
		star3.setVisibility(View.VISIBLE);
		star4.setVisibility(View.VISIBLE);
		star5.setVisibility(View.VISIBLE);
		star6.setVisibility(View.VISIBLE);
		star7.setVisibility(View.VISIBLE);
		star8.setVisibility(View.VISIBLE);

		// One Animation object is shared by all eight views, so they start together and the single
		// listener sees one animation for all of them.
		Animation animation = new TranslateAnimation(0,0,0,screenHeight);
		animation.setDuration(1000);
		animation.setAnimationListener(new ActivityAnimationListener(DownStarActivity.this, 0));
		
		star1.startAnimation(animation);
		star2.startAnimation(animation);
		star3.startAnimation(animation);
		star4.startAnimation(animation);
		star5.startAnimation(animation);
		star6.startAnimation(animation);
		star7.startAnimation(animation);
		star8.startAnimation(animation);
		
		// The views are hidden right after the animation starts. A view with a running animation
		// is still drawn by its parent, so the drop plays out and the stars stay hidden once it
		// ends instead of snapping back.
		star1.setVisibility(View.INVISIBLE);
		star2.setVisibility(View.INVISIBLE);
		star3.setVisibility(View.INVISIBLE);
		star4.setVisibility(View.INVISIBLE);
		star5.setVisibility(View.INVISIBLE);
		star6.setVisibility(View.INVISIBLE);
		star7.setVisibility(View.INVISIBLE);
		star8.setVisibility(View.INVISIBLE);
	}
	
}
