/*
 * Carries the page index that ContentFrame stores in its arguments, plus a text string.
 */
package com.cysania.iq.client.fragment;

/**
 * 
 * 设置Fragment内容的
 */

public class ContentStruct {
	
	 public int index = 0;
	 public String daString= "";
	 @Override
	 public String toString() {
	  return "index = "+index+", string = "+daString;
	 }
	 
}
