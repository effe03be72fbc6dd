/*
 * Keeps a sorted, size-limited list of serializable items in one file. write merges new items into
 * the stored list, skips items already present by equals, sorts by the items' natural order, trims
 * to the limit and rewrites the whole file. read returns the stored list. Both public methods
 * synchronize on the instance, so on one object a merge never interleaves with another read or
 * write.
 */
package com.cysania.iq.client.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BufferStore<T extends Serializable & Comparable<T>> {
	private final String mBuffPath;
	
	public BufferStore(String cacheFileName) {
		mBuffPath = cacheFileName;
	}
	
	/**
	 * 缓存新页数据，不能直接缓存，最后需要根据步进id排序，即时间排序，或者次序排序
	 */
	public synchronized void write(List<T> data, int cliplen) {
		// Null data or a cliplen of 0 or less leaves the file as is. Example: 3 stored, 4 new with
		// 1 duplicate, cliplen 5: 6 items are sorted, the last one is removed and 5 are written.
		if (data != null && cliplen > 0) {
			List<T> buff = get();
			//择中加入缓存
			for (T info : data) {
				// contains uses equals, so for a duplicate the stored copy is kept and the
				// incoming one is dropped.
				if (!buff.contains(info)) {
					buff.add(info);
				}
			}
			//排序
			Collections.sort(buff);
			//剪切缓存，视需求
			for (int i = buff.size() - 1; i >= cliplen; --i)
				buff.remove(i);
			//存储
			put(buff);
		}
	}
	
	/**
	 * 读取缓存数据
	 */
	public synchronized List<T> read() {
		return get();
	}
	
	/**
	 * 用于存储历史数据
	 */
	private void put(List<T> data) {
		try {
			// Each call overwrites the file with the full list.
			FileOutputStream fos = new FileOutputStream(mBuffPath);
			try {
				ObjectOutputStream objectOutputStream = new ObjectOutputStream(fos);
				objectOutputStream.writeObject(data);    
				objectOutputStream.close();
			} finally {
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("unchecked")
	private List<T> get() {
		// A missing file, or any read or deserialization error, yields this empty list instead of
		// an exception.
		List<T> ids = new ArrayList<T>();
		try {
			if (!new File(mBuffPath).exists())
				return ids;
			FileInputStream fis = new FileInputStream(mBuffPath);
			try {
				ObjectInputStream ois = new ObjectInputStream(fis);
				ids = (List<T>) ois.readObject();
				ois.close();
			} finally {
				fis.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}				
		return ids;
	}
}
