// Stand-in for the Meizu push SDK SubTagsStatus (vendor SDK, not available here): the answer to a tag
// subscription.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus extends BasicPushStatus {
}
