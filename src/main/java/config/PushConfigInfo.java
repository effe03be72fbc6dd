package config;

import java.util.List;

/**
 * Push delivery rules: packages always let through (whitePackages), packages held back
 * (shieldPackages) on the devices listed in shieldDevices; valid until expireTime (ms).
 */
public final class PushConfigInfo {

    public List whitePackages;
    public List shieldPackages;
    public List shieldDevices;
    public long expireTime;

    public boolean isEffective() {
        return System.currentTimeMillis() < expireTime;
    }

    @Override
    public String toString() {
        return "PushConfigInfo{white=" + whitePackages + ", shield=" + shieldPackages + ", devices=" + shieldDevices + ", expire=" + expireTime + "}";
    }
}
