/*
 * Runs DbUtils.create with the held DaoConfig when executed, so the call can be handed to any
 * thread or executor.
 */
package com.cysania.iq.client.activities;

import com.lidroid.xutils.DbUtils;

public final class DbCreateTask implements Runnable{
	
	public final DbUtils.DaoConfig config;
	
	 public DbCreateTask(DbUtils.DaoConfig config) {
		 this.config = config;
	 }

	@Override
	public  final void run() {
		DbUtils.create(config);
	}
}
