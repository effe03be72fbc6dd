/*
 * Declares an empty class with no fields or methods, so an instance carries no data and uses
 * Object's equals, hashCode and toString.
 */
package com.cysania.iq.client.domain;

public class Pic {
}
