/*
 * Parses a JSON reply and shows a toast chosen by its status field. Success shows the success text
 * followed by message; signed shows the already-signed text; anything else, including a null or
 * unparsable reply, shows nothing. fail throws a JsonParseException carrying message whatever kind
 * is.
 */
package app.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonParseException;
import com.cysania.iq.client.R;

import callback.StringResultListener;
import toast.ToastUtil;
import instantiation.ErrorCallback;

public final class StatusResultHandler
        implements StringResultListener, ErrorCallback {
    public final int kind;

    public String message;

    /**
     * Leaves message null until it is assigned.
     */
    public StatusResultHandler() {
        kind = 1;
    }

    @Override
    public Object fail() {
        switch (kind) {
            case 2:
                throw new JsonParseException(message);
            default:
                throw new JsonParseException(message);
        }
    }

    @Override
    public void result(String response) {
        JSONObject json;
        try {
            // A reply that parses to a JSON array fails this cast inside the try and is ignored
            // like a parse error.
            json = (JSONObject) JSON.parse(response);
            if (json == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        String status = (String) json.get("status");
        if ("success".equals(status)) {
            ToastUtil.show(ToastUtil.getString(R.string.sign_success) + message);
        } else if ("signed".equals(status)) {
            ToastUtil.show(ToastUtil.getString(R.string.sign_already));
        }
    }

    public StatusResultHandler(String message, int kind) {
        this.kind = kind;
        this.message = message;
    }
}
