/*
 * Lets a component react when its host resumes or switches theme.
 */
package com.cysania.iq.client.interfaces;

/**
 * 所在页面恢复显示、切换日夜模式
 */
public interface ActivityChangeListener {

	void onResume();

	void onChangeDayNight();
}
