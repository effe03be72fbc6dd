/*
 * Shows the user's joined groups in a pull-to-refresh list. Creating the view and pulling down
 * both fetch page 1 of 30 groups on the NetworkTools executor, copy the map values into a new
 * joinGroupList, and send a message to the handler, which builds a new adapter. Pulling up fetches
 * the next page, and the handler appends those rows and notifies the adapter. When GroupUtils
 * returns null, the handler shows a no-more-groups toast. Tapping a row opens GroupTopicActivity
 * with that group's id.
 */
package com.cysania.iq.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysania.iq.client.R;
import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.domain.MyGroupInfo;
import com.cysania.iq.client.group.GroupTopicActivity;
import com.cysania.iq.client.group.MyGroupAdapter;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.net.GroupUtils;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;

public class JoinedGroupFragment extends Fragment{
	private PullToRefreshListView lv_group;
	/**
	 * The map from the most recent fetch; worker threads write it, and it is read only to copy its
	 * values into a list.
	 */
	private TreeMap<String, MyGroupInfo> joinGroupMap = null;// 已经加入的小组列表
	private ArrayList<MyGroupInfo> joinGroupList = null;// 已经加入的小组列表
	/**
	 * Number of the first page, which initial loads and pull-down reloads always request.
	 */
	private static final int page = 1;
	private static final int pageSize = 30;
	protected static final int GET_GROUP_LIST_SUCCESS = 1;
	private static final int GET_NEXT_PAGE_GROUP_LIST_SUCCESS = 2;
	/**
	 * Static, so every instance shares one counter. A page-1 load resets it to 1 and pull-up
	 * increments it before fetching; after a fresh load, two pull-ups request pages 2 and then 3.
	 */
	private static int newPage = 1;
	private MyGroupAdapter adapter;// 自定义适配器
	/**
	 * Also sent when a next-page fetch returns null, so both cases end in the same toast.
	 */
	protected static final int NO_JOIN_GROUP = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = inflater.inflate(R.layout.layout2_joined,null);// 设置填充吧
		lv_group = (PullToRefreshListView) view.findViewById(R.id.lv_group);
		// BOTH turns on both callbacks of the OnRefreshListener2 set in setListener.
		lv_group.setMode(PullToRefreshBase.Mode.BOTH);
		setListener();
		loadData();// 加载数据
		return view;
	}
	/**
	 * 加载数据
	 */
	private void loadData() {
		NetworkTools.executorService.submit(new Runnable() {

			@Override
			public void run() {
				// GroupUtils returns a TreeMap, so the copy below follows the ascending string
				// order of its keys.
				joinGroupMap = GroupUtils.getGroupList(page, pageSize);// 获取小组列表
				Message msg = Message.obtain();
				if (joinGroupMap != null) {
					// Restarts paging, so the next pull-up asks for page 2.
					newPage = page;
					joinGroupList = new ArrayList<MyGroupInfo>();// 已经加入的小组列表
					Set<String> keySet = joinGroupMap.keySet();
					for (String key : keySet) {
						joinGroupList.add(joinGroupMap.get(key));
					}
					msg.what = GET_GROUP_LIST_SUCCESS;
				} else {
					msg.what = NO_JOIN_GROUP;
				}
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that creates the fragment, the
	 * main thread here, so handleMessage may touch the views. A result that arrives after the
	 * fragment has left its activity is dropped.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (getActivity() == null) return;
			switch (msg.what) {
			case NO_JOIN_GROUP:
				Toast.makeText(getActivity(), "没有更多小组", Toast.LENGTH_SHORT)
						.show();
				lv_group.onRefreshComplete();// 刷新完成之后清楚标志
				break;
			case GET_GROUP_LIST_SUCCESS:
				lv_group.onRefreshComplete();// 刷新完成之后清楚标志
				// 显示已加入小组列表
				adapter = new MyGroupAdapter(getActivity(),
						joinGroupList);
				lv_group.setAdapter(adapter);// 用适配器来设置数据
				break;
			case GET_NEXT_PAGE_GROUP_LIST_SUCCESS:
				lv_group.onRefreshComplete();// 刷新完成之后清楚标志
				// After a first load that returned nothing there is no list or adapter yet.
				if (joinGroupList == null) {
					joinGroupList = new ArrayList<MyGroupInfo>();
					adapter = new MyGroupAdapter(getActivity(), joinGroupList);
					lv_group.setAdapter(adapter);
				}
				// msg.obj holds the list built by the pull-up task.
				joinGroupList.addAll((ArrayList<MyGroupInfo>) msg.obj);
				L.v(joinGroupList.size()+"");
				adapter.notifyDataSetChanged();//设置数据更新完成
				break;
			}
		};
	};
	private void setListener() {
		lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions count the list's header row, so position 1 is the first group.
				MyGroupInfo groupInfo = joinGroupList.get(position - 1);
				Intent intent = new Intent(getActivity(),GroupTopicActivity.class);
				intent.putExtra("g_id", groupInfo.getGroupID());
				System.out.println("小组号"+groupInfo.getGroupID());
				startActivity(intent);
			}
		});
		lv_group.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Same steps as loadData: reloads page 1 and replaces the whole list.
				NetworkTools.executorService.submit(new Runnable() {

					@Override
					public void run() {
						joinGroupMap = GroupUtils.getGroupList(page, pageSize);// 获取小组列表
						Message msg = Message.obtain();
						if (joinGroupMap != null) {
							newPage = page;
							joinGroupList = new ArrayList<MyGroupInfo>();// 已经加入的小组列表
							Set<String> keySet = joinGroupMap.keySet();
							for (String key : keySet) {
								joinGroupList.add(joinGroupMap.get(key));
							}
							msg.what = GET_GROUP_LIST_SUCCESS;
						} else {
							msg.what = NO_JOIN_GROUP;
						}
						handler.sendMessage(msg);
					}
				});
				
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				NetworkTools.executorService.submit(new Runnable() {

					@Override
					public void run() {
						// Example: with newPage at 1, this request asks for page 2.
						++newPage;
						joinGroupMap = GroupUtils.getGroupList(newPage, pageSize);// 获取小组列表
						Message msg = Message.obtain();
						if (joinGroupMap != null) {
							ArrayList<MyGroupInfo> nextPage = new ArrayList<MyGroupInfo>();
							Set<String> keySet = joinGroupMap.keySet();
							for (String key : keySet) {
								// Rows are collected here; GET_NEXT_PAGE_GROUP_LIST_SUCCESS appends
								// them on the main thread to the list the current adapter holds.
								nextPage.add(joinGroupMap.get(key));
							}

							// Only the new rows travel in the message, so the worker thread never
							// changes joinGroupList.
							msg.obj = nextPage;
							msg.what = GET_NEXT_PAGE_GROUP_LIST_SUCCESS;
						} else {
							msg.what = NO_JOIN_GROUP;
						}
						handler.sendMessage(msg);
					}
				});
			}
		});
	}
}
