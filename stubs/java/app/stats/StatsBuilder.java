package app.stats;

import java.util.HashMap;

import app.env.Env;

/**
 * Stand-in for the push SDK's statistics report builder: the device ("di"), app ("ai") and
 * library ("li") sections of PushStatsStartupTask's report. Nothing is collected, so all three are empty
 * and the report leaves them out.
 */
public final class StatsBuilder {
    public final Env env;
    public final HashMap<String, Object> deviceInfo = new HashMap<>();
    public final HashMap<String, Object> appInfo = new HashMap<>();
    public final HashMap<String, Object> libInfo = new HashMap<>();

    public StatsBuilder(Env env) {
        this.env = env;
    }
}
