package config;

/**
 * The one PushConfigManager of the process.
 */
public final class PushConfigHolder {

    public static final PushConfigManager instance = new PushConfigManager();

    private PushConfigHolder() {
    }
}
