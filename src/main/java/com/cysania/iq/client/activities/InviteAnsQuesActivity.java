/*
 * Lets a user choose people to invite to answer a question. initData requests the invite list for
 * the question id from the intent and the user's follow list. setInviteList, onDataResult and
 * setFollowList take the results and update one ListView, which switches between an invite adapter
 * and a follow adapter. Both adapters share the follow list as secondary data. showingFollowList
 * records which list is on screen, and noMoreData records whether paging should stop.
 */
package com.cysania.iq.client.activities;

import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import action.DismissAction;
import app.adapter.MultiModeListAdapter;
import net.ellazo.ApiClient;
import app.base.BaseActivity;
import app.account.AuthCallbackHandler;
import app.handler.InviteSearchCallback;
import app.resolve.AppUtils;
import app.ui.ViewActionClickListener;
import app.util3.CommonUtil;
import app.text.watcher.TextWatcherDispatcher;

import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;
import com.viewpagerindicator.R;

import java.util.ArrayList;
import java.util.List;

public class InviteAnsQuesActivity extends BaseActivity {
    /**
     * Starts at 1, the same page that initData requests first.
     */
    public int page;
    public boolean showingFollowList;
    public boolean noMoreData;
    public CircularProgressView progressView;
    public MultiModeListAdapter inviteAdapter;
    public MultiModeListAdapter followAdapter;
    public ListView listView;
    public String questionId;
    public ImageView deleteImage;
    public EditText inputEdit;
    public List followList;
    public boolean isFollowInvite;
    public List inviteList;
    public List followListData;
    public static final int PAGE_SIZE = 0;
    /**
     * Built in the constructor with this activity as both owner and target. initData reads
     * questionId back through the owner field.
     */
    public final AuthCallbackHandler presenter;

    public InviteAnsQuesActivity() {
        showingFollowList = false;
        noMoreData = false;
        page = 1;
        // The pending list is created before the handler is stored, so it exists before any
        // request uses the handler.
        final AuthCallbackHandler authCallbackHandler = new AuthCallbackHandler(1);
        authCallbackHandler.pending = new ArrayList<>();
        authCallbackHandler.owner = this;
        authCallbackHandler.target = this;
        this.presenter = authCallbackHandler;
    }


    @Override
    public final void readIntent() {
        // initData reads this value, so readIntent has to run before it.
        questionId = getIntent().getStringExtra("id");
    }

    @Override
    public final void initData() {
        final AuthCallbackHandler service = this.presenter;
        final String valueOf = String.valueOf(1);
        // Requests page 1 of the invite list for this question. owner is this activity, so the
        // cast yields its questionId.
        ApiClient.requestOnePair("/app/invitelist?p=" + valueOf, "question_id",
                ((InviteAnsQuesActivity) service.owner).questionId,
                new InviteSearchCallback(service, 0, (byte) 0), new DismissAction(2));
        final AuthCallbackHandler service2 = this.presenter;
        final String valueOf2 = String.valueOf(1);
        // A page size of Integer.MAX_VALUE asks for the whole follow list as a single page.
        ApiClient.getRequest("/app/showmyfollow?p=" + valueOf2 + "&pagesize=2147483647",
                new InviteSearchCallback(service2, 1, (byte) 0), new DismissAction(3));
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_invite_ans_ques);
        AppUtils.setupTitleBar(this, getString(R.string.str_2264));
        // Keeps the soft keyboard hidden when the screen opens, even though a search field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        listView = findViewById(R.id.lv_invite);

        progressView = findViewById(R.id.progress_view);
        progressView.setColor(androidx.core.content.ContextCompat.getColor(BaseApplication.instance, R.color.app_title));

        deleteImage = findViewById(R.id.iv_delete);
        inputEdit = findViewById(R.id.et_search);
        listView.setOnScrollListener(new ScrollDispatcher(8, this));
        deleteImage.setOnClickListener(new ViewActionClickListener(8, (Object) this));
        inputEdit.addTextChangedListener(new TextWatcherDispatcher(this, 7));
        inputEdit.setOnEditorActionListener(new SearchEditorActionListener(this, 0));
    }

    /**
     * On the first call, the given list itself becomes the adapter's backing list. Later calls
     * clear that same list object and copy the new data into it.
     */
    public final void setInviteList(List data) {
        if (inviteAdapter == null) {
            inviteList = data;
            inviteAdapter = new MultiModeListAdapter(this, inviteList, questionId, followList);
            listView.setAdapter(inviteAdapter);
        } else {
            inviteList.clear();
            inviteList.addAll(data);
            inviteAdapter.notifyDataSetChanged();
        }
        showingFollowList = false;
    }

    /**
     * i selects the outcome. 0 shows an error toast and stops paging. 1 adds follow results and
     * allows more pages. 2 shows a toast that nothing was found and stops paging. 3 adds follow
     * results and stops paging. Every call ends with showingFollowList true, even for 0 and 2.
     */
    public final void onDataResult(int i, ArrayList arrayList) {
        if (i == 0) {
            CommonUtil.showToast("数据错误");
            noMoreData = true;
        }
        if (i == 1) {
            if (followAdapter == null) {
                followListData = arrayList;
                followAdapter = new MultiModeListAdapter(this, followListData, questionId, followList);
                listView.setAdapter(followAdapter);
                isFollowInvite = false;
            } else if (isFollowInvite) {
                followListData.clear();
                followListData.addAll(arrayList);
                followAdapter.notifyDataSetChanged();
                listView.setAdapter(followAdapter);
                isFollowInvite = false;

            } else {
                followListData.addAll(arrayList);
                followAdapter.notifyDataSetChanged();
            }
            noMoreData = false;
        }
        if (i == 2) {
            CommonUtil.showToast("没有哦！");
            noMoreData = true;
        }
        if (i == 3) {
            if (followAdapter == null) {
                followListData = arrayList;
                followAdapter = new MultiModeListAdapter(this, followListData, questionId, followList);
                listView.setAdapter(followAdapter);
                isFollowInvite = false;
            } else if (isFollowInvite) {
                followListData.clear();
                followListData.addAll(arrayList);
                followAdapter.notifyDataSetChanged();
                listView.setAdapter(followAdapter);
                isFollowInvite = false;

            } else {
                followListData.addAll(arrayList);
                followAdapter.notifyDataSetChanged();
            }
            noMoreData = true;
        }
        showingFollowList = true;
    }


    /**
     * Stores the list for adapters built later and pushes it into any existing adapter as its
     * secondary data, refreshing each one. So the list results and this call may arrive in either
     * order.
     */
    public final void setFollowList(ArrayList followList) {
        this.followList = followList;
        if (inviteAdapter != null) {
            inviteAdapter.secondary = followList;
            inviteAdapter.notifyDataSetChanged();
        }
        if (followAdapter != null) {
            followAdapter.secondary = followList;
            followAdapter.notifyDataSetChanged();
        }
    }

}
