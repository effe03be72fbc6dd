package com.cysania.iq.client.activities;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import worker.WorkTask;

/**
 * Runs a WorkTask on the worker thread for AuthCallbackHandler.callWithTimeout: stores the result,
 * clears running and wakes the waiting caller, all under the caller's lock.
 */
public final class TimedTaskRunnable implements Runnable {

    public final AtomicReference result;
    public final WorkTask task;
    public final ReentrantLock lock;
    public final AtomicBoolean running;
    public final Condition condition;

    public TimedTaskRunnable(AtomicReference result, WorkTask task, ReentrantLock lock, AtomicBoolean running, Condition condition) {
        this.result = result;
        this.task = task;
        this.lock = lock;
        this.running = running;
        this.condition = condition;
    }

    @Override
    public void run() {
        result.set(task.call());
        lock.lock();
        try {
            running.set(false);
            condition.signal();
        } finally {
            lock.unlock();
        }
    }
}
