package com.cysania.iq.client.base.impl;

import android.widget.AbsListView;

/**
 *	列表分页监听器
 */
public final class PagingScrollListener
	implements AbsListView.OnScrollListener
{
	/**
	 * kind decides which owner type target is cast to. A kind that does not match the owner throws
	 * ClassCastException.
	 */
	public final int kind;
	public final Object target;

	public PagingScrollListener(int kind, Object owner) {
		this.kind = kind;
		this.target = owner;
	}

	/**
	 *	滑动监听回调
	 */
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
		switch (kind) {
		case 0: {
			TopicFavoritesPage page = (TopicFavoritesPage) target;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				int lastVisibleItemPosition = page.listView.getLastVisiblePosition();
				// pageSize极限最后一页则加载下一页
				int countPerPage = page.listView.getCount();
				// getCount includes the footer. With 20 rows plus a footer the count is 21, so the
				// load starts only when position 20, the footer, becomes visible.
				if ((lastVisibleItemPosition > (countPerPage - 2)) && (!page.loadingMore)) {
					// 加载下一页
					page.loadPage(page.pageIndex + 1);
					// 标记为正在加载更多
					page.loadingMore = true;
				}
			}
			break;
		}
		case 1: {
			JoinedGroupsPage page2 = (JoinedGroupsPage) target;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				int lastVisibleItemPosition = page2.listView.getLastVisiblePosition();
				// pageSize极限最后一页则加载下一页
				int countPerPage = page2.listView.getCount();
				// loaded blocks further requests until the owner clears it.
				if ((lastVisibleItemPosition > (countPerPage - 2)) && (!page2.loaded)) {
					page2.loadGroups(page2.type + 1);
					page2.loaded = true;
				}
			}
			break;
		}
		case 2: {
			SearchFragment fragment = (SearchFragment) target;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				int lastVisibleItemPosition = fragment.listView.getLastVisiblePosition();
				// pageSize极限最后一页则加载下一页
				int countPerPage = fragment.listView.getCount();
				if ((lastVisibleItemPosition > (countPerPage - 2)) && (!fragment.searching)) {
					// 加载下一页
					int page = fragment.page + 1;
					// 标记为正在加载下一页
					fragment.searching = true;
					// 标记请求为false
					fragment.pending = false;
					fragment.requestSearch(page, fragment.keyword, fragment.type);
				}
			}
			break;
		}
		case 3: {
			MyQuestionsPage page4 = (MyQuestionsPage) target;
			// Cases 3 to 5 do not check scrollState. They can fire on any state change, and
			// lastPage being true stops repeats.
			int lastVisibleItemPosition = page4.listView.getLastVisiblePosition();
			int countPerPage6 = page4.listView.getCount();
			//pageSize极限最后一页则加载下一页
			if ((lastVisibleItemPosition > (countPerPage6 - 2)) && (!page4.lastPage)){
				page4.lastPage = true;
				page4.loadDeclinedQuestions(page4.currentPage + 1);
			}
			break;
		}
		case 4: {
			MyQuestionsPage page5 = (MyQuestionsPage) target;
			int lastVisibleItemPosition3 = page5.listView.getLastVisiblePosition();
			int countPerPage2 = page5.listView.getCount();
			//pageSize极限最后一页则加载下一页
			if ((lastVisibleItemPosition3 > (countPerPage2 - 2)) && (!page5.lastPage)){
				page5.lastPage = true;
				page5.loadMyQuestions(page5.currentPage + 1);
			}
			break;
		}
		case 5: {
			MyQuestionsPage page6 = (MyQuestionsPage) target;
			int lastVisibleItemPosition5 = page6.listView.getLastVisiblePosition();
			int countPerPage5 = page6.listView.getCount();
			//pageSize极限最后一页则加载下一页
			if ((lastVisibleItemPosition5> (countPerPage5 - 2)) && (!page6.lastPage)){
				page6.lastPage = true;
				page6.loadUninspectedQuestions(page6.currentPage + 1);
			}
			break;
		}
		case 6: {
			QuestionListFragment fragment2 = (QuestionListFragment) target;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				int lastVisibleItemPosition2 = fragment2.listView.getLastVisiblePosition();
				// pageSize极限最后一页则加载下一页
				int countPerPage3 = fragment2.listView.getCount();
				if ((lastVisibleItemPosition2 > (countPerPage3 - 2)) && (!fragment2.gameEnable)) {
					// 加载下一页
					int page2 = fragment2.currentPage + 1;
					// 标记为正在加载下一页
					fragment2.gameEnable = true;
					fragment2.loadPage(page2, fragment2.category);
				}
			}
			break;
		}
		case 7: {
			SearchResultPage resultPage = (SearchResultPage) target;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				int lastVisibleItemPosition2 = resultPage.listView.getLastVisiblePosition();
				// pageSize极限最后一页则加载下一页
				int countPerPage3 = resultPage.listView.getCount();
				// ID searches never page, because they show a single result.
				if ((lastVisibleItemPosition2 > (countPerPage3 - 2)) && (!resultPage.loadingMore) && (!resultPage.isIdSearch)) {
					// 标记为正在加载下一页
					resultPage.loadingMore = true;
					resultPage.loadPage(resultPage.pageNumber + 1, resultPage.keyword);
				}
			}
			break;
		}
		case 8: {
			TopicGroupFragment fragment3 = (TopicGroupFragment) target;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				int lastVisibleItemPosition2 = fragment3.listView.getLastVisiblePosition();
				// pageSize极限最后一页则加载下一页
				int countPerPage3 = fragment3.listView.getCount();
				// loading blocks further page requests until the owner clears it.
				if ((lastVisibleItemPosition2 > (countPerPage3 - 2)) && (!fragment3.loading)) {
					fragment3.loadTopics(fragment3.type + 1);
					fragment3.loading = true;
				}
			}
			break;
		}
		case 9: {
			TopicSearchController controller = (TopicSearchController) target;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				int lastVisibleItemPosition2 = controller.listView.getLastVisiblePosition();
				// pageSize极限最后一页则加载下一页
				int countPerPage3 = controller.listView.getCount();
				// The next page is requested only while loading is false.
				if ((lastVisibleItemPosition2 > (countPerPage3 - 2)) && (!controller.loading)) {
					controller.loadPage(controller.pageIndex + 1, controller.keyword, controller.keywordExtra);
					// 标记为正在加载更多
					controller.loading = true;
					controller.active = false;
				}
			}
			break;
		}
		default: {
			UserSearchController controller2 = (UserSearchController) target;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				int lastVisibleItemPosition2 = controller2.listView.getLastVisiblePosition();
				// pageSize极限最后一页则加载下一页
				int countPerPage3 = controller2.listView.getCount();
				// loading is set before loadPage so an overlapping idle event is ignored.
				if ((lastVisibleItemPosition2 > (countPerPage3 - 2)) && (!controller2.loading)) {
					// 加载下一页
					int page6 = controller2.pageIndex + 1;
					// 标记为正在加载下一页
					controller2.loading = true;
					controller2.loadPage(page6, controller2.keyword);
				}
			}
			break;
		}
		}
		
	}

	/**
	 *	滑动监听回调
	 */
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount)
	{
		// Only kind 0 acts here. Pull-to-refresh is allowed only while row 0 is the first visible
		// item, so a downward swipe mid-list scrolls instead of refreshing.
		switch (kind) {
		case 0: {
			TopicFavoritesPage page = (TopicFavoritesPage) target;
			// 根据第一个可见条目是否是0，决定是否允许下拉刷新
			if (firstVisibleItem != 0) {
				page.refreshLayout.setEnabled(false);
			} else {
				page.refreshLayout.setEnabled(true);
			}
			break;
		}
		case 10:
			break;
		case 9:
			break;
		case 8:
			break;
		case 7:
			break;
		case 6:
			break;
		case 5:
			break;
		case 4:
			break;
		case 3:
			break;
		case 2:
			break;
		case 1:
			break;
		}
		
	}
}
