// Stand-in for the Meizu push SDK status base (vendor SDK, not available here): the code of an answer
// from the Meizu push service ("200" is done).
package com.meizu.cloud.pushsdk.platform.message;

import java.io.Serializable;

public class BasicPushStatus implements Serializable {

    String code;

    public String getCode() {
        return code;
    }
}
