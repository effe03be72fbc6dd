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

  public CommentClickListener(NewWriteComment activity, int action)
  {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View paramView)
  {
    NewWriteComment localNewWriteComment = this.activity;
    switch (this.action)
    {
    // Case 0 toggles the thumbnail panel. If it is hidden and the activity is not busy, it is
    // shown. If it is shown, it is hidden and the keyboard is toggled. If it is hidden while busy,
    // the icon is swapped, the keyboard is toggled and the handler gets message 3 after 200 ms.
    case 0:
    {
      boolean shown = localNewWriteComment.thumbnailLayout.isShown();
      if ((!localNewWriteComment.busy) && (!shown))
      {
        localNewWriteComment.thumbnailLayout.setVisibility(View.VISIBLE);
      }
      else if (shown)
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
      localNewWriteComment.startActivity(new Intent(localNewWriteComment, AtSomebodyActivty.class));
      return;
    }
    // Case 2 submits. The flag picks the mode: "0" and "4" post a new comment, and "2" and "5"
    // post a reply wrapped in a quote block. Any other flag only disables submit and clears the
    // draft.
    case 2:
    {
      TreeMap uriCache = localNewWriteComment.uriCache;
      HtmlImageGetter imageGetter = localNewWriteComment.thirdOptionListener;
      ArrayList pendingUploads = localNewWriteComment.pendingUploads;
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
          String html = Html.toHtml(localNewWriteComment.commentEdit.getEditableText());
          // pendingUploads is cleared and then read after fromHtml. Only entries added while this
          // HTML is parsed are used.
          pendingUploads.clear();
          Html.fromHtml(html, imageGetter, null);
          // Each collected source is mapped through uriCache. Null sources and sources not in the
          // cache are dropped, so the array can be shorter than the list. The order is kept.
          ArrayList srcList = new ArrayList();
          for (int i = 0; i < pendingUploads.size(); ++i)
          {
            String source = (String)pendingUploads.get(i);
            if (source == null)
              continue;
            String src = (String)uriCache.get(source);
            if (src == null)
              continue;
            srcList.add(src);
          }
          String[] srcs = (String[])srcList.toArray(new String[0]);
          // String.replace changes every occurrence. A cached value "abc" becomes "abc/"
          // throughout. A value that appears twice in the array is replaced only once.
          for (int i = 0; i < srcs.length; ++i)
          {
            String src = srcs[i];
            if (src == null || Arrays.asList(srcs).subList(0, i).contains(src))
              continue;
            html = html.replace(src, srcs[i] + "/");
          }
          // Repeat until no local media URI is left in the HTML
          String content = ImageUrlHelper.replaceMediaUris(html, srcs);
          while (content.contains("content://media"))
            content = ImageUrlHelper.replaceMediaUris(content, srcs);
          // Entities are decoded after user links are converted, so the posted context holds raw
          // characters rather than entity escapes; escaped <, > and & stay escaped.
          String postContext = StringEscapeUtils.unescapeHtml(NewWriteComment.convertAtLinks(content).replaceAll("&(lt|gt|amp);", "&amp;$1;"));
          RequestParams localRequestParams = new RequestParams();
          localRequestParams.addBodyParameter("action", "comment");
          localRequestParams.addBodyParameter("id", localNewWriteComment.gtId);
          localRequestParams.addBodyParameter("context", postContext);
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
          String remindAuthor = localNewWriteComment.checkBox.isChecked() ? "1" : "0";
          String html = Html.toHtml(localNewWriteComment.commentEdit.getEditableText());
          pendingUploads.clear();
          Html.fromHtml(html, imageGetter, null);
          ArrayList srcList = new ArrayList();
          for (int i = 0; i < pendingUploads.size(); ++i)
          {
            String source = (String)pendingUploads.get(i);
            if (source != null)
            {
              String src = (String)uriCache.get(source);
              if (src != null)
                srcList.add(src);
            }
          }
          String[] srcs = (String[])srcList.toArray(new String[0]);
          for (int i = 0; i < srcs.length; ++i)
          {
            String src = srcs[i];
            if (src != null && !Arrays.asList(srcs).subList(0, i).contains(src))
              html = html.replace(src, srcs[i] + "/");
          }
          String content = ImageUrlHelper.replaceMediaUris(html, srcs);
          while (content.contains("content://media"))
            content = ImageUrlHelper.replaceMediaUris(content, srcs);
          // This is the quote-block template. Each 【…】 marker is a placeholder filled from the
          // activity fields below.
          String template = "<div class='well well-comment'>回复【1】楼<a href='https://www.quizsite.example/showprofile/id-【100001】.html' class='show_user_info' user_id='【100001】'>【示例用户】</a>:【123】</div><p><br />【test】</p>";
          // Single quotes become double quotes before the markers are filled, so a quote inside a
          // filled value is left unchanged.
          String quoteTemplate = template.replaceAll("'", "\"");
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
          String reply = StringUtils.replaceEach(quoteTemplate, values, new String[] { localNewWriteComment.layer, localNewWriteComment.toUserId, localNewWriteComment.toUserId, localNewWriteComment.toUserName, localNewWriteComment.originalComment, content });
          String postContext = StringEscapeUtils.unescapeHtml(NewWriteComment.convertAtLinks(reply).replaceAll("&(lt|gt|amp);", "&amp;$1;"));
          RequestParams localRequestParams = new RequestParams();
          localRequestParams.addBodyParameter("action", "comment");
          localRequestParams.addBodyParameter("id", localNewWriteComment.gtId);
          localRequestParams.addBodyParameter("context", postContext);
          localRequestParams.addBodyParameter("to_userid", localNewWriteComment.toUserId);
          localRequestParams.addBodyParameter("type", "reply");
          localRequestParams.addBodyParameter("sina_post", "0");
          localRequestParams.addBodyParameter("qq_post", "0");
          localRequestParams.addBodyParameter("remind_author", remindAuthor);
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
          String html = Html.toHtml(localNewWriteComment.commentEdit.getEditableText());
          pendingUploads.clear();
          Html.fromHtml(html, imageGetter, null);
          ArrayList srcList = new ArrayList();
          for (int i = 0; i < pendingUploads.size(); ++i)
          {
            String source = (String)pendingUploads.get(i);
            if (source != null)
            {
              String src = (String)uriCache.get(source);
              if (src != null)
                srcList.add(src);
            }
          }
          String[] srcs = (String[])srcList.toArray(new String[0]);
          for (int i = 0; i < srcs.length; ++i)
          {
            String src = srcs[i];
            if (src != null && !Arrays.asList(srcs).subList(0, i).contains(src))
              html = html.replace(src, srcs[i] + "/");
          }
          String content = ImageUrlHelper.replaceMediaUris(html, srcs);
          while (content.contains("content://media"))
            content = ImageUrlHelper.replaceMediaUris(content, srcs);
          // Unlike flags "0" and "2", this context is sent without unescapeHtml, so HTML entities
          // stay escaped.
          String postContext = NewWriteComment.convertAtLinks(content);
          RequestParams localRequestParams1 = new RequestParams();
          localRequestParams1.addBodyParameter("action", "comment");
          localRequestParams1.addBodyParameter("id", localNewWriteComment.gtId);
          localRequestParams1.addBodyParameter("context", postContext);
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
          String remindAuthor = localNewWriteComment.checkBox.isChecked() ? "1" : "0";
          String html = Html.toHtml(localNewWriteComment.commentEdit.getEditableText());
          pendingUploads.clear();
          Html.fromHtml(html, imageGetter, null);
          ArrayList srcList = new ArrayList();
          for (int i = 0; i < pendingUploads.size(); ++i)
          {
            String source = (String)pendingUploads.get(i);
            if (source != null)
            {
              String src = (String)uriCache.get(source);
              if (src != null)
                srcList.add(src);
            }
          }
          String[] srcs = (String[])srcList.toArray(new String[0]);
          for (int i = 0; i < srcs.length; ++i)
          {
            String src = srcs[i];
            if (src != null && !Arrays.asList(srcs).subList(0, i).contains(src))
              html = html.replace(src, srcs[i] + "/");
          }
          String content = ImageUrlHelper.replaceMediaUris(html, srcs);
          while (content.contains("content://media"))
            content = ImageUrlHelper.replaceMediaUris(content, srcs);
          String template = "<div class='well well-comment'>回复【1】楼<a href='https://www.quizsite.example/showprofile/id-【100001】.html' class='show_user_info' user_id='【100001】'>【示例用户】</a>:【123】</div><p><br />【test】</p>";
          String quoteTemplate = template.replaceAll("'", "\"");
          String[] values = new String[6];
          values[0] = "【1】";
          values[1] = "【100001】";
          values[2] = "【100001】";
          values[3] = "【示例用户】";
          values[4] = "【123】";
          values[5] = "【test】";
          // The quote is built exactly as for flag "2", but with no unescapeHtml step.
          String postContext = NewWriteComment.convertAtLinks(StringUtils.replaceEach(quoteTemplate, values, new String[] { localNewWriteComment.layer, localNewWriteComment.toUserId, localNewWriteComment.toUserId, localNewWriteComment.toUserName, localNewWriteComment.originalComment, content }));
          RequestParams localRequestParams2 = new RequestParams();
          localRequestParams2.addBodyParameter("action", "comment");
          localRequestParams2.addBodyParameter("id", localNewWriteComment.gtId);
          localRequestParams2.addBodyParameter("context", postContext);
          localRequestParams2.addBodyParameter("to_userid", localNewWriteComment.toUserId);
          localRequestParams2.addBodyParameter("type", "reply");
          localRequestParams2.addBodyParameter("sina_post", "0");
          localRequestParams2.addBodyParameter("qq_post", "0");
          localRequestParams2.addBodyParameter("isanswer", "0");
          localRequestParams2.addBodyParameter("remind_author", remindAuthor);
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
        localNewWriteComment.pager.setCurrentItem(localNewWriteComment.sizes[0]);
        localNewWriteComment.babycatButton.setTextColor(localNewWriteComment.getResources().getColor(R.color.comment_tab_selected));
        break;
      }
      case R.id.bt_bobo:
        localNewWriteComment.pager.setCurrentItem(0);
        localNewWriteComment.boboButton.setTextColor(localNewWriteComment.getResources().getColor(R.color.comment_tab_selected));
        break;
      case R.id.bt_face:
      {
        localNewWriteComment.pager.setCurrentItem(localNewWriteComment.sizes[0] + localNewWriteComment.sizes[1]);
        localNewWriteComment.faceButton.setTextColor(localNewWriteComment.getResources().getColor(R.color.comment_tab_selected));
        break;
      }
      // This id moves to page 0 and highlights no label, so every tab keeps the inactive color.
      case R.id.bt_jx:
        localNewWriteComment.pager.setCurrentItem(0);
        break;
      case R.id.bt_ldw:
      {
        localNewWriteComment.pager.setCurrentItem(localNewWriteComment.sizes[0] + localNewWriteComment.sizes[1] + localNewWriteComment.sizes[2] + localNewWriteComment.sizes[3]);
        localNewWriteComment.ldwButton.setTextColor(localNewWriteComment.getResources().getColor(R.color.comment_tab_selected));
        break;
      }
      case R.id.bt_tsj:
      {
        localNewWriteComment.pager.setCurrentItem(localNewWriteComment.sizes[0] + localNewWriteComment.sizes[1] + localNewWriteComment.sizes[2]);
        localNewWriteComment.tsjButton.setTextColor(localNewWriteComment.getResources().getColor(R.color.comment_tab_selected));
        break;
      }
      case R.id.bt_youa:
      {
        localNewWriteComment.pager.setCurrentItem(localNewWriteComment.sizes[0] + localNewWriteComment.sizes[1] + localNewWriteComment.sizes[2] + localNewWriteComment.sizes[3]);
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
