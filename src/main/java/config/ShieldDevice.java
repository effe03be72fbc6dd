package config;

/**
 * A device on which shielded packages get no push: its model and build display id (patterns).
 */
public final class ShieldDevice {

    public String model;
    public String displayId;
}
