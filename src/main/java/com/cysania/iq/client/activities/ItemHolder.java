/*
 * Plain mutable holder of a name, a value and a count, with no behavior.
 */
package com.cysania.iq.client.activities;

public final class ItemHolder {
    public String name;
    public String value;
    public int count;
}
