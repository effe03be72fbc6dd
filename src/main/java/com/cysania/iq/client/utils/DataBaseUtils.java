/*
 * Copies the bundled university.db from the app's assets into its files directory, so later code
 * can open it as a regular file. copyUniversityDB hands the copy to a short-task pool from
 * ThreadManager and returns at once. copy does nothing when the target file already exists, so
 * repeated calls only copy once, and it streams the data in 1024-byte chunks.
 */
package com.cysania.iq.client.utils;

import com.cysania.iq.client.log.L;
import com.cysania.iq.client.manager.ThreadManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DataBaseUtils {

    public static void copyUniversityDB() {
        ThreadManager.getInstance().createShortPool().excute(new Runnable() {

            @Override
            public void run() {
                copy("university.db");
            }
        });
    }

    private static void copy(String dbName) {

        File desFile;
        InputStream in = null;
        FileOutputStream fos = null;

        desFile = new File(UIUtils.getContext().getFilesDir(), dbName);
        // Existence is the only check; the size and content of an existing file are not compared.
        if (!desFile.exists()) {
            L.v(dbName + " 不存在，拷贝...");
            try {
                in = UIUtils.getContext().getAssets().open(dbName);
                fos = new FileOutputStream(desFile);
                byte[] buff = new byte[1024];
                int temp = -1;
                while ((temp = in.read(buff)) != -1) {
                    fos.write(buff, 0, temp);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // On an I/O error the partial file is deleted, so the existence check on a later
                // call starts a fresh copy; a missing asset is caught by the clause above and does
                // not reach this delete.
                desFile.delete();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            L.v(dbName + " 存在，无需拷贝...");
        }
    }
}
