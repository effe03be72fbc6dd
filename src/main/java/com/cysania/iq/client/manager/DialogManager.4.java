package com.cysania.iq.client.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AlbumListActivity;
import com.cysania.iq.client.activities.CommentActivity;
import com.cysania.iq.client.activities.OtherUserInfoActivity;
import com.cysania.iq.client.activities.QuestionDiscussActivity;
import com.cysania.iq.client.activities.SettingActivity;
import com.cysania.iq.client.activities.ShowMyQuesActivity;
import com.cysania.iq.client.activities.TopicContentActivity;
import com.cysania.iq.client.activities.TopicsInGroupActivity;
import com.cysania.iq.client.base.impl.QuesDeclinePage;
import com.cysania.iq.client.global.GlobalConstants;
import com.cysania.iq.client.interfaces.SuccessResult;
import com.cysania.iq.client.log.L;
import com.cysania.iq.client.net.XUtilsHelper;
import com.cysania.iq.client.utils.SharedPreUtils;
import com.cysania.iq.client.utils.UIUtils;
import com.lidroid.xutils.http.RequestParams;
import java.lang.ref.SoftReference;

/**
 * 描述：Dialog对话框工具类
 */
public class DialogManager {
    private static AlertDialog.Builder builder;
    /**
     * cb1 to cb5 are shared by the language, text size and report dialogs. Each dialog reassigns
     * them when it opens, and every confirm handler reads whichever boxes were assigned last.
     */
    private static CheckBox cb1;
    private static CheckBox cb2;
    private static CheckBox cb3;
    private static CheckBox cb4;
    private static CheckBox cb5;

