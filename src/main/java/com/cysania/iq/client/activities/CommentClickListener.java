/*
 * Handles clicks on the comment-writing screen, with one listener per `action` code reading and
 * changing the NewWriteComment activity's fields directly. Codes 0 and 3 open and close the emoji
 * panel, 1 starts AtSomebodyActivty, 4 starts image picking behind a storage permission check, and
 * 5 hides the keyboard and calls confirmExit. Code 2 submits: the editor text becomes HTML, local
 * image sources are swapped for cached values, and the result is posted with a flag-specific body
 * and a WriteCommentResultCallback. Any other code treats the clicked view as one of the emoji tab
 * buttons.
 */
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

public final class CommentClickListener
  implements View.OnClickListener
{
  /**
   * Selects the branch in onClick; any value outside 0 to 5 makes this a tab-button listener.
   */
  public final int action;
  public final NewWriteComment activity;

  public CommentClickListener(NewWriteComment activity, int action)
  {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    switch (this.action)
    {
    case 0:
    {
      // There are three outcomes. Idle with the panel hidden shows it; a shown panel is hidden and
      // the add-face icon restored; busy with the panel hidden switches to the keyboard icon and
      // sends message 3 to the activity's handler 200 ms later.
      boolean shown = activity.thumbnailLayout.isShown();
      if ((!activity.busy) && (!shown))
      {
        activity.thumbnailLayout.setVisibility(View.VISIBLE);
      }
      else if (shown)
      {
        activity.thumbnailLayout.setVisibility(View.GONE);
        // toggleSoftInput flips the keyboard's current state rather than forcing it shown or
        // hidden.
        activity.emojiIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_addface));
        ((InputMethodManager)activity.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
      }
      else
      {
        activity.emojiIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_keybroad));
        ((InputMethodManager)activity.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        Message message = new Message();
        message.what = 3;
        activity.handler.sendMessageDelayed(message, 200L);
      }
      return;
    }
    case 1:
    {
      // Plain startActivity with no extras; nothing here waits for a result.
      activity.startActivity(new Intent(activity, AtSomebodyActivty.class));
      return;
    }
    case 2:
    {
      // Local aliases of the activity's shared state. uriCache is looked up by each image source
      // found in the HTML, and pendingUploads is read after the image getter has run over it.
      TreeMap uriCache = activity.uriCache;
      HtmlImageGetter imageGetter = activity.thirdOptionListener;
      ArrayList pendingUploads = activity.pendingUploads;
      // Submit is disabled and the draft under draftKey is set to "" before any check, so the
      // draft is cleared even when nothing is posted. For a flag other than "0", "2", "4" or "5"
      // nothing is posted and submit stays disabled.
      activity.submitButton.setEnabled(false);
      HttpUtils2.putStringPref(activity.draftKey, "");
      // "0" and "2" post to the group endpoint as a comment and a reply. "4" and "5" post to the
      // index endpoint with isanswer=0, again as a comment and a reply. Only "0" and "4" show the
      // progress view before the empty check.
      if (TextUtils.equals(activity.flag, "0"))
      {
        activity.progressView.setVisibility(View.VISIBLE);
        // Text made only of whitespace counts as empty. Nothing is sent, submit is enabled again
        // and a toast is shown.
        if (TextUtils.isEmpty(activity.commentEdit.getText().toString().trim()))
        {
          activity.progressView.setVisibility(View.GONE);
          activity.submitButton.setEnabled(true);
          ToastUtil.show(activity.getString(R.string.str_1179));
        }
        else
        {
          // Html.toHtml serializes the editor's spans, so images appear as img tags whose src is
          // the span's source string.
          String html = Html.toHtml(activity.commentEdit.getEditableText());
          pendingUploads.clear();
          // fromHtml is called only for its calls into imageGetter, and the Spanned it returns is
          // dropped. pendingUploads is cleared just before, so entries from an earlier click are
          // gone when the getter runs.
          Html.fromHtml(html, imageGetter, null);
          ArrayList srcList = new ArrayList();
          // Null sources and sources with no uriCache entry are skipped; the array keeps list
          // order and may hold duplicates.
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
          // sina_post and qq_post are "0" in every branch, remind_author follows the checkbox, and
          // a plain comment sends an empty to_userid.
          RequestParams params = new RequestParams();
          params.addBodyParameter("action", "comment");
          params.addBodyParameter("id", activity.gtId);
          params.addBodyParameter("context", postContext);
          params.addBodyParameter("to_userid", "");
          params.addBodyParameter("type", "comment");
          params.addBodyParameter("sina_post", "0");
          params.addBodyParameter("qq_post", "0");
          if (activity.checkBox.isChecked())
            params.addBodyParameter("remind_author", "1");
          else
            params.addBodyParameter("remind_author", "0");
          // The callback is built with code 0, while flags "2", "4" and "5" use 1, 4 and 3.
          NetworkHelper.sendPost(null, "https://www.quizsite.example/group/commentdeal?p=1", params, new WriteCommentResultCallback(activity, 0), null);
        }
      }
      else if (TextUtils.equals(activity.flag, "2"))
      {
        // Flag "2" is a group reply. As with flag "0", an empty text re-enables submit and hides
        // the progress view.
        if (TextUtils.isEmpty(activity.commentEdit.getText().toString().trim()))
        {
          // Unlike flag "0", this branch shows str_1176 and never made the progress view visible.
          ToastUtil.show(activity.getString(R.string.str_1176));
          activity.submitButton.setEnabled(true);
          activity.progressView.setVisibility(View.GONE);
        }
        else
        {
          // The checkbox is read at click time, before the HTML work.
          String remindAuthor = activity.checkBox.isChecked() ? "1" : "0";
          String html = Html.toHtml(activity.commentEdit.getEditableText());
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
          // The quote template has its single quotes turned into double quotes, and its six
          // bracketed tokens are then filled with layer, toUserId twice, toUserName,
          // originalComment and the new content, in that order.
          String template = "<div class='well well-comment'>回复【1】楼<a href='https://www.quizsite.example/showprofile/id-【100001】.html' class='show_user_info' user_id='【100001】'>【示例用户】</a>:【123】</div><p><br />【test】</p>";
          String quoteTemplate = template.replaceAll("'", "\"");
          String[] values = new String[6];
          values[0] = "【1】";
          values[1] = "【100001】";
          values[2] = "【100001】";
          values[3] = "【示例用户】";
          values[4] = "【123】";
          values[5] = "【test】";
          // replaceEach scans once and does not re-examine replacement text, so a token such as
          // 【test】 typed in the content stays as typed. Both user-id slots share one token, and
          // every occurrence receives toUserId. A null replacement leaves its token in place.
          String reply = StringUtils.replaceEach(quoteTemplate, values, new String[] { activity.layer, activity.toUserId, activity.toUserId, activity.toUserName, activity.originalComment, content });
          // Worked example: "&lt;b&gt; &#233;" becomes "&amp;lt;b&amp;gt; &#233;" after
          // replaceAll, and unescapeHtml turns that into "&lt;b&gt; é".
          String postContext = StringEscapeUtils.unescapeHtml(NewWriteComment.convertAtLinks(reply).replaceAll("&(lt|gt|amp);", "&amp;$1;"));
          RequestParams params = new RequestParams();
          params.addBodyParameter("action", "comment");
          params.addBodyParameter("id", activity.gtId);
          params.addBodyParameter("context", postContext);
          // Replies address toUserId with type=reply; this one goes through postAsync with the
          // activity as its first argument.
          params.addBodyParameter("to_userid", activity.toUserId);
          params.addBodyParameter("type", "reply");
          params.addBodyParameter("sina_post", "0");
          params.addBodyParameter("qq_post", "0");
          params.addBodyParameter("remind_author", remindAuthor);
          NetworkHelper.postAsync(activity, "https://www.quizsite.example/group/commentdeal?p=1", params, new WriteCommentResultCallback(activity, 1));
        }
      }
      else if (TextUtils.equals(activity.flag, "4"))
      {
        activity.progressView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(activity.commentEdit.getText().toString().trim()))
        {
          activity.progressView.setVisibility(View.GONE);
          activity.submitButton.setEnabled(true);
          ToastUtil.show(activity.getString(R.string.str_1179));
        }
        else
        {
          String html = Html.toHtml(activity.commentEdit.getEditableText());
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
          // Flags "4" and "5" post the convertAtLinks output without the entity rewrite and
          // unescape used for "0" and "2", so entities written by Html.toHtml are not decoded
          // here.
          String postContext = NewWriteComment.convertAtLinks(content);
          RequestParams params = new RequestParams();
          params.addBodyParameter("action", "comment");
          params.addBodyParameter("id", activity.gtId);
          params.addBodyParameter("context", postContext);
          params.addBodyParameter("to_userid", "");
          params.addBodyParameter("type", "comment");
          params.addBodyParameter("sina_post", "0");
          params.addBodyParameter("qq_post", "0");
          // isanswer=0 is sent only to the index endpoint.
          params.addBodyParameter("isanswer", "0");
          if (activity.checkBox.isChecked())
            params.addBodyParameter("remind_author", "1");
          else
            params.addBodyParameter("remind_author", "0");
          NetworkHelper.sendPost(null, "https://www.quizsite.example/index/commentdeal?p=1", params, new WriteCommentResultCallback(activity, 4), null);
        }
      }
      else if (TextUtils.equals(activity.flag, "5"))
      {
        if (TextUtils.isEmpty(activity.commentEdit.getText().toString().trim()))
        {
          // Same empty-text handling as flag "2".
          ToastUtil.show(activity.getString(R.string.str_1176));
          activity.submitButton.setEnabled(true);
          activity.progressView.setVisibility(View.GONE);
        }
        else
        {
          String remindAuthor = activity.checkBox.isChecked() ? "1" : "0";
          String html = Html.toHtml(activity.commentEdit.getEditableText());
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
          // The template is filled as in the group reply; the endpoint, isanswer, the callback
          // code and the missing entity step are what differ.
          String postContext = NewWriteComment.convertAtLinks(StringUtils.replaceEach(quoteTemplate, values, new String[] { activity.layer, activity.toUserId, activity.toUserId, activity.toUserName, activity.originalComment, content }));
          RequestParams params = new RequestParams();
          params.addBodyParameter("action", "comment");
          params.addBodyParameter("id", activity.gtId);
          params.addBodyParameter("context", postContext);
          params.addBodyParameter("to_userid", activity.toUserId);
          params.addBodyParameter("type", "reply");
          params.addBodyParameter("sina_post", "0");
          params.addBodyParameter("qq_post", "0");
          params.addBodyParameter("isanswer", "0");
          params.addBodyParameter("remind_author", remindAuthor);
          NetworkHelper.postAsync(activity, "https://www.quizsite.example/index/commentdeal?p=1", params, new WriteCommentResultCallback(activity, 3));
        }
      }
      return;
    }
    case 3:
      // Closes the emoji panel and restores the add-face icon without toggling the keyboard,
      // unlike the shown-panel branch of code 0.
      activity.thumbnailLayout.setVisibility(View.GONE);
      activity.emojiIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_addface));
      return;
    case 4:
      // Progress is shown and submit, the editor and the image icon are disabled before the
      // permission check; none of them is re-enabled here, including on the early return below.
      activity.progressView.setVisibility(View.VISIBLE);
      activity.submitButton.setEnabled(false);
      activity.commentEdit.setEnabled(false);
      activity.pickImageIcon.setEnabled(false);
      // Below API 33, WRITE_EXTERNAL_STORAGE must be granted (checkPermission returns 0) before
      // pickImage is called; from API 33 on, the check is skipped.
      if (Build.VERSION.SDK_INT < 33)
      {
        if (PermissionHelper.checkPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0)
        {
          // The permission is requested with code 1 and an explanation dialog is stored in
          // AppConstants.loadingDialog; no image is picked on this click.
          PermissionRequester.request(1, activity, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" });
          AppConstants.loadingDialog = DialogHelper.createMessageDialog(activity, activity.getString(R.string.msg_title_WRITE_EXTERNAL_STORAGE), activity.getString(R.string.msg_title_des_WRITE_EXTERNAL_STORAGE));
          return;
        }
        activity.pickImage();
        return;
      }
      activity.pickImage();
      return;
    case 5:
      KeyboardUtils.hide(activity.commentEdit);
      activity.confirmExit();
      return;
    default:
      // All six tab labels are reset first, to grey #888888 at night or to the day colour
      // otherwise, so only the clicked tab ends up highlighted.
      if (HttpUtils2.isNightMode())
      {
        activity.boboButton.setTextColor(Color.parseColor("#888888"));
        activity.babycatButton.setTextColor(Color.parseColor("#888888"));
        activity.faceButton.setTextColor(Color.parseColor("#888888"));
        activity.tsjButton.setTextColor(Color.parseColor("#888888"));
        activity.youaButton.setTextColor(Color.parseColor("#888888"));
        activity.ldwButton.setTextColor(Color.parseColor("#888888"));
      }
      else
      {
        activity.boboButton.setTextColor(activity.getResources().getColor(R.color.p6_submit_day));
        activity.babycatButton.setTextColor(activity.getResources().getColor(R.color.p6_submit_day));
        activity.faceButton.setTextColor(activity.getResources().getColor(R.color.p6_submit_day));
        activity.tsjButton.setTextColor(activity.getResources().getColor(R.color.p6_submit_day));
        activity.youaButton.setTextColor(activity.getResources().getColor(R.color.p6_submit_day));
        activity.ldwButton.setTextColor(activity.getResources().getColor(R.color.p6_submit_day));
      }
      // Each tab's page is the sum of the sizes entries before it. With sizes {10, 8, 12, 6},
      // babycat opens page 10, face 18, tsj 30 and ldw 36. bt_jx and bt_bobo open page 0, but only
      // bobo is highlighted, and an unknown id moves no page and leaves every label reset.
      switch (view.getId())
      {
      case R.id.bt_babycat:
      {
        activity.pager.setCurrentItem(activity.sizes[0]);
        activity.babycatButton.setTextColor(activity.getResources().getColor(R.color.comment_tab_selected));
        break;
      }
      case R.id.bt_bobo:
        activity.pager.setCurrentItem(0);
        activity.boboButton.setTextColor(activity.getResources().getColor(R.color.comment_tab_selected));
        break;
      case R.id.bt_face:
      {
        activity.pager.setCurrentItem(activity.sizes[0] + activity.sizes[1]);
        activity.faceButton.setTextColor(activity.getResources().getColor(R.color.comment_tab_selected));
        break;
      }
      case R.id.bt_jx:
        activity.pager.setCurrentItem(0);
        break;
      case R.id.bt_ldw:
      {
        activity.pager.setCurrentItem(activity.sizes[0] + activity.sizes[1] + activity.sizes[2] + activity.sizes[3]);
        activity.ldwButton.setTextColor(activity.getResources().getColor(R.color.comment_tab_selected));
        break;
      }
      case R.id.bt_tsj:
      {
        activity.pager.setCurrentItem(activity.sizes[0] + activity.sizes[1] + activity.sizes[2]);
        activity.tsjButton.setTextColor(activity.getResources().getColor(R.color.comment_tab_selected));
        break;
      }
      case R.id.bt_youa:
      {
        activity.pager.setCurrentItem(activity.sizes[0] + activity.sizes[1] + activity.sizes[2] + activity.sizes[3]);
        activity.youaButton.setTextColor(activity.getResources().getColor(R.color.comment_tab_selected));
        break;
      }
      default:
        break;
      }
      return;
    }
  }
}
