/*
 * Runs one row action for one of several list adapters, reaching through the adapter into the
 * screen that owns it, with the integer mode choosing the action. Modes 0 and 1 copy a chosen
 * entry into an input field. Modes 2 to 7 delete a search-history entry, save the change, refresh
 * the list and hide footer or list views once the history is empty. Mode 8 posts a task request
 * from a tagged button, and any other mode opens or closes a popup menu for an album row. The
 * adapter must be of the type its mode casts to, or the cast throws ClassCastException.
 */
package com.cysania.iq.client.activities;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.impl.HomeSectionView;
import com.cysania.iq.client.domain.AlbumList;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.domain.SearchHistory;

import java.util.Iterator;

import app.adapter.AlbumListAdapter;
import app.adapter.DialogClickListener;
import config.AppConfig;
import net.RequestHelper;
import app.util3.NetworkUtil;
import prefs.AppPrefs;
import app.util3.CommonUtil;

public final class AdapterClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 8 have their own cases, and every other value falls
     * through to the album popup.
     */
    public final int mode;
    public final BaseAdapter adapter;
    /**
     * Set once at construction, so it must still index the intended entry of the owner's list when
     * the click arrives.
     */
    public final int position;

    public AdapterClickListener(BaseAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Button button;
        switch (this.mode) {
            case 0:
                ActivityListAdapter activityListAdapter = (ActivityListAdapter) this.adapter;
                // The item is stored as the owner's default text before the popup is dismissed,
                // and the input field is filled last.
                String item = (String) ((EditActivity) activityListAdapter.owner).items.get(this.position);
                ((EditActivity) activityListAdapter.owner).defaultText = item;
                ((EditActivity) activityListAdapter.owner).dismissPopup();
                EditActivity.getEtContent((EditActivity) activityListAdapter.owner).setText(item);
                return;
            case 1:
                ActivityListAdapter activityListAdapter2 = (ActivityListAdapter) this.adapter;
                ((LoginActivity) activityListAdapter2.owner).emailInput.setText(((LoginActivity) activityListAdapter2.owner).pendingUserName + ((String) ((LoginActivity) activityListAdapter2.owner).accountList.get(this.position)));
                ((LoginActivity) activityListAdapter2.owner).pendingPassword = ((LoginActivity) activityListAdapter2.owner).pendingUserName + ((String) ((LoginActivity) activityListAdapter2.owner).accountList.get(this.position));
                LoginActivity.showAccountPopup((LoginActivity) activityListAdapter2.owner);
                return;
            case 2:
                OTFerSearchAdapter oTFerSearchAdapter = (OTFerSearchAdapter) this.adapter;
                // The entry is removed by position and saveHistory runs right after, so the stored
                // history matches the list; the more button stays visible while at least one entry
                // remains.
                oTFerSearchAdapter.activity.history.remove(this.position);
                oTFerSearchAdapter.activity.saveHistory();
                if (oTFerSearchAdapter.activity.history.size() > 0) {
                    oTFerSearchAdapter.activity.loadMoreButton.setVisibility(View.VISIBLE);
                } else {
                    oTFerSearchAdapter.activity.loadMoreButton.setVisibility(View.GONE);
                }
                oTFerSearchAdapter.notifyDataSetChanged();
                return;
            case 3:
                // Deletes the stored record by the id of the clicked entry, then calls
                // refreshHistory before notifying the adapter; a null history is treated like an
                // empty one and hides the footer with INVISIBLE.
                ActivityListAdapter activityListAdapter3 = (ActivityListAdapter) this.adapter;
                ((SearchAllActivity) activityListAdapter3.owner).historyStore.delete(((SearchHistory) ((SearchAllActivity) activityListAdapter3.owner).searchHistory.get(this.position)).getId());
                ((SearchAllActivity) activityListAdapter3.owner).refreshHistory();
                activityListAdapter3.notifyDataSetChanged();
                if (((SearchAllActivity) activityListAdapter3.owner).searchHistory == null || ((SearchAllActivity) activityListAdapter3.owner).searchHistory.size() == 0) {
                    ((SearchAllActivity) activityListAdapter3.owner).footerButton.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case 4:
                // Same steps as mode 3 for SearchAllActivity2, except an empty history hides the
                // footer with GONE and also removes it from resultList.
                ActivityListAdapter activityListAdapter4 = (ActivityListAdapter) this.adapter;
                ((SearchAllActivity2) activityListAdapter4.owner).historyStore.delete(((SearchHistory) ((SearchAllActivity2) activityListAdapter4.owner).searchHistory.get(this.position)).getId());
                ((SearchAllActivity2) activityListAdapter4.owner).refreshHistory();
                activityListAdapter4.notifyDataSetChanged();
                if (((SearchAllActivity2) activityListAdapter4.owner).searchHistory == null || ((SearchAllActivity2) activityListAdapter4.owner).searchHistory.size() == 0) {
                    ((SearchAllActivity2) activityListAdapter4.owner).footerButton.setVisibility(View.GONE);
                    ((SearchAllActivity2) activityListAdapter4.owner).resultList.removeFooterView(((SearchAllActivity2) activityListAdapter4.owner).footerButton);
                    return;
                }
                return;
            case 5:
                // Same steps as mode 3 for SearchTopicGroupActivity, with the footer made
                // INVISIBLE when the history is empty.
                ActivityListAdapter activityListAdapter5 = (ActivityListAdapter) this.adapter;
                ((SearchTopicGroupActivity) activityListAdapter5.owner).historyStore.delete(((SearchHistory) ((SearchTopicGroupActivity) activityListAdapter5.owner).searchHistory.get(this.position)).getId());
                ((SearchTopicGroupActivity) activityListAdapter5.owner).refreshHistory();
                activityListAdapter5.notifyDataSetChanged();
                if (((SearchTopicGroupActivity) activityListAdapter5.owner).searchHistory == null || ((SearchTopicGroupActivity) activityListAdapter5.owner).searchHistory.size() == 0) {
                    ((SearchTopicGroupActivity) activityListAdapter5.owner).footerButton.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case 6:
                SearchHistoryAdapter searchHistoryAdapter = (SearchHistoryAdapter) this.adapter;
                // the list is shown newest first, so the position is mirrored
                int size = (searchHistoryAdapter.activity.searchHistory.size() - 1) - this.position;
                // For example, with 5 entries row 0 removes index 4 and row 4 removes index 0.
                searchHistoryAdapter.activity.searchHistory.remove(size);
                LoginUserInfo loginUserInfo = AppConfig.loginUserInfo;
                // The key comes from a helper given the prefix and the logged-in user's id, or "0"
                // with no user, so each user has a separate history.
                String historyKey = com.umeng.analytics.pro.a0_2.h("testSearchHistory", loginUserInfo != null ? loginUserInfo.getUser_id() : "0");
                StringBuilder stringBuilder2 = new StringBuilder();
                // The remaining entries are rewritten with "|||" after each one, so "a" and "b"
                // become "a|||b|||", and an empty list stores an empty string.
                Iterator it = searchHistoryAdapter.activity.searchHistory.iterator();
                while (it.hasNext()) {
                    stringBuilder2.append((String) it.next()).append("|||");
                }
                AppPrefs.putString(historyKey, stringBuilder2.toString());
                searchHistoryAdapter.notifyDataSetChanged();
                // Once the last entry is gone, both the more button and the list are hidden.
                if (searchHistoryAdapter.activity.searchHistory.isEmpty()) {
                    searchHistoryAdapter.activity.moreButton.setVisibility(View.GONE);
                    searchHistoryAdapter.activity.resultListView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 7:
                // Same steps as mode 6, using ZhuanTiSearchAdapter, the "zhuantiSearchHistory" key
                // prefix and resultList.
                ZhuanTiSearchAdapter zhuanTiSearchAdapter = (ZhuanTiSearchAdapter) this.adapter;
                int size2 = (zhuanTiSearchAdapter.activity.searchHistory.size() - 1) - this.position;
                zhuanTiSearchAdapter.activity.searchHistory.remove(size2);
                LoginUserInfo loginUserInfo2 = AppConfig.loginUserInfo;
                String historyKey2 = com.umeng.analytics.pro.a0_2.h("zhuantiSearchHistory", loginUserInfo2 != null ? loginUserInfo2.getUser_id() : "0");
                StringBuilder stringBuilder4 = new StringBuilder();
                Iterator it2 = zhuanTiSearchAdapter.activity.searchHistory.iterator();
                while (it2.hasNext()) {
                    stringBuilder4.append((String) it2.next()).append("|||");
                }
                AppPrefs.putString(historyKey2, stringBuilder4.toString());
                zhuanTiSearchAdapter.notifyDataSetChanged();
                if (zhuanTiSearchAdapter.activity.searchHistory.isEmpty()) {
                    zhuanTiSearchAdapter.activity.moreButton.setVisibility(View.GONE);
                    zhuanTiSearchAdapter.activity.resultList.setVisibility(View.GONE);
                    return;
                }
                return;
            case 8:
                // The view's tag must be non-null; only the tag "0" triggers an action, and every
                // other tag returns.
                switch (view.getTag().toString()) {
                    case "0":
                        HomeSectionView homeSectionView = (HomeSectionView) ((ActivityListAdapter) this.adapter).owner;
                        // The hint at this row's position is sent as the tasktype parameter.
                        String taskType = homeSectionView.hints[this.position];
                        button = (Button) view;
                        // The request goes out only when the button's trimmed text equals this
                        // string resource, so any other button text does nothing.
                        if (TextUtils.equals(homeSectionView.context.getString(R.string.str_1768), button.getText().toString().trim())) {
                            // charset is a static field of RequestHelper, so it is set right
                            // before each post.
                            RequestHelper.charset = "utf-8";
                            // ModePage gets the section, position, button and mode 3;
                            // CallbackHandler(21) is passed as the second callback of the post.
                            RequestHelper.postParams("/member/gettask?p=1", "reason", "", "tasktype", taskType, new ModePage(homeSectionView, this.position, button, 3), new CallbackHandler(21));
                            return;
                        }
                        return;
                    default:
                        return;
                }
            default:
                AlbumListAdapter albumListAdapter = (AlbumListAdapter) this.adapter;
                ((AlbumList) albumListAdapter.albums.get(this.position)).getAl_a_id();
                ((AlbumList) albumListAdapter.albums.get(this.position)).getQ_id();
                // With no network, the click does nothing.
                if (NetworkUtil.isNetworkAvailable()) {
                    String albumId = ((AlbumList) albumListAdapter.albums.get(this.position)).getAl_a_id();
                    String questionId = ((AlbumList) albumListAdapter.albums.get(this.position)).getQ_id();
                    Context context = albumListAdapter.context;
                    // Toggle: a new popup is built only when none exists or the last one is not
                    // showing; otherwise the showing popup is dismissed.
                    if (albumListAdapter.popupWindow == null || !albumListAdapter.popupWindow.isShowing()) {
                        View inflate = View.inflate(context, R.layout.popup_albumlistquestion_more, null);
                        int[] location = new int[2];
                        // The popup background follows the night-mode preference.
                        inflate.setBackgroundResource(AppPrefs.isNightMode() ? R.drawable.bg_more_dark : R.drawable.bg_more);
                        ((LinearLayout) inflate.findViewById(R.id.ll_del)).setOnClickListener(new DialogClickListener(albumListAdapter, albumId, questionId, this.position, 0));
                        albumListAdapter.popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        albumListAdapter.popupWindow.setFocusable(true);
                        // A focusable popup with a transparent background drawable.
                        albumListAdapter.popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
                        view.getLocationInWindow(location);
                        // With gravity 0 the coordinates are window-absolute: the popup's left
                        // edge sits 128 dp left of the clicked view's left edge, level with its
                        // top.
                        albumListAdapter.popupWindow.showAtLocation(view, 0, location[0] - CommonUtil.dp2px(128.0f), location[1]);
                        return;
                    }
                    albumListAdapter.popupWindow.dismiss();
                    return;
                }
                return;
        }
    }
}
