/*
 * Builds and shows the app's modal dialogs (confirmations, top-anchored notices, text input,
 * answer results, question payment, answer grids, reports, sharing, lists, edit boxes and tips)
 * over a caller's activity. Most builders wrap the activity in a SoftReference, create an
 * AlertDialog.Builder with getDialogTheme, inflate a layout whose background follows night mode,
 * place it in the dialog window, then find views and attach listener objects that get the dialog
 * plus a numeric action code. State is shared through public static fields: the last builder,
 * check-box aliases used by the settings and report dialogs, the answer option buttons, the score
 * rows and payAmount. payAmount is written by the question-type dialog and read later by the score
 * dialog, so that call order matters.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysania.iq.client.R;
import com.cysania.iq.client.activities.AnswerQuestionActivity;
import com.cysania.iq.client.activities.AnswerQuizActivity;
import com.cysania.iq.client.activities.ContactInviteClickListener;
import com.cysania.iq.client.activities.DialogDismissListener;
import com.cysania.iq.client.activities.LinkSpan;
import com.cysania.iq.client.activities.OtherUserInfoActivity;
import com.cysania.iq.client.activities.PuzzleQuesCallback;
import com.cysania.iq.client.activities.TabClickListener2;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.base.impl.MultiActionClickListener;
import com.cysania.iq.client.domain.LoginUserInfo;
import com.cysania.iq.client.domain.QuestionInfo;
import com.cysania.iq.client.ui.CountView;
import com.cysania.iq.client.ui.VerticallyCenteredImageSpan;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.socialize.ShareAction;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.adapter.ClickActionListener;
import app.base.BaseActivity;
import vip.FreeDateChecker;
import compat.ColorUtils;
import app.config.AppConstants;
import app.net2.HttpUtils2;
import instantiation.TaskCallback;
import app.util4.KeyboardUtils;
import callback.ActionCallback;
import callback.CallbackHooks;
import callback.CancelCallback;
import callback.CancelListener;
import callback.DialogCallback;
import listeners.InputCallback;
import listeners.ReloadListener;
import app.net.NetworkHelper;
import phonebind.CodeTextWatcher;
import app.ui.ClickHandler;
import app.util3.CommonUtil;

abstract public class DialogHelper
{
   /**
    * Thirty button slots that showAnswerButtonsDialog refills on every call, so they always point
    * at the newest answer dialog. Slot order does not follow the id suffixes: slot 3 holds
    * option_btn4 and slot 18 holds option_btn3. Slot i gets tag i + 1, so listeners see 1-based
    * option numbers.
    */
   public static final Button[]     optionButtons   =
         new Button[] { null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null };

   /**
    * Two state specs for the text colour lists. A ColorStateList uses the first spec that matches,
    * and the empty spec matches every state, so pressed has to come first or the pressed colour
    * would never be chosen.
    */
   private static final int[][]      states           = new int[][] {
                                                         new int[] { android.R.attr.state_pressed},
    new int[0],};
    
   /**
    * Colours in the same order as states: index 0 is the pressed colour, index 1 the normal colour
    * (0xFF888888).
    */
   private static final int[]        darkText         = new int[] {
      0xFF999999,
                                                         0xFF888888 };
   /**
    * Same layout as darkText, with a normal colour of 0xFF666666 and the same pressed colour.
    */
   private static final int[]        lightText        = new int[] {
      0xFF999999,
                                                         0xFF666666 };
   /**
    * Night-mode replacement that applyNightTextColors gives to text views whose default colour is
    * 0xFF212121.
    */
   public static final ColorStateList darkTextColors  = new ColorStateList(states,
                                                         darkText);
   /**
    * Night-mode replacement that applyNightTextColors gives to text views whose default colour is
    * 0xFF757575.
    */
   public static final ColorStateList lightTextColors = new ColorStateList(states,
                                                         lightText);
   
   /**
    * Overwritten by most builders below on each call, so it holds whichever builder was created
    * last, not one per dialog.
    */
   public static AlertDialog.Builder  dialogBuilder;
   
   public static int multi;
   public static int mode;
   public static int dialogTheme;
   public static int counter = 0;
   public static boolean flag = false;
   /** 评分提示框是否正在显示；MeFragment 每次绑定用户信息时复位 */
   public static boolean rankDialogShowing = false;
   /** 文章网页加载完成的次数，到 2 归零（ArticleWebViewClient） */
   public static int pageFinishedCount = 0;
   /** 报错对话框里选中的原因序号：ChoiceItemClickListener 写入，MultiViewAdapter 据此勾选那一行 */
   public static int checkedPosition;
   /**
    * Soft references let the collector drop cached dialogs under memory pressure, so any value
    * read from this map has to be checked for null after get().
    */
   public static final HashMap<Integer, SoftReference<AlertDialog>> cache = new HashMap<Integer, SoftReference<AlertDialog>>();
   /**
    * Set by showShareDialog. It is weak, so this static field does not keep a finished activity
    * from being collected.
    */
   public static WeakReference<BaseActivity> activityRef;

   static
   {
      new HashMap<>();
   }

   /**
    * Working aliases that setChoiceThree and setChoiceFive act on. The settings helpers copy
    * firstCheckBox to fifthCheckBox into them, while showReportDialog points the first three at
    * the report dialog's boxes, so these aliases refer to whichever dialog set them last.
    */
   public static CheckBox choiceBox1, choiceBox2, choiceBox3, choiceBox4,
         choiceBox5;
   /** 设置页的字体大小、语言对话框各自的勾选框，由 SettingActivity 填入。 */
   public static CheckBox firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox,
         fifthCheckBox;
   /** 设置页对话框共用的 builder。 */
   public static AlertDialog.Builder builder;
   /**
    * Fixed label string, available for log calls.
    */
   public static String tag = "DialogHelper";

   /** 字体大小对话框：只勾选第 num 个（1 到 5）。 */
   public static void setTextSizeChecked(int num)
   {
      // The aliases are re-pointed before every update because showReportDialog may have left them
      // on the report dialog's boxes. If any settings box is still null, setChoiceFive throws a
      // NullPointerException.
      choiceBox1 = firstCheckBox;
      choiceBox2 = secondCheckBox;
      choiceBox3 = thirdCheckBox;
      choiceBox4 = fourthCheckBox;
      choiceBox5 = fifthCheckBox;
      setChoiceFive(num);
   }

   /** 语言对话框：只勾选第 num 个（1 到 3）。 */
   public static void setLanguageChecked(int num)
   {
      // Only three aliases are copied. choiceBox4 and choiceBox5 keep whatever they held before,
      // and setChoiceThree does not touch them.
      choiceBox1 = firstCheckBox;
      choiceBox2 = secondCheckBox;
      choiceBox3 = thirdCheckBox;
      setChoiceThree(num);
   }

   /** 保存勾选的字体大小并刷新设置页（见 ResultDialogClickListener 动作 7）。 */
   public static void confirmTextSize(AlertDialog dialog, SoftReference activityRef)
   {
      // Reads the current selection first, then reduces it to a single tick, then runs action 7
      // with a null view. Example: with boxes 2 and 4 both ticked, checkedIndex gives 2, so only
      // box 2 stays ticked. With none ticked it gives 5, so box 5 becomes the one saved.
      setTextSizeChecked(checkedIndex(5));
      new ResultDialogClickListener(dialog, activityRef, 7).onClick(null);
   }

   /** 保存勾选的语言并重启主界面（见 ResultDialogClickListener 动作 6）。 */
   public static void confirmLanguage(AlertDialog dialog, SoftReference activityRef)
   {
      // Same order as confirmTextSize, over three boxes. With nothing ticked, checkedIndex(3)
      // returns 3, so the third language is chosen and action 6 runs.
      setLanguageChecked(checkedIndex(3));
      new ResultDialogClickListener(dialog, activityRef, 6).onClick(null);
   }

   /** 第一个勾选的框的序号（从 1 起），都没勾时为 count。 */
   private static int checkedIndex(int count)
   {
      // Scans the settings boxes in order and skips null ones. Example: if only the third box is
      // ticked, the result is 3. count must be at most 5, or the array read fails.
      CheckBox[] boxes = { firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox, fifthCheckBox };
      for (int i = 0; i < count; i++)
      {
         if (boxes[i] != null && boxes[i].isChecked()) return i + 1;
      }
      return count;
   }
   /**
    * Clears all three boxes before ticking one, which keeps the choice exclusive. A num outside 1
    * to 3 leaves every box unticked. Any null alias throws.
    */
   public static void setChoiceThree(int num)
   {
      choiceBox1.setChecked(false);
      choiceBox2.setChecked(false);
      choiceBox3.setChecked(false);
      switch(num)
      {
         case 1:
            choiceBox1.setChecked(true);
            break;
         case 2:
            choiceBox2.setChecked(true);
            break;
         case 3:
            choiceBox3.setChecked(true);
            break;
      }
   }
   /**
    * Five-box form of setChoiceThree: clear all, then tick box num. A value outside 1 to 5 leaves
    * all five unticked.
    */
   public static void setChoiceFive(int num)
   {
      choiceBox1.setChecked(false);
      choiceBox2.setChecked(false);
      choiceBox3.setChecked(false);
      choiceBox4.setChecked(false);
      choiceBox5.setChecked(false);
      switch(num)
      {
         case 1:
            choiceBox1.setChecked(true);
            break;
         case 2:
            choiceBox2.setChecked(true);
            break;
         case 3:
            choiceBox3.setChecked(true);
            break;
         case 4:
            choiceBox4.setChecked(true);
            break;
         case 5:
            choiceBox5.setChecked(true);
            break;
      }
   }

   public static void showConfirmDialog(BaseActivity activityRaw,
         String title, String message, String contactsName,
         String positiveText, String negativeText,
         ActionCallback actionCallback, CancelListener cancelListener)
   {
      // Short form with no spacer and two buttons. Wrapping in a SoftReference and calling get()
      // at once yields the same activity, because the parameter still holds it strongly.
      showFullConfirmDialog(new SoftReference<BaseActivity>(activityRaw).get(), title, message, contactsName,
            false, positiveText, negativeText, actionCallback, cancelListener,
            false);      
   }
   public static void showDefaultConfirmDialog(BaseActivity activityRaw,
         String title, String message, String contactsName,
         ActionCallback actionCallback, CancelListener cancelListener)
   {
      // positiveText comes from question_recommend_cancel and negativeText from
      // question_recommend_confirm. In showFullConfirmDialog the negative button runs
      // actionCallback and the positive one runs cancelListener, so the confirm string labels the
      // button that runs actionCallback.
      SoftReference<BaseActivity> activity = new SoftReference<BaseActivity>(
            activityRaw);
      showConfirmDialog(activity.get(), title, message, contactsName,
            activity.get().getString(R.string.question_recommend_cancel),
            activity.get().getString(R.string.question_recommend_confirm),
            actionCallback, cancelListener);
   }

   /**
    * 显示确认对话框
    */
   public static void showFullConfirmDialog(BaseActivity activityRaw,
         String title, String message, String contactsName,
         boolean hideFlag, String positiveText, String negativeText,
         ActionCallback actionCallback, CancelListener cancelListener,
         boolean singleButton)
   {
      // Every later step reads through activity.get(). The caller's parameter keeps the activity
      // strongly reachable while this method runs, so get() returns it.
      SoftReference<BaseActivity> activity = new SoftReference<BaseActivity>(
            activityRaw);
      // Stored in the shared static field, replacing the builder any earlier dialog left there.
      dialogBuilder = new AlertDialog.Builder(activity.get(),
            getDialogTheme());
      View contentView = View.inflate(activity.get(), R.layout.message_dialog, null);
      contentView.setBackgroundResource(
            HttpUtils2.isNightMode() ? R.drawable.dialog_bg_1 : R.drawable.dialog_bg);
      AlertDialog addressDialog = dialogBuilder
            .create();
      applyShowListener(addressDialog);
      // show() is skipped for a finishing activity, so no window is added for an activity that is
      // going away. The steps after this run either way.
      if(!activity.get().isFinishing())addressDialog.show();
      // Runs after show(), so the inflated layout replaces the alert's own content, and the
      // dialog's findViewById calls below search this layout.
      addressDialog.getWindow().setContentView(contentView);
      addressDialog.setCanceledOnTouchOutside(true);

      TextView titleView = (TextView) addressDialog.findViewById(R.id.dialog_title);
      TextView messageView = (TextView) addressDialog
            .findViewById(R.id.dialog_message);
      TextView contactsNameView = (TextView) addressDialog
            .findViewById(R.id.header_text);
      Button positiveBtn = (Button) addressDialog
            .findViewById(R.id.positive_button1);
      Button negativeBtn = (Button) addressDialog
            .findViewById(R.id.negative_button1);
      FrameLayout marginLayout1 = (FrameLayout) addressDialog.findViewById(R.id.margin_layout1);
      FrameLayout marginLayout2 = (FrameLayout) addressDialog.findViewById(R.id.margin_layout2);
      View spaceView = addressDialog.findViewById(R.id.space);

      // In night mode the positive label is greyed to #888888. The negative label keeps the layout
      // colour.
      positiveBtn.setText(positiveText);
      if(HttpUtils2.isNightMode()){
         positiveBtn.setTextColor(Color.parseColor("#888888"));
      }
      
      negativeBtn.setText(negativeText);

      titleView.setText(title);
      // Message and header go through Html.fromHtml, so tags in them are rendered rather than
      // shown as text.
      messageView.setText(Html.fromHtml(message));
      contactsNameView.setText(Html.fromHtml(contactsName));

      // Empty strings hide their rows after the text is set, so the dialog does not leave blank
      // gaps.
      if (TextUtils.isEmpty(contactsName))
      {
         contactsNameView.setVisibility(View.GONE);
      }
      if (TextUtils.isEmpty(message))
      {
         messageView.setVisibility(View.GONE);
      }
      // An empty negativeText turns this into a one-button dialog: the negative button and its
      // margin holder disappear, and the positive button is centred in its frame.
      if(TextUtils.isEmpty(negativeText)){
         negativeBtn.setVisibility(View.GONE);
         marginLayout2.setVisibility(View.GONE);
         
         FrameLayout.LayoutParams posLp = (FrameLayout.LayoutParams)positiveBtn.getLayoutParams();
         posLp.gravity = Gravity.CENTER;
         positiveBtn.setLayoutParams(posLp);
         
         LinearLayout.LayoutParams marLp = (LinearLayout.LayoutParams)marginLayout1.getLayoutParams();
         marLp.rightMargin = 0;
         marginLayout2.setLayoutParams(marLp);
      }
      // With hideFlag false the spacer keeps the visibility set in the layout.
      if(hideFlag) spaceView.setVisibility(View.VISIBLE);
      // The negative button runs actionCallback through DialogConfirmListener with code 0, and the
      // positive button runs cancelListener with code 7. The labels passed as positiveText and
      // negativeText therefore sit on the cancel-side and action-side buttons respectively.
      negativeBtn.setOnClickListener(new DialogConfirmListener(addressDialog, actionCallback, 0));
      positiveBtn.setOnClickListener(new ConfirmDialogClickListener(addressDialog, cancelListener, 7));
      
      // singleButton keeps only the negative button, centred with no left margin, and hides the
      // positive button with its holder. That is the reverse of the empty-negativeText case above.
      if(singleButton){
         FrameLayout.LayoutParams negLp = (FrameLayout.LayoutParams)negativeBtn.getLayoutParams();
         negLp.gravity = Gravity.CENTER;
         negativeBtn.setLayoutParams(negLp);
         
         LinearLayout.LayoutParams marLp = (LinearLayout.LayoutParams)marginLayout2.getLayoutParams();
         marLp.leftMargin = 0;
         marginLayout2.setLayoutParams(marLp);
         
         positiveBtn.setVisibility(View.GONE);
         marginLayout1.setVisibility(View.GONE);
      }

   }

   public static AlertDialog createMessageDialog(BaseActivity activityRaw,
         String title, String messageContent)
   {
      // Returns a dialog that is already showing and has no buttons. It closes on an outside
      // touch, on back, or when the caller dismisses it, which show() leaves to its callers.
      SoftReference<BaseActivity> activity = new SoftReference<BaseActivity>(
            activityRaw);
      dialogBuilder = new AlertDialog.Builder(activity.get(),
            getDialogTheme());
      View contentView = View.inflate(activity.get(), R.layout.message_dialog, null);
      contentView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.dialog_bg_1 : R.drawable.dialog_bg);
      AlertDialog messageDialog = dialogBuilder
            .create();
      applyShowListener(messageDialog);
      if(!activity.get().isFinishing())messageDialog.show();
      // A transparent window background leaves only the layout's own rounded background drawable
      // visible.
      messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      messageDialog.getWindow().setContentView(contentView);
      messageDialog.setCanceledOnTouchOutside(true);
      WindowManager.LayoutParams params;
      Window window = messageDialog.getWindow();
      params = window.getAttributes();
      // Gravity TOP moves the notice to the top edge of the screen instead of the default centre.
      params.gravity = Gravity.TOP;
      window.setAttributes(params);
      
      TextView titleView = (TextView) messageDialog.findViewById(R.id.dialog_title);
      TextView messageView = (TextView) messageDialog
            .findViewById(R.id.dialog_message);

      TextView contentView1 = (TextView) messageDialog
            .findViewById(R.id.header_text);
      Button positiveBtn = (Button) messageDialog
            .findViewById(R.id.positive_button1);
      Button negativeBtn = (Button) messageDialog
            .findViewById(R.id.negative_button1);


      FrameLayout layout1 = (FrameLayout) messageDialog
            .findViewById(R.id.margin_layout1);
      FrameLayout layout2 = (FrameLayout) messageDialog
            .findViewById(R.id.margin_layout2);
      View space = messageDialog.findViewById(R.id.space);
      titleView.setText(title);
      messageView.setText(Html.fromHtml(messageContent));
      // The header row is always hidden here, and the message is left-aligned so longer
      // explanatory text reads as a paragraph.
      contentView1.setVisibility(View.GONE);
      messageView.setGravity(Gravity.LEFT);
      
      
      if (TextUtils.isEmpty(messageContent))
      {
         messageView.setVisibility(View.GONE);
      }
     
         // All buttons, their margin holders and the spacer are hidden, whatever the arguments
         // are.
         negativeBtn.setVisibility(View.GONE);
         layout2.setVisibility(View.GONE);
         positiveBtn.setVisibility(View.GONE);
         layout1.setVisibility(View.GONE);
         space.setVisibility(View.GONE);
      return messageDialog;
   }

   public static void showSingleButtonDialog(BaseActivity activityRaw,
         String title, String messageContent, String positiveText,
         PuzzleQuesCallback actionCallback)
   {
      // Uses message_dialog1. Its only button is negative_button1, which gets positiveText as its
      // label and runs actionCallback through DialogConfirmListener with code 1.
      SoftReference<BaseActivity> activity = new SoftReference<BaseActivity>(
            activityRaw);
      dialogBuilder = new AlertDialog.Builder(activity.get(),
            getDialogTheme());
      View contentView = View.inflate(activity.get(), R.layout.message_dialog1, null);
      contentView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.dialog_bg_1 : R.drawable.dialog_bg);
      AlertDialog messageDialog = dialogBuilder
            .create();
      applyShowListener(messageDialog);
      if(!activity.get().isFinishing())messageDialog.show();
      messageDialog.getWindow().setContentView(contentView);
      messageDialog.setCanceledOnTouchOutside(true);
      
      TextView titleView = (TextView) messageDialog.findViewById(R.id.dialog_title);
      TextView messageView = (TextView) messageDialog
            .findViewById(R.id.dialog_message);

      TextView contentView1 = (TextView) messageDialog
            .findViewById(R.id.header_text);
      Button positiveBtn = (Button) messageDialog
            .findViewById(R.id.negative_button1);
      messageDialog.findViewById(R.id.space);
      positiveBtn.setText(positiveText);

      titleView.setText(title);
      messageView.setText(Html.fromHtml(messageContent));
      // The header row gets empty text and is then hidden, so only title, message and button show.
      contentView1.setText(Html.fromHtml(""));
      if (TextUtils.isEmpty(""))
      {
         contentView1.setVisibility(View.GONE);
      }

      // With an empty positiveText the only button is hidden, so the dialog can then close only by
      // an outside touch or back.
      if (TextUtils.isEmpty(positiveText))
      {
         positiveBtn.setVisibility(View.GONE);
      }
      
      positiveBtn.setOnClickListener(new DialogConfirmListener(messageDialog, actionCallback, 1));
   }

   public static void applyShowListener(AlertDialog alertDialog){
      // The listener has to be set before show() to run for the first showing. Every builder here
      // that calls show() calls this first.
      alertDialog.setOnShowListener(new DialogShowListener(alertDialog));
   }
   /**
    * Same effect as applyShowListener; the shows listener gets attached and nothing else changes.
    */
   public static void prepareDialog(AlertDialog alertDialog){
      applyShowListener(alertDialog);
   }
   /**
    * Also only attaches the show listener, exactly like applyShowListener.
    */
   public static void applyStyle(AlertDialog alertDialog){
      applyShowListener(alertDialog);
   }
   /**
    * Fourth name for the same single step of attaching DialogShowListener.
    */
   public static void applyDialogStyle(AlertDialog alertDialog){
      applyShowListener(alertDialog);
   }
   /** 顶部的说明框（如申请权限时的用途说明），已显示；调用方负责关闭。 */
   public static AlertDialog show(BaseActivity activity, String title, String message){
      // The returned dialog is already visible, with no buttons. The caller must keep it and
      // dismiss it.
      return createMessageDialog(activity, title, message);
   }
   public static void applyNightTextColors(View view)
   {
      // In day mode, or for a null view, it returns at once, so calling it is harmless outside
      // night mode.
      if(!HttpUtils2.isNightMode() || view == null) return;
      if(view instanceof TextView)
      {
         // Only views whose default colour is exactly 0xFF212121 or 0xFF757575 are swapped, and
         // any other colour is left alone. Example: a default of 0xFF212121 becomes
         // darkTextColors, which shows 0xFF888888 normally and 0xFF999999 while pressed.
         TextView v = (TextView)view;
         ColorStateList normal = v.getTextColors();
         if(normal != null)
         {
            int color = normal.getDefaultColor();
            if(color == 0xFF212121){
               v.setTextColor(darkTextColors);
            }else if(color == 0xFF757575){
               v.setTextColor(lightTextColors);
            }
         }
      }
      // A view group is walked depth-first, so every descendant text view in the tree is checked.
      // A TextView subclass that is also a group would get both steps.
      if(view instanceof ViewGroup)
      {
         ViewGroup group = (ViewGroup)view;
         for(int i=0; i<group.getChildCount(); i++)
         {
            applyNightTextColors(group.getChildAt(i));
         }
      }
   }
   public static int getDialogTheme(){
      // The one place that picks the theme, so every builder here follows night mode in the same
      // way.
      return HttpUtils2.isNightMode() ? R.style.DialogTheme1 : R.style.DialogTheme;
   }

   public static void showTwoButtonDialog(BaseActivity activityRaw,
         DialogCallback confirmCallback, CancelCallback cancelCallback)
   {
      // The button bindings are crossed against the field names: negative_button1 (cancelBtn) runs
      // confirmCallback with code 5, and positive_button1 (okBtn) runs cancelCallback with code 6.
      SoftReference<BaseActivity> activity = new SoftReference<BaseActivity>(
            activityRaw);
      dialogBuilder = new AlertDialog.Builder(activity.get(),
            getDialogTheme());
      View contentView = View.inflate(activity.get(), R.layout.two_button_dialog, null);
      contentView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.dialog_bg_1 : R.drawable.dialog_bg);
      AlertDialog twoButtonDialog = dialogBuilder
            .create();
      applyShowListener(twoButtonDialog);
      if(!activity.get().isFinishing())twoButtonDialog.show();
      twoButtonDialog.getWindow().setContentView(contentView);
      twoButtonDialog.setCanceledOnTouchOutside(true);
      
      Button okBtn = (Button) twoButtonDialog.findViewById(R.id.positive_button1);
      Button cancelBtn = (Button) twoButtonDialog.findViewById(R.id.negative_button1);
      
      ConfirmDialogClickListener choiceMultiListener = new ConfirmDialogClickListener(twoButtonDialog, confirmCallback, 5);
      cancelBtn.setOnClickListener(choiceMultiListener);
      ConfirmDialogClickListener choiceOneListener = new ConfirmDialogClickListener(twoButtonDialog, cancelCallback, 6);
      okBtn.setOnClickListener(choiceOneListener);
   }

   /**
    * Same two-button dialog for listeners that are not DialogCallback/CancelCallback (retry
    * listeners and the like). Each button closes the dialog and calls the first hook of its list
    * that the listener's class itself implements: the confirm button onConfirm, onSubmit, onDone,
    * onReload ..., the cancel button onCancel, onReload, onRefresh, onDismiss. A null listener only
    * closes the dialog.
    */
   public static void showTwoButtonDialog(BaseActivity activityRaw,
         CallbackHooks confirmCallback, CallbackHooks cancelCallback)
   {
      // Apart from the listener types, it builds the same dialog as the DialogCallback overload.
      // Button actions are resolved by reflection in callFirstHook.
      SoftReference<BaseActivity> activity = new SoftReference<BaseActivity>(
            activityRaw);
      dialogBuilder = new AlertDialog.Builder(activity.get(),
            getDialogTheme());
      View contentView = View.inflate(activity.get(), R.layout.two_button_dialog, null);
      contentView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.dialog_bg_1 : R.drawable.dialog_bg);
      final AlertDialog twoButtonDialog = dialogBuilder
            .create();
      applyShowListener(twoButtonDialog);
      if(!activity.get().isFinishing())twoButtonDialog.show();
      twoButtonDialog.getWindow().setContentView(contentView);
      twoButtonDialog.setCanceledOnTouchOutside(true);

      Button okBtn = (Button) twoButtonDialog.findViewById(R.id.positive_button1);
      Button cancelBtn = (Button) twoButtonDialog.findViewById(R.id.negative_button1);
      // As in the overload above, the negative_button1 view carries the confirm action.
      cancelBtn.setOnClickListener(v -> {
         // The dialog is dismissed before the hook runs, so it closes even if the hook throws.
         twoButtonDialog.dismiss();
         // The list order decides which hook runs. A listener that declares both run and onReload
         // gets run, because run comes earlier in the list.
         callFirstHook(confirmCallback, "onConfirm", "onPositive", "onPositiveClick", "onSubmit",
               "onDone", "onAction", "runAction", "execute", "run", "onReload", "onRetry",
               "retry", "reload", "onRefresh", "refresh", "onClick");
      });
      okBtn.setOnClickListener(v -> {
         twoButtonDialog.dismiss();
         // For the cancel side, onCancel is preferred. A listener that only declares dismiss gets
         // that as a last resort.
         callFirstHook(cancelCallback, "onCancel", "onCancelClick", "onReload", "onRefresh",
               "onDismiss", "dismiss");
      });
   }

   private static void callFirstHook(Object listener, String... hooks)
   {
      // A null listener makes the click only close the dialog.
      if (listener == null) return;
      for (String hook : hooks)
      {
         // For each hook name in turn, the class chain is walked from the runtime class up to, but
         // not including, Object. getDeclaredMethod sees only methods declared in that exact
         // class, so inherited hooks are found only by this walk.
         for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass())
         {
            Method method;
            try
            {
               method = c.getDeclaredMethod(hook);
            }
            catch (NoSuchMethodException e)
            {
               // A miss moves up to the superclass for the same name. Example: if B extends A, A
               // declares onCancel and B declares onDismiss, then onCancel is found on A and runs
               // before onDismiss is ever tried.
               continue;
            }
            try
            {
               // setAccessible lets private or package-level hooks run as well. Only methods with
               // no parameters can match.
               method.setAccessible(true);
               method.invoke(listener);
            }
            catch (InvocationTargetException e)
            {
               // A runtime exception thrown by the hook propagates unchanged. Checked exceptions
               // and errors arrive wrapped in a RuntimeException.
               if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
               throw new RuntimeException(e.getCause());
            }
            catch (IllegalAccessException e)
            {
               throw new RuntimeException(e);
            }
            // At most one hook runs per click. If no name matches anywhere in the chain, the click
            // does nothing more than the dismiss done by the caller.
            return;
         }
      }
   }

   /** The ten-argument form is showFullConfirmDialog. */
   public static void showConfirmDialog(BaseActivity activityRaw,
         String title, String message, String contactsName,
         boolean hideFlag, String positiveText, String negativeText,
         ActionCallback actionCallback, CancelListener cancelListener,
         boolean singleButton)
   {
      // Passes every argument straight through, so button bindings and layout rules are exactly
      // those of showFullConfirmDialog.
      showFullConfirmDialog(activityRaw, title, message, contactsName, hideFlag,
            positiveText, negativeText, actionCallback, cancelListener, singleButton);
   }

   /**
    * 显示输入框
    */
   public static void showInputDialog(BaseActivity activityRaw, String message,
         String editBoxText, String headerText, String title, int type,
         ReloadListener reloadListener, InputCallback inputCallback)
   {
      // Unlike most builders here, it calls show() without checking whether the activity is
      // finishing.
      SoftReference<BaseActivity> activity = new SoftReference<BaseActivity>(
            activityRaw);
      AlertDialog.Builder builder = new AlertDialog.Builder(activity.get(),
            getDialogTheme());
      View contentView = View.inflate(activity.get(),
            R.layout.input_dialog, null);
      contentView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.dialog_bg_1 : R.drawable.dialog_bg);
      AlertDialog inputDialog = builder.create();
      applyShowListener(inputDialog);
      inputDialog.show();
      inputDialog.getWindow().setContentView(contentView);
      inputDialog.setCanceledOnTouchOutside(true);
      Window window = inputDialog.getWindow();
      // These window flags can stop the input method from attaching to the edit box. Clearing them
      // and asking for a visible soft input lets the keyboard open when the dialog appears.
      window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

      TextView titleView = (TextView) contentView
            .findViewById(R.id.dialog_title);
      ((TextView) contentView.findViewById(R.id.input_dialog_title))
            .setText(headerText + ":");
      titleView.setText(title);

      TextView headerText2 = (TextView) contentView
            .findViewById(R.id.input_dialog_text);
      EditText editBox = (EditText) contentView.findViewById(R.id.slot_edit);
      KeyboardUtils.setupEditText(editBox);
      SpannableString hintText = new SpannableString(activity.get().getString(R.string.input_dialog_hint_text) + headerText);
      editBox.setHint(hintText);
      Button positiveBtn = (Button) contentView
            .findViewById(R.id.positive_button1);
      Button negativeBtn = (Button) contentView
            .findViewById(R.id.negative_button1);

      headerText2.setText(Html.fromHtml(message));
      editBox.setText(editBoxText);
      // The watcher gets the caller's type and the edit box, so the rules applied while typing
      // depend on type.
      editBox.addTextChangedListener(new CodeTextWatcher(type, editBox, 2));
      // The positive button hands the edit box and inputCallback to ConfirmDialogClickListener,
      // which can read the typed text. The negative button uses ContactInviteClickListener with
      // reloadListener and code 2.
      ConfirmDialogClickListener choiceMultiListener = new ConfirmDialogClickListener(editBox, inputCallback, inputDialog);
      positiveBtn.setOnClickListener(choiceMultiListener);
      ContactInviteClickListener choiceOneListener = new ContactInviteClickListener(editBox, reloadListener, inputDialog, 2);
      negativeBtn.setOnClickListener(choiceOneListener);
   }

   /**
    * 提交举报信息
    */
   public static void submitReport(Activity activityRaw, String url, int type,
         String text)
   {
      // Sends the report with no dialog and returns without waiting for the reply.
      // AppConstants.loginUserInfo must be set, or reading the user id throws a
      // NullPointerException.
      SoftReference<Activity> activity = new SoftReference<Activity>(
            activityRaw);
      RequestParams params = new RequestParams();
      params.addBodyParameter("user_id",
            AppConstants.loginUserInfo.getUser_id());
      params.addBodyParameter("url", url);
      // comment_id is sent with an explicit null value, and type is sent as its decimal string, so
      // 3 becomes "3".
      params.addBodyParameter("comment_id", (String) null);
      params.addBodyParameter("type", "" + type);
      params.addBodyParameter("text", text);
      // The reply goes to a TaskCallback built with code 10.
      NetworkHelper.postAsync(activity.get(), AppConstants.reportSubmitUrl, params,
            new TaskCallback(10));

   }

   /*
    * 弹出成绩对话框
    */
   public static RelativeLayout scoreLayout, expLayout, jisuanLayout,
         xiangxiangLayout, zhishiLayout, siweiLayout, guanchaLayout, rankLayout;
   
   public static void showAnswerScoreDialog(AnswerQuestionActivity activityRaw,
         JSONObject json, QuestionInfo questionInfo, String questionId,
         boolean showAction, boolean showMessage)
   {
      // Reads the answer result from json and fills the rows held in the static layout fields,
      // which always refer to the latest score dialog. For each ability with a non-zero gain it
      // shows "+gain", adds the gain to the matching field of AppConstants.loginUserInfo, and
      // counts from the old stored value to the new one. The local profile is changed on every
      // call, so showing the same json twice adds the gains twice.
      SoftReference<AnswerQuestionActivity> activity = new SoftReference<AnswerQuestionActivity>(
            activityRaw);
      dialogBuilder = new AlertDialog.Builder(activity.get(),
            getDialogTheme());
      View contentView = View.inflate(activity.get(), R.layout.answer_score_dialog, null);
      contentView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.dialog_bg_1 : R.drawable.dialog_bg);
      AlertDialog dialog = androidx.fragment.app.a.d(dialogBuilder);
      dialog.getWindow().setContentView(contentView);
      dialog.setCanceledOnTouchOutside(true);
      scoreLayout = (RelativeLayout) dialog.findViewById(R.id.score_layout);
      expLayout = (RelativeLayout) dialog.findViewById(R.id.exp_layout);
      jisuanLayout = (RelativeLayout) dialog
            .findViewById(R.id.jisuan_ability_layout);
      xiangxiangLayout = (RelativeLayout) dialog
            .findViewById(R.id.xiangxiang_ability_layout);
      zhishiLayout = (RelativeLayout) dialog
            .findViewById(R.id.zhishi_ability_layout);
      siweiLayout = (RelativeLayout) dialog
            .findViewById(R.id.siwei_ability_layout);
      guanchaLayout = (RelativeLayout) dialog
            .findViewById(R.id.guancha_ability_layout);
      rankLayout = (RelativeLayout) dialog
            .findViewById(R.id.ranking_ability_layout);
      Button continueBtn = (Button) dialog.findViewById(R.id.back_btn);
      // The continue button ends the dialog through ResultDialogClickListener with action 2.
      continueBtn.setOnClickListener(new ResultDialogClickListener(dialog,
            activity, 2));

      Button sendQuesBtn = (Button) dialog.findViewById(R.id.send_ques_btn);
      // Without showAction the invite button is hidden, so questionId is then not used.
      if (showAction)
      {
         // 邀请好友来答本题（InviteAnsQuesActivity，按题目 id）
         sendQuesBtn.setOnClickListener(new MessageDialogClickListener(activity, questionId, dialog));
      }
      else
      {
         sendQuesBtn.setVisibility(View.GONE);
      }

      TextView showMessageView = (TextView) dialog
            .findViewById(R.id.score_show);

      // With showMessage every row is hidden and a no-score note is shown. The method returns
      // before json is read, so json may be null only in this case.
      if (showMessage)
      {
         scoreLayout.setVisibility(View.GONE);
         expLayout.setVisibility(View.GONE);
         jisuanLayout.setVisibility(View.GONE);
         xiangxiangLayout.setVisibility(View.GONE);
         zhishiLayout.setVisibility(View.GONE);
         siweiLayout.setVisibility(View.GONE);
         guanchaLayout.setVisibility(View.GONE);
         rankLayout.setVisibility(View.GONE);
         showMessageView.setVisibility(View.VISIBLE);
         showMessageView.setText(activity.get().getString(R.string.no_score_text));
         return;
      }
      else
      {
         showMessageView.setVisibility(View.GONE);
      }

      // A myScore of "0" hides the score row, but the counters below are still set up.
      String myscore = json.getString("myScore");
      if ("0".equals(myscore))
      {
         scoreLayout.setVisibility(View.GONE);
      }
      CountView scoreAddView = (CountView) contentView.findViewById(R.id.score_add_view);
      CountView totalScoreView = (CountView) contentView.findViewById(R.id.total_score_view);
      //进行加分操作
      String scoreStr = json.get("score").toString();
      // score is parsed as an int, so a non-numeric value throws NumberFormatException before any
      // ability row is filled.
      scoreAddView.countUpWithPrefix(Integer.valueOf(json.get("score")
            .toString()), "+");
      // The total is read before addScore runs, so it is the pre-answer value. The view then
      // counts from it to the server's myScore, not to a local sum. Example: if getScore gives
      // 100, score is "5" and myScore "120", the row shows +5, counts 100 to 120, and addScore
      // receives 5.
      Integer totalScore = Integer.valueOf(CommonUtil.getScore());
      // Adds the signed value, so a score of "-3" takes 3 from the local total.
      CommonUtil.addScore(Integer.valueOf(scoreStr));
      final Integer returnScore = Integer.valueOf(myscore);
      totalScoreView.showWithDelay(totalScore,returnScore);
      
      // A missing exp key is treated as the string "false", which hides the experience row, and so
      // does a literal "false" from the server.
      String exp = json.get("exp") == null?"false":json.get("exp").toString();
      if ("false".equals(exp))
      {
         expLayout.setVisibility(View.GONE);
      }
      else
      {
         expLayout.setVisibility(View.VISIBLE);
         CountView expView = (CountView) contentView.findViewById(R.id.total_exp_view);
         CountView expview = (CountView) contentView.findViewById(R.id.exp_add_view);
         expview.countUpWithPrefix(Integer.valueOf(json.get("exp").toString()),"+");
         // An exp of "0" hides the row and shows the experience-limit note instead. The total is
         // still updated, with 0 added.
         if ("0".equals(exp))
         {
            expLayout.setVisibility(View.GONE);
            showMessageView.setVisibility(View.VISIBLE);
            showMessageView.setText(activity.get().getString(R.string.exp_limit_text));
         }
         String userExp = null;
         if(AppConstants.loginUserInfo != null && AppConstants.loginUserInfo.getExp() != null){
            userExp = AppConstants.loginUserInfo.getExp();
         }
         if(userExp == null){
            userExp = "0";
         }
         // Stored and added values default to "0" when absent. Example: stored exp "40" and json
         // exp "15" give +15, the stored exp becomes "55", and the counter runs 40 to 55.
         Integer orginExp = Integer.valueOf(userExp);
         String addExp = json.getString("exp");
         if(addExp == null){
            addExp = "0";
         }
         Integer addExpInt = Integer.valueOf(addExp);
         String totalExp = null;
         if(AppConstants.loginUserInfo != null && AppConstants.loginUserInfo.getExp() != null){
            totalExp = AppConstants.loginUserInfo.getExp();
         }
         if(totalExp == null){
            totalExp = "0";
         }
         Integer totExp = addExpInt + Integer.valueOf(totalExp);
         String addFinalExp = totExp + "";
         AppConstants.loginUserInfo.setExp(addFinalExp);
         
         Integer rtnExp = null;
         if(AppConstants.loginUserInfo != null && AppConstants.loginUserInfo.getExp() != null){
            rtnExp = Integer.valueOf(AppConstants.loginUserInfo.getExp());
         }else{
            rtnExp = Integer.valueOf(0);
         }
         expView.showWithDelay(orginExp, rtnExp);
      }
      // Ability rows use the same pattern with different profile fields: jisuan uses ua_type1,
      // zhishi ua_type2, xiangxiang ua_type3, siwei ua_type4 and guancha ua_type5. A value of "0"
      // hides the row and leaves the profile unchanged.
      if ("0".equals(json.get("jisuan").toString()))
      {
         jisuanLayout.setVisibility(View.GONE);
      }
      else
      {
         jisuanLayout.setVisibility(View.VISIBLE);
         CountView jisuanView = (CountView) contentView
               .findViewById(R.id.jisuan_ability_view);
         CountView userJisuanView = (CountView) contentView
               .findViewById(R.id.jisuan_ability_view1);
         jisuanView.countUpWithPrefix(Integer.valueOf(json.get("jisuan")
               .toString()), "+");
         String userJiSuan = null;
         if(AppConstants.loginUserInfo.getUa_type1() != null){
            userJiSuan = AppConstants.loginUserInfo.getUa_type1();
         }
         // Example: stored ua_type1 "12" and json jisuan "3" show +3, the stored value becomes
         // "15", and the counter runs 12 to 15.
         Integer orginJiSuan = Integer.valueOf(userJiSuan == null ? "0" : userJiSuan);
         String addJiSuan = json.getString("jisuan");
         Integer addJiSuanInt = Integer.valueOf(addJiSuan);
         
         String totalJiSuan = null;
         if(AppConstants.loginUserInfo.getUa_type1() == null){
            totalJiSuan = "0";
         }else{
            totalJiSuan = AppConstants.loginUserInfo.getUa_type1();
         }
         Integer totalJiSuanInt = addJiSuanInt + Integer.valueOf(totalJiSuan == null ? "0" : totalJiSuan);
         String finalJiSuanStr = totalJiSuanInt + "";
         AppConstants.loginUserInfo.setUa_type1(finalJiSuanStr);
         
         //重新获取这个字段
         Integer rtnJiSuan = null;
         if(AppConstants.loginUserInfo.getUa_type1() == null){
            rtnJiSuan = Integer.valueOf(0);
         }else{
            rtnJiSuan = Integer.valueOf(AppConstants.loginUserInfo.getUa_type1());
         }
         userJisuanView.showWithDelay(orginJiSuan, rtnJiSuan);
      }
      if ("0".equals(json.get("xiangxiang").toString()))
      {
         xiangxiangLayout.setVisibility(View.GONE);
      }
      else
      {
         xiangxiangLayout.setVisibility(View.VISIBLE);
         CountView xiangxiangView = (CountView) contentView
               .findViewById(R.id.xiangxiang_ability_view);
         CountView userxiangView = (CountView) contentView
               .findViewById(R.id.xiangxiang_ability_view1);
         String top = json.get("xiangxiang").toString();
         // An empty xiangxiang string shows as +0 here, but the later Integer.valueOf on the same
         // string still needs a number.
         top = TextUtils.isEmpty(top)?"0" : top;
         
         xiangxiangView.countUpWithPrefix(Integer.valueOf(top),
               "+");

         String orginXiangStr = null;
         if(AppConstants.loginUserInfo.getUa_type3() != null){
            orginXiangStr = AppConstants.loginUserInfo.getUa_type3();
         }else{
            orginXiangStr = "0";
         }
         Integer orginXiang = Integer.valueOf(orginXiangStr);
         String addXiang = json.getString("xiangxiang");
         Integer addXiangInt = Integer.valueOf(addXiang);
         
         String totalXiangStr = null;
         if(AppConstants.loginUserInfo.getUa_type3() == null){
            totalXiangStr = "0";
         }else{
            totalXiangStr = AppConstants.loginUserInfo.getUa_type3();
         }
         Integer totalXiang = addXiangInt + Integer.valueOf(totalXiangStr);
         String finalTotalXiangStr = totalXiang + "";
         AppConstants.loginUserInfo.setUa_type3(finalTotalXiangStr);
         
         Integer finalTotalXiang =  null;
         if(AppConstants.loginUserInfo.getUa_type3() == null){
            finalTotalXiang = Integer.valueOf(0);
         }else{
            finalTotalXiang = Integer.valueOf(AppConstants.loginUserInfo.getUa_type3());
         }
         userxiangView.showWithDelay(orginXiang, finalTotalXiang);
      }
      if ("0".equals(json.get("zhishi").toString()))
      {
         zhishiLayout.setVisibility(View.GONE);
      }
      else
      {
         zhishiLayout.setVisibility(View.VISIBLE);
         CountView zhishiView = (CountView) contentView
               .findViewById(R.id.zhishi_ability_view);
         CountView userzhishiView = (CountView) contentView
               .findViewById(R.id.zhishi_ability_view1);
         // Example: stored ua_type2 missing (0) and json zhishi "4" show +4, ua_type2 becomes "4",
         // and the counter runs 0 to 4.
         String zhishi = json.get("zhishi") == null ? "0" : json.get("zhishi")
               .toString();
         zhishiView.countUpWithPrefix(Integer.valueOf(zhishi), "+");

         String orginZhiShiStr = null;
         if(AppConstants.loginUserInfo.getUa_type2() != null){
            orginZhiShiStr = AppConstants.loginUserInfo.getUa_type2();
         }else{
            orginZhiShiStr = "0";
         }
         Integer orginZhiShi = Integer.valueOf(orginZhiShiStr);
         String addZhiShi = json.getString("zhishi");
         Integer addZhiShiInt = Integer.valueOf(addZhiShi);
         
         String totalZhiShi = null;
         if(AppConstants.loginUserInfo.getUa_type2() == null){
            totalZhiShi = "0";
         }else{
            totalZhiShi = AppConstants.loginUserInfo.getUa_type2();
         }
         Integer totalZhiShiInt = addZhiShiInt + Integer.valueOf(totalZhiShi);
         String finalTotalZhiShi = totalZhiShiInt + "";
         AppConstants.loginUserInfo.setUa_type2(finalTotalZhiShi);
         
         Integer finalTotalZhiShi2 = null;
         if(AppConstants.loginUserInfo.getUa_type2() == null){
            finalTotalZhiShi2 = Integer.valueOf(0);
         }else{
            finalTotalZhiShi2 = Integer.valueOf(AppConstants.loginUserInfo.getUa_type2());
         }
         userzhishiView.showWithDelay(orginZhiShi, finalTotalZhiShi2);
      }
      if ("0".equals(json.get("siwei").toString()))
      {
         siweiLayout.setVisibility(View.GONE);
      }
      else
      {
         siweiLayout.setVisibility(View.VISIBLE);
         CountView siweiView = (CountView) contentView
               .findViewById(R.id.siwei_ability_view);
         CountView usersiweiView = (CountView) contentView
               .findViewById(R.id.siwei_ability_view1);
         siweiView.countUpWithPrefix(Integer.valueOf(json.get("siwei")
               .toString()), "+");
         String userSiweiStr = null;
         if(AppConstants.loginUserInfo.getUa_type4() != null){
            userSiweiStr = AppConstants.loginUserInfo.getUa_type4();
         }else{
            userSiweiStr = "0";
         }
         Integer orginSiwei = Integer.valueOf(userSiweiStr == null ? "0"
               : userSiweiStr);
         String addTi = json.getString("siwei") == null ? "0" : json
               .getString("siwei");
         Integer totalAddTi = Integer.valueOf(addTi);
         
         String userSiwedStr = null;
         if(AppConstants.loginUserInfo != null && AppConstants.loginUserInfo.getUa_type4() != null){
            userSiwedStr = AppConstants.loginUserInfo.getUa_type4();
         }else{
            userSiwedStr = "0";
         }
         
         // The gain is added to the stored ua_type4 string after it is parsed. Example: "20" plus
         // "2" is written back as "22", and the counter runs 20 to 22.
         Integer userSiwei = Integer.valueOf( userSiwedStr );
         userSiwei += totalAddTi;
         AppConstants.loginUserInfo.setUa_type4(userSiwei + "");
         
         String returnSiWeiStr = null;
         if(AppConstants.loginUserInfo != null && AppConstants.loginUserInfo.getUa_type4() != null){
            returnSiWeiStr = AppConstants.loginUserInfo.getUa_type4();
         }else{
            returnSiWeiStr = "0";
         }
         
         usersiweiView.showWithDelay(orginSiwei, Integer.valueOf(returnSiWeiStr));
         
      }
      if ("0".equals(json.get("guancha").toString()))
      {
         guanchaLayout.setVisibility(View.GONE);
      }
      else
      {
         guanchaLayout.setVisibility(View.VISIBLE);
         CountView guanchaView = (CountView) contentView
               .findViewById(R.id.guancha_ability_view);
         CountView userguanchaView = (CountView) contentView
               .findViewById(R.id.guancha_ability_view1);
        
         String currentViewStr = json.get("guancha").toString();
         // For the display only, an empty or literal "null" guancha shows +0. The total below
         // parses the raw value again.
         if(TextUtils.isEmpty(currentViewStr) || "null".equals(currentViewStr)){
            currentViewStr = "0";
         }
         guanchaView.countUpWithPrefix(Integer.valueOf(currentViewStr),
               "+");
         String oringinUserViewStr = null;
         if(AppConstants.loginUserInfo != null && AppConstants.loginUserInfo.getUa_type5() != null){
            oringinUserViewStr = AppConstants.loginUserInfo.getUa_type5();
         }else{
            oringinUserViewStr = "0";
         }
         final Integer oringinUserViewInt =  Integer.valueOf(oringinUserViewStr);
         String addViewStr = json.getString("guancha");//新增
         final Integer addViewInt = Integer.valueOf(addViewStr);
      
         
         String oginViewStr = null;
         if(AppConstants.loginUserInfo != null && AppConstants.loginUserInfo.getUa_type5() != null){
            oginViewStr = AppConstants.loginUserInfo.getUa_type5();
         }else{
            oginViewStr = "0";
         }
         
         Integer oginViewInt = Integer.valueOf(oginViewStr);
         // Example: stored ua_type5 "7" and json guancha "1" make it "8", and the counter runs 7
         // to 8.
         oginViewInt += addViewInt;
         AppConstants.loginUserInfo.setUa_type5(oginViewInt + "");
         
         String localViewStr = null;
         if(AppConstants.loginUserInfo != null && AppConstants.loginUserInfo.getUa_type5() != null){
            localViewStr = AppConstants.loginUserInfo.getUa_type5();
         }else{
            localViewStr = "0";
         }
         Integer localViewInt = Integer.valueOf(localViewStr);
         userguanchaView.showWithDelay(oringinUserViewInt, localViewInt);
         
      }
      String rank = json.get("rank").toString();//排名
      // Only a positive rank shows the row and changes the stored rank. Zero or negative hides the
      // row and leaves my_rank as it is.
      if (Integer.valueOf(rank) > 0)
      {
         rankLayout.setVisibility(View.VISIBLE);
         CountView rankView = (CountView) contentView.findViewById(R.id.ranking_ability_view);
         CountView userrankView = (CountView) contentView.findViewById(R.id.ranking_ability_view1);
         // Values above 10000 show the fixed text "9999+" without counting. 10000 itself still
         // counts up with the arrow prefix.
         if (Integer.valueOf(rank) > 10000)
         {
            rankView.setText("9999+");
         }
         else
         {
            rankView.countUpWithPrefix(
                  Integer.valueOf(json.get("rank").toString()), "↑");
         }
         String oringinRank = null;
         if(AppConstants.loginUserInfo != null && AppConstants.loginUserInfo.getMy_rank() != null){
            oringinRank = AppConstants.loginUserInfo.getMy_rank();
         }else{
            oringinRank = "0";
         }
         
         final Integer oringinRank1 = Integer.valueOf(oringinRank);
         String addRank = json.getString("rank");
         final Integer addRank1 = Integer.valueOf(addRank);
         
         String localRank = null;
         if(AppConstants.loginUserInfo != null && AppConstants.loginUserInfo.getMy_rank() != null){
            localRank = AppConstants.loginUserInfo.getMy_rank();
         }else{
            localRank = "0";
         }
         // The stored rank goes down by the json value. Example: stored my_rank "500" and rank
         // "30" store "470", and the counter runs 500 to 470.
         final Integer localRank1 = Integer.valueOf(localRank) - addRank1; 
         AppConstants.loginUserInfo.setMy_rank(localRank1 + "");
         
         String admin_ranks = null;
         if(AppConstants.loginUserInfo != null && AppConstants.loginUserInfo.getMy_rank() != null){
            admin_ranks = AppConstants.loginUserInfo.getMy_rank();
         }else{
            admin_ranks = "0";
         }
         final Integer admin_rank = Integer.valueOf(admin_ranks);
         userrankView.showWithDelay(oringinRank1, admin_rank);
         
      }
      else
      {
         rankLayout.setVisibility(View.GONE);
      }

   }
   /**
    * Written by showQuestionTypeDialog from the json "pay" value, or " " when it is absent, and
    * read later by showScoreDialog. It is null until the question-type dialog has run once.
    */
   public static String payAmount;
   /*
    * 显示答题付款对话框
    */
   public static void showQuestionTypeDialog(AnswerQuestionActivity activityRaw,
         JSONObject jsonInfo)
   {
      // A null json returns before any dialog is built.
      if (jsonInfo == null)
         return;
      jsonInfo.getString("type");
      final SoftReference<AnswerQuestionActivity> activity = new SoftReference<AnswerQuestionActivity>(
            activityRaw);
      dialogBuilder = new AlertDialog.Builder(activity.get(),
            getDialogTheme());
      View contentView = View.inflate(activity.get(), R.layout.question_type_dialog, null);
      contentView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.dialog_bg_1 : R.drawable.dialog_bg);
      final AlertDialog dialog = androidx.fragment.app.a.d(dialogBuilder);
      dialog.getWindow().setContentView(contentView);
      dialog.setCanceledOnTouchOutside(true);
      TextView typeView = (TextView) contentView.findViewById(R.id.question_type_text);
      TextView note = (TextView) contentView.findViewById(R.id.question_type_text1);

      // Missing login info or a missing user type counts as "guest", and only guests see the
      // experience row.
      String type = null;
      if(AppConstants.loginUserInfo != null && AppConstants.loginUserInfo.getType() != null){
         type = AppConstants.loginUserInfo.getType();
      }else{
         type = "guest";
      }
      if("guest".equals(type)){
         contentView.findViewById(R.id.exp_layout).setVisibility(View.VISIBLE);
      }else{
         contentView.findViewById(R.id.exp_layout).setVisibility(View.GONE);
      }
      contentView.findViewById(R.id.jisuan_ability_layout).setVisibility(View.GONE);
      String questionRank = null;

      // A missing type becomes "isnull", which gets the same plain text as any unknown type.
      // jingyuan and jingpin share the jingyuan text.
      questionRank = jsonInfo.getString("type");
      if(questionRank == null){
         questionRank = "isnull";
      }
      switch (questionRank)
      {
         case "jingyuan":
            typeView.setVisibility(View.VISIBLE);
            typeView.setText(activity.get().getString(R.string.question_type_dialog_jingyuan_text));
            break;
         case "yuanchuang":
            typeView.setVisibility(View.VISIBLE);
            typeView.setText(activity.get().getString(R.string.question_type_dialog_yuanchuang_text));
            break;
         case "jingpin":
            typeView.setVisibility(View.VISIBLE);
            typeView.setText(activity.get().getString(R.string.question_type_dialog_jingyuan_text));
            break;
         case "putong":
            // star defaults to 1, and one "#" is written per star. Example: star "3" gives
            // "这是一道###题", and the loop below puts star image spans over indices 4, 5 and 6. When
            // ismatch is "1", the fixed text contains no "#", so no stars appear.
            String rankText = jsonInfo.getString("star");
            String match = jsonInfo.getString("ismatch");
            rankText = rankText == null ? "1" : rankText;
            int num = Integer.parseInt(rankText);
            StringBuilder sb = new StringBuilder();
            for (int i = 0 ; i < num; i++)
            {
               sb.append("#");
            }
            String text = "";
            if("1".equals(match)){
               text = "这是一道巅峰推理题";
            }else{
               text = "这是一道" + sb + "题";
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            Pattern patternWeibo = Pattern.compile("#");
            Matcher matcherWeibo = patternWeibo.matcher(text);
            // 每个 # 替换为星形图标
            while (matcherWeibo.find())
            {
               VerticallyCenteredImageSpan vSpan = new VerticallyCenteredImageSpan(activity.get(), R.drawable.stat_sys_star);
               builder.setSpan(vSpan, matcherWeibo.start(), matcherWeibo.end(),
                     Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            typeView.setText(builder);
            break;
         case "isnull":
            typeView.setVisibility(View.VISIBLE);
            typeView.setText(activity.get().getString(R.string.question_type_dialog_putong_text));
            break;
         default:
            typeView.setVisibility(View.VISIBLE);
            typeView.setText(activity.get().getString(R.string.question_type_dialog_putong_text));
            break;
      }

      String isLimit = null;
      try{
         isLimit = jsonInfo.getString("isLimit");
      }catch(Exception e){
         e.printStackTrace();
      }
      // A missing or unreadable isLimit becomes "9", and only "1" shows the limit row. Limit type
      // 1 shows 25, type 2 shows 50, and any other type leaves the limit text as the layout has
      // it.
      isLimit = isLimit == null ? "9" : isLimit;
      if (isLimit.equals("1"))
      {
         contentView.findViewById(R.id.question_info_layout1).setVisibility(View.VISIBLE);
         TextView info = (TextView) contentView.findViewById(R.id.ques_limit);
         int limit = FreeDateChecker.getLimitType();
         if (limit == 1)
         {
            info.setText(Html.fromHtml(activity.get().getString(R.string.question_type_dialog_limen_text) +
                  "<font color=\"#ff9d17\"> 25 </font>"
                  + activity.get().getString(R.string.question_reward_coin_yuan)));
         }
         else if(limit == 2)
         {
            info.setText(Html.fromHtml(activity.get().getString(R.string.question_type_dialog_limen_text) +
                  "<font color=\"#ff9d17\"> 50 </font>"
                  + activity.get().getString(R.string.question_reward_coin_yuan)));
         }
      }
      TextView payBtn = (TextView) contentView.findViewById(R.id.credits_needed);

      // payText keeps the raw value, null included, for the confirm listener, while payAmount may
      // be replaced with " " below.
      String payText = jsonInfo.getString("pay");
      payAmount = payText;

      
      // The link span always covers the first four characters of the pay text, so the unlock
      // prefix strings must be at least four characters long, or setSpan throws.
      LinkSpan linkSpan = new LinkSpan(7, dialog, activity);
      // With no price the note shows a blank amount and the pay text is the prefix plus the coin
      // label. For an "answered" type both texts are replaced by HTML without the link span.
      if (payAmount == null)
      {

         payAmount = " ";
         note.setText(Html.fromHtml(activity.get().getString(R.string.ques_desc_3) +
               "<font color=\"#ff9d17\">   </font>"+activity.get().getString(R.string.question_reward_coin_text)));

         String multipleText = jsonInfo.getString("multiple");
         Float multiple = multipleText == null ? 1f
               : Float.valueOf(multipleText);
         String fixedText = activity.get().getString(R.string.fixed_unlock_tips)
               + " "
               + activity.get().getString(R.string.question_reward_coin_text);
         SpannableString ss = new SpannableString(fixedText);
         ss.setSpan(linkSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
         payBtn.setText(ss);
         if(TextUtils.equals(jsonInfo.getString("type"), "answered")){
            note.setText(activity.get().getString(R.string.ques_desc_6));
            payBtn.setText(Html.fromHtml(activity.get().getString(R.string.unlock_tips) +
                  "<font color=\"#ff9d17\">   </font>"
                  +activity.get().getString(R.string.question_unlock_coin_text)));
         }
      }
      else
      {

         note.setText(Html.fromHtml(activity.get().getString(R.string.ques_desc_4) +
               "<font color=\"#ff9d17\"> " + payAmount
               + " </font>" + activity.get().getString(R.string.question_reward_coin_text)));

         
         // The price is parsed as a float and truncated, then divided by multiple (default 1) and
         // rounded up. Example: pay "10.5" and multiple "3" give amount 10, and 10 / 3 = 3.33
         // rounds up to 4.
         int amount = Float.valueOf(Float.parseFloat(payAmount)).intValue();
         String multipleText = jsonInfo.getString("multiple");
         Float multiple = multipleText == null ? 1f: Float.valueOf(multipleText);
         String amtStr = (int) Math.ceil(amount * 1d / multiple) + "";
         String preFix = activity.get().getString(R.string.fixed_unlock_tips);
         String fixedText = preFix + amtStr
               + activity.get().getString(R.string.question_reward_coin_text);

         SpannableString ss = new SpannableString(fixedText);
         // The orange colour covers exactly the price digits, which start right after preFix.
         ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9d17")), preFix.length(), preFix.length()
               + amtStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
         ss.setSpan(linkSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
         payBtn.setText(ss); 
         if(TextUtils.equals(jsonInfo.getString("type"), "answered")){
            note.setText(activity.get().getString(R.string.ques_desc_6));
            payBtn.setText(Html.fromHtml(activity.get().getString(R.string
                  .normal_unlock_tips) +
                  "<font color=\"#ff9d17\"> " + amtStr + " </font>"
                  +activity.get().getString(R.string.question_unlock_coin_text)));
         }
      }
      // LinkMovementMethod routes taps on the text to its clickable spans. The transparent
      // highlight hides the tinted block shown while a span is pressed.
      payBtn.setMovementMethod(LinkMovementMethod.getInstance());
      payBtn.setHighlightColor(Color.TRANSPARENT);
      // 点击付款或退出
      Button confirm = (Button) contentView.findViewById(R.id.negative_button1);
      // The pay action is on negative_button1. The quit button closes through
      // DialogDismissListener with code 9.
      confirm.setOnClickListener(new MessageDialogClickListener(dialog, payText, activity));
      Button exit = (Button) contentView.findViewById(R.id.quit_button);
      exit.setOnClickListener(new DialogDismissListener(dialog,9));
   }

   public static void showQuizDialog(AnswerQuizActivity activityRaw, int type)
   {
      // Type 1 swaps in the quiz button label and message and clears the note. Other types keep
      // the layout's text. The ok button passes type on to DialogActionListener.
      SoftReference<AnswerQuizActivity> activity = new SoftReference<AnswerQuizActivity>(
            activityRaw);
      dialogBuilder = new AlertDialog.Builder(activity.get(),
            getDialogTheme());
      View contentView = View.inflate(activity.get(), R.layout.quiz_dialog, null);
      contentView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.dialog_bg_1 : R.drawable.dialog_bg);
      AlertDialog quizDialog = dialogBuilder
            .create();
      applyShowListener(quizDialog);
      if(!activity.get().isFinishing())quizDialog.show();
      quizDialog.getWindow().setContentView(contentView);
      quizDialog.setCanceledOnTouchOutside(true);

      Button cancelBtn = (Button) quizDialog.findViewById(R.id.cancel_btn);
      Button okBtn = (Button) quizDialog.findViewById(R.id.ok_btn);
      TextView messageView = (TextView) quizDialog.findViewById(R.id.quiz_message);
      TextView noteView = (TextView) quizDialog.findViewById(R.id.question_type_text1);
      if (type == 1)
      {
         okBtn.setText(activity.get().getString(R.string.quiz_button_text));
         messageView.setText(activity.get().getString(R.string.quiz_message_text));
         noteView.setText("");
      }
      okBtn.setOnClickListener(new DialogActionListener(quizDialog, type, activity));
      cancelBtn.setOnClickListener(new DialogDismissListener(quizDialog, 24));
   }

   public static void showContentConfirmDialog(AnswerQuestionActivity activityRaw,
         String content)
   {
      // Outside touches do not close this dialog, so only the two buttons end it. content is put
      // inside bold HTML, so markup in it is rendered.
      SoftReference<AnswerQuestionActivity> activity = new SoftReference<AnswerQuestionActivity>(
            activityRaw);
      dialogBuilder = new AlertDialog.Builder(activity.get(),
            getDialogTheme());
      View contentView = View.inflate(activity.get(), R.layout.content_confirm_dialog, null);
      contentView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.dialog_bg_1 : R.drawable.dialog_bg);
      AlertDialog confirmDialog = androidx.fragment.app.a.d(dialogBuilder);
      confirmDialog.getWindow().setContentView(contentView);
      confirmDialog.setCanceledOnTouchOutside(false);

      Button cancelBtn = (Button) confirmDialog.findViewById(R.id.cancel_btn);
      TextView contentTextView = (TextView) confirmDialog.findViewById(R.id.content_text);
      Button okBtn = (Button) confirmDialog.findViewById(R.id.ok_btn);
      contentTextView.setText(Html.fromHtml(activity.get().getString(R.string.content_confirm_text)
            + "<b>" + content + "</b>"));
      okBtn.setOnClickListener(new MessageDialogClickListener(confirmDialog, activity, content));
      cancelBtn.setOnClickListener(new DialogDismissListener(confirmDialog, 20));
   }

   public static void showScoreDialog(BaseActivity activityRaw, boolean flag)
   {
      // Shows payAmount as saved by the last showQuestionTypeDialog; before that it prints "null".
      // flag picks between the two score lines, and both buttons go to BuyOptionClickListener with
      // choices 0 and 1.
      SoftReference<BaseActivity> activity = new SoftReference<BaseActivity>(
            activityRaw);
      dialogBuilder = new AlertDialog.Builder(activity.get(),
            getDialogTheme());
      View contentView = View.inflate(activity.get(), R.layout.score_dialog, null);
      contentView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.dialog_bg_1 : R.drawable.dialog_bg);
      Dialog dialog = androidx.fragment.app.a.d(dialogBuilder);
      dialog.getWindow().setContentView(contentView);
      dialog.setCanceledOnTouchOutside(true);
      TextView scoreView = (TextView) contentView.findViewById(R.id.question_type_text1);
      TextView currentView = (TextView) contentView.findViewById(R.id.total_score_view);
      Button adReward = (Button) contentView.findViewById(R.id.ad_reward_btn);
      Button exit = (Button) contentView.findViewById(R.id.exit_btn);
      if (flag)
      {
         scoreView.setText(Html.fromHtml(activity.get().getString(R.string.score_show) +
               "<font color=\"#ff9d17\"> " + payAmount
               + " </font>" + activity.get().getString(R.string.question_reward_coin_text)));
      }
      else
      {
         scoreView.setText(Html.fromHtml(activity.get().getString(R.string.reaward_score_show) +
               "<font color=\"#ff9d17\"> " + payAmount
               + " </font>" + activity.get().getString(R.string.question_reward_coin_text)));
      }
      // Reads the current score from AppConstants.loginUserInfo, which must not be null here.
      currentView.setText(Html.fromHtml(activity.get().getString(R.string.question_type_text1)
            + "<font color=\"#ff9d17\"> "
            + AppConstants.loginUserInfo.getScore() + " </font>"
            + activity.get().getString(R.string.score_text)));
      adReward.setOnClickListener(new BuyOptionClickListener(activity,0));
      exit.setOnClickListener(new BuyOptionClickListener(activity,1));
   }

   public static void showAnswerButtonsDialog(BaseActivity activityRaw,
         int flags, IndexSelectedCallback selectedCallback,
         ArrayList<String> answers)
   {
      // A null list returns before any dialog is built. An empty list shows the dialog with no
      // option set up.
      if(answers == null) return;
      
      SoftReference<BaseActivity> activity = new SoftReference<BaseActivity>(activityRaw);
      
      AlertDialog.Builder builder = new AlertDialog.Builder(activity.get(), getDialogTheme());
      View contentView = View.inflate(activity.get(), R.layout.show_answer_dialog, null);
      contentView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.dialog_bg_1 : R.drawable.dialog_bg);
      AlertDialog AnswerDialog = builder.create();
      applyShowListener(AnswerDialog);
      AnswerDialog.show();
      AnswerDialog.getWindow().setContentView(contentView);
      AnswerDialog.setCanceledOnTouchOutside(true);

      // One listener instance serves every option button, and it holds the whole answers list as
      // its target.
      ClickActionListener choiceMultiListener = new ClickActionListener(4);
      choiceMultiListener.target = answers;
      
      optionButtons[0] = (Button) contentView.findViewById(R.id.option_btn0);
      optionButtons[1] = (Button) contentView.findViewById(R.id.option_btn1);
      optionButtons[2] = (Button) contentView.findViewById(R.id.option_btn2);
      optionButtons[3] = (Button) contentView.findViewById(R.id.option_btn4);
      optionButtons[4] = (Button) contentView.findViewById(R.id.option_btn5);
      optionButtons[5] = (Button) contentView.findViewById(R.id.option_btn6);
      optionButtons[6] = (Button) contentView.findViewById(R.id.option_btn7);
      optionButtons[7] = (Button) contentView.findViewById(R.id.option_btn8);
      optionButtons[8] = (Button) contentView.findViewById(R.id.option_btn9);
      optionButtons[9] = (Button) contentView.findViewById(R.id.option_btn_a);
      optionButtons[10] = (Button) contentView.findViewById(R.id.option_btn_b);
      optionButtons[11] = (Button) contentView.findViewById(R.id.option_btn_c);
      optionButtons[12] = (Button) contentView.findViewById(R.id.option_btn_d);
      optionButtons[13] = (Button) contentView.findViewById(R.id.option_btn_e);
      optionButtons[14] = (Button) contentView.findViewById(R.id.option_btn_f);
      optionButtons[15] = (Button) contentView.findViewById(R.id.option_btn_g);
      optionButtons[16] = (Button) contentView.findViewById(R.id.option_btn_h);
      optionButtons[17] = (Button) contentView.findViewById(R.id.option_btn_i);
      optionButtons[18] = (Button) contentView.findViewById(R.id.option_btn3);
      optionButtons[19] = (Button) contentView.findViewById(R.id.option_btn_j);
      optionButtons[20] = (Button) contentView.findViewById(R.id.option_btn_k);
      optionButtons[21] = (Button) contentView.findViewById(R.id.option_btn_l);
      optionButtons[22] = (Button) contentView.findViewById(R.id.option_btn_m);
      optionButtons[23] = (Button) contentView.findViewById(R.id.option_btn_n);
      optionButtons[24] = (Button) contentView.findViewById(R.id.option_btn_o);
      optionButtons[25] = (Button) contentView.findViewById(R.id.option_btn_p);
      optionButtons[26] = (Button) contentView.findViewById(R.id.option_btn_q);
      optionButtons[27] = (Button) contentView.findViewById(R.id.option_btn_r);
      optionButtons[28] = (Button) contentView.findViewById(R.id.option_btn_s);
      optionButtons[29] = (Button) contentView.findViewById(R.id.option_btn_t);


      Button nextBtn = (Button) contentView
            .findViewById(R.id.positive_button1);
      Button quitBtn = (Button) contentView.findViewById(R.id.negative_button1);
      nextBtn.setOnClickListener(new DialogDismissListener(AnswerDialog, 8));
      quitBtn.setOnClickListener(new ConfirmDialogClickListener(AnswerDialog, selectedCallback, 1));
      
      try
      {
         ClickActionListener click = choiceMultiListener;
         // Option i uses slot i and gets tag i + 1. A "1" entry gets normal text (#888888 at
         // night), "0b" gets red #d9534f, and anything else green #5cb85c.
         for (int i = 0; i < answers.size(); i++)
         {
            optionButtons[i].setTag(i + 1);
            optionButtons[i].setOnClickListener(click);
            optionButtons[i].setVisibility(View.VISIBLE);
            if(TextUtils.equals("1", answers.get(i))){
                if(HttpUtils2.isNightMode()){
                   optionButtons[i].setTextColor(Color.parseColor("#888888"));
                }else{
                   optionButtons[i].setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.new_222222));
                }
                
            }else if("0b".equals(answers.get(i))){
               optionButtons[i].setTextColor(Color.parseColor("#d9534f"));
            }else{
               optionButtons[i].setTextColor(Color.parseColor("#5cb85c"));
            }
            // flags is the 1-based selected option. Example: flags 3 marks optionButtons[2] with
            // the selected background, and its text turns white unless the first answer contains
            // "b".
            if (flags == i + 1)
            {
               if(answers.get(0) != null && !answers.get(0).contains("b")){
                  optionButtons[i].setTextColor(0xFFFFFFFF);
               }
               optionButtons[i].setBackgroundResource(R.drawable.option_btn1);
            }
         }
      }
      catch (Exception e)
      {
         // Any exception, such as a list longer than the thirty slots, ends the loop quietly.
         // Buttons already set up keep their setup and the dialog stays open.
         return;
      }

   }

   /**
    * 举报
    */
   public static void showReportDialog(Activity activityRaw, int type)
   {
      // The three reason boxes become choiceBox1 to choiceBox3, so setChoiceThree now acts on this
      // dialog until the settings helpers re-point the aliases.
      SoftReference<Activity> activity = new SoftReference<Activity>(
            activityRaw);
      dialogBuilder = new AlertDialog.Builder(activity.get(),
            getDialogTheme());
      View contentView = View.inflate(activity.get(), R.layout.report_dialog, null);
      contentView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.dialog_bg_1 : R.drawable.dialog_bg);
      AlertDialog dialog = androidx.fragment.app.a.d(dialogBuilder);
      dialog.getWindow().setContentView(contentView);
      dialog.setCanceledOnTouchOutside(true);
      Window window = dialog.getWindow();
      // The same keyboard setup as the input dialog, so the remark box can take typing.
      window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
      RelativeLayout choiceLayout1 = (RelativeLayout) dialog
            .findViewById(R.id.score_layout);
      RelativeLayout choiceLayout2 = (RelativeLayout) dialog
            .findViewById(R.id.exp_layout);
      RelativeLayout choiceLayout3 = (RelativeLayout) dialog
            .findViewById(R.id.jisuan_ability_layout);

      choiceBox1 = (CheckBox) dialog.findViewById(R.id.fraud_check_box);
      choiceBox2 = (CheckBox) dialog.findViewById(R.id.abuse_check_box);
      choiceBox3 = (CheckBox) dialog.findViewById(R.id.duplicate_check_box);

      EditText remarkBox = (EditText) dialog.findViewById(R.id.remark_edit);
      // The remark box is shown only when the host is OtherUserInfoActivity. Otherwise it keeps
      // the layout's visibility.
      if(activity.get() instanceof OtherUserInfoActivity){
         remarkBox.setVisibility(View.VISIBLE);
      }
      Button quitBtn = (Button) dialog.findViewById(R.id.quit_button);
      Button confirmQuesBtn = (Button) dialog
            .findViewById(R.id.negative_button1);

      quitBtn.setOnClickListener(new DialogDismissListener(dialog,18));
      // Confirm gets the report type, remark box, activity and dialog. The first two rows go to
      // EditClickListener with indexes 0 and 1, and the third row to ClickActionListener with code
      // 3.
      confirmQuesBtn.setOnClickListener(new MultiActionClickListener(type,
            remarkBox, activity, dialog, activityRaw));
      choiceLayout1.setOnClickListener(new EditClickListener(activity,
            remarkBox, 0));
      choiceLayout2.setOnClickListener(new EditClickListener(activity,
            remarkBox, 1));
      choiceLayout3
      .setOnClickListener(new ClickActionListener(3, remarkBox));

   }

   /**
    * 跳出分享对话框
    */
   public static void showShareDialog(BaseActivity activityRaw,
         final ShareAction shareAction, final ShareAction shareAction2,
         final ShareAction shareAction3, final ShareAction shareAction4,
         final ShareAction shareAction5, String type, String questionId)
   {

      // The activity is kept in the static weak reference. If it is gone or finishing, the method
      // returns with no dialog.
      final SoftReference<BaseActivity> activity = new SoftReference<BaseActivity>(
            activityRaw);
      
      BaseActivity abA = activity.get();
      activityRef = new WeakReference<BaseActivity>(abA);
      if (activityRef.get() == null || activityRef.get().isFinishing()) {
          return;
      }
      
      dialogBuilder = new AlertDialog.Builder(activityRef.get(), getDialogTheme());
      View contentView = View.inflate(activityRef.get(), R.layout.share_dialog, null);
      contentView.setBackgroundResource(
            HttpUtils2.isNightMode() ? R.drawable.dialog_bg_1 : R.drawable.dialog_bg);
      AlertDialog dialog = androidx.fragment.app.a.d(dialogBuilder);
      dialog.getWindow().setContentView(contentView);
      dialog.setCanceledOnTouchOutside(true);
      LinearLayout qqBtn1 = (LinearLayout) contentView.findViewById(R.id.weixinq_btn);
      LinearLayout qqBtn2 = (LinearLayout) contentView.findViewById(R.id.weixinf_btn);
      LinearLayout qqBtn3 = (LinearLayout) contentView.findViewById(R.id.qq_btn);
      LinearLayout qqBtn4 = (LinearLayout) contentView.findViewById(R.id.msg_btn);
      LinearLayout qqBtn5 = (LinearLayout) contentView.findViewById(R.id.weibo_btn);
      LinearLayout qqBtn6 = (LinearLayout) contentView.findViewById(R.id.qqrebo_btn);

      // One result listener, which knows the dialog, type and questionId, is shared by all share
      // buttons.
      ShareResultListener shareListener = new ShareResultListener(dialog, type, questionId);

      LoginUserInfo user = AppConstants.loginUserInfo;
      if(user != null){
         user.getUser_id();
         AppConstants.loginUserInfo.getUsername();
      }
      
      // Buttons map to actions out of parameter order: the first uses shareAction5 with index 0,
      // the second shareAction4 with 1, the third shareAction with 2, and the sixth shareAction3
      // with 4.
      qqBtn1.setOnClickListener(new ShareClickListener(activity, shareAction5,
            shareListener, 0));
      qqBtn2.setOnClickListener(new ShareClickListener(activity, shareAction4,
            shareListener, 1));
      qqBtn3.setOnClickListener(new ShareClickListener(activity, shareAction,
            shareListener,2));
      // The fourth button gets no share action and goes to TabClickListener2 with code 5.
      qqBtn4.setOnClickListener(new TabClickListener2(5));
      // This button passes the listener before shareAction2, which selects the other
      // ShareClickListener constructor, with index 3.
      qqBtn5.setOnClickListener(new ShareClickListener(activity, shareListener,
            shareAction2, 3));
      qqBtn6.setOnClickListener(new ShareClickListener(activity, shareAction3,
            shareListener, 4));

   }

   public static void showMessageDialog(BaseActivity activityRaw, String message)
   {
      // message is set as plain text, not HTML. The dialog is shown without a finishing check, and
      // the ok button closes it with code 4.
      SoftReference<BaseActivity> activity = new SoftReference<BaseActivity>(
            activityRaw);
      AlertDialog.Builder builder = new AlertDialog.Builder(activity.get(),
            getDialogTheme());
      View contentView = View.inflate(activity.get(),
            R.layout.result_dialog, null);
      contentView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.dialog_bg_1 : R.drawable.dialog_bg);
      AlertDialog messageDialog = builder.create();
      applyShowListener(messageDialog);
      messageDialog.show();
      messageDialog.getWindow().setContentView(contentView);
      messageDialog.setCanceledOnTouchOutside(true);

      TextView messageView = (TextView) contentView
            .findViewById(R.id.count_content);
      Button positiveBtn = (Button) contentView.findViewById(R.id.ok_button);
      messageView.setText(message);

      positiveBtn.setOnClickListener(new DialogDismissListener(messageDialog, 4));
   }

   public static void showListDialog(Activity activityRaw, String title,
         String msg1, String msg2, int type)
   {
      // Only the literal string "null" hides the title; a null title is just set as empty text.
      SoftReference<Activity> activity = new SoftReference<Activity>(
            activityRaw);
      AlertDialog.Builder builder = new AlertDialog.Builder(activity.get(),
            getDialogTheme());
      View contentView = View.inflate(activity.get(),
            R.layout.list_dialog, null);
      contentView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.dialog_bg_1 : R.drawable.dialog_bg);
      
      TextView titleView = (TextView) contentView.findViewById(R.id.title);
      titleView.setText(title);
      if("null".equals(title)){
         titleView.setVisibility(View.GONE);
      }
      TextView msgView = (TextView) contentView.findViewById(R.id.msg);
      msgView.setText(msg1);

      TextView msgView2 = (TextView) contentView.findViewById(R.id.msg2);
      TextView cancelBtn = (TextView) contentView.findViewById(R.id.down);
      cancelBtn.setVisibility(View.VISIBLE);
      // A null msg2 hides the second row. An empty string keeps it visible.
      if (msg2 == null)
      {
         msgView2.setVisibility(View.GONE);
      }
      else
      {
         msgView2.setVisibility(View.VISIBLE);
         msgView2.setText(msg2);
      }

      AlertDialog messageDialog = androidx.fragment.app.a.d(builder);
      messageDialog.getWindow().setContentView(contentView);
      // All four views share one type and differ only by position 0 to 3, which
      // DialogActionListener receives to tell the rows apart. The title is clickable as well.
      titleView.setOnClickListener(new DialogActionListener(activity, type, messageDialog, 0));
      msgView.setOnClickListener(new DialogActionListener(activity, type, messageDialog, 1));
      msgView2.setOnClickListener(new DialogActionListener(activity, type, messageDialog, 2));
      cancelBtn.setOnClickListener(new DialogActionListener(activity, type, messageDialog, 3));
   }

   public static void showActionDialog(BaseActivity activityRaw,
         final String url, String msg)
   {
      // The go button passes url and msg to MessageDialogClickListener with the dialog. Cancel
      // closes through code 11.
      SoftReference<BaseActivity> activity =  new SoftReference<BaseActivity>(activityRaw);
      dialogBuilder = new AlertDialog.Builder(activity.get(),
            getDialogTheme());
      View contentView = View.inflate(activity.get(),
            R.layout.actions_dialog, null);
      contentView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.dialog_bg_1 : R.drawable.dialog_bg);
      AlertDialog messageDialog = androidx.fragment.app.a.d(dialogBuilder);
      messageDialog.getWindow().setContentView(contentView);
      messageDialog.setCanceledOnTouchOutside(true);

      Button cancelBtn = (Button) contentView.findViewById(R.id.cancel);
      Button goBtn = (Button) contentView.findViewById(R.id.do_ok);
      cancelBtn.setOnClickListener(new DialogDismissListener(messageDialog, 11));
      goBtn.setOnClickListener(new MessageDialogClickListener(messageDialog, activity, url, msg));
   }
   
   public static void showEditDialog(Activity activityRaw, String hint)
   {
      // ClickHandler gets the hint, the url edit box, the activity and the dialog, so the typed
      // text is read there. The keyboard flags are cleared as in the input dialog.
      SoftReference<Activity> activity = new SoftReference<Activity>(activityRaw);
      dialogBuilder = new AlertDialog.Builder(activity.get(),
            getDialogTheme());
      View contentView = View.inflate(activity.get(),
            R.layout.edit_dialog, null);
      contentView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.dialog_bg_1 : R.drawable.dialog_bg);
      AlertDialog editDialog = androidx.fragment.app.a.d(dialogBuilder);
      editDialog.getWindow().setContentView(contentView);
      editDialog.setCanceledOnTouchOutside(true);
      Window window = editDialog.getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

      final EditText url = (EditText) contentView
            .findViewById(R.id.url_edit);
   
      Button cancel = (Button) contentView.findViewById(R.id.quit_button);
      Button foc = (Button) contentView.findViewById(R.id.do_ok);
      foc.setOnClickListener(new ClickHandler(hint, url, activity, editDialog));
      cancel.setOnClickListener(new DialogDismissListener(editDialog, 14));

   }

   public static void showTipDialog(AnswerQuestionActivity activityRaw,String tip){
      // The tip must not be null. The cancel button closes the dialog through code 25.
      SoftReference<AnswerQuestionActivity> activity = new SoftReference<AnswerQuestionActivity>(
            activityRaw);
      dialogBuilder = new AlertDialog.Builder(activity.get(), getDialogTheme());
      View contentView = View.inflate(activity.get(), R.layout.dialog_tip, null);
      contentView.setBackgroundResource(HttpUtils2.isNightMode() ? R.drawable.dialog_bg_1 : R.drawable.dialog_bg);
      final AlertDialog dialog = androidx.fragment.app.a.d(dialogBuilder);
      dialog.getWindow().setContentView(contentView);
      dialog.setCanceledOnTouchOutside(true);
      TextView tipView = (TextView) contentView.findViewById(R.id.tip);
      // A leading "提示：" is three characters and is cut off. Example: "提示：先读题" shows as "先读题", and
      // text without that prefix is shown unchanged.
      if (tip.startsWith("提示：")){
         tipView.setText(tip.substring(3));
      }else{
         tipView.setText(tip);
      }
      // 点击按钮，关闭对话框
      Button btn = (Button) contentView.findViewById(R.id.quit_button);
      btn.setOnClickListener(new DialogDismissListener(dialog, 25));
}
   
   
}
