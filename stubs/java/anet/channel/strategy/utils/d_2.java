// Stand-in for the Alibaba ANet network SDK address helper (vendor SDK, not available here).
package anet.channel.strategy.utils;

public class d_2 {

    /** True for an IPv6 address literal. */
    public static boolean b(String ip) {
        return ip != null && ip.indexOf(':') >= 0;
    }
}
