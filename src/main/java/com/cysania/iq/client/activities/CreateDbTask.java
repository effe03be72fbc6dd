/*
 * Runs DbUtils.create with one fixed DaoConfig, so the database is created on whichever thread
 * runs this task.
 */
package com.cysania.iq.client.activities;

import com.lidroid.xutils.DbUtils;

public final class CreateDbTask implements Runnable {

    public final DbUtils.DaoConfig daoConfig;

    public CreateDbTask(DbUtils.DaoConfig daoconfig) {
        daoConfig = daoconfig;
    }

    @Override
    public final void run() {
        DbUtils.create(daoConfig);
    }
}
