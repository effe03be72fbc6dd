package storage;

import app.callbacks.ResultHandler;
import cache.CachePayload;

/**
 * A store of records waiting to be sent: read a batch, count, add, remove by key.
 */
public interface CacheStore {
    ResultHandler readAll();

    long size2();

    void put2(CachePayload payload);

    boolean remove2(long key);
}
