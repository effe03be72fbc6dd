// Stand-in for the Meizu push SDK SubAliasStatus (vendor SDK, not available here): the alias the push
// id is known by.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus extends BasicPushStatus {

    String alias;

    public String getAlias() {
        return alias;
    }
}
