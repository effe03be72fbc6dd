/*
 * Routes list item clicks for several screens, picking the behavior by mode and casting target to
 * the type that mode expects. Mode 0 opens a user profile from search results, 1 reruns a past
 * search, 2 forwards a popup pick to its list, 3 invokes the search view's suggestion handler, 4
 * opens a joined group topic, 5 opens a puzzle or its result, and any other mode opens a ranking
 * entry's profile. If mode and target disagree, the cast throws ClassCastException.
 */
package com.cysania.iq.client.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import app.base.ChoicePager;
import app.base.PuzzlePager;
import config.AppConfig;
import app.popup.ListPopupDialog;
import app.util3.CommonUtil;
import app.util3.NetworkUtil;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.impl.ActivityContext;
import com.cysania.iq.client.domain.JoinedGroupTopics;
import com.cysania.iq.client.domain.PuzzleItem;
import com.cysania.iq.client.domain.RankInFriendsBean;
import com.cysania.iq.client.domain.RankInOthersBean;

import java.util.ArrayList;

public final class ItemClickRouter implements AdapterView.OnItemClickListener {

    public final int mode;
    public final Object target;

    public ItemClickRouter(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (mode) { case 0: {
            ZhuanTiResultActivity a = (ZhuanTiResultActivity) target;
            if (a.resultAdapter != null) {
                // The adapter item itself is passed as the user id, and the click is skipped while
                // the adapter is null.
                OtherUserInfoActivity.launch(a, (String) a.resultAdapter.getItem(position));
            }
            break;
        } case 1: {
            ZhuanTiSearchActivity a = (ZhuanTiSearchActivity) target;
            ArrayList<String> hist = a.searchHistory;
            // History is shown newest first
            String q = hist.get(hist.size() - 1 - position);
            // The box is filled before searching so its text matches the query being run.
            a.searchInput.setText(q);
            a.search(q);
            break;
        } case 2: {
            ListPopupDialog d = (ListPopupDialog) target;
            AdapterView list = d.adapterView;
            // The pick is replayed on the underlying list with the adapter's item id so that
            // list's own listener receives it. The guard skips the replay when no listener is set.
            list.setSelection(position);
            if (list.getOnItemClickListener() != null) {
                list.performItemClick(view, position, d.adapter.getItemId(position));
            }
            // The popup is dismissed after forwarding, whether or not a listener handled the pick.
            d.dismiss();
            break;
        } case 3: {
            // The search view's own suggestion click (not public): the row is taken as if chosen
            // without a key.
            try {
                java.lang.reflect.Method clicked = SearchView.class.getDeclaredMethod("onItemClicked", int.class, int.class, String.class);
                clicked.setAccessible(true);
                clicked.invoke(target, position, android.view.KeyEvent.KEYCODE_UNKNOWN, null);
            } catch (Exception e) {
                // A reflection failure is printed and the click is dropped.
                e.printStackTrace();
            }
            break;
        } case 4: {
            ChoicePager a = (ChoicePager) target;
            // The network check comes first, so offline clicks on any row only show the toast.
            if (!NetworkUtil.isNetworkAvailable()) {
                CommonUtil.showToast(a.context.getString(R.string.no_network));
                break;
            }
            // The first two rows are not topics
            if (position == 0 || position == 1) {
                break;
            }
            // Topics start at list row 2: position 2 reads groups index 0, and the same offset is
            // used for every lookup below.
            String n = ((JoinedGroupTopics) a.groups.get(position - 2)).getGt_id();
            Intent i = new Intent(a.context, (Class<?>) TopicContentActivity.class);
            i.putExtra("gt_id", n);
            i.putExtra("groupIdTopicIn", ((JoinedGroupTopics) a.groups.get(position - 2)).getGt_g_id());
            JoinedGroupTopics indexJoinedGroup = (JoinedGroupTopics) a.groups.get(position - 2);
            Bundle indexJoinedGroup2 = new Bundle();
            // The whole topic object travels as a Serializable in its own bundle, alongside the
            // two id extras.
            indexJoinedGroup2.putSerializable("joinTopics", indexJoinedGroup);
            i.putExtra("joinTopicsBundle", indexJoinedGroup2);
            a.context.startActivity(i);
            break;
        } case 5: {
            PuzzlePager p = (PuzzlePager) target;
            int k = p.level;
            Context c = p.context;
            // A visible lock icon on the tapped row blocks opening and shows the lock tip instead.
            if (view.findViewById(R.id.puzzle_question_lock).isShown()) {
                CommonUtil.showToast(c.getString(R.string.lock_tip));
                break;
            }
            // When the puzzles list reaches this row, the result screen opens with the row's star
            // value. Otherwise the question screen starts. For example, with 3 puzzles, position 2
            // opens results and position 3 opens questions.
            if (p.puzzles != null && p.puzzles.size() > position) {
                String star = ((PuzzleItem) p.puzzles.get(position)).getStar();
                String level = androidx.fragment.app.a.h(k, "");
                // The index sent is 1-based, so position 0 is sent as "1".
                String s2 = "" + (position + 1);
                String s3 = p.exp;
                int i = PuzzleResultActivity.defaultResult;
                Intent t = new Intent(c, PuzzleResultActivity.class);
                t.putExtra("startNum", star);
                t.putExtra("level", level);
                t.putExtra("index", s2);
                t.putExtra("getExp", s3);
                c.startActivity(t);
            } else {
                String a = androidx.fragment.app.a.h(k, "");
                PuzzleQuesActivity.start(c, a, "" + (position + 1));
                // After the question screen starts, the chosen index and level are also written
                // into AppConfig fields.
                AppConfig.userGender = "" + (position + 1);
                AppConfig.lastPageUrl = androidx.fragment.app.a.h(k, "");
            }
            break;
        } default: {
            ActivityContext ac = (ActivityContext) target;
            app.base.BaseActivity activity = ac.context;
            // A rootKind of 0 reads the friends ranking list, and any other value reads the others
            // list. In both cases position indexes the list directly.
            if (ac.rootKind == 0) {
                OtherUserInfoActivity.launch(activity, ((RankInFriendsBean) ac.friendList.get(position)).getUser_id());
            } else {
                OtherUserInfoActivity.launch(activity, ((RankInOthersBean) ac.otherList.get(position)).getUser_id());
            }
            break;
        }}
    }
}
