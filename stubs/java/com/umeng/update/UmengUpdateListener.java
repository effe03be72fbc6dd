// Stand-in for the old Umeng auto-update SDK (vendor SDK, not available here): the callback that
// UmengUpdateAgent.update answers.
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
