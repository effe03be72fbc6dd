package com.cysania.current.interfaces;

/**
 * Error callback; compare the code against the four constants declared below.
 */
public interface OnFailure {
    //json 解析错误
    int JsonError   = 0;
    //服务器提示错误
    int ServerError = 1;
    //网络错误
    int NetError    = 2;
    //加载文件错误
    int PathError   = 3;

    /**
     * @param code : 错误代码
     * @param message : 错误描述
     */
    public void error(int code, String message);
}
