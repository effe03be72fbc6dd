// Stand-in for the Meizu push SDK NotificationStyle (vendor SDK, not available here): the look of a
// push notification (codes of BaseStyleModel and InnerStyleLayout) and its extra text and images.
package com.meizu.cloud.pushsdk.notification.model;

import java.io.Serializable;

public class NotificationStyle implements Serializable {

    private int baseStyle;
    private int innerStyle;
    private String expandableText;
    private String expandableImageUrl;
    private String bannerImageUrl;

    public int getBaseStyle() {
        return baseStyle;
    }

    public int getInnerStyle() {
        return innerStyle;
    }

    public String getExpandableText() {
        return expandableText;
    }

    public String getExpandableImageUrl() {
        return expandableImageUrl;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }
}
