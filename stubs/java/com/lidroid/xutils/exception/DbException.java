// Stand-in for xUtils 2 (not served by any registry): DbException, thrown by DbUtils when a
// database call fails.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
