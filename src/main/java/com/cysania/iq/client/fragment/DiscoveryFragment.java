/*
 * Discovery tab fragment: fetching only logs, and its success view is a centered TextView with a
 * fixed label, built in code instead of inflated from a layout.
 */
package com.cysania.iq.client.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cysania.iq.client.base.BaseFragment;
import com.cysania.iq.client.log.L;

public class DiscoveryFragment extends BaseFragment {

    @Override
    public void getDataFromServer() {

        L.v("2.DiscoveryFragment getDataFromServer");
    }

    @Override
    public View createSuccessView() {
        L.v("2.initView createSuccessView");
        TextView textView = new TextView(getActivity());
        textView.setText("发现");
        textView.setGravity(Gravity.CENTER);


        return textView;
    }
}
