/*
 * Plain holder of an index and a string, printed by toString.
 */
package com.cysania.iq.client.fragment;

public class ChoiceStruct {
	
	public int index = 0;
	public String daString = "";

	@Override
	public String toString() {
		return "index = " + index + ", string = " + daString;
	}
	
}
