// Stand-in for the Meizu push SDK advertisement option (vendor SDK, not available here): the package
// an advertising push wants installed, if any.
package com.meizu.cloud.pushsdk.notification.model;

import java.io.Serializable;

public class AdvertisementOption implements Serializable {

    private String adInstallPackage;

    public String getAdInstallPackage() {
        return adInstallPackage;
    }
}
