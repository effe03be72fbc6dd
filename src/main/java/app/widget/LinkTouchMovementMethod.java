/*
 * Builds ColorLinkMovementMethod with the given pressed colour and adds no behaviour of its own.
 */
package app.widget;

import widget.ColorLinkMovementMethod;

/**
 * 链接点击方式：按下链接时给链接文字加上按压底色（与 ColorLinkMovementMethod 相同，关于页面用此名）。
 */
public class LinkTouchMovementMethod extends ColorLinkMovementMethod {

	public LinkTouchMovementMethod(int pressedColor) {
		super(pressedColor);
	}
}
