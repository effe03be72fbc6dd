// Stand-in for XCL-Charts (org.xclcharts, not served by any registry): formats an axis label.
package org.xclcharts.common;

public interface IFormatterTextCallBack {
    String textFormatter(String value);
}
