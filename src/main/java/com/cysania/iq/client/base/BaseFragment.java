package com.cysania.iq.client.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tab fragment of FragmentFactory: asks for its data (getDataFromServer) and shows the view made
 * by createSuccessView.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDataFromServer();
        return createSuccessView();
    }

    /** Loads the tab's data. */
    public abstract void getDataFromServer();

    /** The tab's content view. */
    public abstract View createSuccessView();
}
