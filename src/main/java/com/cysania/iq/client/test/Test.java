/*
 * Runs CharacterSet.illegalityUsernameRegister as an Android test, logging a message first.
 */
package com.cysania.iq.client.test;

import android.test.AndroidTestCase;

import com.cysania.iq.client.log.L;
import com.cysania.iq.client.utils.CharacterSet;

public class Test extends AndroidTestCase {
	public void TestIllCharset() {
		L.v("测试非法字符");
		CharacterSet.illegalityUsernameRegister();
	}

	/**
	 * JUnit 3 runs only methods whose names start with lowercase "test", so this is the entry
	 * point.
	 */
	public void testIllCharset() {
		TestIllCharset();
	}
}
