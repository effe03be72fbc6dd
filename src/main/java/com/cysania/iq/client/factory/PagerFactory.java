/*
 * Creates and caches five page objects by index, keeping two separate static caches, and the
 * GlobalConstants.exitAccount flag picks one of them on every call. Each cache builds a pager once
 * per index, using the activity passed on that first call. Later calls return the same object even
 * when a different activity is passed.
 */
package com.cysania.iq.client.factory;

import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.base.BasePager;
import com.cysania.iq.client.base.impl.DiscoveryPager;
import com.cysania.iq.client.base.impl.JingjiPager;
import com.cysania.iq.client.base.impl.MePager;
import com.cysania.iq.client.base.impl.MessagePager;
import com.cysania.iq.client.base.impl.QuestionPager;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.log.L;

import java.util.HashMap;

public class PagerFactory {

    private static HashMap<Integer, BasePager> mPagerMap = new HashMap<>();

    /**
     * Cache used while exitAccount is true. It starts null and is created on first use, so setting
     * it back to null makes the next calls build every pager again.
     */
    public static HashMap<Integer, BasePager> mPagerMapExitAccount  = null;

    public static BasePager getPager(int index, BaseActivity baseActivity) {
        // Stays null for indexes outside 0 to 4; in that case null is returned and nothing is
        // cached.
        BasePager basePager;
        if (!GlobalConstants.exitAccount) {
            basePager = mPagerMap.get(index);
            if (basePager == null) {
                L.v("pager----null");
                // The index order is 0 question, 1 JingjiPager, 2 discovery, 3 message and 4 me.
                // The exitAccount branch repeats this order, so the two must be kept in step.
                if (index == 0) {
                    basePager = new QuestionPager(baseActivity);
                } else if (index == 1) {
                    basePager = new JingjiPager(baseActivity);
                } else if (index == 2) {
                    basePager = new DiscoveryPager(baseActivity);
                } else if (index == 3) {
                    basePager = new MessagePager(baseActivity);
                } else if (index == 4) {
                    basePager = new MePager(baseActivity);
                }
                if (basePager != null) {
                    mPagerMap.put(index, basePager);
                }

            }
        } else {
            L.v("pager!----null");
            if (mPagerMapExitAccount == null) {
                mPagerMapExitAccount = new HashMap<>();
            }
            basePager = mPagerMapExitAccount.get(index);
            if (basePager == null) {
                L.v("pager!----null");
                if (index == 0) {
                    basePager = new QuestionPager(baseActivity);
                } else if (index == 1) {
                    basePager = new JingjiPager(baseActivity);
                } else if (index == 2) {
                    basePager = new DiscoveryPager(baseActivity);
                } else if (index == 3) {
                    basePager = new MessagePager(baseActivity);
                } else if (index == 4) {
                    basePager = new MePager(baseActivity);
                }
                if (basePager != null) {
                    mPagerMapExitAccount.put(index, basePager);
                }

            }
        }
        return basePager;
    }
}
