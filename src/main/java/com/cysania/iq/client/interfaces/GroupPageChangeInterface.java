/*
 * Callback pair: one method takes a page position, the other an action code.
 */
package com.cysania.iq.client.interfaces;

/**
 * 小组页里的子页面通知外层翻页或执行动作
 */
public interface GroupPageChangeInterface {

	void changepage(int position);

	void doAction(int action);
}
