/*
 * Message tab fragment: fetching only logs, and the success view is inflated from pager_message
 * with no parent, so it is returned unattached.
 */
package com.cysania.iq.client.fragment;

import android.view.View;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseFragment;
import com.cysania.iq.client.log.L;

public class MessageFragment extends BaseFragment {

    @Override
    public void getDataFromServer() {
        L.v("3.MessageFragment getDataFromServer");
    }

    @Override
    public View createSuccessView() {
        L.v("3.initView getDataFromServer");
        return View.inflate(getActivity(), R.layout.pager_message, null);
    }
}
