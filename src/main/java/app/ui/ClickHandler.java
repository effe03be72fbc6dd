/*
 * One View.OnClickListener serves several unrelated buttons, and the type code set by the
 * constructor chooses which branch onClick runs. The four Object fields hold different things for
 * each type: views to read input from, dialogs to dismiss, callbacks, or soft references to the
 * host activity. Each branch casts them back to what its constructor stored. Type 0 finds an
 * android:onClick method by reflection on the first click and caches it. Most other branches check
 * dialog input and show a toast when it is bad; otherwise they dismiss a dialog and pass the
 * values to an activity, a callback or an asynchronous POST.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.auth.AuthDispatcher;
import app.net.NetworkHelper;
import com.cysania.iq.client.R;
import com.jaltedor.floatinglabel.FloatingLabelView;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.CheckQuesActivity;
import com.cysania.iq.client.activities.LoginActivity;
import com.cysania.iq.client.activities.TopicContentCallback;
import com.cysania.iq.client.ui.QuestionImageDialog;
import com.lidroid.xutils.http.RequestParams;
import app.client.net.TaggedHolder;
import app.util3.NetworkUtil;
import app.callbacks.ResultHandler;
import toast.ToastUtil;
import app.config.AppConstants;
import app.dialog.DialogHelper;

import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Click listener whose behaviour is selected by {@code type}.
 */
public final class ClickHandler implements View.OnClickListener {
   /**
    * Selects the onClick branch. Types 0, 1 and 5 are fixed by their own constructors, and any
    * other value comes from the five-argument constructor. Values outside 0 to 5 run the default
    * report-submission branch.
    */
   public final int type;
   /**
    * For type 0 this starts null and receives the resolved handler Method on the first click, so
    * later clicks skip the lookup. For other types it holds a branch-specific input such as a
    * dialog, a callback or a SoftReference.
    */
   public Object data;
   public final KeyEvent.Callback view;
   public final Object argument;
   /**
    * For type 0 this is filled with the Context that owns the cached Method, and that Context is
    * the target of the invocation.
    */
   public Object holder;

/**
 * Type 0 takes the view whose context chain is searched and the name of the handler method to look
 * for.
 */
public ClickHandler(View view, String methodName) {            type = 0;            this.view = view;            this.argument = methodName;            }
public ClickHandler(QuestionImageDialog dialog, AnswerQuestionActivity view, ImageView argument, TextView data) {            type = 1;            this.holder = dialog;            this.view = view;            this.argument = argument;            this.data = data;            }
/**
 * In this general form the caller picks the type, so the field contents must match what that
 * branch casts them to, or onClick throws ClassCastException.
 */
public ClickHandler(KeyEvent.Callback view, View argument, Object data, Object holder, int type) {            this.type = type;            this.view = view;            this.argument = argument;            this.data = data;            this.holder = holder;            }
/**
 * Type 5 takes the group id, the reason field, a SoftReference to the host activity and the dialog
 * to dismiss.
 */
public ClickHandler(String argument, EditText view, SoftReference data, AlertDialog holder ) {            type = 5;            this.argument = argument;            this.view = view;            this.data = data;            this.holder = holder;            }