    /**
     * 加入小组原因
     *
     * @param activity 上下文
     * @param gj_g_id  小组id
     */
    public static void showJoinGroupReason(final Activity activity, final String gj_g_id) {
        // The activity is held only through a soft reference. The network callback gets it back at
        // response time and dispatches by its class.
        final SoftReference<Activity> ctx = new SoftReference<>(activity);
        // A fresh builder is created for every dialog, so the shared field only ever holds the
        // most recent one.
        builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_join_group_reason, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // The content view is attached through the window rather than the builder, so the dialog
        // does not know it holds an EditText and keeps blocking the soft keyboard. Clearing these
        // two flags and requesting a visible keyboard lets the reason field receive input.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final EditText etJoinReason = (EditText) view.findViewById(R.id.et_reason_content);
        Button btnConfirm = (Button) view.findViewById(R.id.btn_dlg_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The charset is given explicitly so the reason text is encoded as UTF-8.
                RequestParams params = new RequestParams("utf-8");
                params.addBodyParameter("id", gj_g_id);
                // The reason is trimmed but not checked, so an empty reason is still submitted.
                params.addBodyParameter("reason", etJoinReason.getText().toString().trim());

                XUtilsHelper.post(ctx.get(), GlobalConstants.JOIN_OR_EXIT_GROUP_URL, params, new SuccessResult() {
                    @Override
                    public void result(String result) {
                        L.v(result);
                        JSONObject object;
                        try {
                            object = JSON.parseObject(result);
                        } catch (Exception e) {
                            UIUtils.showToast("提交失败");
                            return;
                        }

                        String status = object.getString("status");
                        String info = object.getString("info");
                        if (!"success ".equals(status)) {
                            if ("guest".equals(status)) {
                                UIUtils.showToast(ctx.get().getString(R.string.str_2103));
                                return;
                            } else if ("error".endsWith(status)) {
                                UIUtils.showToast(ctx.get().getString(R.string.str_2104));
                                return;
                            }
                        }

                        // Reached for every status the checks above do not return on. An info of
                        // "1" or "2" is passed on as is, and any other value as "0". Only the
                        // three host types listed receive it; any other host gets no update.
                        if ("1".equals(info)) {
                            if(ctx.get() instanceof TopicsInGroupActivity){
                               ((TopicsInGroupActivity) ctx.get()).isGroupMember("1");
                            }
                            if (ctx.get() instanceof TopicContentActivity){
                                ((TopicContentActivity) ctx.get()).isGj("1");
                            }
                            if(ctx.get() instanceof CommentActivity){
                                ((CommentActivity) ctx.get()).isGj("1");
                            }

                        } else if ("2".equals(info)) {
                            if(ctx.get() instanceof TopicsInGroupActivity){
                                ((TopicsInGroupActivity) ctx.get()).isGroupMember("2");
                            }
                            if (ctx.get() instanceof TopicContentActivity){
                                ((TopicContentActivity) ctx.get()).isGj("2");
                            }
                            if(ctx.get() instanceof CommentActivity){
                                ((CommentActivity) ctx.get()).isGj("2");
                            }
                        } else {
                            if(ctx.get() instanceof TopicsInGroupActivity){
                                ((TopicsInGroupActivity) ctx.get()).isGroupMember("0");
                            }
                            if (ctx.get() instanceof TopicContentActivity){
                                ((TopicContentActivity) ctx.get()).isGj("0");
                            }
                            if(ctx.get() instanceof CommentActivity){
                                ((CommentActivity) ctx.get()).isGj("0");
                            }
                        }
                    }
                });
                // The dialog closes as soon as the request is posted. The response is handled
                // later and finds its activity again through ctx.
                dialog.dismiss();
            }
        });

        Button btnDismiss = (Button) view.findViewById(R.id.btn_dlg_dismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 处理评论
     *
     * @param activity 上下文
     * @param item1 回复
     * @param item2 举报或删除
     * @param item3 删除
     */
    public static void showHandleComment(final Activity activity, String item1, String item2, String item3, final int position) {
        // Shows the reply, report or delete, delete and copy menu for the entry at position. Each
        // action is forwarded to the host activity, chosen by its class.
        final SoftReference<Activity> ctx = new SoftReference<>(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_choice_setting, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);

        final TextView tv_choice_item1 = (TextView) view.findViewById(R.id.tv_choice_item1);
        tv_choice_item1.setText(item1);
        // Item 1 is hidden when the caller passes the text "null", not a null reference.
        if("null".equals(item1)){
            tv_choice_item1.setVisibility(View.GONE);
        }

        final TextView tv_choice_item2 = (TextView) view.findViewById(R.id.tv_choice_item2);
        tv_choice_item2.setText(item2);

        final TextView tv_choice_item3 = (TextView) view.findViewById(R.id.tv_choice_item3);
        TextView tv_choice_copy = (TextView) view.findViewById(R.id.tv_choice_copy);
        tv_choice_copy.setVisibility(View.VISIBLE);
        // A null item3 hides the third entry. The copy entry is always shown.
        if(item3 == null){
            tv_choice_item3.setVisibility(View.GONE);
        }else{
            tv_choice_item3.setVisibility(View.VISIBLE);
            tv_choice_item3.setText(item3);
        }


        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);

        tv_choice_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These are separate checks, and the dialog closes only when the host is one of
                // the three types. On any other host, tapping leaves the dialog open.
                if(ctx.get() instanceof TopicContentActivity){
                    ((TopicContentActivity) ctx.get()).replyComment(position);
                    dialog.dismiss();
                }
                if (ctx.get() instanceof CommentActivity){
                    ((CommentActivity) ctx.get()).replyComment(position);
                    dialog.dismiss();
                }
                if(ctx.get() instanceof QuestionDiscussActivity){
                    ((QuestionDiscussActivity) ctx.get()).replyComment(position);
                    dialog.dismiss();
                }
            }
        });
        tv_choice_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ctx.get() instanceof TopicContentActivity){
                    // Closes this menu and opens the report dialog for the same position.
                    showReportReasonDialog((Activity) ctx.get(), position);
                    dialog.dismiss();
                }else if (ctx.get() instanceof CommentActivity){
                    showReportReasonDialog((Activity) ctx.get(), position);
                    dialog.dismiss();
                }else if(ctx.get() instanceof QuestionDiscussActivity){
                    showReportReasonDialog((Activity) ctx.get(), position);
                    dialog.dismiss();
                }else if(ctx.get() instanceof ShowMyQuesActivity){
                    // On the own-questions screen this entry deletes the question instead of
                    // reporting it. With no page available the dialog simply closes.
                    QuesDeclinePage quesDeclinePage = ((ShowMyQuesActivity) ctx.get()).getQuesDeclinePage();
                    if(quesDeclinePage == null){
                        dialog.dismiss();
                        return;
                    }
                    quesDeclinePage.delQues(position);
                    dialog.dismiss();
                }

            }
        });
        tv_choice_item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ctx.get() instanceof TopicContentActivity){
                    ((TopicContentActivity) ctx.get()).delecomment(position);
                    dialog.dismiss();
                }
                if (ctx.get() instanceof CommentActivity){
                    ((CommentActivity) ctx.get()).delecomment(position);
                    dialog.dismiss();
                }
                if(ctx.get() instanceof QuestionDiscussActivity){
                    ((QuestionDiscussActivity) ctx.get()).delecomment(position);
                    dialog.dismiss();
                }
            }
        });
        tv_choice_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(ctx.get() instanceof TopicContentActivity){
                    ((TopicContentActivity) ctx.get()).getCopy(position);
                    dialog.dismiss();
                }
                if (ctx.get() instanceof CommentActivity){
                    ((CommentActivity) ctx.get()).getCopy(position);
                    dialog.dismiss();
                }
                if(ctx.get() instanceof QuestionDiscussActivity){
                    ((QuestionDiscussActivity) ctx.get()).getCopy(position);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 更改语言
     * @param activity 上下文
     * @param checkBoxPosition 定位
     */
    public static void showLanguageDialog(final SettingActivity activity, int checkBoxPosition) {
        final SoftReference<Activity> ctx = new SoftReference<>(activity);
        builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_language, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        // Dialog.findViewById searches the window content, so these lookups must come after
        // setContentView above.
        RelativeLayout relativeLayout1 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout1);
        RelativeLayout relativeLayout2 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout2);
        RelativeLayout relativeLayout3 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout3);
        cb1 = (CheckBox) dialog.findViewById(R.id.cb_1);
        cb2 = (CheckBox) dialog.findViewById(R.id.cb_2);
        cb3 = (CheckBox) dialog.findViewById(R.id.cb_3);

        // Checks the box matching the caller's current setting before any click.
        clickCheckPos(checkBoxPosition);

       Button btnDismiss = (Button) dialog.findViewById(R.id.btn_dlg_dismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnConfirm = (Button) dialog.findViewById(R.id.bt_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Reads the boxes in order and stores the first one checked: cb1 gives 1 and cb2
                // gives 2. If neither is checked the value is 3, even when cb3 is unchecked too.
                int language = cb1.isChecked() ? 1 : cb2.isChecked() ? 2 : 3;
                // Saved under "language" as 1, 2 or 3 before the settings screen refreshes and
                // applies it.
                SharedPreUtils.putInt("language", language);
                ((SettingActivity) ctx.get()).refreshData();
                ((SettingActivity) ctx.get()).changeLang();
            }
        });
        relativeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCheckPos(1);
            }
        });
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCheckPos(2);
            }
        });
        relativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCheckPos(3);
            }
        });
    }

    /**
     * 文字调整
     * @param activity 上下文
     * @param checkBoxPosition 定位
     */
    public static void showTextSizeDialog(final SettingActivity activity, int checkBoxPosition) {
        final SoftReference<Activity> ctx = new SoftReference<>(activity);
        builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_text_size, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        RelativeLayout relativeLayout1 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout1);
        RelativeLayout relativeLayout2 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout2);
        RelativeLayout relativeLayout3 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout3);
        RelativeLayout relativeLayout4 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout4);
        RelativeLayout relativeLayout5 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout5);
        cb1 = (CheckBox) dialog.findViewById(R.id.cb_1);
        cb2 = (CheckBox) dialog.findViewById(R.id.cb_2);
        cb3 = (CheckBox) dialog.findViewById(R.id.cb_3);
        cb4 = (CheckBox) dialog.findViewById(R.id.cb_4);
        cb5 = (CheckBox) dialog.findViewById(R.id.cb_5);

        clickTextSizeCheckPos(checkBoxPosition);

        Button btnDismiss = (Button) dialog.findViewById(R.id.btn_dlg_dismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnConfirm = (Button) dialog.findViewById(R.id.bt_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same priority order over five boxes. For example, with cb2 and cb4 both checked
                // the stored size is 2, and with none checked it is 5.
                int textSize = cb1.isChecked() ? 1 : cb2.isChecked() ? 2 :
                        cb3.isChecked() ? 3 : cb4.isChecked() ? 4 : 5;
                // Saved under "textSize" as a value from 1 to 5.
                SharedPreUtils.putInt("textSize", textSize);
                ((SettingActivity) ctx.get()).refreshData();
            }
        });
        relativeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickTextSizeCheckPos(1);
            }
        });
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickTextSizeCheckPos(2);
            }
        });
        relativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickTextSizeCheckPos(3);
            }
        });
        relativeLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickTextSizeCheckPos(4);
            }
        });
        relativeLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickTextSizeCheckPos(5);
            }
        });
    }

    /**
     * Lets the user report a comment when position is zero or more. A negative position reports
     * the page shown by the host activity. The reason is chosen from three options plus optional
     * text.
     */
    public static void showReportReasonDialog(final Activity activity, final int position) {
        final SoftReference<Activity> ctx = new SoftReference<>(activity);
        builder = new AlertDialog.Builder(ctx.get());
        View view = View.inflate(ctx.get(), R.layout.dialog_report_comment, null);
        view.setBackgroundResource(SharedPreUtils.getNightMode() ? R.drawable.bg_dialogs_dark : R.drawable.bg_dialogs);

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // The report view is also set through the window and holds a text field, so the same two
        // flags are cleared here to allow keyboard input.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        RelativeLayout relativeLayout1 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout1);
        RelativeLayout relativeLayout2 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout2);
        RelativeLayout relativeLayout3 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout3);
        cb1 = (CheckBox) dialog.findViewById(R.id.cb_1);
        cb2 = (CheckBox) dialog.findViewById(R.id.cb_2);
        cb3 = (CheckBox) dialog.findViewById(R.id.cb_3);
        final EditText etOtherReason = (EditText) dialog.findViewById(R.id.et_other_reason);

        // On a user profile the text field starts visible, because text is required there whatever
        // option is picked.
        if(ctx.get() instanceof OtherUserInfoActivity){
            etOtherReason.setVisibility(View.VISIBLE);
        }

        Button btnDismiss = (Button) dialog.findViewById(R.id.btn_dlg_dismiss);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnConfirm = (Button) dialog.findViewById(R.id.bt_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Maps the choice to the report type sent on: first box gives 0, second gives 2,
                // anything else gives 3, including when no box is checked. Type 1 is never
                // produced here.
                int type = cb1.isChecked() ? 0 : cb2.isChecked() ? 2 : 3;

                // a negative position reports the whole page instead of one comment
                if(position<0){
                    // Whole-page reports need free text when the type is 3, and always when the
                    // host is a user profile, where every option requires text.
                    if (etOtherReason.getText().toString().isEmpty() && ( type == 3 || ctx.get() instanceof OtherUserInfoActivity)) {
                        UIUtils.showToast(ctx.get().getString(R.string.str_2105));
                        return;
                    }
                    if (ctx.get() instanceof TopicContentActivity) {
                        ((TopicContentActivity) ctx.get()).reportTopic(type, etOtherReason.getText().toString());
                        dialog.dismiss();
                    } else if (ctx.get() instanceof CommentActivity) {
                        // nothing to report here
                    } else if (ctx.get() instanceof QuestionDiscussActivity) {
                        ((QuestionDiscussActivity) ctx.get()).reportDiscuss(type, position,etOtherReason.getText().toString());
                        dialog.dismiss();
                    }else if(ctx.get() instanceof AlbumListActivity){
                        String album_id = ((AlbumListActivity) ctx.get()).album_id;
                        String user_id = ((AlbumListActivity) ctx.get()).user_id;
                        // Page reports identify their target by URL. For example, user_id "42" and
                        // album_id "7" give SERVER_URL + "/album/42/7/".
                        String reportUrl = GlobalConstants.SERVER_URL + "/album/" + user_id + "/" + album_id + "/";
                        report(activity, reportUrl, null, type, etOtherReason.getText().toString());
                        dialog.dismiss();
                    } else if(ctx.get() instanceof OtherUserInfoActivity){
                        String user_id = ((OtherUserInfoActivity) ctx.get()).user_id;
                        // For example, user_id "42" gives SERVER_URL + "/showprofile/id-42.html".
                        String reportUrl = GlobalConstants.SERVER_URL + "/showprofile/id-" + user_id + ".html";
                        report(activity, reportUrl, null, type, etOtherReason.getText().toString());
                        dialog.dismiss();
                    }
                }else{
                    // Comment reports need free text only for type 3.
                    if (etOtherReason.getText().toString().isEmpty() && type == 3) {
                        UIUtils.showToast(ctx.get().getString(R.string.str_2106));
                        return;
                    }
                    if (ctx.get() instanceof TopicContentActivity) {
                        ((TopicContentActivity) ctx.get()).reportComment(type, position, etOtherReason.getText().toString());
                        dialog.dismiss();
                    } else if (ctx.get() instanceof CommentActivity) {
                        ((CommentActivity) ctx.get()).reportComment(type, position, etOtherReason.getText().toString());
                        dialog.dismiss();
                    } else if (ctx.get() instanceof QuestionDiscussActivity) {
                        ((QuestionDiscussActivity) ctx.get()).reportDiscuss(type, position,etOtherReason.getText().toString());
                        dialog.dismiss();
                    }
                }

            }


        });

        relativeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCheckPos(1);
                // Options 1 and 2 hide the text field, except on a user profile where text stays
                // required.
                if(ctx.get() instanceof OtherUserInfoActivity){
                    etOtherReason.setVisibility(View.VISIBLE);
                }else{
                    etOtherReason.setVisibility(View.GONE);
                }
            }
        });
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCheckPos(2);
                if(ctx.get() instanceof OtherUserInfoActivity){
                    etOtherReason.setVisibility(View.VISIBLE);
                }else{
                    etOtherReason.setVisibility(View.GONE);
                }
            }
        });
        relativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCheckPos(3);
                // Option 3 always needs text, so the field is shown on every host.
                etOtherReason.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Posts a report to REPORT_URL. comment_id is null for whole-page reports. The logged-in user
     * info must already be set, because its user id is sent.
     */
    public static void report(Activity activity,String url,String comment_id,int type,String text){
        final SoftReference<Activity> ctx = new SoftReference<>(activity);
        L.v("reportUrl---" + url);
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", GlobalConstants.mLoginUserInfo.getUser_id());
        params.addBodyParameter("url", url);
        params.addBodyParameter("comment_id", comment_id);
        params.addBodyParameter("type", type + "");
        params.addBodyParameter("text", text);
        XUtilsHelper.post(ctx.get(), GlobalConstants.REPORT_URL, params, new SuccessResult() {
            @Override
            public void result(String responseInfo) {
                // Only a "success" status gives the user feedback. Any other status is silent.
                JSONObject jsonObject = JSON.parseObject(responseInfo);
                String status = jsonObject.getString("status");
                if ("success".equals(status))
                    UIUtils.showToast(UIUtils.getString(R.string.str_698));
            }
        });
    }
}
