package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.base.BaseActivity;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import com.cysania.iq.client.R;
import toast.ToastUtil;
import util.AppUtils;
import app.util3.CommonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public final class CheckedChangeHandler implements android.widget.CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final BaseActivity activity;

    public CheckedChangeHandler(int i, BaseActivity baseActivity) {
        mode = i;
        activity = baseActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        switch(mode) {
            case 0: {
                ProvideQuesActivity provideQuesActivity = (ProvideQuesActivity) activity;
                if(flag) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(provideQuesActivity);
                    View view = View.inflate(provideQuesActivity, R.layout.dialog_copyright_choice, null);
                    TextView textview = (TextView) view.findViewById(R.id.tv_copyright0);
                    TextView textview1 = (TextView) view.findViewById(R.id.tv_copyright1);
                    TextView textview2 = (TextView) view.findViewById(R.id.tv_copyright2);
                    int j;
                    AlertDialog alertdialog;
                    ProvideQuesDialogListener provideQuesDialogListener1;
                    ProvideQuesDialogListener provideQuesDialogListener2;
                    ProvideQuesDialogListener provideQuesDialogListener3;
                    // The dialog background follows the night-mode setting read through
                    // HttpUtils2.
                    if(HttpUtils2.isNightMode())
                        j = R.drawable.bg_dialogs_dark;
                    else
                        j = R.drawable.bg_dialogs;
                    view.setBackgroundResource(j);
                    // The custom view is put into the window only after show(). A dialog builds
                    // its own layout when first shown, and that layout would replace a view set
                    // earlier.
                    alertdialog = builder.create();
                    alertdialog.show();
                    AppUtils.makeWindowTransparent(alertdialog.getWindow());
                    alertdialog.getWindow().setContentView(view);
                    alertdialog.setCanceledOnTouchOutside(true);
                    // Each of the three choices gets a listener holding the activity, the dialog
                    // and its own index, 1 to 3 in view order.
                    provideQuesDialogListener1 = new ProvideQuesDialogListener(provideQuesActivity, alertdialog, 1);
                    textview.setOnClickListener(provideQuesDialogListener1);
                    provideQuesDialogListener2 = new ProvideQuesDialogListener(provideQuesActivity, alertdialog, 2);
                    textview1.setOnClickListener(provideQuesDialogListener2);
                    provideQuesDialogListener3 = new ProvideQuesDialogListener(provideQuesActivity, alertdialog, 3);
                    textview2.setOnClickListener(provideQuesDialogListener3);

                }
                // Runs whether the box was checked or unchecked.
                ProvideQuesActivity.updateTitle(provideQuesActivity);
                return;
            }

            default: {
                WrongQuestionActivity wrongQuestionActivity = (WrongQuestionActivity) activity;
                if(flag) {
                    String s = CommonUtil.getUserScore();
                    String clearDoubts = AppConstants.loginUserInfo.getClearDoubts();
                    // A missing threshold counts as "0", so any score of zero or more passes and
                    // no prompt appears. A non-numeric score or threshold also ends quietly. For
                    // example, score "20" against "50" goes on to the prompt.
                    String s1 = clearDoubts == null ? "0" : clearDoubts;
                    // Only prompt when the score is below the clear-doubts threshold.
                    try {
                        if (Integer.parseInt(s) >= Integer.parseInt(s1)) {
                            return;
                        }
                    } catch (NumberFormatException e) {
                        return;
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("socreover", "fankui");
                    // The analytics event carries the map and the value 3221 before the dialog
                    // shows the threshold. Unchecking does nothing in this mode.
                    MobclickAgent.onEventValue(wrongQuestionActivity, "33iq_score_over", map, 3221);
                    ToastUtil.showScoreOverDialog(wrongQuestionActivity, AppConstants.loginUserInfo.getClearDoubts());
                }
                return;
            }
        }
    }

}
