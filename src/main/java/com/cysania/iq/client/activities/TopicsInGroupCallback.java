/*
 * Serves TopicsInGroupActivity as both its pull-to-refresh listener and a network result handler,
 * reading and writing the activity's fields directly. Mode 0 treats the response as group info: it
 * stores the text under activity.groupCacheKey and binds it to the screen. Any other mode treats
 * it as a join-status reply with status and info fields, showing toasts and syncing the action
 * button with groupInfo's gj_status, so activity.groupInfo must already be set before such a reply
 * succeeds.
 */
package com.cysania.iq.client.activities;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.R;
import com.cysania.iq.client.domain.GroupInfo;

import app.util3.CommonUtil;
import refresh.RefreshCallback;
import toast.ToastUtil;
import app.net2.HttpUtils2;

public final class TopicsInGroupCallback implements OnSuccess, RefreshCallback {

	public final int mode;
	public final TopicsInGroupActivity activity;
	
	public TopicsInGroupCallback(TopicsInGroupActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		Log.v("TopicsInGroup", "重新刷新页面");
		// A private group is not reloaded, so the spinner must be stopped here or it would keep
		// spinning.
		if(activity.privateGroup){
			ToastUtil.showMessage(activity.getString(R.string.paivate_group_hint));
			activity.swipeRefresh.setRefreshing(false);
		}else{
			// Hides the publish button and shows the footer spinner before reloading topics from
			// page 1.
			activity.publishContainer.setVisibility(View.INVISIBLE);
			activity.footerLoading.setVisibility(View.VISIBLE);
			activity.footerText.setVisibility(View.GONE);
			activity.loadTopics(1);
		}
	}

	@Override
	public void result(JSONObject json, String data) {
		switch (mode) {
		case 0:
			String oldData0 = HttpUtils2.getStringPref(activity.groupCacheKey, null);
			// A null or empty cached value counts as a first load and is always stored.
			if(oldData0!=null&&oldData0.length()>0){
				String md5Old0 = CommonUtil.md5(oldData0);
				String md5New0 = CommonUtil.md5(data);
				//内容未变化时不写缓存
				if(md5New0.equals(md5Old0)){
					activity.groupInfo = JSON.parseObject(data, GroupInfo.class);
					activity.bindGroupInfo(data);
				}else{
					HttpUtils2.putStringPref(activity.groupCacheKey, data);
					activity.bindGroupInfo(data);
				}
			}else{
				HttpUtils2.putStringPref(activity.groupCacheKey, data);
				activity.bindGroupInfo(data);
			}
			break;
		default:
			JSONObject json2 = JSON.parseObject(data);
			String status = json2.getString("status");
			String info = json2.getString("info");
			// A "guest" status means not logged in; any other non-success status gets the generic
			// error, and both return before touching the button.
			if(!"success".equals(status)){
				if("guest".equals(status)){
					ToastUtil.showMessage(activity.getString(R.string.please_login));
					return;
				}
				ToastUtil.showMessage(activity.getString(R.string.system_error));
				return;
			}
			// The creator case only shows a toast and leaves gj_status as it was.
			if("creator".equals(info)){
				ToastUtil.showMessage(activity.getString(R.string.group_info_user_is_admin));
			}else{
				// Only "1" and "2" pass through; anything else, including null, becomes "0", e.g.
				// info "3" gives button "0" and gj_status "0".
				if("1".equals(info)){
					activity.updateActionButton("1");
				}else if("2".equals(info)){
					activity.updateActionButton("2");
				}else{
					activity.updateActionButton("0");
				}
				activity.groupInfo.setGj_status("1".equals(info) || "2".equals(info) ? info : "0");
			}
			break;
		}
	}

}
