package com.cysania.iq.client.utils;

/**
 * 旧搜索页用的界面工具名：showToast、dip2px、getColor 与 UIUtils 相同。
 */
public class UiUtil extends UIUtils {
}
