package app.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Switches of the network layer: enabled turns the WebView cookie bridge on (HttpUtils2.getCookie
 * and setCookie), monitoredHosts lists the hosts whose requests are always reported.
 */
public final class Switches {
    public static volatile boolean enabled = true;
    public static volatile CopyOnWriteArrayList<String> monitoredHosts;

    private Switches() {
    }
}
