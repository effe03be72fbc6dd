/*
 * Runs the phone verification flow inside one fragment container. initView shows
 * PhoneVerifyFragment with the isCheckphone extra. Fragments report back through onAction with a
 * string array whose first element names the step. Entering a code swaps in VerifyCodeFragment on
 * the back stack, a back action pops it, code requests go to ApiClient.sendPhoneCode, and a
 * correct code or a cancel leads to MainActivity.
 */
package com.cysania.iq.client.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cysania.current.interfaces.FragmentCallBack;
import com.cysania.iq.client.R;
import com.lidroid.xutils.http.RequestParams;
import net.ellazo.ApiClient;
import app.base.BaseActivity;
import app.ui.ImageLoadCallback;
import config.AppConfig;
import app.util.AppHelper;
import app.net.NetworkHelper;
import phonebind.PhoneVerifyFragment;
import phonebind.VerifyCodeFragment;

public class PhoneVerifyCodeActivity extends BaseActivity implements FragmentCallBack {

    public FragmentManager fragmentManager;

    /**
     * initView reads this extra under the same key and forwards it to the first fragment.
     */
    public static void launch(Context context, String checked) {
        Intent i = new Intent(context, PhoneVerifyCodeActivity.class);
        String label = "isCheckphone";
        String content = checked;
        i.putExtra(label, content);
        context.startActivity(i);
    }

    @Override
    public final void readIntent() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_phone_verify);
        FragmentManager manager = getFragmentManager();
        String isCheckphone = "isCheckphone";
        this.fragmentManager = manager;
        Intent intent0 = getIntent();
        String cablevel = intent0.getStringExtra(isCheckphone);

        Bundle bundle = new Bundle();
        bundle.putString(isCheckphone, cablevel);
        String phoneSend = "send";
        // The first fragment is tagged "send" and is not put on the back stack, so popping the
        // stack returns to it.
        Fragment fragment = new PhoneVerifyFragment(0);
        fragment.setArguments(bundle);
        FragmentTransaction tran = fragmentManager.beginTransaction();
        tran.replace(R.id.fl_content, fragment, phoneSend);
        // commitAllowingStateLoss commits even after the activity's state has been saved. If the
        // activity is then restored, the change can be lost.
        tran.commitAllowingStateLoss();
    }

    @Override
    public final void onAction(String[] params) {
        // An empty array is ignored; otherwise params[0] selects the action.
        if (params.length == 0)
            return;

        final String action = params[0];
        int actionIndex;
        // Action strings are first mapped to indexes. An unknown string becomes -1 and reaches the
        // default branch, which does nothing.
        switch (action) {
            case "login_out":
                actionIndex = 0;
                break;
            case "code_right":
                actionIndex = 1;
                break;
            case "back":
                actionIndex = 2;
                break;
            case "cancel_send_message":
                actionIndex = 3;
                break;
            case "get_phone_code_again":
                actionIndex = 4;
                break;
            case "get_phone_code":
                actionIndex = 5;
                break;
            case "input_code":
                actionIndex = 6;
                break;
            default:
                actionIndex = -1;
                break;
        }

        switch (actionIndex) {
            case 0:
                RequestParams phoneVerParams = new RequestParams();
                // Logout posts empty parameters to AppConfig.logoutUrl, and the reply goes to
                // ActivityEventDispatcher code 28.
                NetworkHelper.postAsync(this, AppConfig.logoutUrl, phoneVerParams, new ActivityEventDispatcher(28, this));
                break;
            case 1:
                Class launchCfg = MainActivity.class;
                // A correct code and a cancelled send both launch MainActivity with the same flag.
                AppHelper.launch(this, launchCfg, true);
                break;
            case 2:
                FragmentManager fmBack = fragmentManager;
                fmBack.popBackStack();
                break;
            case 3:
                Class launchMainCfg = MainActivity.class;
                AppHelper.launch(this, launchMainCfg, true);
                break;
            case 4: {
                // The two code-request actions read params[1] and params[2], so the array needs at
                // least three elements. Only params[1], the phone number, is sent, with a fixed
                // "0" argument.
                String phoneContent = params[1];
                String fname = params[2];
                ImageLoadCallback sucRest = new ImageLoadCallback(this, "get_phone_code_again", phoneContent, 7);
                ErrorCallback3 errorResponse = new ErrorCallback3(10);
                ApiClient.sendPhoneCode(phoneContent, "0", sucRest, errorResponse);
                break;
            }
            case 5: {
                String contentDateStr = params[1];
                String fname = params[2];
                ErrorCallback3 errorResponseDefault = new ErrorCallback3(10);
                ImageLoadCallback respnseDefault = new ImageLoadCallback(this, "get_phone_code", contentDateStr, 7);
                ApiClient.sendPhoneCode(contentDateStr, "0", respnseDefault, errorResponseDefault);
                break;
            }
            case 6: {
                String phoneParam = params[1];
                String phoneNumber = "phone";
                Bundle bundle = new Bundle();
                bundle.putString(phoneNumber, phoneParam);
                // This fragment goes on the back stack under "verify", so the back action pops it
                // and shows the "send" fragment again.
                Fragment fragment = new VerifyCodeFragment();
                fragment.setArguments(bundle);
                FragmentTransaction tran = fragmentManager.beginTransaction();
                String tag = "verify";
                tran.replace(R.id.fl_content, fragment, tag);
                tran.addToBackStack(tag);
                tran.commitAllowingStateLoss();
                break;
            }
            default:
                break;
        }
    }
}
