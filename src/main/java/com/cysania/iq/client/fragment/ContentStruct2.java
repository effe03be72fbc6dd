/*
 * An empty class with no fields or methods.
 */
package com.cysania.iq.client.fragment;

public class ContentStruct2 {
	 
}
