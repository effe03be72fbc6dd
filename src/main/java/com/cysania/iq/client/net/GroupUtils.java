/*
 * Wraps the group site's HTTP endpoints for the Android client. Each static method builds a URL or
 * form parameter list, calls NetworkTools with a GET or POST, and parses the JSON reply into
 * MyGroupInfo, MyGroupTopicInfo or CommentBean objects, or into a short status string. Action
 * methods (praise, collect, comment, reply, leave) return the server's status, sometimes joined to
 * a count or message by a hyphen. Several read calls also write shared state that other code reads
 * later: GloalValue membership, creator and count fields, and the static joinGroupMap,
 * groupTopicList and commentInfoList. Network and JSON failures are printed and become null or a
 * partial result, not thrown. One string helper swaps the src attributes in post content.
 */
package com.cysania.iq.client.net;

import android.util.Log;

import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.domain.MyGroupInfo;
import com.cysania.iq.client.domain.MyGroupTopicInfo;
import com.cysania.iq.client.group.MyCommentArrayList;
import com.cysania.iq.client.value.ConstantsValue;
import com.cysania.iq.client.value.GloalValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupUtils {

	private static final String TAG = "GroupUtils";
	protected static final String TYPE = "0";
	protected static final String PAGESIZE = "30";// 每页显示30行
	/**
	 * Holds the result of the most recent getGroupTopicList call. That method replaces it with a
	 * new list on entry, so after an early null return or a failure it holds an empty or partly
	 * filled list.
	 */
	public static List<MyGroupTopicInfo> groupTopicList = null;

	private static List<MyGroupInfo> groupInfoList = null;

	private static MyCommentArrayList commentInfoList = null;

	/**
	 * Cache of joined groups keyed by group ID. Only getGroupList writes it, and only after a full
	 * parse; the same method returns it directly while GloalValue.JOIN_GROUP_MAP_CHANGE is true.
	 */
	public static TreeMap<String, MyGroupInfo> joinGroupMap = null;

	/**
	 * 获取群组详细列表信息
	 * 
	 * @param page
	 * @param pageSize
	 *            每页显示行数
	 * @return 以小组ID为KEY的群组信息，没有群组时为null
	 */
	public static TreeMap<String, MyGroupInfo> getGroupList(int page, int pageSize) {

		// While the flag is set, no request is made and the cached map is returned as it is, which
		// is null if no load has succeeded yet.
		if (GloalValue.JOIN_GROUP_MAP_CHANGE) {
			return joinGroupMap;
		} else {
			final String url = "https://www.groupsite.example" + "/group/mygroup/?p=1";

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("page", String.valueOf(page)));
			params.add(new BasicNameValuePair("pagesize", String.valueOf(pageSize)));
			params.add(new BasicNameValuePair("type", "showgroup"));

			try {
				JSONObject result = new JSONObject(NetworkTools.post(url, params));

				Log.i("原始数据①::", result.toString());
				/* 判断群组信息是否为空 */
				String hasGroup = result.getString("Groups");
				// getString turns the value into text, so a boolean false for Groups reads as
				// "false" and means the user has no groups. An array reads as its JSON text and
				// goes on to getJSONArray below.
				if ("false".equals(hasGroup)) {
					return null;
				} else {
					// The cached map is replaced only once every group entry has parsed. A failure
					// after this point leaves the earlier map in the field.
					TreeMap<String, MyGroupInfo> loadedMap = new TreeMap<String, MyGroupInfo>();
					JSONObject jo;
					MyGroupInfo myGroupInfo;
					JSONArray jsonArray = result.getJSONArray("Groups");

					/* 获取群组总数 */
					GloalValue.JOIN_GROUP_NUM = result.getString("nummax");

					for (int i = 0; i < jsonArray.length(); i++) {
						jo = jsonArray.getJSONObject(i);
						myGroupInfo = new MyGroupInfo();
						myGroupInfo.setGroupID(jo.getString("id"));// 组ID
						myGroupInfo.setGroupUserID(jo.getString("gj_userid"));// 组用户ID
						myGroupInfo.setGroupStatus_(jo.getString("gj_status"));
						myGroupInfo.setGroupName(jo.getString("name"));// 组名
						myGroupInfo.setGroupDescription(jo.getString("description"));// 组信息
						myGroupInfo.setGroupImgUrl(jo.getString("pic_url"));// 图片地址
						myGroupInfo.setGroupNickName(jo.getString("nickname"));// 昵称
						myGroupInfo.setGroupStatus(jo.getString("status"));
						myGroupInfo.setGroupJoinNum(jo.getString("join_num"));// 小组加入人数
						// 以小组ID为KEY值，实例MAP
						String groupID = jo.getString("id");
						// TreeMap orders keys as strings, so IDs "9" and "10" iterate as "10" then
						// "9". A repeated ID keeps only the later entry.
						loadedMap.put(groupID, myGroupInfo);
					}

					joinGroupMap = loadedMap;
					return joinGroupMap;
				}

			} catch (Exception e) {
				// Any failure returns null and leaves the previous map in the field.
				e.printStackTrace();
				return null;
			}

		}
	}

	/**
	 * 获取指定群组的所有话题信息
	 * 
	 * @param g_id
	 *            群组id
	 * @param page
	 * @param pageSize
	 * @param type
	 * @return
	 */
	public static List<MyGroupTopicInfo> getGroupTopicList(String g_id, int page, int pageSize, int type) {
		groupTopicList = new ArrayList<MyGroupTopicInfo>();

		String url = "https://www.groupsite.example/".concat("group/group/?p=1");

		try {

			// Query values are appended as they are, with no encoding, so g_id must already be
			// URL-safe. The int type lands as its decimal text.
			url += ("&id=" + g_id + "&pagesize=" + String.valueOf(pageSize) + "&page=" + String.valueOf(page) + "&type="
					+ type + "&gtype=topic");

			JSONObject result = new JSONObject(NetworkTools.get(url));

			Log.i("原始数据②::", result.toString());

			/* 判断群组创始人是谁 */
			String createUserName = result.getString("createUserName");
			GloalValue.groupCreatorName = createUserName;

			/* 判断群组是否加入 */
			String gj_status = result.getString("gj_status");
			// Any gj_status other than "1" or "0" leaves GloalValue.isJoinGroup as an earlier call
			// set it.
			if (gj_status.equals("1")) {
				GloalValue.isJoinGroup = true;
			} else if (gj_status.equals("0")) {
				GloalValue.isJoinGroup = false;
			}

			/* 判断群组话题总数 */
			GloalValue.groupTopicNum = result.getString("nummax");
			// A total of zero returns null before groupTopic is read. The creator name and
			// membership flag above are already stored by then.
			if (GloalValue.groupTopicNum.equals("0")) {
				return null;
			}

			// As with Groups above, a boolean false reads as "false" and an array reads as its
			// JSON text.
			String hasGroupTopic = result.getString("groupTopic");// 返回"false"
																	// 或者 得到话题数组

			if ((hasGroupTopic).equals("false")) {
				return null;
			} else {
				JSONArray jsonArray = result.getJSONArray("groupTopic");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jo = jsonArray.getJSONObject(i);

					Log.i(TAG, jsonArray.toString());

					String gt_title = jo.getString("gt_title");
					String gt_content = jo.getString("gt_content");
					String gt_lastreply_time = jo.getString("gt_lastreply_time");
					String gt_author_name = jo.getString("username");
					String gt_like_num = jo.getString("gt_like_num");
					String gt_comment_num = jo.getString("gt_comment_num");
					String gt_id = jo.getString("gt_id");
					String gt_status = jo.getString("gt_status");
					String gt_isgood = jo.getString("gt_isgood");
					String gt_reward = jo.getString("gt_reward");

					MyGroupTopicInfo topicInfo = new MyGroupTopicInfo();

					topicInfo.setGt_title(gt_title);
					topicInfo.setGt_lastreply_time(gt_lastreply_time);
					topicInfo.setGt_content(gt_content);
					topicInfo.setGt_author_name(gt_author_name);
					topicInfo.setGt_like_num(gt_like_num);
					topicInfo.setGt_comment_num(gt_comment_num);
					topicInfo.setGt_id(gt_id);
					// Every topic carries the response-level gj_status and creator name, because
					// those come from the response as a whole rather than from each entry.
					topicInfo.setGj_status(gj_status);
					topicInfo.setCreateUserName(createUserName);
					topicInfo.setGt_status(gt_status);
					topicInfo.setGt_isgood(gt_isgood);
					topicInfo.setGt_reward(gt_reward);

					groupTopicList.add(topicInfo);

				}

			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A non-null list can follow a failure. It is empty if the request or the header fields
		// failed, and partial if a topic entry failed.
		return groupTopicList;

	}

	/**
	 * 获取话题的具体内容
	 * 
	 * @param gt_id
	 */
	public static MyGroupTopicInfo getTopicContent(String gt_id) {
		MyGroupTopicInfo topicInfo = null;

		String url = "https://www.groupsite.example/".concat("group/topic?p=1");

		try {
			url += "&id=" + gt_id;

			JSONObject result = new JSONObject(NetworkTools.get(url));
			Log.i("原始数据③::", result.toString());

			/* 话题标题 */
			String gt_title = result.getString("gt_title");

			/* 创建时间 */
			String gt_create_time = result.getString("gt_create_time");

			/* 话题发起人 */
			String gt_author_name = result.getString("createUserName");

			/* 所属小组 */
			String groupName = result.getString("groupName");

			/* 点赞数 */
			String gt_like_num = result.getString("gt_like_num");

			/* 评论数 */
			String gt_comment_num = result.getString("gt_comment_num");

			/* 话题内容 */
			String gt_content = result.getString("gt_content");

			/* 话题图片 */
			String image_id = result.getString("image_id");

			/* 是否点赞 */
			String praise = result.getString("praise");

			/* 是否收藏 */
			String collected = result.getString("collected");

			/* 小组ID */
			String groupId = result.getString("groupId");

			// The object is created only after every field has been read, so any missing key
			// leaves topicInfo null and the method returns null.
			topicInfo = new MyGroupTopicInfo();

			topicInfo.setGt_id(gt_id);
			topicInfo.setPraise(praise);
			topicInfo.setCollected(collected);
			topicInfo.setGt_title(gt_title);
			topicInfo.setGt_create_time(gt_create_time);
			topicInfo.setGt_author_name(gt_author_name);
			topicInfo.setGroupName(groupName);
			topicInfo.setGt_title(gt_title);
			topicInfo.setGt_like_num(gt_like_num);
			topicInfo.setGt_comment_num(gt_comment_num);
			topicInfo.setGt_content(gt_content);
			topicInfo.setGroupId(groupId);
			// The image ID is placed into a fixed small-size URL template; for example, an
			// image_id of abc gives a path ending in small/abc.jpg.
			image_id = StringUtils.replaceEach("http://a.groupsite.example/data/uploaded-files/small/【图片地址】.jpg",
					new String[] { "【图片地址】" }, new String[] { image_id });
			topicInfo.setImage_id(image_id);

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return topicInfo;

	}

	/**
	 * Posts a request for one page of a topic's comments and turns each entry into a CommentBean.
	 * order and by are passed through untouched. Returns null when status is "error", when
	 * comments is "false", or on any exception.
	 */
	public static MyCommentArrayList getTopicCommentint(String id, String order, String by, int page, int pageSize) {

		String url = "https://www.groupsite.example/".concat("group/comment?p=1");
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("action", "show"));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("order", order));
		params.add(new BasicNameValuePair("by", by));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		params.add(new BasicNameValuePair("pagesize", String.valueOf(pageSize)));

		try {
			JSONObject result = new JSONObject(NetworkTools.post(url, params));

			// A missing status key throws JSONException, and the outer catch returns null.
			String status = result.getString("status");
			if ("error".equals(status)) {
				return null;
			} else {
				// The shared list is reset only after the status check. A failure partway through
				// the loop returns null but leaves the partly filled list in commentInfoList.
				commentInfoList = new MyCommentArrayList();

				Log.i(TAG, "result--" + result.toString());
				/* 判断话题下是否有评论 */
				String comments = result.getString("comments");

				// The same convention as the group list: a boolean false means no comments, and an
				// array is parsed below.
				if (("false").equals(comments)) {
					return null;
				} else {
					JSONArray jsonArray = result.getJSONArray("comments");
					Log.i(TAG, "jsonArray--" + jsonArray.toString());
					for (int i = 0; i < jsonArray.length(); i++) {
						// 评论信息类
						CommentBean mCommentBean = new CommentBean();

						JSONObject jo = jsonArray.getJSONObject(i);

						/* 评论ID */
						String c_id = jo.getString("c_id");

						/* 评论人ID */
						String from_user_id = jo.getString("from_user_id");

						/* 评论第几楼 */
						String layer = jo.getString("layer");

						/* 评论人 */
						String username = jo.getString("username");

						/* 评论内容 */
						String context = jo.getString("context");

						/* 回复信息 */
						String reply_content = jo.getString("reply_content");

						/* 点赞数 */
						String vote = jo.getString("vote");

						/* 时间 */
						String ctime = jo.getString("ctime");

						/* 图片标识 */
						String image_id = jo.getString("image_id");

						// The same template substitution as in getTopicContent, applied to each
						// comment.
						image_id = StringUtils.replaceEach("http://a.groupsite.example/data/uploaded-files/small/【图片地址】.jpg",
								new String[] { "【图片地址】" }, new String[] { image_id });

						mCommentBean.setFrom_user_id(from_user_id);

						mCommentBean.setLayer(layer);

						mCommentBean.setC_id(c_id);

						mCommentBean.setContext(context);

						mCommentBean.setCtime(ctime);

						mCommentBean.setImage_id(image_id);

						mCommentBean.setVote(vote);

						mCommentBean.setUsername(username);

						mCommentBean.setReply_content(reply_content);

						commentInfoList.add(mCommentBean);

					}
					Log.i(TAG, commentInfoList.toString());
					return commentInfoList;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 群组话题点赞
	 * 
	 * @param gt_id
	 * @return
	 */
	public static String likeGroupTopic(String gt_id) {

		String url = "https://www.groupsite.example" + "/index/praise?p=1";

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("type", "topic"));
		params.add(new BasicNameValuePair("q_id", gt_id));

		try {
			JSONObject result = new JSONObject(NetworkTools.post(url, params));
			String status = result.getString("status");
			// Success is returned as status and count joined by a hyphen, for example
			// "success-12". Any other status is returned alone, and a network or JSON failure
			// returns null.
			if ("success".equals(status)) {
				String num = result.getString("num");
				return status + "-" + num;
			} else {
				return status;
			}

		} catch (JSONException | IOException e) {

			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 群组-话题收藏
	 */
	public static String collectTopic(String gt_id) {
		String strURL = "https://www.groupsite.example" + "/index/commentdeal?p=1";

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("action", "collect"));
		params.add(new BasicNameValuePair("id", gt_id));
		params.add(new BasicNameValuePair("type", "topic"));

		String status = null;

		try {
			JSONObject result = new JSONObject(NetworkTools.post(strURL, params));
			// The server's status string is returned unchanged. It stays null if the request or
			// the parse fails.
			status = result.getString("status");
			return status;
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * 群组-话题取消收藏
	 */
	public static String unCollectTopic(String gt_id) {
		String strURL = "https://www.groupsite.example" + "/index/commentdeal?p=1";

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// Same endpoint and parameters as collectTopic except the action, which removes the
		// collection.
		params.add(new BasicNameValuePair("action", "collect_delete"));
		params.add(new BasicNameValuePair("id", gt_id));
		params.add(new BasicNameValuePair("type", "topic"));

		String status = null;

		try {
			JSONObject result = new JSONObject(NetworkTools.post(strURL, params));
			status = result.getString("status");
			return status;
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * 群组-发表对话题的评论
	 */
	public static String commentTopic(String gt_id, String msg) {
		String strURL = "https://www.groupsite.example" + "/group/commentdeal?p=1";

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("action", "comment"));
		params.add(new BasicNameValuePair("id", gt_id));
		params.add(new BasicNameValuePair("context", msg));
		// An empty to_userid with type comment posts a top-level comment. recallComment sends the
		// same action with type reply and a target user.
		params.add(new BasicNameValuePair("to_userid", ""));
		params.add(new BasicNameValuePair("type", "comment"));
		params.add(new BasicNameValuePair("sina_post", "0"));
		params.add(new BasicNameValuePair("qq_post", "0"));
		params.add(new BasicNameValuePair("remind_author", "1"));

		String status = null;
		try {
			// postUTF, not post, is used here and in the other methods that submit text typed by
			// the user (reply context and leave reason).
			JSONObject result = new JSONObject(NetworkTools.postUTF(strURL, params));
			status = result.getString("status");
			return status;
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		}

		return status;
	}

	/**
	 * 群组-话题的评论点赞
	 *
	 * @param c_id
	 * @return
	 */
	public static String likeGroupComment(String c_id) {
		// 处理对像:评论
		String url = "https://www.groupsite.example" + "/group/commentdeal?p=1";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("action", "vote"));
		params.add(new BasicNameValuePair("id", c_id));

		try {
			JSONObject result = new JSONObject(NetworkTools.post(url, params));
			String status = result.getString("status");
			// Same result shape as likeGroupTopic: "success-" plus the new count, the bare status
			// otherwise, and null on failure.
			if ("success".equals(status)) {
				String num = result.getString("num");
				return status + "-" + num;
			} else {
				return status;
			}

		} catch (JSONException | IOException e) {

			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 群组-话题回复
	 *
	 * @param gt_id
	 * @param to_userid
	 * @param context
	 * @param layer
	 * @param commentContext
	 * @param commentUserName
	 * @return
	 */
	public static String recallComment(String gt_id, String to_userid, String context, String layer, String commentContext,
			String commentUserName) {
		// 处理对象,回复
		String url = "https://www.groupsite.example" + "/group/commentdeal?p=1";
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// The reply body is built from the ConstantsValue template. replaceEach pairs each token
		// with the replacement at the same index in one pass, so user text that happens to contain
		// a token is not substituted again. The repeated token maps to to_userid both times.
		String submitContext = ConstantsValue.recall_comment_context;
		// 替换回复模板中的占位符
		submitContext = StringUtils.replaceEach(submitContext, new String[] { "【1】", "【223491】", "【223491】", "【特种西瓜】",
				"【123】", "【test】" }, new String[] { layer, to_userid, to_userid, commentUserName, commentContext, context });

		params.add(new BasicNameValuePair("action", "comment"));
		params.add(new BasicNameValuePair("id", gt_id));
		params.add(new BasicNameValuePair("context", submitContext));
		params.add(new BasicNameValuePair("to_userid", to_userid));
		params.add(new BasicNameValuePair("type", "reply"));
		params.add(new BasicNameValuePair("sina_post", "0"));
		params.add(new BasicNameValuePair("qq_post", "0"));
		params.add(new BasicNameValuePair("remind_author", "1"));

		try {
			JSONObject result = new JSONObject(NetworkTools.postUTF(url, params));
			// Returns the status field of the reply; the method returns null when the request or
			// the parse fails.
			String c_id = result.getString("status");

			return c_id;
		} catch (IOException e) {

			e.printStackTrace();
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return null;
	}

	public static String exitJoinGroup(String g_id, String reason) {
		String url = "https://www.groupsite.example" + "/group/joingroup?p=1";

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("reason", reason));
		params.add(new BasicNameValuePair("id", g_id));

		String statusAndInfo = null;
		try {
			JSONObject result = new JSONObject(NetworkTools.postUTF(url, params));
			String status = result.getString("status");
			String info = result.getString("info");

			// For example, status success and info ok give "success-ok". If either key is missing,
			// the method returns null.
			statusAndInfo = status + "-" + info;

			return statusAndInfo;
		} catch (JSONException | IOException e) {
			e.printStackTrace();
		}
		return statusAndInfo;
	}

	/**
	 * 获取单个小组的相关信息
	 * */
	public static MyGroupInfo getGroupInfo(String g_id) {
		MyGroupInfo topicInfo = null;

		String url = "https://www.groupsite.example/".concat("group/group/?p=1");

		try {

			// gtype=group asks the same endpoint that getGroupTopicList uses for the group's own
			// details instead of its topics.
			url += "&id=" + g_id + "&gtype=group";

			JSONObject result = new JSONObject(NetworkTools.get(url));
			Log.i("单个小组相关信息::", result.toString());

			/* 所属小组名称 */
			String name = result.getString("name");

			/* 所属小组描述 */
			String description = result.getString("description");

			/* 所属小组封面 */
			String pic_url = result.getString("pic_url");

			/* 群组加入人数 */
			String join_num = result.getString("join_num");

			/* 群组创始人 */
			String createUserName = result.getString("createUserName");

			/* 判断用户是否属于群组中的成员 */
			String gj_status = result.getString("gj_status");
			// Both numeric and boolean forms of gj_status are accepted here. Any other value
			// leaves the flag unchanged.
			if (gj_status.equals("1")) {
				GloalValue.isJoinGroup = true;
			} else if (gj_status.equals("0")) {
				GloalValue.isJoinGroup = false;
			} else if (gj_status.equals("false")) {
				GloalValue.isJoinGroup = false;
			} else if (gj_status.equals("true")) {
				GloalValue.isJoinGroup = true;
			}

			// Only name, description, picture and member count go into the returned object, while
			// the creator name goes to GloalValue. A missing key before this point returns null.
			topicInfo = new MyGroupInfo();

			GloalValue.groupCreatorName = createUserName;
			topicInfo.setGroupDescription(description);
			topicInfo.setGroupImgUrl(pic_url);
			topicInfo.setGroupJoinNum(join_num);
			topicInfo.setGroupName(name);

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return topicInfo;

	}

	/**
	 * 群组话题与回复中，替换图片地址
	 * */
	public static String replaceUploadImgSrcOfSendTopic(String content, String[] newSrcArr) {

		String oriUrl = content;
		System.out.println("------记录url中src的位置放在list中[开始和结束]-------");
		// content must not be null, since indexOf is called on it directly.
		int begin = oriUrl.indexOf("src");
		LinkedList<Integer> list = new LinkedList<Integer>();

		// Each match adds a start index and an end index, so list always holds pairs. For <img
		// src="a.jpg"> the match is at 5 and the closing quote is found from 11 at 15. The pair
		// 5,16 later cuts out src="a.jpg" with both quotes.
		while (begin != -1) {
			System.out.print(begin);
			list.add(begin);// 记入List开始将下标
			// The search starts at begin+6, which is past src=" and the first character of the
			// value, so the value must be non-empty. With no closing quote, the slice runs to the
			// end of the text.
			int end = oriUrl.indexOf("\"", begin + 6);// 返回在begin+6起始，第一个引号出现的位置
			if (end == -1) {
				end = oriUrl.length() - 1;
			}
			// The next search also starts at begin+6, so any later occurrence of the letters src
			// counts as a match, whether in plain text or in an attribute.
			begin = oriUrl.indexOf("src", begin + 6);// 再次循环以寻找下一个匹配结果
			System.out.println("---" + end);
			list.add(end + 1);// 记入结束下标，+1把引号加进去
		}
		System.out.println("***********把url中的src路径取出来放在arr字符串数组中************");
		System.out.println("oriUrl:" + oriUrl);
		char css[] = oriUrl.toCharArray();
		// Even positions in list are starts and the following odd position is the matching end.
		// Each pair yields one slice of the whole attribute text.
		String arr[] = new String[list.size() / 2];
		int j = 0;
		for (int i = 0; i < list.size(); i++) {
			if (i == list.size())
				break;
			else if (i % 2 == 0) {
				String ss = new String(css, list.get(i), list.get(i + 1) - list.get(i));
				System.out.println(ss);
				arr[j] = ss;
				j++;
			}
		}
		System.out.println("--------打印字符串数组看看正确不么----------");
		for (int i = 0; i < arr.length; i++)
			System.out.println(arr[i]);

		// newSrcArr needs one entry per slice, in document order, and each entry holds the full
		// replacement attribute, such as src="b.jpg". Lengths that differ make replaceEach throw
		// IllegalArgumentException. Identical slices all take the replacement paired with the
		// first of them. With no src found, both arrays are empty and the text returns unchanged.
		return StringUtils.replaceEach(oriUrl, arr, newSrcArr);

	}
}
