/*
 * Fetches question and user data over HTTP through NetworkTools and turns the response text into
 * beans with Gson. The two ProblemInfo fetches share one path: take the body, pass it to
 * CacheManager under last_problem.json, drop its first character, read it as a JSON object where a
 * status of done means return null, and otherwise parse the untrimmed body as an array and return
 * element 0. The two option helpers flatten a ProblemInfo's lettered options into a list. Every
 * method is static and the class holds no mutable state.
 */
package com.cysania.iq.client.problempool;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysania.iq.client.cache.CacheManager;
import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.domain.ProblemInfo;
import com.cysania.iq.client.urlpath.UrlPath;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc:从远程服务器获取题目的方法
 * 
 */
public class ProblemAPIs {
	private static final String TAG = "ProblemAPIs";

	/**
	 * Sends star, q_id and tag as form pairs by POST; when the trimmed body is an array or an
	 * object without a status key, the JSONException is printed and the method goes on to the
	 * array parse.
	 */
	public static ProblemInfo getProblemByTag(String tag, String star,
			String q_id) throws IOException {

		String url = UrlPath.GET_PROBLEM;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		Log.v(TAG, star + "---" + q_id + "---" + tag);
		params.add(new BasicNameValuePair("star", star));
		params.add(new BasicNameValuePair("q_id", q_id));
		params.add(new BasicNameValuePair("tag", tag));
		String json = NetworkTools.postUTF(url, params);
		System.out.println("--->json::--> " + json);

		CacheManager.setjsonCache("last_problem.json", json);
		Log.d("---API_func:getProblemByTag", "jsoncontext:" + json);

		/** 这里做一次清洗 需要模拟一次去除BOM --- 将不属于JSON格式的字符去除即可 */
		String temp_json = json;
		if (temp_json != null) {
			System.out.println("qu BOM");
			// Drops exactly one leading character whenever the body is non-null, whether or not
			// that character is a byte-order mark; only this copy is trimmed.
			temp_json = temp_json.substring(1);
		}
		try {
			JSONObject jsonObj = new JSONObject(temp_json);
			String temp_qc = jsonObj.get("status").toString();
			System.out.println("API---->temp_qc: " + temp_qc);
			// Either test being true ends the method with null, so callers must handle a null
			// result as no question returned.
			if (temp_qc == "done") {
				return null;
			} else if (temp_qc.equals("done")) {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Gson gson = new Gson();
		// Parses the original json, not temp_json; an empty array makes get(0) throw
		// IndexOutOfBoundsException.
		List<ProblemInfo> problemList = gson.fromJson(json,
				new TypeToken<List<ProblemInfo>>() {
				}.getType());
		ProblemInfo _problem = problemList.get(0);
		System.out.println("API_problem:return :" + _problem);
		return _problem;
	}

	/**
	 * 描述： 获取一道随机题目<br>
	 * 
	 * @return
	 * @throws IOException
	 */
	public static Problem getRandomProblem() throws IOException {
		Gson gson = new Gson();
		// Unlike the other question fetches, this one does no character trimming and no status
		// check, and it decodes into Problem rather than ProblemInfo.
		String url = "https://www.quizhost.example/answer/getquestion?p=1";
		String json = NetworkTools.get(url);
		Log.d("func:getRandowmProblem", "jsoncontext:" + json);
		CacheManager.setjsonCache("last_problem.json", json);

		List<Problem> problemList = gson.fromJson(json,
				new TypeToken<List<Problem>>() {
				}.getType());
		return problemList.get(0);
	}

	/**
	 * 描述： 获取用户个人信息包括他的排名<br>
	 * 
	 * @return
	 * @throws IOException
	 */
	public static NetUser getCurrentUserInfo() throws IOException {
		Gson gson = new Gson();
		String url = UrlPath.GET_USER_INFO;
		String json = NetworkTools.get(url);
		Log.d("func:getCurrentUserInfo", "jsoncontext:" + json);
		// Decodes a single object, not an array; if Gson yields null, the getMyrank call two lines
		// down throws before anything is returned.
		NetUser _UserInfo = gson.fromJson(json, new TypeToken<NetUser>() {
		}.getType());
		Log.d("func:getCurrentUserInfo", "can right here?");
		System.out.println("-----我看到这里了。。。。" + _UserInfo.getMyrank());
		return _UserInfo;

	}

	// 按顺序加入非空的选项，遇到第一个空选项即停止
	public static List<String> getItemNum(ProblemInfo problemInfo) {
		List<String> _mItemNum = new ArrayList<String>();
		// Each check calls equals on the option value, so a null option throws
		// NullPointerException; with a="x", b="y", c="" and d="z" the result is [x, y] and d is
		// never read.
		if (!problemInfo.getQc_choose_a().equals("")) {
			_mItemNum.add(problemInfo.getQc_choose_a());
			if (!problemInfo.getQc_choose_b().equals("")) {
				_mItemNum.add(problemInfo.getQc_choose_b());
				if (!problemInfo.getQc_choose_c().equals("")) {
					_mItemNum.add(problemInfo.getQc_choose_c());
					if (!problemInfo.getQc_choose_d().equals("")) {
						_mItemNum.add(problemInfo.getQc_choose_d());
						if (!problemInfo.getQc_choose_e().equals("")) {
							_mItemNum.add(problemInfo.getQc_choose_e());
							if (!problemInfo.getQc_choose_f().equals("")) {
								_mItemNum.add(problemInfo.getQc_choose_f());
								if (!problemInfo.getQc_choose_g().equals("")) {
									_mItemNum.add(problemInfo.getQc_choose_g());
									if (!problemInfo.getQc_choose_h().equals(
											"")) {
										_mItemNum.add(problemInfo
												.getQc_choose_h());
									}
								}
							}
						}
					}
				}
			}
		}
		return _mItemNum;

	}

	/**
	 * Same nesting and result as getItemNum, so either list's size gives the number of leading
	 * non-empty options.
	 */
	public static List<String> getChoices(ProblemInfo problemInfo) {
		List<String> choices = new ArrayList<String>();
		if (!problemInfo.getQc_choose_a().equals("")) {
			choices.add(problemInfo.getQc_choose_a());
			if (!problemInfo.getQc_choose_b().equals("")) {
				choices.add(problemInfo.getQc_choose_b());
				if (!problemInfo.getQc_choose_c().equals("")) {
					choices.add(problemInfo.getQc_choose_c());
					if (!problemInfo.getQc_choose_d().equals("")) {
						choices.add(problemInfo.getQc_choose_d());
						if (!problemInfo.getQc_choose_e().equals("")) {
							choices.add(problemInfo.getQc_choose_e());
							if (!problemInfo.getQc_choose_f().equals("")) {
								choices.add(problemInfo.getQc_choose_f());
								if (!problemInfo.getQc_choose_g().equals("")) {
									choices.add(problemInfo.getQc_choose_g());
									if (!problemInfo.getQc_choose_h().equals(
											"")) {
										choices.add(problemInfo
												.getQc_choose_h());
									}
								}
							}
						}
					}
				}
			}
		}
		return choices;
	}

	public static ProblemInfo getProblemById(String topicId) throws IOException {
		// topicId goes into the path without encoding; the body then passes through the same
		// caching, trimming, status check and array parse as getProblemByTag, even logging under
		// that method's tag.
		String url = "https://www.quizhost.example/question/" + topicId
				+ ".html?p=3";

		String json = NetworkTools.get(url);
		System.out.println("推送题目");
		CacheManager.setjsonCache("last_problem.json", json);
		Log.d("---API_func:getProblemByTag", "jsoncontext:" + json);

		/** 这里做一次清洗 需要模拟一次去除BOM --- 将不属于JSON格式的字符去除即可 */
		String temp_json = json;
		if (temp_json != null) {
			System.out.println("qu BOM");
			temp_json = temp_json.substring(1);
		}
		try {
			JSONObject jsonObj = new JSONObject(temp_json);
			String temp_qc = jsonObj.get("status").toString();
			System.out.println("API---->temp_qc: " + temp_qc);
			if (temp_qc == "done") {
				return null;
			} else if (temp_qc.equals("done")) {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Gson gson = new Gson();
		List<ProblemInfo> problemList = gson.fromJson(json,
				new TypeToken<List<ProblemInfo>>() {
				}.getType());
		ProblemInfo _problem = problemList.get(0);
		System.out.println("API_problem:return :" + _problem);
		return _problem;
	}

}
