/*
 * Same method as ActivityChangeListener.onChangeDayNight, without the resume callback.
 */
package com.cysania.iq.client.interfaces;

/**
 * 切换日间/夜间模式时刷新界面
 */
public interface DayNightChangeListener {

	void onChangeDayNight();
}
