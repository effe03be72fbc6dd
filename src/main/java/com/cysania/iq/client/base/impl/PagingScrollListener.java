/*
 * Drives load-more paging for several list screens from one listener class: kind picks the owner
 * type that target is cast to and which flag, counter and loader it uses. When the last visible
 * position reaches the end of the list, the owner's busy flag is set and the next page is
 * requested, so one pass cannot fire twice. Kinds 3 to 5 react to every scroll state change; the
 * others act only when scrolling stops. onScroll only acts for kind 0, where it turns
 * pull-to-refresh on at the top of the list.
 */
package com.cysania.iq.client.base.impl;

import android.widget.AbsListView;

/**
 *	列表分页监听器
 */
public final class PagingScrollListener
	implements AbsListView.OnScrollListener
{
	/**
	 * 0 TopicFavoritesPage, 1 JoinedGroupsPage, 2 SearchFragment, 3 to 5 MyQuestionsPage
	 * (declined, passed, uninspected), 6 QuestionListFragment, 7 SearchResultPage, 8
	 * TopicGroupFragment, 9 TopicSearchController, any other value UserSearchController.
	 */
	public final int kind;
	/**
	 * Must be an instance of the type that kind selects, or the first scroll callback throws
	 * ClassCastException.
	 */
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
				// getCount includes footer rows. With 20 items and one footer the count is 21, so
				// the load fires once the last visible position exceeds 19, that is, once the
				// footer at position 20 is on screen.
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
			JoinedGroupsPage page = (JoinedGroupsPage) target;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				int lastVisibleItemPosition = page.listView.getLastVisiblePosition();
				// pageSize极限最后一页则加载下一页
				int countPerPage = page.listView.getCount();
				if ((lastVisibleItemPosition > (countPerPage - 2)) && (!page.loaded)) {
					// Passes page.type + 1 to loadGroups and then sets loaded, the guard checked
					// above.
					page.loadGroups(page.type + 1);
					page.loaded = true;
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
					// The flags change before requestSearch runs, so the request sees searching as
					// true and pending as false.
					fragment.requestSearch(page, fragment.keyword, fragment.type);
				}
			}
			break;
		}
		case 3: {
			MyQuestionsPage page = (MyQuestionsPage) target;
			// There is no idle check here, so any state change, including the start of a fling,
			// can trigger the load when the end is visible.
			int lastVisibleItemPosition = page.listView.getLastVisiblePosition();
			int countPerPage = page.listView.getCount();
			//pageSize极限最后一页则加载下一页
			if ((lastVisibleItemPosition > (countPerPage - 2)) && (!page.lastPage)){
				// lastPage doubles as the in-flight guard and is set before the request. The
				// callbacks reset it, and on failure they also step currentPage back.
				page.lastPage = true;
				page.loadDeclinedQuestions(page.currentPage + 1);
			}
			break;
		}
		case 4: {
			MyQuestionsPage page = (MyQuestionsPage) target;
			int lastVisibleItemPosition = page.listView.getLastVisiblePosition();
			int countPerPage = page.listView.getCount();
			//pageSize极限最后一页则加载下一页
			if ((lastVisibleItemPosition > (countPerPage - 2)) && (!page.lastPage)){
				page.lastPage = true;
				page.loadMyQuestions(page.currentPage + 1);
			}
			break;
		}
		case 5: {
			MyQuestionsPage page = (MyQuestionsPage) target;
			int lastVisibleItemPosition = page.listView.getLastVisiblePosition();
			int countPerPage = page.listView.getCount();
			//pageSize极限最后一页则加载下一页
			if ((lastVisibleItemPosition> (countPerPage - 2)) && (!page.lastPage)){
				page.lastPage = true;
				page.loadUninspectedQuestions(page.currentPage + 1);
			}
			break;
		}
		case 6: {
			QuestionListFragment fragment = (QuestionListFragment) target;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				int lastVisibleItemPosition = fragment.listView.getLastVisiblePosition();
				// pageSize极限最后一页则加载下一页
				int countPerPage = fragment.listView.getCount();
				if ((lastVisibleItemPosition > (countPerPage - 2)) && (!fragment.loading)) {
					// 加载下一页
					int nextPage = fragment.currentPage + 1;
					// 标记为正在加载下一页
					fragment.loading = true;
					fragment.loadPage(nextPage, fragment.category);
				}
			}
			break;
		}
		case 7: {
			SearchResultPage resultPage = (SearchResultPage) target;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				int lastVisibleItemPosition = resultPage.listView.getLastVisiblePosition();
				// pageSize极限最后一页则加载下一页
				int countPerPage = resultPage.listView.getCount();
				// No next page is requested while isIdSearch is true.
				if ((lastVisibleItemPosition > (countPerPage - 2)) && (!resultPage.loadingMore) && (!resultPage.isIdSearch)) {
					// 标记为正在加载下一页
					resultPage.loadingMore = true;
					resultPage.loadPage(resultPage.pageNumber + 1, resultPage.keyword);
				}
			}
			break;
		}
		case 8: {
			TopicGroupFragment fragment = (TopicGroupFragment) target;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				int lastVisibleItemPosition = fragment.listView.getLastVisiblePosition();
				// pageSize极限最后一页则加载下一页
				int countPerPage = fragment.listView.getCount();
				if ((lastVisibleItemPosition > (countPerPage - 2)) && (!fragment.loading)) {
					// Passes fragment.type + 1 to loadTopics, then sets loading so the load does
					// not repeat.
					fragment.loadTopics(fragment.type + 1);
					fragment.loading = true;
				}
			}
			break;
		}
		case 9: {
			TopicSearchController controller = (TopicSearchController) target;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				int lastVisibleItemPosition = controller.listView.getLastVisiblePosition();
				// pageSize极限最后一页则加载下一页
				int countPerPage = controller.listView.getCount();
				if ((lastVisibleItemPosition > (countPerPage - 2)) && (!controller.loading)) {
					controller.loadPage(controller.pageIndex + 1, controller.keyword, controller.keywordExtra);
					// 标记为正在加载更多
					controller.loading = true;
					controller.active = false;
				}
			}
			break;
		}
		// Reached by kind 10 and by any value outside 0 to 9.
		default: {
			UserSearchController controller = (UserSearchController) target;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				int lastVisibleItemPosition = controller.listView.getLastVisiblePosition();
				// pageSize极限最后一页则加载下一页
				int countPerPage = controller.listView.getCount();
				if ((lastVisibleItemPosition > (countPerPage - 2)) && (!controller.loading)) {
					// 加载下一页
					int nextPage = controller.pageIndex + 1;
					// 标记为正在加载下一页
					controller.loading = true;
					controller.loadPage(nextPage, controller.keyword);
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
		// Every other kind ignores scroll positions.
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
