// Stand-in for XCL-Charts (org.xclcharts, not served by any registry): formats a data point label.
package org.xclcharts.common;

public interface IFormatterDoubleCallBack {
    String doubleFormatter(Double value);
}
