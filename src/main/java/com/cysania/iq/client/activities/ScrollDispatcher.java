/*
 * Acts as one scroll listener for many list screens, choosing the host and its behaviour by kind
 * and casting target to that host's type. onScrollStateChanged does most of the work. For most
 * kinds it waits until the list rests with its last visible row near the end and the host's guard
 * flag is clear, then asks the host for the next page and sets the flag. onScroll does real work
 * only for kinds 7, 21 and 22. All state lives in host fields that are read and written directly,
 * and a flag set here stops this listener from paging again until other code clears it.
 */
package com.cysania.iq.client.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.PopupWindow;

import app.account.AuthCallbackHandler;
import app.base.ChoicePager;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.impl.ActivityContext;
import network.HttpClient;
import popup.PopupRunnable;
import popup.PopupHolder;
import app.util3.CommonUtil;

import java.util.regex.Pattern;

// 滚动监听与分页加载分发
public final class ScrollDispatcher implements AbsListView.OnScrollListener {

    /**
     * Selects which host this listener serves; see the cases below.
     */
    public final int kind;

    /**
     * Host object; its concrete type depends on {@link #kind}.
     */
    public final Object target;

    /**
     * target must be the host type that kind selects below, for example an AtActivity for kind 3;
     * otherwise the cast in a callback throws ClassCastException. In onScrollStateChanged, kinds
     * outside 0 to 26 fall to the ActivityContext branch.
     */
    public ScrollDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void ignoreScrollA(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollB(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollC(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollD(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollE(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollF(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollG(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollH(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollI(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollJ(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollK(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollL(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollM(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollN(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollO(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollP(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollQ(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollR(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollS(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollT(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollU(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollV(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollW(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollX(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    private void ignoreScrollY(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only kinds 5, 7, 21 and 22 cast target here and every other kind returns at once, so for
        // those kinds the target type matters only in onScrollStateChanged.
        int kind = this.kind;
        Object host = target;
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return;
            case 5: {
                CommentActivity a6 = (CommentActivity) host;
                Pattern pattern = CommentActivity.PARAGRAPH_PATTERN;
                a6.getClass();
                return;
            }
            case 6:
                return;
            // Records the top visible row as a decimal string each time the list moves; first row
            // 12 is stored as "12".
            case 7:
                ((FollowShowActivity) host).savedPosition = firstVisibleItem + "";
                return;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                return;
            // Refresh is enabled only while adapter row 0 is the top visible row, so the refresh
            // gesture is available only at the top of the list.
            case 21: {
                TopicsInGroupActivity a21 = (TopicsInGroupActivity) host;
                if (firstVisibleItem == 0) {
                    a21.swipeRefresh.setEnabled(true);
                } else {
                    a21.swipeRefresh.setEnabled(false);
                }
                return;
            }
            case 22: {
                VipTopActivity a22 = (VipTopActivity) host;
                boolean loading = a22.loading;
                // Requests before the very end. With 20 items, 8 visible and the first at 10, 10 +
                // 8 = 18 >= 18, so it requests page currentPage + 1. totalItemCount > 0 keeps an
                // empty list from requesting anything. This method only reads loading and never
                // sets it.
                if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 2) {
                    if (!loading) {
                        a22.loadQuestions(a22.currentPage + 1);
                    }
                } else {
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // The usual trigger is getLastVisiblePosition() > getCount() - 2. With 20 rows at
        // positions 0 to 19, that holds only when row 19, the last one, is on screen. Some kinds
        // use a wider margin of 4, 5 or 9 so they start sooner.
        switch (kind) {
            case 0: {
                AlbumActivity a0 = (AlbumActivity) target;
                // The check runs only once the list has stopped moving, not while it is still
                // scrolling.
                if (scrollState == SCROLL_STATE_IDLE) {
                    int lastf = a0.listView.getLastVisiblePosition();
                    a0.listView.getCount();
                    if (lastf > a0.listView.getCount() - 2 && !a0.loading) {
                        int currentPage = a0.page;
                        currentPage++;
                        // loading is set before loadPage is called, and page moves forward only
                        // after loadPage returns, so while loadPage runs the host's page still
                        // holds the previous number.
                        a0.loading = true;
                        a0.loadPage(currentPage);
                        a0.page = currentPage;
                    }
                }
                return;
            }
            case 1: {
                AlbumDiscoverActivity a1 = (AlbumDiscoverActivity) target;
                if (scrollState == SCROLL_STATE_IDLE
                        && a1.listView.getLastVisiblePosition() > a1.listView.getCount() - 2 && !a1.loading) {
                    int pageNumber = a1.page;
                    pageNumber++;
                    a1.loading = true;
                    a1.loadPage(pageNumber);
                    a1.page = pageNumber;
                }
                return;
            }
            case 2: {
                AlbumListActivity a2 = (AlbumListActivity) target;
                if (scrollState == SCROLL_STATE_IDLE) {
                    int lastf = a2.listView.getLastVisiblePosition();
                    a2.listView.getCount();
                    if (lastf > a2.listView.getCount() - 2 && !a2.loading) {
                        int currentPage = a2.page;
                        currentPage++;
                        a2.loading = true;
                        a2.loadPage(currentPage);
                        a2.page = currentPage;
                    }
                }
                return;
            }
            case 3: {
                AtActivity a3 = (AtActivity) target;
                if (scrollState == SCROLL_STATE_IDLE) {
                    int lastf = a3.listView.getLastVisiblePosition();
                    a3.listView.getCount();
                    if (lastf > a3.listView.getCount() - 2 && !a3.isLoading) {
                        // The page counter is not advanced here. The request uses currnetPage + 1,
                        // and isLoading is set after the call.
                        int pageNumber = a3.currnetPage + 1;
                        a3.loadPage(pageNumber);
                        a3.isLoading = true;
                    }
                }
                return;
            }
            case 4: {
                ClueActivity a4 = (ClueActivity) target;
                if (scrollState == SCROLL_STATE_IDLE) {
                    int lastf = a4.listView.getLastVisiblePosition();
                    a4.listView.getCount();
                    // allLoaded is the guard for this host: it is set right after loadTips, and
                    // while it stays true this listener requests no further page.
                    if (lastf > a4.listView.getCount() - 2 && !a4.allLoaded) {
                        int pid = a4.requestPage + 1;
                        a4.loadTips(pid);
                        a4.allLoaded = true;
                    }
                }
                return;
            }
            case 5: {
                CommentActivity a5 = (CommentActivity) target;
                if (scrollState == SCROLL_STATE_IDLE) {
                    int live = a5.commentList.getLastVisiblePosition();
                    a5.commentList.getCount();
                    if (live > a5.commentList.getCount() - 2 && !a5.isLoading) {
                        // The next page is passed to loadComments as a string; currentPage 3 is
                        // sent as "4".
                        a5.loadComments("" + (a5.currentPage + 1));
                        a5.isLoading = true;
                    } else {
                        // When no page is requested, the loading footer is hidden once extraText
                        // is null or equals pendingText.
                        if (a5.extraText == null) {
                            a5.footerLoading.setVisibility(View.GONE);
                            a5.footerText.setVisibility(View.VISIBLE);
                        } else if (a5.pendingText.equals(a5.extraText)) {
                            a5.footerLoading.setVisibility(View.GONE);
                            a5.footerText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
            case 6: {
                FansActivity a6b = (FansActivity) target;
                if (scrollState == SCROLL_STATE_IDLE) {
                    int imgLast = a6b.listView.getLastVisiblePosition();
                    a6b.listView.getCount();
                    if (imgLast > a6b.listView.getCount() - 2 && !a6b.isLastPage) {
                        int currentReq = a6b.page;
                        currentReq++;
                        // isLastPage is the in-flight guard here. It is set before requestFans,
                        // and page is moved to the requested number after the call.
                        a6b.isLastPage = true;
                        a6b.requestFans(currentReq);
                        a6b.page = currentReq;
                    }
                }
                return;
            }
            case 7: {
                FollowShowActivity a7 = (FollowShowActivity) target;
                if (scrollState == SCROLL_STATE_IDLE) {
                    int noteLast = a7.listView.getLastVisiblePosition();
                    a7.listView.getCount();
                    if (noteLast > a7.listView.getCount() - 2 && !a7.isLastPage) {
                        // Requests requestPage + 1 without changing requestPage, then sets
                        // isLastPage so this listener makes no further requests.
                        int qid2 = a7.requestPage + 1;
                        a7.requestShows(qid2);
                        a7.isLastPage = true;
                    } else {
                        // A null pageMax switches the footer from progress to text no matter where
                        // the list stands.
                        if (a7.pageMax == null) {
                            a7.footerProgress.setVisibility(View.GONE);
                            a7.footerText.setVisibility(View.VISIBLE);
                        }
                        // When currentPage and pageMax are both non-null and equal, the footer
                        // switches to text once the last visible row is among the final four; with
                        // 30 rows that means position 26 or later.
                        boolean samePage = a7.currentPage != null && a7.pageMax != null
                                && a7.currentPage.equals(a7.pageMax);
                        if (samePage && noteLast > a7.listView.getCount() - 5) {
                            a7.footerProgress.setVisibility(View.GONE);
                            a7.footerText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
            case 8: {
                InviteAnsQuesActivity a8 = (InviteAnsQuesActivity) target;
                // Pages only while the follow list is showing. The page number makes a round trip
                // through a String, so pstr is simply page + 1.
                if (a8.showingFollowList && scrollState == SCROLL_STATE_IDLE && a8.listView.getLastVisiblePosition() > a8.listView.getCount() - 2 &&
                        !a8.noMoreData) {
                    int qid1 = a8.page;
                    int pstr = Integer.parseInt(String.valueOf(qid1));
                    pstr++;
                    AuthCallbackHandler iar = a8.presenter;
                    // The search runs only when the presenter's store holds a non-empty string.
                    // noMoreData is set and page advanced either way, so an empty store still uses
                    // up a page number and blocks later requests from here.
                    if (!TextUtils.isEmpty((String) iar.store)) {
                        iar.searchUser(pstr, (String) iar.store);
                    }
                    a8.noMoreData = true;
                    a8.page = pstr;
                }
                return;
            }
            case 9: {
                MyWrongQuestionActivity a9 = (MyWrongQuestionActivity) target;
                if (scrollState == SCROLL_STATE_IDLE &&
                        a9.listView.getLastVisiblePosition() > a9.listView.getCount() - 2 && !a9.loading) {
                    // pageCount is not changed here; the request sends currentTag together with
                    // pageCount + 1.
                    int pstr = a9.pageCount + 1;
                    a9.loading = true;
                    a9.loadPage(pstr, a9.currentTag);
                }
                return;
            }
            case 10: {
                NewFansActivity a10 = (NewFansActivity) target;
                if (scrollState == SCROLL_STATE_IDLE) {
                    int midLast = a10.listView.getLastVisiblePosition();
                    a10.listView.getCount();
                    if (midLast > a10.listView.getCount() - 2 && !a10.loading) {
                        int currentPage = a10.currentPage;
                        currentPage++;
                        // Same order as kind 0: the flag is set, the request is sent, and then
                        // currentPage moves to the requested number.
                        a10.loading = true;
                        a10.loadFollowers(currentPage);
                        a10.currentPage = currentPage;
                    }
                }
                return;
            }
            case 11: {
                OTFerDisplayActivity a11 = (OTFerDisplayActivity) target;
                if (scrollState == SCROLL_STATE_IDLE) {
                    int replyLast = a11.gridView.getLastVisiblePosition();
                    a11.gridView.getCount();
                    // A grid starts well before the end: with 30 cells the request fires once the
                    // last visible position is above 21. page is not advanced here.
                    if (replyLast > a11.gridView.getCount() - 9 && !a11.loading) {
                        int currentPage = a11.page;
                        currentPage++;
                        a11.loadPage(currentPage);
                        a11.loading = true;
                    }
                }
                return;
            }
            case 12: {
                OTFerSearchActivity a12 = (OTFerSearchActivity) target;
                // Paging applies only while the result list's tag is the string "adapter"; any
                // other tag, null included, skips it.
                if ("adapter".equals((String) a12.resultList.getTag())) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        int threadLast = a12.resultList.getLastVisiblePosition();
                        a12.resultList.getCount();
                        // With 40 results the request starts once the last visible position is
                        // above 36.
                        if (threadLast > a12.resultList.getCount() - 4 && !a12.loading) {
                            int currentPage = a12.page;
                            currentPage++;
                            if (!TextUtils.isEmpty(a12.keyword)) {
                                // Asks for ten results of type "all" for the current keyword. With
                                // an empty keyword nothing is sent, but loading is still set and
                                // page advanced, which blocks later paging from this listener.
                                HttpClient.requestFourPairs("/app/otfsearch", "k", a12.keyword, "type", "all", "page",
                                        androidx.fragment.app.a.h(currentPage, ""), "pagesize", "10", new OtferSearchCallback(a12,
                                        0), new UserInfoCallback(2));
                            }
                            a12.loading = true;
                            a12.page = currentPage;
                        }
                    }
                }
                return;
            }
            case 13: {
                PostReplyTopicActivity a13 = (PostReplyTopicActivity) target;
                if (scrollState == SCROLL_STATE_IDLE) {
                    int lastf = a13.listView.getLastVisiblePosition();
                    a13.listView.getCount();
                    if (lastf > a13.listView.getCount() - 2 && !a13.loading) {
                        int currentPage = a13.page;
                        currentPage++;
                        // page is not advanced here, and loading is set only after loadPage
                        // returns.
                        a13.loadPage(currentPage);
                        a13.loading = true;
                    }
                }
                return;
            }
            case 14: {
                PraiseActivity a14 = (PraiseActivity) target;
                if (scrollState == SCROLL_STATE_IDLE) {
                    int lastf = a14.listView.getLastVisiblePosition();
                    a14.listView.getCount();
                    if (lastf > a14.listView.getCount() - 2 && !a14.loading) {
                        int currentPage = a14.currentPage;
                        currentPage++;
                        a14.loadPage(currentPage);
                        a14.loading = true;
                    }
                }
                return;
            }
            case 15: {
                QuestionDiscussActivity a15 = (QuestionDiscussActivity) target;
                if (scrollState == SCROLL_STATE_IDLE &&
                        a15.listView.getLastVisiblePosition() > a15.listView.getCount() - 2 && !a15.loading) {
                    int currentPage = a15.page;
                    currentPage++;
                    a15.loadPage(currentPage);
                    a15.loading = true;
                }
                return;
            }
            case 16: {
                RemainActivity a16 = (RemainActivity) target;
                if (scrollState == SCROLL_STATE_IDLE) {
                    int lastf = a16.replyListView.getLastVisiblePosition();
                    a16.replyListView.getCount();
                    // At the end of the list, a non-null mentionInfo with no load running fetches
                    // currentPage + 1. Otherwise a no-more-messages toast is shown and the refresh
                    // indicator is stopped. Neither currentPage nor isLoading is changed here.
                    if (lastf > a16.replyListView.getCount() - 2) {
                        int pageNumber = a16.currentPage;
                        if (a16.mentionInfo != null && !a16.isLoading) {
                            pageNumber++;
                            a16.loadReplies(pageNumber);
                        } else {
                            CommonUtil.showToast(a16.getString(R.string.no_more_message));
                            a16.refreshLayout.setRefreshing(false);
                        }
                    }
                }
                return;
            }
            case 17: {
                SearchUserActivity a17 = (SearchUserActivity) target;
                if (scrollState == SCROLL_STATE_IDLE) {
                    int pstr = a17.resultList.getLastVisiblePosition();
                    a17.resultList.getCount();
                    // No guard flag is checked or set, so every idle stop at the end calls
                    // loadPage with page + 1 again.
                    if (pstr > a17.resultList.getCount() - 2) {
                        int currentPage = a17.page;
                        currentPage++;
                        a17.loadPage(currentPage);
                    }
                }
                return;
            }
            case 18: {
                SelectTestActivity a18 = (SelectTestActivity) target;
                if (scrollState == SCROLL_STATE_IDLE &&
                        a18.listView.getLastVisiblePosition() > a18.listView.getCount() - 2 && !a18.reachedLastPage) {
                    int pstr = a18.pageNumber + 1;
                    a18.loadQuizPage(pstr);
                    a18.reachedLastPage = true;
                }
                return;
            }
            case 19: {
                TestSearchActivity a19 = (TestSearchActivity) target;
                // Kinds 19, 20, 23 and 24 skip the idle check, so any change of scroll state,
                // including the start of a drag, can request the next page while the end is in
                // view. hasMore acts as the guard and is set after the request.
                if (a19.historyListView.getLastVisiblePosition() > a19.historyListView.getCount() - 2 && !a19.hasMore) {
                    int currentPage = a19.currentPage;
                    currentPage++;
                    a19.loadResults(currentPage);
                    a19.hasMore = true;
                }
                return;
            }
            case 20: {
                TopicTagActivity a20 = (TopicTagActivity) target;
                if (a20.topicListView.getLastVisiblePosition() > a20.topicListView.getCount() - 2 && !a20.loading) {
                    int pageNumber = a20.currentPage;
                    pageNumber++;
                    a20.loadTopics(pageNumber, a20.sortOrder);
                    a20.loading = true;
                }
                return;
            }
            case 21: {
                TopicsInGroupActivity a21b = (TopicsInGroupActivity) target;
                if (scrollState == SCROLL_STATE_IDLE) {
                    // total holds the last visible position, and that value is what the end test
                    // uses.
                    int lastVisible = a21b.topicListView.getFirstVisiblePosition();
                    int total = a21b.topicListView.getLastVisiblePosition();
                    a21b.topicListView.getCount();
                    if (total > a21b.topicListView.getCount() - 2 && !a21b.refreshing) {
                        int qid2 = a21b.pageIndex;
                        qid2++;
                        a21b.loadTopics(qid2);
                        // refreshing is set after loadTopics, which stops later idle stops from
                        // requesting again.
                        a21b.refreshing = true;
                    }
                }
                return;
            }
            case 22:
                // Paging for this host runs from onScroll, so a change of scroll state does
                // nothing here.
                return;
            case 23: {
                ZhuanTiActivity a23 = (ZhuanTiActivity) target;
                if (a23.listView.getLastVisiblePosition() > a23.listView.getCount() - 2 && !a23.hasMore) {
                    int currentPage = a23.page;
                    currentPage++;
                    a23.loadPage(currentPage, a23.rangeFilter);
                    a23.hasMore = true;
                }
                return;
            }
            case 24: {
                ZhuanTiSearchActivity a24 = (ZhuanTiSearchActivity) target;
                if (a24.suggestionList.getLastVisiblePosition() > a24.suggestionList.getCount() - 2 && !a24.hasMore) {
                    int currentPage = a24.currentPage;
                    currentPage++;
                    a24.requestPage(currentPage);
                    a24.hasMore = true;
                }
                return;
            }
            case 25: {
                PopupHolder h = (PopupHolder) target;
                PopupRunnable task = h.resizeRunnable;
                PopupWindow popup = h.popup;
                // State 1 is SCROLL_STATE_TOUCH_SCROLL, and input mode 2 is
                // PopupWindow.INPUT_METHOD_NOT_NEEDED. When a drag starts on a popup that may need
                // the keyboard and has content, any queued copy of the resize task is removed from
                // the handler and the task runs at once, so it does not run again later from that
                // queue.
                if (scrollState == 1 && popup.getInputMethodMode() != 2 && popup.getContentView() != null) {
                    h.handler.removeCallbacks(task);
                    task.run();
                }
                return;
            }
            case 26: {
                ChoicePager a26 = (ChoicePager) target;
                if (scrollState == SCROLL_STATE_IDLE) {
                    int lastf = a26.listView.getLastVisiblePosition();
                    a26.listView.getCount();
                    // Starts early: with 50 rows it fires once the last visible position is above
                    // 45, passing pageCount + 1 and getType().
                    if (lastf > a26.listView.getCount() - 5 && !a26.loaded) {
                        int currentPage = a26.pageCount;
                        currentPage++;
                        a26.loadTopics(currentPage, a26.getType());
                        a26.loaded = true;
                    }
                }
                return;
            }
            default: {
                // Any kind other than 0 to 26 ends up here. noMoreData is tested first and set
                // after requestPage, and currentPage is not changed.
                ActivityContext a25 = (ActivityContext) target;
                if (scrollState == SCROLL_STATE_IDLE) {
                    int last = a25.listView.getLastVisiblePosition();
                    int nextPage = a25.currentPage;
                    if (!a25.noMoreData && last > a25.listView.getCount() - 2) {
                        nextPage++;
                        a25.requestPage(nextPage);
                        a25.noMoreData = true;
                    }
                }
                return;
            }
        }
    }
}
