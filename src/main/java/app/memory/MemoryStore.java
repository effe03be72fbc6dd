/*
 * Keeps serialized payloads in memory and reuses the same loosely typed fields for
 * ad-notification, tracker and response data. For the cache built by the int constructor, put2
 * files bytes under a counter key, readAll deserializes up to a limit of entries in insertion
 * order, and remove2 drops one key. Both notification methods finish by clearing the id, the
 * notification and the callback.
 */
package app.memory;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import app.callbacks.ResultHandler;
import app.client.net.TaggedHolder;
import app.util.TrackEmitter;
import app.util4.KeyboardUtils;

import cache.CachePayload;

import com.meizu.cloud.pushinternal.DebugLogger;


import tracker.TrackerBuilder;

import storage.CacheStore;
import storage.Serializer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import util.StringUtils2;

import ads.AdCallback;

import url.ValidHttpUrl;
import http.ResponseBuilder;

import request.JsonContext;

// The fields are shared by several roles; kind selects which one an instance plays.
public final class MemoryStore implements CacheStore {

    /**
     * Set to 0 by the no-argument constructor, 1 for a cache, 2 for a tracker and 3 for a
     * response.
     */
    public final int kind;
    public Object source;
    public Object keys;

    public Object store;
    /**
     * Read limit for the cache, notification id for the ad methods (0 means none), and status code
     * for a response.
     */
    public int notifyId;

    public MemoryStore() {
        kind = 0;
    }

    @Override
    public ResultHandler readAll() {
        List<Long> indexes = new LinkedList<>();
        List<CachePayload> list = new ArrayList<>();

        int max = (int) size2();
        // Reads at most notifyId entries: with 5 keys and a limit of 3, only the first three
        // inserted are returned, and a limit of 0 returns none.
        int limit = (max > notifyId) ? notifyId : max;

        for(int i = 0; i < limit; i++) {
            Long key = ((CopyOnWriteArrayList<Long>) keys).get(i);
            if(key != null) {
                CachePayload p = new CachePayload();
                p.setBody(Serializer.fromBytes(((ConcurrentHashMap<Long, byte[]>) store).get(key)));

                KeyboardUtils.info("MemoryStore", " current key " + key + " payload " + p);

                indexes.add(key);
                list.add(p);
            }
        }

        return new ResultHandler(list, indexes, 3, false);
    }

    @Override
    public long size2() {
        return ((CopyOnWriteArrayList<Long>) keys).size();
    }

    @Override
    public void put2(final CachePayload payload) {
        byte[] raw = Serializer.toBytes(payload.body);
        // Keys start at 0 and rise by one per put, so list order is insertion order.
        long k = ((AtomicLong) source).getAndIncrement();
        ((CopyOnWriteArrayList<Long>) keys).add(k);
        ((ConcurrentHashMap<Long, byte[]>) store).put(k, raw);
    }

    @Override
    public boolean remove2(long key) {
        // The long boxes to Long, so the list removes by value rather than by index, and the map
        // is touched only if the list held the key.
        return ((CopyOnWriteArrayList<Long>) keys).remove(key) && ((ConcurrentHashMap<Long, byte[]>) store).remove(key) != null;
    }

    public void cleanAdNotification(int showingNotifyId) {
        // Acts only when the shown id equals the held one; an id of 0 or less on either side never
        // matches, so repeat calls do nothing.
        if(showingNotifyId > 0 && notifyId > 0 && showingNotifyId == notifyId) {
            notifyId = 0;
            keys = null;
            AdCallback callback = (AdCallback) store;
            if(callback != null) {
                try {
                    callback.release();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Nulled in finally so that a failing release still drops the callback.
                    store = null;
                }
            }

            DebugLogger.d("AdNotification", "clean ad notification, notifyId:" + showingNotifyId);
        }
    }

    public void reshowAdNotification() {
        if(notifyId > 0 && (Notification) keys != null) {
            try {
                // Reposting under the same id replaces any notification still shown with that id.
                NotificationManager manager = (NotificationManager) ((Context) source).getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(notifyId, (Notification) keys);
                DebugLogger.d("AdNotification", "again show old ad notification, notifyId:" + notifyId);
            } catch(Exception e) {
                e.printStackTrace();
                DebugLogger.e("AdNotification", "again show old ad notification error:" + e.getMessage());
            }

            // Cleared even when posting failed, so a second call does nothing until the fields are
            // set again.
            notifyId = 0;
            keys = null;
            AdCallback callback = (AdCallback) store;
            if(callback != null) {
                try {
                    callback.release();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    store = null;
                }
            }
        }
    }

    public MemoryStore(int limit) {
        kind = 1;
        source = new AtomicLong(0L);
        store = new ConcurrentHashMap<Long, byte[]>();
        keys = new CopyOnWriteArrayList<Long>();
        notifyId = limit;
    }

    public MemoryStore(ResponseBuilder response) {
        kind = 3;
        source = response.request;
        notifyId = response.code;
        store = response.message;

        TaggedHolder holder = response.headers;
        ArrayList namesAndValues = (ArrayList) holder.value;
        String[] result = (String[]) namesAndValues.toArray(new String[namesAndValues.size()]);

        keys = response.body;
    }

    /**
     * Only a response instance gets custom text with the code, message and request URL; other
     * kinds use Object's form.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 3:
                return "Response{protocol="
                        + ", code="
                        + notifyId
                        + ", message="
                        + (String) store
                        + ", url="
                        + (ValidHttpUrl) ((JsonContext) source).url
                        + '}';
            default:
                return super.toString();
        }
    }

    public MemoryStore(TrackerBuilder builder) {
        kind = 2;
        keys = new AtomicBoolean(true);
        source = builder.runner;
        store = null;

        int size;
        // Clamps the size to at least 2: a builder size of 0 becomes 2, while 5 stays 5.
        if (builder.size < 2) {
            size = 2;
        } else {
            size = builder.size;
        }
        notifyId = size;

        int pageIndex = builder.mode;
        // This is a static setting, so creating a tracker changes the log level for all
        // KeyboardUtils logging.
        KeyboardUtils.logLevel = StringUtils2.levelOf(pageIndex);

        KeyboardUtils.info("", "Tracker created successfully.");
    }
}
