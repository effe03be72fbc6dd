/*
 * Static helpers that start one-shot animations on an ImageView or View: a centre pulse, a scale
 * loaded from an XML resource, a half-turn flip, a fade-and-rise, and a fade-in that also makes
 * the view visible. Each method builds or loads one animation and starts it on the given view at
 * once. The class keeps no state, so the methods can be called in any order.
 */
package com.cysania.iq.client.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.log.L;

/**
 * 动画工具类
 */
public class AnimaUtils {

	/**
	 * 缩放动画
	 */
	public static void scaleAnim(ImageView imageView) {
		float fromXScale = 1f;
		float fromYScale = 1f;
		float toXScale = 1.2f;
		float toYScale = 1.2f;
		// Both pivots are 0.5 relative to the view itself, so the image grows from its centre,
		// from 100% to 120% over 500 ms.
		ScaleAnimation animation = new ScaleAnimation(fromXScale, toXScale,
				fromYScale, toYScale, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(500);
		// With fill-after off, the view snaps back to its normal size when the 500 ms run ends.
		animation.setFillAfter(false);
		imageView.startAnimation(animation);
	}

	/**
	 * 缩放动画（取自 res/anim/scale_praise.xml）：放大后弹回原大小
	 */
	public static void scaleAnimXml(Context context, ImageView imageView) {
		imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_praise));
	}

	/**
	 * Rotates about the view's centre by half a turn: isTop true turns from -180 to 0 degrees
	 * (back to upright), false turns from 0 to -180 (upside down).
	 */
	public static void rotateAnim(ImageView imageView, boolean isTop) {
		RotateAnimation rotateAnimation;
		if (isTop) {
			rotateAnimation = new RotateAnimation(-180, 0,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
		} else {
			rotateAnimation = new RotateAnimation(0, -180,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
		}

		// Fill-after keeps the end angle, so the image stays turned until the next call starts the
		// opposite rotation.
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setDuration(500);
		imageView.startAnimation(rotateAnimation);
	}

	/**
	 * logo图标渐显上移动画
	 */
	public static void guideLogoAnim(ImageView imageView) {
		L.v("播放引导页面动画");
		// Passing true makes both children share the set's interpolator, and the duration and
		// fill-after set on the set below apply to both children.
		AnimationSet animationSet = new AnimationSet(true);

		// 透明度动画
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1f);

		// 平移动画
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0,
				-100);

		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(translateAnimation);

		// Both children run together for 1000 ms: alpha rises from 0.5 to 1 while the view moves
		// 100 pixels up, and fill-after holds it at the raised, opaque end state.
		animationSet.setDuration(1000);
		animationSet.setFillAfter(true);
		imageView.startAnimation(animationSet);
	}

	/*
	 * 显示View并播放渐显动画，结束后清除动画
	 */
	public static void ViewAlphaAnim(final View view) {
		// The view is made visible first so the fade from alpha 0 to 1 can be drawn; on a GONE or
		// INVISIBLE view nothing would show.
		view.setVisibility(View.VISIBLE);
		AlphaAnimation anim = new AlphaAnimation(0, 1);
		anim.setDuration(1000);// 设置动画显示时间
		// 当前View停在动画最后一帧
		anim.setFillAfter(true);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Clearing the finished animation drops its filled end state; because that end
				// alpha is 1 and the view is VISIBLE, the view looks the same afterwards.
				view.clearAnimation();
			}
		});
		view.startAnimation(anim);
	}

}
