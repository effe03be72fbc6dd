/*
 * Single shared holder of the signed-in user's identity, filled only by validateUser. That method
 * fetches the user-info JSON over the NetworkTools session and picks an id. It then copies the
 * name, email, picture id and session id into fields. On failure the fields keep their earlier
 * values; nothing here clears them.
 */
package com.cysania.iq.client.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.urlpath.UrlPath;

/**
 * 当前登录用户（旧版页面用）。validateUser() 用 NetworkTools 里的会话向服务器取用户信息，
 * 取到用户 id 就算登录有效，同时记下用户名、邮箱、头像和会话 id。
 */
public class User {

	private static final User INSTANCE = new User();

	private String uid;
	private String username;
	private String email;
	private String imageUrl;
	private String sid;

	private User() {
	}

	public static User getInstance() {
		return INSTANCE;
	}

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public String getEmail() {
		return email;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getSid() {
		return sid;
	}

	/** 会话有效时记下用户 id 并返回 true；没登录、没网或返回不对时返回 false（在子线程调用） */
	public boolean validateUser() {
		try {
			// Blocking network call, hence the worker-thread rule. Any exception, a parse error
			// included, ends in false.
			String json = NetworkTools.get(UrlPath.GET_USER_INFO);
			JSONObject object = JSON.parseObject(json);
			if (object == null) {
				return false;
			}
			// Prefers user_id and falls back to uid. For example, {"uid":"42"} gives id "42",
			// while {"user_id":"0"} is non-empty, so there is no fallback and it is rejected.
			String id = object.getString("user_id");
			if (TextUtils.isEmpty(id)) {
				id = object.getString("uid");
			}
			if (TextUtils.isEmpty(id) || "0".equals(id)) {
				return false;
			}
			uid = id;
			username = object.getString("username");
			email = object.getString("email");
			// Stores the raw image_id value, not a full picture address.
			imageUrl = object.getString("image_id");
			sid = NetworkTools.getSID();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
