/*
 * Plain holder of one saved login; every field is copied in and out as is, with no checks or
 * derived values.
 */
package com.cysania.iq.client.domain;

/**
 * One saved account for quick switching (table of accountListInfo.db, kept with xUtils DbUtils; id
 * is the auto-increment key). loginType: 6 email/phone with the encrypted password in pwd, 7 QQ,
 * 8 Weibo (uid + access_token). phpsession is the PHPSESSID of the account's last login.
 */
public class AccountInfo {

	/**
	 * Neither argument constructor sets id, so a new object holds 0 until the database key is
	 * written through setId.
	 */
	private int id;
	private String imgUrl;
	private String userName;
	private String phpsession;
	private String userId;
	private String pwd;
	private String uid;
	private String access_token;
	private int loginType;
	private String email;

	/**
	 * The other constructors all take arguments, and reflective mappers such as DbUtils build rows
	 * through a no-argument one, so keep it.
	 */
	public AccountInfo() {
	}

	/**
	 * For password-type logins: uid and access_token become empty strings, not null, so getUid()
	 * on an email account built here returns "".
	 */
	public AccountInfo(String imgUrl, String userName, String phpsession, String userId, String pwd, int loginType,
			String email) {
		this(imgUrl, userName, phpsession, userId, pwd, "", "", loginType, email);
	}

	/**
	 * Takes every field but id; Weibo accounts pass their uid and access_token here.
	 */
	public AccountInfo(String imgUrl, String userName, String phpsession, String userId, String pwd, String uid,
			String access_token, int loginType, String email) {
		this.imgUrl = imgUrl;
		this.userName = userName;
		this.phpsession = phpsession;
		this.userId = userId;
		this.pwd = pwd;
		this.uid = uid;
		this.access_token = access_token;
		this.loginType = loginType;
		this.email = email;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPhpsession() {
		return phpsession;
	}

	public void setPhpsession(String phpsession) {
		this.phpsession = phpsession;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
