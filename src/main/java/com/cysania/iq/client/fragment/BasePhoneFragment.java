/*
 * Base for the phone-number fragments. It inflates the layout named by getLayoutId, hands the new
 * view to viewCreate, and passes user actions to the host activity as string arrays whose first
 * element names the action.
 */
package com.cysania.iq.client.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysania.current.interfaces.FragmentCallBack;

public abstract class BasePhoneFragment extends Fragment {

    protected FragmentCallBack fragmentCallBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewCreate(view, savedInstanceState);
    }

    public abstract void viewCreate(View view, Bundle savedInstanceState);

    public abstract int getLayoutId();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that does not implement FragmentCallBack fails at once, so the
        // cast below always succeeds.
        if (!(activity instanceof FragmentCallBack)) {
            throw new RuntimeException("Activity 需要implement FragmentCallBack");
        }
        fragmentCallBack = (FragmentCallBack) activity;
    }

    public void callActivity(String[] action) {
        // Before attach the callback is null, and the action is dropped without notice.
        if (fragmentCallBack != null) {
            fragmentCallBack.onAction(action);
        }
    }

}
