/*
 * Static boolean switches shared across the app, each read and set directly with no accessors.
 */
package com.cysania.iq.client.appswitch;

public class AppSwitch {

    public static boolean isDebug = false;

    public static boolean isRongyao;

    public static boolean isGoogleplay = false;

    // true,用来显示或者隐藏圈子相关功能
    public static boolean isShowGroup = true;

}
