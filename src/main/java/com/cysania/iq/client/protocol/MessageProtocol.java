/*
 * Loads the message list cache-first: load() reads a cache file named by the URL string, falls
 * back to loadServer() and caches that result, then turns the JSON into a MessageRoot. The cache
 * file is reused on every later call, so the server branch runs only when reading the file fails.
 */
package com.cysania.iq.client.protocol;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.domain.MessageRoot;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.utils.FileUtils;
import com.lidroid.xutils.http.RequestParams;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;

public class MessageProtocol {
	
	String url= GlobalConstants.MESSAGE_URL;

	/**
	 * Returns null when neither source yields text or when parserJson rejects the payload.
	 */
	public MessageRoot load() {
		String json = loadLocal(url);
		if (json == null) {
			json = loadServer();
			if (json != null) {
				// Saved under the same name loadLocal reads, so the next load() hits the cache.
				saveLocal(json, url);
			}
		}
		return json != null ? parserJson(json) : null;
	}

	/**
	 * Maps the whole payload to MessageRoot only when the "nummax" count parses above zero. For
	 * example, "nummax":"3" gives a MessageRoot, while "0" or a negative count gives null.
	 */
	private MessageRoot parserJson(String json) {
		JSONObject jsonObject = JSONObject.parseObject(json);
		String maxResult = (String) jsonObject.get("nummax");
		if (Integer.valueOf(maxResult) > 0) {
			return JSONObject.parseObject(json,
					MessageRoot.class);
		}
		return null;
	}

	/**
	 * Overwrites any earlier cache file of that name; write errors are only logged.
	 */
	private void saveLocal(String json, String cacheFileName) {
		File sdfile = new File(FileUtils.getCacheDir(), cacheFileName);
		FileWriter fileWriter = null;
		BufferedWriter bufferedWriter = null;
		try {
			fileWriter = new FileWriter(sdfile);
			bufferedWriter = new BufferedWriter(fileWriter);
			bufferedWriter.write(json);
			bufferedWriter.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bufferedWriter != null) {
				try {
					// Closing the buffered writer also closes the FileWriter it wraps.
					bufferedWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Builds GBK-encoded body parameters with pagesize set to Integer.MAX_VALUE, then returns an
	 * empty string.
	 */
	private String loadServer() {
		String [][]parm={{"pagesize",String.valueOf(Integer.MAX_VALUE)}};
		RequestParams params = new RequestParams("GBK");
		for (String[] strings : parm) {
			params.addBodyParameter(strings[0], strings[1]);
		}
		return "";
	}

	/**
	 * Any failure, including a missing cache file, returns null, which sends load() to the server
	 * branch.
	 */
	private static String loadLocal(String cacheFileName) {
		String json = null;
		File sdfile = new File(FileUtils.getCacheDir(), cacheFileName);
		FileReader fileReader = null;
		BufferedReader bufferedReader = null;
		try {
			fileReader = new FileReader(sdfile);
			bufferedReader = new BufferedReader(fileReader);
			StringWriter stringWriter = new StringWriter();
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				// readLine strips line terminators, so lines are joined with no separator.
				stringWriter.write(line);
			}
			json = stringWriter.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return json;
	}

}
