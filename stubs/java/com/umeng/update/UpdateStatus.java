// Stand-in for the old Umeng auto-update SDK (vendor SDK, not available here): the results that
// UmengUpdateListener receives.
package com.umeng.update;

public class UpdateStatus {

    public static final int Yes = 0;
    public static final int No = 1;
}
