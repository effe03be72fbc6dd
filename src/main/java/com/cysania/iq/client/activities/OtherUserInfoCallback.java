/*
 * Both modes pass the response string to OtherUserInfoActivity.handleFollowResult with the owner's
 * activity; the JSONObject argument is not read.
 */
package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;

public final class OtherUserInfoCallback implements OnSuccess {
    public final OtherUserMenuListener owner;
    public final int mode;

    public OtherUserInfoCallback(OtherUserMenuListener owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public void result(JSONObject jSONObject, String str) {
        switch (this.mode) {
            case 0:
                OtherUserInfoActivity.handleFollowResult(this.owner.activity, str);
                return;
            default:
                OtherUserInfoActivity.handleFollowResult(this.owner.activity, str);
                return;
        }
    }
}
