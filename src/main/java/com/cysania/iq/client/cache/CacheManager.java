/*
 * Stores each JSON reply as a UTF-8 file named by name under files/jsoncache, in a per-user
 * subfolder when userId is given, and reads it back whole. Both directions build the path through
 * file(), so a name written with a userId is found only when read with the same userId, and the
 * one-argument forms use the shared folder.
 */
package com.cysania.iq.client.cache;

import com.cysania.iq.client.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 接口返回的 json 缓存：没网时读上次保存的内容。
 * 存在 files/jsoncache/[userId/]name，没有缓存时返回 null。
 */
public class CacheManager {

    private static File file(String name, String userId) {
        File dir = new File(MyApplication.getApplication().getFilesDir(), "jsoncache");
        if (userId != null) {
            dir = new File(dir, userId);
        }
        // Runs on reads as well as writes, so looking up a missing entry still creates its folder.
        dir.mkdirs();
        return new File(dir, name);
    }

    public static void setjsonCache(String name, String json) {
        setjsonCache(name, json, null);
    }

    public static void setjsonCache(String name, String json, String userId) {
        // A null reply leaves any earlier cache file in place.
        if (json == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file(name, userId))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getjsonCache(String name) {
        return getjsonCache(name, null);
    }

    public static String getjsonCache(String name, String userId) {
        File f = file(name, userId);
        if (!f.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
