/*
 * Slides a view between two offsets over 200 ms and keeps it at the end position once the
 * animation finishes.
 */
package com.cysania.iq.client;

import android.view.View;
import android.view.animation.TranslateAnimation;

//实现动态切换
public class MoveBg {
	
	public static void moveRadioBg(View view, float curLocation, float desX,
			float curY,float desY) {
		TranslateAnimation animation = new TranslateAnimation(curLocation, desX,
				curY, desY);
		animation.setDuration(200);
		animation.setFillBefore(false);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

}