   @Override
   public final void onClick(View clicked) {
      switch (this.type) {
         case 0:
            View sourceView = (View)this.view;
            resolve: {
               // Only the first click searches; after a match, data and holder stay set for every
               // later click.
               if((Method)this.data == null) {
                  Context context = sourceView.getContext();
                  String methodName = (String)this.argument;

                  // walk up the context chain looking for a public handler method
                  while(context != null) {
                     try {
                        // Restricted contexts are not searched, but they are still unwrapped below
                        // so the walk can continue.
                        if(!context.isRestricted()) {
                           // getMethod finds only public methods, including inherited ones, that
                           // take exactly one View parameter. A missing method throws, and the
                           // search moves on to the base context.
                           Method method = context.getClass().getMethod(methodName, new Class[]{View.class});
                           if(method != null) {
                              this.data = method;
                              this.holder = context;
                              break resolve;
                           }
                        }
                     } catch (NoSuchMethodException e) {
                        ;
                     }

                     // The walk follows ContextWrapper chains inward, for example from a themed
                     // wrapper to the Activity it wraps. A context that is not a wrapper ends the
                     // walk.
                     if(context instanceof ContextWrapper) {
                        context = ((ContextWrapper)context).getBaseContext();
                     } else {
                        context = null;
                     }
                  }

                  // Reached only when no context in the chain has the method. View.NO_ID leaves
                  // the id out of the message.
                  int id = sourceView.getId();
                  String idSuffix;
                  if(id == View.NO_ID) {
                     idSuffix = "";
                  } else {
                     idSuffix = " with id \'" + sourceView.getContext().getResources().getResourceEntryName(id) + "\'";
                  }

                  StringBuilder message = androidx.fragment.app.a.o("Could not find method ", methodName, "(View) in a parent or ancestor Context for android:onClick attribute defined on view ");
                  message.append(sourceView.getClass());
                  message.append(idSuffix);
                  throw new IllegalStateException(message.toString());
               }
            }

            // Both invocation failures become IllegalStateException carrying the cause, so an
            // exception thrown by the handler itself propagates wrapped rather than being
            // swallowed.
            try {
               ((Method)this.data).invoke((Context)this.holder, new Object[]{clicked});
            } catch (IllegalAccessException e) {
               throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
            } catch (InvocationTargetException e) {
               throw new IllegalStateException("Could not execute method for android:onClick", e);
            }
            break;
         case 1:
            ((AnswerQuestionActivity)this.view).toggleFavoriteLike((ImageView)this.argument, (TextView)this.data, 2);
            break;
         case 2:
            String amountText = ((FloatingLabelView)this.view).getText().toString().trim();
            String messageText = ((FloatingLabelView)this.argument).getText().toString().trim();
            // The amount must be non-empty, parse as an int and lie between 1 and 99. Text that
            // fails to parse becomes 0 and meets the same rejection as zero, so "abc" and "150"
            // both show the toast in the final else.
            if(TextUtils.isEmpty(amountText)) {
               ToastUtil.showToast("奖励数量不能为空");
            } else {
               int amount;
               try {
                  amount = Integer.valueOf(amountText).intValue();
               } catch (NumberFormatException e) {
                  amount = 0;
               }
               if(amount > 0 && amount < 100) {
                  if(TextUtils.isEmpty(messageText)) {
                     ToastUtil.showToast("奖励留言不能为空");
                  } else {
                     ((AlertDialog)this.data).dismiss();
                     // The callback receives a null JSON object and one combined string; for
                     // example, amount "20" and message "thanks" give "20##thanks".
                     TopicContentCallback callback = (TopicContentCallback)this.holder;
                     StringBuilder result = new StringBuilder(amountText);
                     result.append("##");
                     result.append(messageText);
                     callback.result((com.alibaba.fastjson.JSONObject)null, result.toString());
                  }
               } else {
                  ToastUtil.showToast("奖励学识不能为0");
               }
            }
            break;
         case 3:
            EditText sponsorField = (EditText)this.view;
            // Rejects an empty field and the exact text "0". Other forms such as "00" pass, and
            // the amount is forwarded as the raw string without being parsed.
            if(!TextUtils.isEmpty(sponsorField.getEditableText().toString()) && !TextUtils.equals("0", sponsorField.getEditableText().toString())) {
               String remark = ((EditText)this.argument).getEditableText().toString();
               String sponsorAmount = sponsorField.getEditableText().toString();
               ((AuthDispatcher)this.data).getString(sponsorAmount, remark);
               ((AlertDialog)this.holder).dismiss();
            } else {
               ToastUtil.showToast("赞助的学识不能为空或0");
            }
            break;
         case 4:
            SoftReference activityRef = (SoftReference)this.data;
            String email = ((EditText)this.view).getText().toString().trim();
            String captcha = ((EditText)this.argument).getText().toString().trim();
            // The checks run in order: empty email, then the pattern helper call, then network
            // availability. Each failure shows one toast and leaves the dialog open.
            if(TextUtils.isEmpty(email)) {
               ToastUtil.showToast(((LoginActivity)activityRef.get()).getString(R.string.str_2101));
            } else if(!androidx.fragment.app.a.A("^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$", email)) {
               ToastUtil.showToast(((LoginActivity)activityRef.get()).getString(R.string.str_2102));
            } else {
               LoginActivity loginActivity = (LoginActivity)activityRef.get();
               AlertDialog resetDialog = (AlertDialog)this.holder;
               if(!NetworkUtil.isNetworkAvailable()) {
                  ToastUtil.showToast("请检查网络");
               } else {
                  // The email is recorded on the activity before the request is sent. The dialog
                  // is not dismissed here; it is passed to the ResultHandler together with the
                  // activity.
                  loginActivity.resetEmail = email;
                  RequestParams fetchParams = new RequestParams();
                  fetchParams.addBodyParameter("email", email);
                  fetchParams.addBodyParameter("captcha_text", captcha);
                  String fetchPasswordUrl = AppConstants.fetchPasswordUrl;
                  NetworkHelper.postAsync(loginActivity, "https://www.brainquiz.example/fetchpassword.html?p=1", fetchParams, new ResultHandler(12, loginActivity, resetDialog));
               }
            }
            break;
         case 5:
            // Type 5 posts without checking the reason, which may be empty after trimming. It
            // dismisses the dialog right after queuing the request rather than when the response
            // arrives.
            RequestParams joinParams = new RequestParams("utf-8");
            joinParams.addBodyParameter("id", (String)this.argument);
            joinParams.addBodyParameter("reason", ((EditText)this.view).getText().toString().trim());
            Activity hostActivity = (Activity)((SoftReference)this.data).get();
            String joinGroupUrl = AppConstants.joinGroupUrl;
            NetworkHelper.postAsync(hostActivity, "https://www.brainquiz.example/group/joingroup?p=1", joinParams, new TaggedHolder(23, this));
            ((AlertDialog)this.holder).dismiss();
            break;
         // Dismisses the dialog first, then derives the level from the radio buttons in the list.
         default:
            ((AlertDialog)this.view).dismiss();
            String reason = ((EditText)this.argument).getText().toString();
            Iterator buttons = ((ArrayList)this.data).iterator();
            int selectedId = R.id.rb_type_0;

            // Each step keeps the previous id unless the current button is checked, so the last
            // checked button wins. If no button is checked, rb_type_0 remains. The switch runs
            // only once the list is exhausted, and an id that matches no case leaves dialogTheme
            // at whatever value it already had.
            while(true) {
               int currentId = selectedId;
               if(!buttons.hasNext()) {
                  switch (currentId) {
                     case R.id.rb_type_0:
                        DialogHelper.dialogTheme = 3;
                        break;
                     case R.id.rb_type_1:
                        DialogHelper.dialogTheme = 1;
                        break;
                     case R.id.rb_type_2:
                        DialogHelper.dialogTheme = 5;
                        break;
                     case R.id.rb_type_3:
                        DialogHelper.dialogTheme = 4;
                        break;
                     case R.id.rb_type_4:
                        DialogHelper.dialogTheme = 2;
                        break;
                     case R.id.rb_type_5:
                        DialogHelper.dialogTheme = 0;
                        break;
                     case R.id.rb_type_6:
                        DialogHelper.dialogTheme = 4;
                  }

                  // DialogHelper.dialogTheme serves as scratch space: the switch sets it, it is
                  // read as the level and sent as a string, and then it is reset to 0. For
                  // example, a checked rb_type_2 sends "5" along with the reason and the
                  // activity's qcId.
                  CheckQuesActivity checkActivity = (CheckQuesActivity)((SoftReference)this.holder).get();
                  int level = DialogHelper.dialogTheme;
                  StringBuilder levelText = new StringBuilder("");
                  levelText.append(level);
                  checkActivity.submitInspect(checkActivity.qcId, levelText.toString(), reason);
                  DialogHelper.dialogTheme = 0;
                  return;
               }

               RadioButton button = (RadioButton)buttons.next();
               selectedId = currentId;
               if(button.isChecked()) {
                  selectedId = button.getId();
               }
            }
      }

   }
}
