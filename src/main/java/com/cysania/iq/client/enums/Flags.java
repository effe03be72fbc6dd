/*
 * Shared constants: two mutable string flags tell the two feedback screens apart, and distinct int
 * codes 1 to 8 name the topic list modes, payment types and login types.
 */
package com.cysania.iq.client.enums;

/**
 * 类描述： 全局标识设置
 */
public class Flags {

    public static String isSettingFeedBack = "1";//设置中的意见反馈
    public static String isWrongQuesFeedBack = "0";//错题中的意见反馈

    public static final int topicAdapter_JoinedGroupTopic = 1;
    public static final int topicAdapter_TopicsInGroup = 2;
    public static final int topicAdapter_FindTopic = 3;

    public static final int pay_type_alipay = 4;
    public static final int pay_type_wechat = 5;

    public static final int login_type_Normal = 6;
    public static final int login_type_QQ = 7;
    public static final int login_type_Sina = 8;

}
