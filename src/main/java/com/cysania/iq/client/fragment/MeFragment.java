/*
 * Me tab fragment: fetching only logs, and the success view is inflated from pager_me with no
 * parent, so it comes back unattached.
 */
package com.cysania.iq.client.fragment;

import android.view.View;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseFragment;
import com.cysania.iq.client.log.L;

public class MeFragment extends BaseFragment {

    @Override
    public void getDataFromServer() {
        L.v("4.MeFragment getDataFromServer");
    }

    @Override
    public View createSuccessView() {

        L.v("4.initView createSuccessView");

        return View.inflate(getActivity(), R.layout.pager_me, null);
    }
}
