package app.ui;

import android.app.Activity;

/**
 * 不走 app.base.BaseActivity 流程的页面的父类（搜索旧页面、下拉放大页面）：普通的 Activity，
 * 标题栏用系统 ActionBar，返回上级由 util.AppUtils.getParentIntent 按清单里的 parentActivityName 找。
 */
public class ParentActivity extends Activity {
}
