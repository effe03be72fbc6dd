/*
 * Empty class with no fields, methods or state.
 */
package com.cysania.iq.client;

public class WBShareActivity {
}
