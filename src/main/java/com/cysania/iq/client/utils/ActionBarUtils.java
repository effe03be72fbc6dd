/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.cysania.iq.client.utils;

public class ActionBarUtils {

}
