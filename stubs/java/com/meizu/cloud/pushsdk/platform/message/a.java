// Stand-in for the Meizu push SDK status reader (vendor SDK, not available here): builds the statuses
// from their JSON text. The stand-in's keys are named after the status getters ("code", "pushId",
// "expireTime", "alias", "switchNotificationMessage", "switchThroughMessage", "unRegisterSuccess");
// missing keys read empty, false or 0.
package com.meizu.cloud.pushsdk.platform.message;

import org.json.JSONException;
import org.json.JSONObject;

public class a {

    private a() {
    }

    public static PushSwitchStatus a(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        PushSwitchStatus status = read(object, new PushSwitchStatus());
        status.switchNotificationMessage = object.optBoolean("switchNotificationMessage");
        status.switchThroughMessage = object.optBoolean("switchThroughMessage");
        return status;
    }

    public static RegisterStatus b(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        RegisterStatus status = read(object, new RegisterStatus());
        status.pushId = object.optString("pushId");
        status.expireTime = object.optInt("expireTime");
        return status;
    }

    public static SubAliasStatus c(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        SubAliasStatus status = read(object, new SubAliasStatus());
        status.alias = object.optString("alias");
        return status;
    }

    public static SubTagsStatus d(String json) throws JSONException {
        return read(new JSONObject(json), new SubTagsStatus());
    }

    public static UnRegisterStatus e(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        UnRegisterStatus status = read(object, new UnRegisterStatus());
        status.unRegisterSuccess = object.optBoolean("unRegisterSuccess");
        return status;
    }

    private static <T extends BasicPushStatus> T read(JSONObject object, T status) {
        status.code = object.optString("code");
        return status;
    }
}
