package ui;

import toast.ToastUtil;

/**
 * 界面小工具：提示与字符串数组，用 ToastUtil 自己的。
 */
public abstract class UiUtils extends ToastUtil {
}
