package com.cysania.iq.client.activities;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.current.interfaces.OnSuccess;
import com.cysania.iq.client.domain.Contacts;

import java.util.List;

import action.DismissAction;
import app.adapter.ContactInviteViewHolder;
import app.adapter.MultiModeListAdapter;
import net.ellazo.ApiClient;

import app.util4.KeyboardUtils;
import listeners.ReloadListener;
import toast.ToastUtil;

/**
 * Click listener shared by several screens; kind tells them apart. Each screen that uses it adds
 * its constructor and kind here.
 * <ul>
 * <li>0: the change-email dialog of CheckEmailActivity: checks the new address (and the
 * captcha while one is asked for) and sends it.</li>
 * <li>1: the invite button of a contact row of InviteAnsQuesActivity: sends the invite for the
 * question and, once the server accepts it, marks the contact as invited.</li>
 * <li>2: the confirm button of DialogHelper.showInputDialog: hides the keyboard, closes the dialog
 * and hands the entered text to the screen's listener (getString).</li>
 * <li>3: the praise icon of AnswerQuestionActivity's analysis dialog (ResultHandler kind 7): praises
 * the question or takes the praise back (flag 1 of toggleFavoriteLike).</li>
 * <li>5: the confirm button of the reason dialog of WrongQuestionActivity: the reason ticked in
 * the list (or, for the last one, the text typed under it) goes into the report text.</li>
 * </ul>
 */
public final class ContactInviteClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final Object input;
    public final Object dialog;

    public ContactInviteClickListener(CheckEmailActivity activity, EditText emailInput, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.owner = activity;
        this.input = emailInput;
        this.dialog = dialog;
    }

    public ContactInviteClickListener(MultiModeListAdapter adapter, ContactInviteViewHolder holder, Contacts contact, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.input = contact;
        this.dialog = holder;
    }

    public ContactInviteClickListener(EditText input, ReloadListener listener, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.owner = listener;
        this.input = input;
        this.dialog = dialog;
    }

    public ContactInviteClickListener(EditText input, java.lang.ref.SoftReference activityRef, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.owner = activityRef;
        this.input = input;
        this.dialog = dialog;
    }

    public ContactInviteClickListener(java.lang.ref.SoftReference activityRef, ImageView praiseIcon, TextView praiseCount) {
        this.kind = 3;
        this.owner = activityRef;
        this.input = praiseIcon;
        this.dialog = praiseCount;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                CheckEmailActivity activity = (CheckEmailActivity) owner;
                String email = ((EditText) input).getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    ToastUtil.show(activity.getString(com.cysania.iq.client.R.string.please_enter_email));
                    return;
                }
                if (!email.matches("^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$")) {
                    ToastUtil.show(activity.getString(com.cysania.iq.client.R.string.input_email_format_is_invalid));
                    return;
                }
                String captcha = activity.captchaRequired && activity.captchaInput != null
                        ? activity.captchaInput.getText().toString().trim() : "";
                activity.submitEmailChange((AlertDialog) dialog, email, captcha);
                break;
            }
            case 1: {
                final MultiModeListAdapter adapter = (MultiModeListAdapter) owner;
                final ContactInviteViewHolder holder = (ContactInviteViewHolder) dialog;
                final String fuserId = ((Contacts) input).getFuser_id();
                String questionId = ((InviteAnsQuesActivity) adapter.activity).questionId;
                ApiClient.requestTwoPairs("/app/invitequestion?p=1", "question_id", questionId, "fuserid", fuserId,
                        new OnSuccess() {
                            @Override
                            public void result(JSONObject json, String raw) {
                                if ("success".equals(json.getString("status"))) {
                                    ((List) adapter.secondary).add(fuserId);
                                    adapter.updateInviteButton(holder.inviteButton, 0);
                                } else {
                                    ToastUtil.show(json.getString("message"));
                                }
                            }
                        }, new DismissAction(4));
                break;
            }
            case 2: {
                EditText edit = (EditText) input;
                KeyboardUtils.hide(edit);
                ((AlertDialog) dialog).dismiss();
                ((ReloadListener) owner).getString(edit.getText().toString().trim(), "");
                break;
            }
            case 3:
                ((AnswerQuestionActivity) ((java.lang.ref.SoftReference) owner).get())
                        .toggleFavoriteLike((ImageView) input, (TextView) dialog, 1);
                break;
            case 5: {
                WrongQuestionActivity activity = (WrongQuestionActivity) ((java.lang.ref.SoftReference) owner).get();
                ((AlertDialog) dialog).dismiss();
                if (activity == null) {
                    break;
                }
                int position = app.dialog.DialogHelper.checkedPosition;
                String reason = position == activity.titles.length - 1
                        ? ((EditText) input).getText().toString().trim() : activity.titles[position];
                activity.contentInput.setText(reason);
                activity.contentInput.setSelection(activity.contentInput.getText().length());
                break;
            }
            default:
                break;
        }
    }
}
