/*
 * Shows the user's favourite topics as a paged list with pull-to-refresh. loadData first renders
 * any cached copy of the last page 1 reply, then requests page 1. loadPage records pageIndex and
 * sends the request, and FavoriteRefreshCallback feeds each reply to renderFavorites, which
 * replaces or extends favorites depending on refreshing and pageIndex. PagingScrollListener kind 0
 * asks for the next page and sets loadingMore, which renderFavorites clears when it renders a
 * reply. favorites, adapter and the flags are shared with those two helper classes.
 */
package com.cysania.iq.client.base.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.domain.TopicCollectRoot;
import com.cysania.iq.client.domain.UserFavoriteTopic;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import java.util.List;

import app.adapter.TopicListAdapter;
import net.ellazo.ApiClient;
import app.common.util.BitmapHelper;
import app.common.util.CacheUtils;
import app.listener.ScrollToTopListener;
import app.base.BaseActivity;
import app.base.BasePager;
import compat.ColorUtils;

/**
 *	"圈子收藏"页
 */
public final class TopicFavoritesPage
	extends BasePager
	implements ScrollToTopListener
{
	/**
	 * A raw list of UserFavoriteTopic items that the adapter also holds. A refresh clears it in
	 * place, and later pages are appended to it.
	 */
	public List favorites;
	public TopicCollectRoot collectRoot;

	public TopicFavoritesPage(BaseActivity context) {
		super(context);
	}

	@Override
	public final void scrollToTop() {
		ListView listView = this.listView;
		if (listView != null) {
			listView.smoothScrollToPosition(0);
		}
	}

	/**
	 * The cached reply is drawn only if present, and page 1 is requested either way, so the cached
	 * content shows until the network reply replaces it.
	 */
	@Override
	public final void loadData() {
		// 从缓存中读取数据
		String favoritesJson = CacheUtils.readString(BitmapHelper.cacheDir, "topicColl",
				false);
		if (favoritesJson != null) {
			renderFavorites(favoritesJson);
		}
		// 加载第一页数据
		loadPage(1);
	}

	public ListView listView;
	public SwipeRefreshLayout refreshLayout;
	public TopicListAdapter adapter;
	public TextView footerText;
	public RelativeLayout footerLayout;
	public LinearLayout emptyLayout;
	public CircularProgressView footerLoading;
	public View hintView;

	// 随着列表滚动到底部，pageIndex从1不断增加
	public int pageIndex;
	// 判断是否正在加载
	public boolean loadingMore;
	// 刷新
	public boolean refreshing;
	// 是否有过数据
	public boolean initialLoad;

	@Override
	public final View createView() {
		View view = View.inflate(this.context, R.layout.topic_favorites, null);
		this.listView = (ListView) view.findViewById(R.id.listview);
		this.emptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty);
		this.hintView = view.findViewById(R.id.go_to_topic_page);

		footerLayout = (RelativeLayout) View.inflate(this.context,
				R.layout.list_view_footer, null);
		footerLoading = (CircularProgressView) footerLayout
				.findViewById(R.id.list_view_footer_loading);
		footerLoading.setColor(ColorUtils.getColor(BaseApplication.instance, R.color.app_title));
		footerText = (TextView) footerLayout.findViewById(R.id.list_view_footer_text);
		footerText.setVisibility(View.GONE);
		listView.addFooterView(footerLayout);
		//下拉刷新
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.topic_coll_refresh);
		refreshLayout.setColorScheme(R.color.blue_filter_first, R.color.blue_filter_second, R.color.blue_filter_third, R.color.blue_filter_fourth);
		refreshLayout.setOnRefreshListener(new FavoriteRefreshCallback(this));
		
		//为列表添加分页监听器
		listView.setOnScrollListener(new PagingScrollListener(0, this));
		//为列表添加条目监听器
		listView.setOnItemClickListener(new ListItemClickHandler(1, this));
		
		return view;
	}

	public final void loadPage(int page) {
		// Stored before the request so renderFavorites can tell a page 1 reply, which replaces the
		// list and is cached, from a later page, which is appended.
		this.pageIndex = page;

		String pageIndexStr = androidx.fragment.app.a.h(page, "");// 页数
		FavoriteRefreshCallback success = new FavoriteRefreshCallback(this);
		FavoriteRefreshCallback failure = new FavoriteRefreshCallback(this);
		// The query string fixes p=1; the page number travels in the page parameter.
		String url = "/index/showfavorite?p=1";
		// charset is a static field, so the gbk setting stays in place for later ApiClient
		// requests too.
		ApiClient.charset = "gbk";
		ApiClient.requestThreePairs(
				url, "page", pageIndexStr, "pagesize", "20", "collect_type", "topic",
				success, failure);
	}

	public final void renderFavorites(final String result) {
		footerLoading.setVisibility(View.GONE);
		JSONObject data;
		// Unparsable input leaves data null. That skips all list updates and only stops the
		// refresh spinner.
		try {
			data = JSON.parseObject(result);
		} catch (Exception ignored) {
			data = null;
		}
		if (data != null) {
			final String numMax = data.getString("nummax");
			final Object collect = data.get("userFavorite");
			
			// During a pull-to-refresh the old items are dropped before the new reply is merged.
			// refreshing is reset so that later pages append again.
			if (refreshing && favorites != null) {
				favorites.clear();
				refreshing = false;
			}
			//若收藏总数量为0或收藏为空
			if (TextUtils.equals(numMax, "0") || collect instanceof Boolean) {
				// Before any data has been shown, the empty layout replaces the list. After that,
				// an empty reply just marks the end of the list in the footer.
				if (!initialLoad) {
					emptyLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					footerLoading.setVisibility(View.GONE);
					footerText.setVisibility(View.VISIBLE);
				}
				if (adapter != null) {
					adapter.favoriteTopics = favorites;
					adapter.notifyDataSetChanged();
					loadingMore = false;
				}
			} else {
				collectRoot = JSON.parseObject(result, TopicCollectRoot.class);
				emptyLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				// Only the first non-empty result builds the adapter. It and every page 1 result are
				// written to the cache.
				// Later pages are never cached.
				if (adapter == null) {
					initialLoad = true;
					// 加载第一页时给数据附新值
					favorites = collectRoot.getUserFavorite();
					favorites.size();
					//写入缓存
					CacheUtils.writeString(result, BitmapHelper.cacheDir, "topicColl");
					// 全部预加载的话题
					List urls = favorites;
					TopicListAdapter adapter = new TopicListAdapter();
					adapter.imageLoader = BitmapHelper.getBitmapUtils();
					adapter.favoriteTopics = urls;
					adapter.activity = this.context;
					adapter.listType = 2;
					this.adapter = adapter;
					this.listView.setAdapter(adapter);
					// A first page shorter than 20, for example 12 items, is treated as the only
					// page, so the end-of-list text shows at once.
					if (favorites.size() < 20) {
						footerLoading.setVisibility(View.GONE);
						footerText.setVisibility(View.VISIBLE);
					}
				} else {
					// When an adapter already exists, a page 1 reply replaces the list and
					// refreshes the cache, and any later page is appended. The adapter is then
					// pointed at the current list.
					if (pageIndex == 1) {
						favorites = collectRoot.getUserFavorite();
						//写入缓存
						CacheUtils.writeString(result, BitmapHelper.cacheDir, "topicColl");
					} else {
						List<UserFavoriteTopic> favorites = collectRoot.getUserFavorite();
						this.favorites.addAll(favorites);
					}
					List favorites4 = this.favorites;
					favorites4.size();
					TopicListAdapter adapter = this.adapter;
					adapter.favoriteTopics = favorites4;
					adapter.notifyDataSetChanged();
				}
				// 加载完毕
				loadingMore = false;
			}
		}
		// Runs on every path, including unparsable input, so the refresh spinner always stops.
		refreshLayout.setRefreshing(false);
	}

}
