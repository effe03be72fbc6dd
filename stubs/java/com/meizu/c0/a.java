// Stand-in for a Meizu push SDK message record (vendor SDK, not available here): a number and a text,
// read back from a parcel by the app's ParcelCreator.
package com.meizu.c0;

public class a {

    public int a;
    public String b;
}
