/*
 * Handles a password change for the view behind ModifyPDPersenterInterfcae. changePd checks the
 * new password locally and sends the change request. On success it drops the current session and
 * logs in again with the stored email and the new password. The progress view is shown just before
 * the request and hidden as soon as a reply or failure arrives.
 */
package com.cysania.iq.client.persenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.cookie.MyCookieStore;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.ErrorResult;
import com.cysania.iq.client.interfaces.ModifyPDPersenterInterfcae;
import com.cysania.iq.client.interfaces.SuccessResult;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.utils.ChangeAccountUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.Arrays;
import java.util.List;

/**
 * 这个类是修改密码的逻辑处理类
 */
public class ModifyPDPersenter {
	/**
	 * 常见的简单密码*/
	private String simplePwCh[] = { "000000", "111111", "11111111", "112233", "123123", "123321", "123456", "12345678", "654321", "666666",
			"888888", "abcdef", "abcabc", "abc123", "a1b2c3", "aaa111", "123qwe", "qwerty", "qweasd", "admin", "password", "p@ssword", "passwd",
			"iloveyou", "5201314" };
	/**
	 * 其他常见的简单密码*/
	private String simplePwOther[] = { "password", "123456", "12345678", "qwerty", "abc123", "monkey", "1234567", "letmein", "trustno1",
			"dragon", "baseball", "111111", "iloveyou", "master", "sunshine", "ashley", "bailey", "passw0rd", "shadow", "123123", "654321",
			"superman", "qazwsx", "michael", "football" };
	/**
	 * 太简单的密码数组，主要过滤一下最简单的密码*/
	private List<String> simplePwChlist = Arrays.asList(simplePwCh);
	/**
	 * Both lists are checked with contains, which is an exact, case-sensitive match: "123456" and
	 * "password" are refused, but "Password" is accepted.
	 */
	private List<String> simplePwOtherlist = Arrays.asList(simplePwOther);
	
	private ModifyPDPersenterInterfcae pdPersenter;
	
	public ModifyPDPersenter(ModifyPDPersenterInterfcae pdPersenter) {
		this.pdPersenter=pdPersenter;
	}
	
	/**
	 * 修改密码逻辑控制
	 */
	public void changePd() {
		final String oldPD=pdPersenter.getOldPD();
		final String newPD=pdPersenter.getNewPD();
		final String newPDModify=pdPersenter.getNewPDModify();
		// A mismatch stops here with a message, before the simple-password check, and no request
		// is sent.
		if (!TextUtils.equals(newPDModify, newPD)) {
			UIUtils.showToast("新密码和确认密码不一致");
			return;
		}
		if(simplePwChlist.contains(newPD)||simplePwOtherlist.contains(newPD)){//密码太简单，提示不能输入那些比较简单的密码
			UIUtils.showToast("密码太简单，请重新填写");
			return;
		}
		pdPersenter.showProgressView();
		// 请求修改密码接口
		AllRequestUtils.changePD(oldPD, newPD, newPDModify, new OnSuccess() {

			@Override
			public void result(JSONObject jsonOBJ, String string) {
				
				pdPersenter.hiddenProgressView();

				String status = jsonOBJ.getString("status");
				String errorMsg = jsonOBJ.getString("errorMsg");

				// A reply with status error shows the server's errorMsg, and any other status is
				// treated as a successful change.
				if (TextUtils.equals("error", status)) {
					UIUtils.showToast(errorMsg);
				} else {
					
					// Reads the new password from the view again at reply time rather than using
					// the newPD captured before the request.
					final String newpd1=pdPersenter.getNewPD();
					
					/************************ 刷新登陆，更新登陆状态 ******************************/

					// 退出登陆==设置参数为空
					XUtilsHelper.setmHttpUtilsNull();
					// Together with the helper reset just above, these lines discard the old
					// session: the saved PHPSESSID becomes the text "null", and the in-memory
					// cookie store and session id are cleared.
					ChangeAccountUtils.setSharedPrePHPSESSID("null");
					MyCookieStore.cookieStore = null;
					MyCookieStore.PHPSESSID = null;
					// Without a logged-in user or an email there is nothing to log in with. It
					// returns with the session already cleared, the progress view hidden and the
					// screen still open.
					if (GlobalConstants.mLoginUserInfo == null) {
						return;
					} else {
						String email = GlobalConstants.mLoginUserInfo.getEmail();
						if (email == null) {
							return;
						}
						// 登陆
						RequestParams params = new RequestParams("utf-8");
						params.addBodyParameter("email", email);
						params.addBodyParameter("password", newpd1);
						params.addBodyParameter("ememberme", "1");
						XUtilsHelper.post(pdPersenter.getContext(), GlobalConstants.LOGIN_URL, params,
								new SuccessResult() {

									@Override
									public void result(String value) {
										L.v("---PHPSESSID10----" + value);

										UIUtils.showToast("修改成功");

										// The screen closes only after the new login succeeds; a
										// failed login shows a message asking to log in again.
										pdPersenter.finishMySelf();
									}
								}, new ErrorResult() {

									@Override
									public void result(String value) {
										UIUtils.showToast(UIUtils.getString(R.string.pd_changed_login_again));
									}
								});
					}
					/********************* end 刷新登陆，更新登陆状态 ******************************/
				}
			}
		}, new OnFailure() {

			@Override
			public void error(int errorCode, String msg) {
				pdPersenter.hiddenProgressView();
				// A network failure only shows a generic message, and the screen stays open for
				// another try.
				UIUtils.showToast("错误");
			}
		});
		
	}

}
