/*
 * Declares an empty public class with no fields or methods.
 */
package com.cysania.iq.client.regex;

public class Regex {
}
