/*
 * Base fragment that forwards user actions to its host activity as string arrays and leaves layout
 * and view wiring to subclasses. onAttach stores the activity as the callback, onCreateView
 * inflates getLayoutId without attaching to the container, and onViewCreated hands that view to
 * initViews.
 */
package phonebind;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysania.current.interfaces.FragmentCallBack;

public abstract class CallbackFragment extends Fragment {
    public FragmentCallBack callback;

    /**
     * 发送行为
     *
     * @param data 数据
     */
    public final void sendAction(String[] data) {
        // Until a callback is set, actions are dropped silently.
        if (callback != null) {
            callback.onAction(data);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement FragmentCallBack fails attachment instead of leaving
        // callback null.
        if (activity instanceof FragmentCallBack) {
            callback = (FragmentCallBack) activity;
        } else {
            throw new RuntimeException("Activity 需要implement FragmentCallBack");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        initViews(view);
    }

    public abstract int getLayoutId();

    public abstract void initViews(View view);
}
