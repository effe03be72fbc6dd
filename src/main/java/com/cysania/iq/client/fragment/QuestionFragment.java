/*
 * Question tab fragment: fetching only logs, and its success view is inflated from
 * pager_question_house with no parent, which leaves it unattached.
 */
package com.cysania.iq.client.fragment;

import android.view.View;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseFragment;
import com.cysania.iq.client.log.L;

public class QuestionFragment extends BaseFragment {

    @Override
    public void getDataFromServer() {
        L.v("1.DiscoveryFragment getDataFromServer");
    }

    @Override
    public View createSuccessView() {
        L.v("1.initView createSuccessView");
        return View.inflate(getActivity(), R.layout.pager_question_house, null);
    }
}
