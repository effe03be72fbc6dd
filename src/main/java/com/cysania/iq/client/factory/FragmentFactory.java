/*
 * Builds and caches the tab fragments by position, so each of positions 0 to 3 gets one instance
 * that later calls return again. The cache is a static map, so these instances stay alive for the
 * whole process.
 */
package com.cysania.iq.client.factory;

import com.cysania.iq.client.base.BaseFragment;
import com.cysania.iq.client.fragment.DiscoveryFragment;
import com.cysania.iq.client.fragment.MeFragment;
import com.cysania.iq.client.fragment.MessageFragment;
import com.cysania.iq.client.fragment.QuestionFragment;
import com.cysania.iq.client.log.L;

import java.util.HashMap;

public class FragmentFactory {

    private static BaseFragment fragment;
    private static HashMap<Integer ,BaseFragment> mFragmentMap = new HashMap<>();

    public static BaseFragment createFragment(int position) {
        // A cached entry is returned first. Positions other than 0 to 3 find nothing and stay
        // null, so the method returns null and stores nothing.
        fragment = mFragmentMap.get(position);
        if (fragment == null) {
            L.v("FragmentFactory---createFragment");
            if (position == 0) {
                fragment = new QuestionFragment();
            } else if (position == 1) {
                fragment = new DiscoveryFragment();
            } else if (position == 2) {
                fragment = new MessageFragment();
            } else if (position == 3) {
                fragment = new MeFragment();
            }
            if (fragment != null){
                mFragmentMap.put(position,fragment);
            }
        }
        return fragment;
    }
}
