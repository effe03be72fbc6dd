/*
 * Plain data holder with public fields and no logic. Each field starts as false or null until a
 * caller fills it.
 */
package app.model;

/**
 * Answer of the device report (ClientHelper.requestDeviceId).
 */
public class DeviceIdResult {
    public boolean success;
    public String resultCode;
    public String apdid;
    public String apdidToken;
    public String dynamicKey;
    public String timeInterval;
    public String webrtcUrl;
    public String extraInfo;
    public String drmFirst;
    public String drmThird;
    public String apseDegrade;
}
