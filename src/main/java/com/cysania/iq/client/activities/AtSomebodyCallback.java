/*
 * Serves AtSomebodyActivty two ways. As a picker of a sort letter, it scrolls cpListView to the
 * first user whose sort letter matches. As a request callback, it caches the raw reply under a key
 * chosen by mode and hands the parsed JSON to the activity.
 */
package com.cysania.iq.client.activities;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.domain.AtSomebodyBean;
import com.cysania.iq.client.ui.StringCallback;
import app.common.util.CacheUtils;

public final class AtSomebodyCallback implements StringCallback, OnSuccess {

    public final int mode;

    public final AtSomebodyActivty activity;

    public AtSomebodyCallback(AtSomebodyActivty atsomebodyactivty, int i) {
        mode = i;
        activity = atsomebodyactivty;
    }

    // Scrolls the list to the first entry whose sort letter matches the picked one.
    @Override
    public void onResult(String s) {
        // With no adapter yet, the pick is ignored. s must be non-empty, since its first char is
        // read.
        AtSomebodyAdapter atsomebodyadapter = activity.adapter;
        if (atsomebodyadapter != null) {
            // When sort letters are shown, the search runs over the activity's followUsers, and
            // the row found is shifted by allUsers.size(). For example, index 2 with 5 entries in
            // allUsers selects row 7.
            if (!atsomebodyadapter.hideSortLetters) {
                char c = s.charAt(0);
                int j = 0;
                int k = -1;
                do {
                    if (j >= atsomebodyadapter.activity.followUsers.size())
                        break;
                    char c1 = atsomebodyadapter.activity.followUsers.get(j).getSortLetters().toUpperCase().charAt(0);
                    // The picked char is compared as given while the entry's letter is uppercased,
                    // so a lowercase letter pick never matches.
                    if (c == c1) {
                        k = j;
                        break;
                    }
                    j++;
                } while (true);
                if (k != -1)
                    activity.cpListView.setSelection(k + activity.allUsers.size());
            } else {
                char c = s.charAt(0);
                int i = 0;
                int l = -1;
                do {
                    if (i >= atsomebodyadapter.items.size())
                        break;
                    char c2 = ((AtSomebodyBean)atsomebodyadapter.items.get(i)).getSortLetters().toUpperCase().charAt(0);
                    if (c == c2) {
                        l = i;
                        break;
                    }
                    i++;
                } while (true);
                s.charAt(0);
                if (l != -1)
                    activity.cpListView.setSelection(l);
            }
        }
    }

    @Override
    public void result(com.alibaba.fastjson.JSONObject jsonobject, String s) {
        // Mode 1 caches under "appabc" and parses a user list. Any other mode caches under
        // "showmyfollow" and parses follows. The cache is saved before parsing.
        switch (mode) {
            default:
                CacheUtils.saveCache(s, "showmyfollow");
                activity.parseFollows(jsonobject);
                return;

            case 1:
                CacheUtils.saveCache(s, "appabc");
                activity.parseUserList(jsonobject);
                return;

        }
    }
}
