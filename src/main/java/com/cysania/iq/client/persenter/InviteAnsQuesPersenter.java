/*
 * Drives the invite-to-answer screen through the InviteActivityInterface view. getData fetches the
 * ids of users already invited to the view's question and also the users the current user follows,
 * while doSearch and addSearchNextData run a paged user search. Replies arrive in OnSuccess and
 * OnFailure callbacks, are parsed with fastjson into domain objects and are pushed back through
 * the view's setters. doSearch stores searchKey, and addSearchNextData reuses it for later pages,
 * so doSearch must run first.
 */
package com.cysania.iq.client.persenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnFailure;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.current.net.AllRequestUtils;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.impl.InviteActivityInterface;
import com.cysania.iq.client.domain.ContactRoot;
import com.cysania.iq.client.domain.Contacts;
import com.cysania.iq.client.domain.InviteRoot;
import com.cysania.iq.client.domain.Invitelist;
import com.cysania.iq.client.domain.SearchUserRoot;
import com.cysania.iq.client.domain.SearchUsers;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InviteAnsQuesPersenter {
	
	private InviteActivityInterface invite;
	private InviteRoot inviteRoot;
	/**
	 * 被邀请的人
	 */
	private List<Invitelist>invitelist;
	/**
	 * Collects the invited users' ids and is never cleared here. Each successful getData therefore
	 * appends to the ids already held, and the same list object is handed to the view.
	 */
	private List<String>inviteIdList=new ArrayList<String>();
	private Activity mActivity;
	/**
	 * 搜索的key
	 */
	private String searchKey;
	
	private List<Contacts> mContacts;
	private ContactRoot mContactRoot;
	
	
	public InviteAnsQuesPersenter(InviteActivityInterface invite,Activity activity) {
		this.invite=invite;
		this.mActivity=activity;
	}

	public void getData() {
		// 1获取被邀请人信息
		AllRequestUtils.Invitelist(invite.getQid(), new OnSuccess() {

			@Override
			public void result(JSONObject jsonOBJ, String string) {
				// An empty or missing invitelist field means nobody has been invited yet, so the
				// view gets null instead of a list.
				if (TextUtils.isEmpty(jsonOBJ.getString("invitelist"))) {
					invite.setInvitedList(null);
				} else {

					inviteRoot = JSONObject
							.parseObject(string, InviteRoot.class);
					invitelist = inviteRoot.getInvitelist();
					if (invitelist != null) {
						L.v("===invitelist != null=====");
						for (Invitelist invitelist1 : invitelist) {
							inviteIdList.add(invitelist1.getUqi_fuserid());
						}
						invite.setInvitedList(inviteIdList);
					} else {
						invite.setInvitedList(null);

					}

				}

			}
		}, new OnFailure() {

			// A failed invite-list request is ignored, and the view's invited list stays as it
			// was.
			@Override
			public void error(int errorCode, String msg) {

			}
		});
		
		
		// Started without waiting for the invite-list reply, so the two responses may arrive in
		// either order.
		getFriends();
	}
	
	/**
	 * 获取关注的人（朋友）信息
	 */
	private void getFriends() {
		
		AllRequestUtils.showmyfollow(new OnSuccess() {
			
			@Override
			public void result(JSONObject jsonOBJ, String string) {
				L.v("--result---" + string);
				
				
				praiseData(string);
				
				
			}
		}, new OnFailure() {
			
			@Override
			public void error(int errorCode, String msg) {
				UIUtils.showToast(msg);
				invite.hideProgressbar();
			}
		});
		
	}
	
	/**
	 * The page argument is not used, and a new search always asks for page 1. Returns false
	 * without sending a request when the view's text is empty, so the caller can tell that nothing
	 * was searched.
	 */
	public boolean doSearch(int page) {
		searchKey = invite.getEtString();
		if (TextUtils.isEmpty(searchKey)) {
			return false;
		}
		searchUser(searchKey, 1);
		return true;
	}
	
	/**
	 * 解析关注的人
	 * @param string
	 */
	private void praiseData(String string) {
		
		JSONObject jsonobj;
		try {
			jsonobj = JSONObject.parseObject(string);

		} catch (Exception e) {
			UIUtils.showToast(invite.getActivity().getString(R.string.str_1093));
			invite.hideProgressbar();
			return;
		}
		if (jsonobj == null) {
			UIUtils.showToast(invite.getActivity().getString(R.string.str_1093));
			invite.hideProgressbar();
			return;
		}

		// nummax holds the number of followed users as text. A missing value or a count of zero or
		// less gives the view null, while a positive count parses the whole reply into ContactRoot
		// and passes its follows.
		String string2 = (String) jsonobj.get("nummax");

		if (string2 != null) {
			if (Integer.valueOf(string2) > 0) {// 有关注的人
				// 数据解析
				mContactRoot = JSONObject.parseObject(string,
						ContactRoot.class);
				mContacts = mContactRoot.getFollows();
				invite.setDataFromFollwAdapter(mContacts);
			} else {
				invite.setDataFromFollwAdapter(null);
			}

		} else {
			invite.setDataFromFollwAdapter(null);
		}
		// The progress bar is hidden here on this path; the two parse failures above hide it before
		// returning.
		invite.hideProgressbar();
	}
	/**
	 * 当listview 到底
	 * @param page
	 */
	public void addSearchNextData(int page) {
		if (TextUtils.isEmpty(searchKey)) {
			return;
		}
		searchUser(searchKey, page);
	}
	
/**************************  search *****************************************/	
	
	/**
	 * 搜索用户
	 */
	public void searchUser(String searchKey, final int page) {
		if (TextUtils.isEmpty(searchKey)) {
			return;
		}
		String encodeKey = null;
		try {
			// The request carries the GBK URL-encoded key, while the analytics event below records
			// the raw text. Results are requested as type user, 20 per page.
			encodeKey = URLEncoder.encode(searchKey, "gbk");
			L.v("encodegbk:" + encodeKey);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("key", searchKey);
		MobclickAgent.onEvent(mActivity, "33iq_search",map);
		AllRequestUtils.Search("user", encodeKey, page + "", "20",
				new OnSuccess() {

					@Override
					public void result(JSONObject resultJson, String result) {
						L.v("==result===" + result);

						searchUserParse(result, page);

					}
				}, new OnFailure() {

					@Override
					public void error(int errorCode, String msg) {
						UIUtils.showToast(msg);
					}
				});

	}
	/**
	 * 对搜到的用户解析
	 * data":false
	 * 
	 * @param result
	 */
	private void searchUserParse(String result, int page) {

		JSONObject jsonobj = null;
		SearchUserRoot mSearchUserRoot;
		
		// The second argument to setDataFromSearchAdapter tells the view the outcome: 0 when the
		// reply cannot be parsed, 2 when the status is not success or data is false, and 1 with a
		// list of results.
		try {
			jsonobj =  (JSONObject) JSONObject.parse(result);
		} catch (Exception e) {
			UIUtils.showToast("数据错误，请稍后重试");
			invite.setDataFromSearchAdapter(null, 0);
			return;
		}

		if ("success".equals((String) jsonobj.get("status"))) {
			Object data = jsonobj.get("data");
			// The server sends "data":false when no user matches, so data is compared as text
			// before the reply is parsed as a user list.
			if (TextUtils.equals(data.toString(), "false")) {
					invite.setDataFromSearchAdapter(null, 2);
			} else {
				mSearchUserRoot = JSONObject.parseObject(result,
						SearchUserRoot.class);
				List<SearchUsers> users = mSearchUserRoot.getData();
				
				List<Contacts> changetoContacts = changetoContacts(users);
				invite.setDataFromSearchAdapter(changetoContacts,1);
			}

		} else {

			invite.setDataFromSearchAdapter(null,2);

		}
	}
	/**
	 * 处理搜索数据
	 * @param follows
	 * @return
	 */
	private List<Contacts> changetoContacts(List<SearchUsers> follows){
		
		List<Contacts>mContacts= new ArrayList<Contacts>();;
		Contacts mContacts2;
		for (SearchUsers searchUsers : follows) {
			mContacts2= new Contacts();
			mContacts2.setImage_id(searchUsers.getImage_id());
			//去除标签
			Pattern p = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
			// The pattern above removes anything between angle brackets from the name, so a
			// highlighted "<em>li</em>ming" becomes "liming".
			Matcher m= p.matcher(searchUsers.getUsername());
			String mNameString=m.replaceAll("");
			mContacts2.setUsername(mNameString);
			mContacts2.setType(searchUsers.getType());
			mContacts2.setSee_answer_free_date(searchUsers.getSee_answer_free_date());
			// The searched user's id goes into fuser_id, the same Contacts field the follow list
			// fills, so search results and followed users reach the view in one type.
			mContacts2.setFuser_id(searchUsers.getUser_id());
			
			mContacts.add(mContacts2);
		}
		
		return mContacts;
	}

	public void cleanEdit() {
		invite.etClean();
		
	}

	public void showivCancel() {
		
		invite.ivCancelShow();
	}

	public void hiddenivCancel() {
		invite.ivCancelHidden();
		
	}
	
}
