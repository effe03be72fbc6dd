/*
 * Hosts the phone-number change flow as a sequence of fragments in one container. initView shows
 * OldPhoneFragment with the current number, and each fragment reports back through onAction with a
 * string array whose first element names the step. onAction opens the next fragment on the back
 * stack, asks ApiClient.sendPhoneCode to send a code, goes to MainActivity once the new code is
 * confirmed, or steps back. Later fragments are stacked, so back walks the flow in reverse and
 * finishes the activity only from the first screen.
 */
package com.cysania.iq.client.activities;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.cysania.current.interfaces.FragmentCallBack;
import app.base.BaseActivity;
import app.ui.ImageLoadCallback;
import app.util.AppHelper;
import net.ellazo.ApiClient;
import com.cysania.iq.client.R;
import phonebind.CallbackFragment;
import phonebind.NewPhoneFragment;
import phonebind.OldPhoneFragment;
import phonebind.VerifyCodeFragment;

/**
 * 修改手机号界面
 * 当选择有手机号更换时显示，三部进行，验证老手机验证码，新手机验证，验证新手机验证码
 */

public class ChangePhoneActivity extends BaseActivity implements FragmentCallBack {

    public FragmentManager fragmentManager;
    public String phoneNumber;

    @Override
    public final void readIntent() {

    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_change_phone);
        fragmentManager = getFragmentManager();

        // The number is also kept in phoneNumber because the new-phone step later receives it as
        // oldPhone.
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        Bundle phoneBundle = new Bundle();
        phoneBundle.putString("phone", phoneNumber);
        OldPhoneFragment oldPhoneFragment = new OldPhoneFragment(0);
        oldPhoneFragment.setArguments(phoneBundle);
        // The first fragment is not added to the back stack, so the stack is empty while it is
        // shown.
        showFragment(oldPhoneFragment, false, "safety");
    }

    /**
     * 显示不同的fragment实例
     *
     * @param mFragment      不同的Fragment
     * @param isAddBackStack 相比replace，是否添加到回退栈中
     * @param tag            fragment标签
     */
    public final void showFragment(CallbackFragment mFragment, boolean isAddBackStack, String tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment fills fragment_content; with isAddBackStack the
        // transaction is recorded under tag, so popBackStack restores the previous one.
        fragmentTransaction.replace(R.id.fragment_content, mFragment, tag);
        if (isAddBackStack) {
            fragmentTransaction.addToBackStack(tag);
        }
        //注意此处用AllowingStateLoss可能会丢失操作
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public final void onAction(String[] args) {
        // An empty array is ignored; a name matching no case leaves i at -1 and passes through the
        // second switch without effect.
        if (args.length == 0) return;

        int i = -1;
        String method = args[0];
        // Names are first mapped to an index, then the index is acted on. Each case reads extra
        // arguments from args[1] onward, so the caller must supply them, e.g. input_new_code needs
        // the new phone at args[1] and the old code at args[2].
        switch (method) {
            case "old_code_right":
                i = 0;
                break;
            case "input_new_code":
                i = 1;
                break;
            case "get_old_phone_code":
                i = 2;
                break;
            case "code_right":
                i = 3;
                break;
            case "back":
                i = 4;
                break;
            case "get_new_phone_code":
                i = 5;
                break;
            case "get_phone_code_again":
                i = 6;
                break;
            case "input_old_code":
                i = 7;
                break;
        }

        //跳转Fragment
        switch (i) {
            case 0:
                // The verified old code travels forward with the old number so the new-phone step
                // can send both.
                String oldPhoneCode = args[1];
                Bundle mBundle1 = new Bundle();
                mBundle1.putString("oldPhone", phoneNumber);
                mBundle1.putString("oldCode", oldPhoneCode);
                NewPhoneFragment newPhoneFragment = new NewPhoneFragment(0);
                newPhoneFragment.setArguments(mBundle1);
                showFragment(newPhoneFragment, true, "new_phone");
                break;
            case 1:
                String newPhone = args[1];
                String oldCode = args[2];
                Bundle b = new Bundle();
                b.putString("phone", newPhone);
                b.putString("oldCode", oldCode);
                b.putString("verifyType", "new");
                b.putString("title", "更换手机号");
                VerifyCodeFragment newVerifyCodeFragment = new VerifyCodeFragment();
                newVerifyCodeFragment.setArguments(b);
                showFragment(newVerifyCodeFragment, true, "verify_new");

                break;
            case 2:
                // Type "1" requests a code for the old number, while get_new_phone_code uses "0";
                // the action name and number are handed to the response callback.
                String oldPhone = args[1];
                ApiClient.sendPhoneCode(oldPhone, "1", new ImageLoadCallback(ChangePhoneActivity.this,
                                "get_old_phone_code", oldPhone,
                        4), new GenericRequestCallback(
                        8));
                break;
            case 3:
                AppHelper.launch(ChangePhoneActivity.this, MainActivity.class, true);
                break;
            case 4:
                // Back pops one screen while any are stacked and closes the activity on the first
                // screen. Example: old, new_phone, verify_new gives two entries, so the first back
                // returns to the new-phone screen.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                } else {
                    finish();
                }

                break;
            case 5:
                String mPhone = args[1];
                ApiClient.sendPhoneCode(mPhone, "0", new ImageLoadCallback(ChangePhoneActivity.this,
                                "get_new_phone_code", mPhone,
                        4), new GenericRequestCallback(
                        8));
                break;
            case 6:
                String mP = args[1];
                // A resend uses the type the fragment passes in, so this one case serves both the
                // old and the new number.
                String reType = args[2];
                ApiClient.sendPhoneCode(mP, reType, new ImageLoadCallback(ChangePhoneActivity.this,
                                "get_phone_code_again", mP,
                        4), new GenericRequestCallback(
                        8));
                break;
            case 7:
                // Opens the verify screen for the old number with verifyType "old"; case 1 does
                // the same for the new number with "new" and the old code.
                String mPhoneNumber = args[1];
                Bundle bundle = new Bundle();
                bundle.putString("phone", mPhoneNumber);
                bundle.putString("verifyType", "old");
                bundle.putString("title", "更换手机号");

                VerifyCodeFragment verifyCodeFragment = new VerifyCodeFragment();
                verifyCodeFragment.setArguments(bundle);
                showFragment(verifyCodeFragment, true, "verify_old");
        }
    }
}
