// Stand-in for the Weibo SDK's share settings: c switches the newer share URI parsing.
package y4;

public class a {
    public static boolean c;
}
