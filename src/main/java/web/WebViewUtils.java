package web;

import app.common.util.AppUtils;

/**
 * 网页视图的收尾与设置（restrictWebView、wrapWebViewClient、destroyWebView）：用 AppUtils 自己的。
 */
public abstract class WebViewUtils extends AppUtils {
}
