/*
 * Callback handed both the fastjson object and the raw response string.
 */
package com.cysania.current.interfaces;

import com.alibaba.fastjson.JSONObject;

public interface OnSuccess {
    //字符串解析json的结果
    public void result(JSONObject resultJson, String resultBytes);
}
