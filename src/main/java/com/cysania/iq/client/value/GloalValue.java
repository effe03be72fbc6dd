/*
 * Holds app-wide state in public static fields that any code can read or overwrite; nothing here
 * synchronizes access, and the two Thread fields start out null.
 */
package com.cysania.iq.client.value;

public class GloalValue {
    public static String userId;
    public static boolean loadImgOk = true;
    public static Thread nextQuestionThread = null;
    public static Thread loadQuestionImgThread = null;
    public static String problemImgPath = "";
    public static boolean showMainActivity2 = false;
    public static boolean isJoinGroup = false;
    public static String groupCreatorName = "";
    public static String applyStatus = "";
    public static boolean HAS_JOINED = true;
    public static boolean JOIN_GROUP_MAP_CHANGE = false;
    public static String JOIN_GROUP_NUM = "";
    public static String groupTopicNum = "";
}
