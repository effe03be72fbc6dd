package com.cysania.iq.client.utils;

/**
 * 下载工具。话题详情页（GroupTopicContentActivity）只创建它，不调用任何方法。
 */
public class DownLoadUtils {
}
