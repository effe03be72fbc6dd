/*
 * Wraps one title string, which toString returns unchanged.
 */
package com.cysania.iq.client.fragment;

public class TitleStruct {
	public String daString= "";
	
	public TitleStruct(String title) {
		daString = title;
	}

	 @Override
	 public String toString() {
	  return daString;
	 }

}
