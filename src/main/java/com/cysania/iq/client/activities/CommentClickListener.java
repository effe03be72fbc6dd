package com.cysania.iq.client.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cysania.iq.client.R;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

import app.net2.HttpUtils2;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import image.ImageUrlHelper;
import app.util4.KeyboardUtils;
import app.net.NetworkHelper;
import permission.PermissionHelper;
import permission.PermissionRequester;
import toast.ToastUtil;

/**
 * One listener class serves every control of the comment editor. The action code given at
 * construction picks the onClick branch, and all state it reads or changes lives on the activity.
 */
public final class CommentClickListener
  implements View.OnClickListener
{
  public final int action;
  public final NewWriteComment activity;

  public CommentClickListener(NewWriteComment paramNewWriteComment, int paramInt)
  {
    this.action = paramInt;
    this.activity = paramNewWriteComment;
  }

  @Override
  public final void onClick(View paramView)
  {
    int i = this.action;
    NewWriteComment localNewWriteComment = this.activity;
    switch (i)
    {
    // Case 0 toggles the thumbnail panel. If it is hidden and the activity is not busy, it is
    // shown. If it is shown, it is hidden and the keyboard is toggled. If it is hidden while busy,
    // the icon is swapped, the keyboard is toggled and the handler gets message 3 after 200 ms.
    case 0:
    {
      boolean bool = localNewWriteComment.thumbnailLayout.isShown();
      if ((!localNewWriteComment.busy) && (!bool))
      {
        localNewWriteComment.thumbnailLayout.setVisibility(View.VISIBLE);
      }
      else if (bool)
      {
        localNewWriteComment.thumbnailLayout.setVisibility(View.GONE);
        localNewWriteComment.emojiIcon.setImageDrawable(localNewWriteComment.getResources().getDrawable(R.drawable.icon_addface));
        ((InputMethodManager)localNewWriteComment.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
      }
      else
      {
        localNewWriteComment.emojiIcon.setImageDrawable(localNewWriteComment.getResources().getDrawable(R.drawable.icon_keybroad));
        ((InputMethodManager)localNewWriteComment.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // The handler receives this message 200 ms later, not during this click.
        Message localMessage = new Message();
        localMessage.what = 3;
        localNewWriteComment.handler.sendMessageDelayed(localMessage, 200L);
      }
      return;
    }
    case 1:
    {
      int j = AtSomebodyActivty.DEFAULT_VALUE;
      localNewWriteComment.startActivity(new Intent(localNewWriteComment, AtSomebodyActivty.class));
      return;
    }
    // Case 2 submits. The flag picks the mode: "0" and "4" post a new comment, and "2" and "5"
    // post a reply wrapped in a quote block. Any other flag only disables submit and clears the
    // draft.
    case 2:
    {
      TreeMap localTreeMap = localNewWriteComment.uriCache;
      HtmlImageGetter localCommentImageGetter = localNewWriteComment.thirdOptionListener;
      ArrayList localArrayList = localNewWriteComment.pendingUploads;
      // Submit is disabled before anything else, so a second click cannot start a second request
      // while this one is being built.
      localNewWriteComment.submitButton.setEnabled(false);
      // The draft is cleared before the empty-text check, so it is cleared on every submit click.
      HttpUtils2.putStringPref(localNewWriteComment.draftKey, "");
      if (TextUtils.equals(localNewWriteComment.flag, "0"))
      {
        localNewWriteComment.progressView.setVisibility(View.VISIBLE);
        // Text made only of whitespace counts as empty. Nothing is sent, submit is enabled again
        // and a toast is shown.
        if (TextUtils.isEmpty(localNewWriteComment.commentEdit.getText().toString().trim()))
        {
          localNewWriteComment.progressView.setVisibility(View.GONE);
          localNewWriteComment.submitButton.setEnabled(true);
          ToastUtil.show(localNewWriteComment.getString(R.string.str_1179));
        }
        else
        {
          String str1 = Html.toHtml(localNewWriteComment.commentEdit.getEditableText());
          // pendingUploads is cleared and then read after fromHtml. Only entries added while this
          // HTML is parsed are used.
          localArrayList.clear();
          Html.fromHtml(str1, localCommentImageGetter, null);
          // Each collected source is mapped through uriCache. Null sources and sources not in the
          // cache are dropped, so the array can be shorter than the list. The order is kept.
          ArrayList localArrayList3 = new ArrayList();
          for (int i6 = 0; i6 < localArrayList.size(); ++i6)
          {
            String str6 = (String)localArrayList.get(i6);
            if (str6 == null)
              continue;
            String str7 = (String)localTreeMap.get(str6);
            if (str7 == null)
              continue;
            localArrayList3.add(str7);
          }
          String[] arrayOfString1 = (String[])localArrayList3.toArray(new String[0]);
          for (int i7 = 0; i7 < arrayOfString1.length; ++i7)
          {
            String str9 = arrayOfString1[i7];
          }
          // String.replace changes every occurrence. A cached value "abc" becomes "abc/"
          // throughout. A value that appears twice in the array is replaced only once.
          for (int i8 = 0; i8 < arrayOfString1.length; ++i8)
          {
            String str8 = arrayOfString1[i8];
            if (str8 == null || Arrays.asList(arrayOfString1).subList(0, i8).contains(str8))
              continue;
            str1 = str1.replace(str8, arrayOfString1[i8] + "/");
          }
          // Repeat until no local media URI is left in the HTML
          String str10 = ImageUrlHelper.replaceMediaUris(str1, arrayOfString1);
          while (str10.contains("content://media"))
            str10 = ImageUrlHelper.replaceMediaUris(str10, arrayOfString1);
          // Entities are decoded after user links are converted, so the posted context holds raw
          // characters rather than entity escapes; escaped <, > and & stay escaped.
          String str11 = StringEscapeUtils.unescapeHtml(NewWriteComment.convertAtLinks(str10).replaceAll("&(lt|gt|amp);", "&amp;$1;"));
          String str12 = AppConstants.groupCommentDealUrl;
          RequestParams localRequestParams = new RequestParams();
          localRequestParams.addBodyParameter("action", "comment");
          localRequestParams.addBodyParameter("id", localNewWriteComment.gtId);
          localRequestParams.addBodyParameter("context", str11);
          // A top-level comment sends an empty to_userid and type "comment". The reply paths send
          // toUserId and type "reply".
          localRequestParams.addBodyParameter("to_userid", "");
          localRequestParams.addBodyParameter("type", "comment");
          localRequestParams.addBodyParameter("sina_post", "0");
          localRequestParams.addBodyParameter("qq_post", "0");
          // remind_author is "1" only while the checkbox is checked.
          if (localNewWriteComment.checkBox.isChecked())
            localRequestParams.addBodyParameter("remind_author", "1");
          else
            localRequestParams.addBodyParameter("remind_author", "0");
          // The progress view stays visible here. Hiding it is left to CommentCallback, mode 0.
          NetworkHelper.sendPost(null, "https://www.quizsite.example/group/commentdeal?p=1", localRequestParams, new WriteCommentResultCallback(localNewWriteComment, 0), null);
        }
      }
      else if (TextUtils.equals(localNewWriteComment.flag, "2"))
      {
        // Flag "2" is a group reply. As with flag "0", an empty text re-enables submit and hides
        // the progress view.
        if (TextUtils.isEmpty(localNewWriteComment.commentEdit.getText().toString().trim()))
        {
          ToastUtil.show(localNewWriteComment.getString(R.string.str_1176));
          localNewWriteComment.submitButton.setEnabled(true);
          localNewWriteComment.progressView.setVisibility(View.GONE);
        }
        else
        {
          String str3 = localNewWriteComment.checkBox.isChecked() ? "1" : "0";
          String str4 = Html.toHtml(localNewWriteComment.commentEdit.getEditableText());
          localArrayList.clear();
          Html.fromHtml(str4, localCommentImageGetter, null);
          ArrayList localArrayList2 = new ArrayList();
          for (int i1 = 0; i1 < localArrayList.size(); ++i1)
          {
            String str16 = (String)localArrayList.get(i1);
            if (str16 != null)
            {
              String str17 = (String)localTreeMap.get(str16);
              if (str17 != null)
                localArrayList2.add(str17);
            }
          }
          String[] arrayOfString3 = (String[])localArrayList2.toArray(new String[0]);
          for (int i3 = 0; i3 < arrayOfString3.length; ++i3)
          {
            String str7 = arrayOfString3[i3];
            if (str7 != null && !Arrays.asList(arrayOfString3).subList(0, i3).contains(str7))
              str4 = str4.replace(str7, arrayOfString3[i3] + "/");
          }
          String str5 = ImageUrlHelper.replaceMediaUris(str4, arrayOfString3);
          while (str5.contains("content://media"))
            str5 = ImageUrlHelper.replaceMediaUris(str5, arrayOfString3);
          String tempFilePath = AppConstants.tempFilePath;
          // This is the quote-block template. Each 【…】 marker is a placeholder filled from the
          // activity fields below.
          String template = "<div class='well well-comment'>回复【1】楼<a href='https://www.quizsite.example/showprofile/id-【100001】.html' class='show_user_info' user_id='【100001】'>【示例用户】</a>:【123】</div><p><br />【test】</p>";
          // Single quotes become double quotes before the markers are filled, so a quote inside a
          // filled value is left unchanged.
          String str2 = template.replaceAll("'", "\"");
          String[] values = new String[6];
          values[0] = "【1】";
          values[1] = "【100001】";
          values[2] = "【100001】";
          values[3] = "【示例用户】";
          values[4] = "【123】";
          values[5] = "【test】";
          // replaceEach makes a single pass. Text put in by one replacement, including the user's
          // own text in place of 【test】, is not searched again. Markers 1 and 2 are identical and
          // both map to toUserId. Example: layer "3" replaces 【1】 with "3".
          String str14 = StringUtils.replaceEach(str2, values, new String[] { localNewWriteComment.layer, localNewWriteComment.toUserId, localNewWriteComment.toUserId, localNewWriteComment.toUserName, localNewWriteComment.originalComment, str5 });
          String str13 = StringEscapeUtils.unescapeHtml(NewWriteComment.convertAtLinks(str14).replaceAll("&(lt|gt|amp);", "&amp;$1;"));
          RequestParams localRequestParams = new RequestParams();
          localRequestParams.addBodyParameter("action", "comment");
          localRequestParams.addBodyParameter("id", localNewWriteComment.gtId);
          localRequestParams.addBodyParameter("context", str13);
          localRequestParams.addBodyParameter("to_userid", localNewWriteComment.toUserId);
          localRequestParams.addBodyParameter("type", "reply");
          localRequestParams.addBodyParameter("sina_post", "0");
          localRequestParams.addBodyParameter("qq_post", "0");
          localRequestParams.addBodyParameter("remind_author", str3);
          String str15 = AppConstants.groupCommentActionUrl;
          // The reply is sent with postAsync and the activity as context. The result goes to
          // CommentCallback, mode 1.
          NetworkHelper.postAsync(localNewWriteComment, "https://www.quizsite.example/group/commentdeal?p=1", localRequestParams, new WriteCommentResultCallback(localNewWriteComment, 1));
        }
      }
      else if (TextUtils.equals(localNewWriteComment.flag, "4"))
      {
        // Flag "4" posts a new comment to the index endpoint with isanswer "0". The result goes to
        // CommentCallback, mode 4.
        localNewWriteComment.progressView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(localNewWriteComment.commentEdit.getText().toString().trim()))
        {
          localNewWriteComment.progressView.setVisibility(View.GONE);
          localNewWriteComment.submitButton.setEnabled(true);
          ToastUtil.show(localNewWriteComment.getString(R.string.str_1179));
        }
        else
        {
          String str91 = Html.toHtml(localNewWriteComment.commentEdit.getEditableText());
          localArrayList.clear();
          Html.fromHtml(str91, localCommentImageGetter, null);
          ArrayList localArrayList8 = new ArrayList();
          for (int i41 = 0; i41 < localArrayList.size(); ++i41)
          {
            String str40 = (String)localArrayList.get(i41);
            if (str40 != null)
            {
              String str41 = (String)localTreeMap.get(str40);
              if (str41 != null)
                localArrayList8.add(str41);
            }
          }
          String[] arrayOfString5 = (String[])localArrayList8.toArray(new String[0]);
          for (int i42 = 0; i42 < arrayOfString5.length; ++i42)
          {
            String str43 = arrayOfString5[i42];
            if (str43 != null && !Arrays.asList(arrayOfString5).subList(0, i42).contains(str43))
              str91 = str91.replace(str43, arrayOfString5[i42] + "/");
          }
          String str44 = ImageUrlHelper.replaceMediaUris(str91, arrayOfString5);
          while (str44.contains("content://media"))
            str44 = ImageUrlHelper.replaceMediaUris(str44, arrayOfString5);
          // Unlike flags "0" and "2", this context is sent without unescapeHtml, so HTML entities
          // stay escaped.
          String str45 = NewWriteComment.convertAtLinks(str44);
          String str46 = AppConstants.commentDealUrl;
          RequestParams localRequestParams1 = new RequestParams();
          localRequestParams1.addBodyParameter("action", "comment");
          localRequestParams1.addBodyParameter("id", localNewWriteComment.gtId);
          localRequestParams1.addBodyParameter("context", str45);
          localRequestParams1.addBodyParameter("to_userid", "");
          localRequestParams1.addBodyParameter("type", "comment");
          localRequestParams1.addBodyParameter("sina_post", "0");
          localRequestParams1.addBodyParameter("qq_post", "0");
          localRequestParams1.addBodyParameter("isanswer", "0");
          if (localNewWriteComment.checkBox.isChecked())
            localRequestParams1.addBodyParameter("remind_author", "1");
          else
            localRequestParams1.addBodyParameter("remind_author", "0");
          NetworkHelper.sendPost(null, "https://www.quizsite.example/index/commentdeal?p=1", localRequestParams1, new WriteCommentResultCallback(localNewWriteComment, 4), null);
        }
      }
      else if (TextUtils.equals(localNewWriteComment.flag, "5"))
      {
        // Flag "5" is a reply on the index endpoint. It has the same validation as flag "2", and
        // its result goes to CommentCallback, mode 3.
        if (TextUtils.isEmpty(localNewWriteComment.commentEdit.getText().toString().trim()))
        {
          ToastUtil.show(localNewWriteComment.getString(R.string.str_1176));
          localNewWriteComment.submitButton.setEnabled(true);
          localNewWriteComment.progressView.setVisibility(View.GONE);
        }
        else
        {
          String str23 = localNewWriteComment.checkBox.isChecked() ? "1" : "0";
          String str24 = Html.toHtml(localNewWriteComment.commentEdit.getEditableText());
          localArrayList.clear();
          Html.fromHtml(str24, localCommentImageGetter, null);
          ArrayList localArrayList5 = new ArrayList();
          for (int i21 = 0; i21 < localArrayList.size(); ++i21)
          {
            String str26 = (String)localArrayList.get(i21);
            if (str26 != null)
            {
              String str27 = (String)localTreeMap.get(str26);
              if (str27 != null)
                localArrayList5.add(str27);
            }
          }
          String[] arrayOfString6 = (String[])localArrayList5.toArray(new String[0]);
          for (int i23 = 0; i23 < arrayOfString6.length; ++i23)
          {
            String str28 = arrayOfString6[i23];
            if (str28 != null && !Arrays.asList(arrayOfString6).subList(0, i23).contains(str28))
              str24 = str24.replace(str28, arrayOfString6[i23] + "/");
          }
          String str25 = ImageUrlHelper.replaceMediaUris(str24, arrayOfString6);
          while (str25.contains("content://media"))
            str25 = ImageUrlHelper.replaceMediaUris(str25, arrayOfString6);
          String tempFilePath = AppConstants.tempFilePath;
          String template = "<div class='well well-comment'>回复【1】楼<a href='https://www.quizsite.example/showprofile/id-【100001】.html' class='show_user_info' user_id='【100001】'>【示例用户】</a>:【123】</div><p><br />【test】</p>";
          String str22 = template.replaceAll("'", "\"");
          String[] values = new String[6];
          values[0] = "【1】";
          values[1] = "【100001】";
          values[2] = "【100001】";
          values[3] = "【示例用户】";
          values[4] = "【123】";
          values[5] = "【test】";
          // The quote is built exactly as for flag "2", but with no unescapeHtml step.
          String str29 = NewWriteComment.convertAtLinks(StringUtils.replaceEach(str22, values, new String[] { localNewWriteComment.layer, localNewWriteComment.toUserId, localNewWriteComment.toUserId, localNewWriteComment.toUserName, localNewWriteComment.originalComment, str25 }));
          RequestParams localRequestParams2 = new RequestParams();
          localRequestParams2.addBodyParameter("action", "comment");
          localRequestParams2.addBodyParameter("id", localNewWriteComment.gtId);
          localRequestParams2.addBodyParameter("context", str29);
          localRequestParams2.addBodyParameter("to_userid", localNewWriteComment.toUserId);
          localRequestParams2.addBodyParameter("type", "reply");
          localRequestParams2.addBodyParameter("sina_post", "0");
          localRequestParams2.addBodyParameter("qq_post", "0");
          localRequestParams2.addBodyParameter("isanswer", "0");
          localRequestParams2.addBodyParameter("remind_author", str23);
          String str30 = AppConstants.commentDealUrl;
          NetworkHelper.postAsync(localNewWriteComment, "https://www.quizsite.example/index/commentdeal?p=1", localRequestParams2, new WriteCommentResultCallback(localNewWriteComment, 3));
        }
      }
      return;
    }
    // Case 3 closes the thumbnail panel and resets the icon, leaving the keyboard alone.
    case 3:
      localNewWriteComment.thumbnailLayout.setVisibility(View.GONE);
      localNewWriteComment.emojiIcon.setImageDrawable(localNewWriteComment.getResources().getDrawable(R.drawable.icon_addface));
      return;
    // Submit, the text field and the image picker are disabled, and progress is shown, before the
    // permission check. None of them are re-enabled on the permission path.
    case 4:
      localNewWriteComment.progressView.setVisibility(View.VISIBLE);
      localNewWriteComment.submitButton.setEnabled(false);
      localNewWriteComment.commentEdit.setEnabled(false);
      localNewWriteComment.pickImageIcon.setEnabled(false);
      // Below API 33, picking first needs WRITE_EXTERNAL_STORAGE. From API 33 on, pickImage runs
      // without any check.
      if (Build.VERSION.SDK_INT < 33)
      {
        // Any result other than 0 requests the permission with request code 1 and opens a message
        // dialog. pickImage runs only when the check returns 0.
        if (PermissionHelper.checkPermission(localNewWriteComment, "android.permission.WRITE_EXTERNAL_STORAGE") != 0)
        {
          PermissionRequester.request(1, localNewWriteComment, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" });
          AppConstants.loadingDialog = DialogHelper.createMessageDialog(localNewWriteComment, localNewWriteComment.getString(R.string.msg_title_WRITE_EXTERNAL_STORAGE), localNewWriteComment.getString(R.string.msg_title_des_WRITE_EXTERNAL_STORAGE));
          return;
        }
        localNewWriteComment.pickImage();
        return;
      }
      localNewWriteComment.pickImage();
      return;
    // The keyboard is hidden before confirmExit, so it is already down when the exit prompt
    // appears.
    case 5:
      KeyboardUtils.hide(localNewWriteComment.commentEdit);
      localNewWriteComment.confirmExit();
      return;
    // Any other action code acts as the tab bar. All six tab labels are reset to the inactive
    // color (#888888 in night mode), then the tapped tab is highlighted and the pager jumps to its
    // first page.
    default:
      if (HttpUtils2.isNightMode())
      {
        localNewWriteComment.boboButton.setTextColor(Color.parseColor("#888888"));
        localNewWriteComment.babycatButton.setTextColor(Color.parseColor("#888888"));
        localNewWriteComment.faceButton.setTextColor(Color.parseColor("#888888"));
        localNewWriteComment.tsjButton.setTextColor(Color.parseColor("#888888"));
        localNewWriteComment.youaButton.setTextColor(Color.parseColor("#888888"));
        localNewWriteComment.ldwButton.setTextColor(Color.parseColor("#888888"));
      }
      else
      {
        localNewWriteComment.boboButton.setTextColor(localNewWriteComment.getResources().getColor(R.color.p6_submit_day));
        localNewWriteComment.babycatButton.setTextColor(localNewWriteComment.getResources().getColor(R.color.p6_submit_day));
        localNewWriteComment.faceButton.setTextColor(localNewWriteComment.getResources().getColor(R.color.p6_submit_day));
        localNewWriteComment.tsjButton.setTextColor(localNewWriteComment.getResources().getColor(R.color.p6_submit_day));
        localNewWriteComment.youaButton.setTextColor(localNewWriteComment.getResources().getColor(R.color.p6_submit_day));
        localNewWriteComment.ldwButton.setTextColor(localNewWriteComment.getResources().getColor(R.color.p6_submit_day));
      }
      // Pages are laid out in runs of sizes[0..3]. A tab's start page is the sum of the sizes
      // before it. With sizes {2,3,1,4}, the at tab starts on page 2, topic on 5, image on 6, and
      // tag and vote on 10.
      switch (paramView.getId())
      {
      case R.id.bt_babycat:
      {
        int i5 = localNewWriteComment.sizes[0];
        localNewWriteComment.pager.setCurrentItem(i5);
        localNewWriteComment.babycatButton.setTextColor(localNewWriteComment.getResources().getColor(R.color.comment_tab_selected));
        break;
      }
      case R.id.bt_bobo:
        localNewWriteComment.pager.setCurrentItem(0);
        localNewWriteComment.boboButton.setTextColor(localNewWriteComment.getResources().getColor(R.color.comment_tab_selected));
        break;
      case R.id.bt_face:
      {
        int i4 = localNewWriteComment.sizes[0];
        int i3 = localNewWriteComment.sizes[1];
        localNewWriteComment.pager.setCurrentItem(i4 + i3);
        localNewWriteComment.faceButton.setTextColor(localNewWriteComment.getResources().getColor(R.color.comment_tab_selected));
        break;
      }
      // This id moves to page 0 and highlights no label, so every tab keeps the inactive color.
      case R.id.bt_jx:
        localNewWriteComment.pager.setCurrentItem(0);
        break;
      case R.id.bt_ldw:
      {
        int i9 = localNewWriteComment.sizes[0];
        int i10 = localNewWriteComment.sizes[1];
        int i11 = localNewWriteComment.sizes[2];
        int i12 = localNewWriteComment.sizes[3];
        localNewWriteComment.pager.setCurrentItem(i9 + i10 + i11 + i12);
        localNewWriteComment.ldwButton.setTextColor(localNewWriteComment.getResources().getColor(R.color.comment_tab_selected));
        break;
      }
      case R.id.bt_tsj:
      {
        int i2 = localNewWriteComment.sizes[0];
        int i1 = localNewWriteComment.sizes[1];
        int i0 = localNewWriteComment.sizes[2];
        localNewWriteComment.pager.setCurrentItem(i2 + i1 + i0);
        localNewWriteComment.tsjButton.setTextColor(localNewWriteComment.getResources().getColor(R.color.comment_tab_selected));
        break;
      }
      case R.id.bt_youa:
      {
        int i13 = localNewWriteComment.sizes[0];
        int j = localNewWriteComment.sizes[1];
        int k = localNewWriteComment.sizes[2];
        int i6 = localNewWriteComment.sizes[3];
        localNewWriteComment.pager.setCurrentItem(i13 + j + k + i6);
        localNewWriteComment.youaButton.setTextColor(localNewWriteComment.getResources().getColor(R.color.comment_tab_selected));
        break;
      }
      default:
        break;
      }
      return;
    }
  }
}
