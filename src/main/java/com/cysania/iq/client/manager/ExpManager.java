/*
 * Keeps the logged-in user's experience on the shared GlobalConstants.mLoginUserInfo as a decimal
 * string, treating a missing user or value as "0".
 */
package com.cysania.iq.client.manager;

import com.cysania.iq.client.global.GlobalConstants;

public class ExpManager {
    public static void addExp(int exp) {
        String expStr = "0";
        if (GlobalConstants.mLoginUserInfo != null) {
            if (GlobalConstants.mLoginUserInfo.getExp() != null) {
                expStr = GlobalConstants.mLoginUserInfo.getExp();
            }
        }
        // Integer.valueOf throws NumberFormatException on a non-numeric stored value. For example,
        // stored "120" plus 30 becomes "150".
        int count = Integer.valueOf(expStr) + exp;
        expStr = count + "";
        // With no logged-in user, the computed total is discarded.
        if (GlobalConstants.mLoginUserInfo != null) {
            GlobalConstants.mLoginUserInfo.setExp(expStr);
        }
    }

    public static String getExp() {
        if (GlobalConstants.mLoginUserInfo != null) {
            if (GlobalConstants.mLoginUserInfo.getExp() != null) {
                return GlobalConstants.mLoginUserInfo.getExp();
            }
        }
        return "0";
    }
}
