// Stand-in for Meizu push SDK (vendor SDK, not available here): a request to withdraw a shown
// notification: a the control message, b the package, c the notification id.
package com.meizu.withdraw;

public class h_2 {

    public b_2 a;
    public String b;
    public int c;
}
