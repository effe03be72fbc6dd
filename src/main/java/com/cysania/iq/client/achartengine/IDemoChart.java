/*
 * Contract for a chart entry that gives a name, a description and an Intent built from a Context.
 */
package com.cysania.iq.client.achartengine;

import android.content.Context;
import android.content.Intent;

public interface IDemoChart {
	static public final String NAME = "name";
	static public final String DESC = "desc";

	String getName();

	String getDesc();

	Intent execute(Context context);
}
