/*
 * Lets the user edit a question draft: content, tips, source, source link and up to three tags.
 * Each field is restored from stored string values, and all of them are written back only when the
 * draft passes the submit checks. initView builds the screen from the stored values, a tag cloud
 * and a rich-text editor; onClick handles removing tags, adding tags, picking an image and
 * submitting. The three tag strings and three tag buttons are kept in step: a slot is free when
 * its button is GONE, and its string is emptied on removal. Below Android 13, image picking first
 * goes through a permission request; pickImage then starts the picker and onActivityResult
 * receives the result with request code 502.
 */
package com.cysania.iq.client.activities;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.tag.FlowLayout;
import com.umeng.analytics.pro.StringBuilderUtils;

import app.base.BaseActivity;
import app.resolve.AppUtils;
import app.net2.HttpUtils2;
import app.util.AppHelper;
import app.media.MediaFileUtils;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import permission.PermissionRequester;
import compat.ColorUtils;
import toast.ToastUtil;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.richeditor.RichEditor;

public class WriteQuesContentActivity extends BaseActivity implements
		OnClickListener {

	public static final int DEFAULT_STATE;

	static {
		DEFAULT_STATE = 0;
	}

	public EditText tipsInput, sourceInput, sourceUrlInput, tagInput;
	public Button tag1Button, tag2Button, tag3Button, addTagButton,
			submitButton;
	public HorizontalScrollView tagScrollView;
	public FlowLayout tagFlowLayout;
	public RichEditor contentEditor;
	public ScrollView editorScrollView;
	/**
	 * Set from the intent extra isOpen, default false; when true the tips section is hidden, the
	 * editor is shown at once and submitting no longer needs tips.
	 */
	public boolean isOpen;
	/**
	 * Current tag texts without the " ×" suffix shown on their buttons; an empty string marks a
	 * free slot.
	 */
	public String tag1, tag2, tag3;
	/**
	 * Holds the restored draft content when there is one; submit reads the content from this view
	 * rather than from the editor.
	 */
	public TextView contentPreview;
	public LinearLayout tipsLayout;
	public View divider;

	@Override
	public final void readIntent() {
		isOpen = getIntent().getBooleanExtra("isOpen", false);
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void initView() {
		// 无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.write_ques_content);
		AppUtils.setupTitleBar(this, getString(R.string.title_write_ques_content));

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		submitButton = (Button) findViewById(R.id.sendBtn);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setText(getString(R.string.write_ques_submit_btn));
		tag1Button = (Button) findViewById(R.id.tag1);
		tag2Button = (Button) findViewById(R.id.tag2);
		tag3Button = (Button) findViewById(R.id.tag3);
		addTagButton = (Button) findViewById(R.id.addTagBtn);

		// Each stored tag is shown as its text plus " ×", so "abc" becomes "abc ×"; its button is
		// hidden when the stored value is empty, so the slot counts as free for addTagBtn.
		tag1 = HttpUtils2.getStringPref("provide_ques_tag1", "");
		tag2 = HttpUtils2.getStringPref("provide_ques_tag2", "");
		tag3 = HttpUtils2.getStringPref("provide_ques_tag3", "");
		String tag1Text = StringBuilderUtils.concat(tag1, " ×");
		String tag2Text = StringBuilderUtils.concat(tag2, " ×");
		String tag3Text = StringBuilderUtils.concat(tag3, " ×");

		tag1Button.setText(tag1Text);
		tag2Button.setText(tag2Text);
		tag3Button.setText(tag3Text);

		if (TextUtils.isEmpty(tag1)) {
			tag1Button.setVisibility(View.GONE);
		} else {
			tag1Button.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(tag2)) {
			tag2Button.setVisibility(View.GONE);
		} else {
			tag2Button.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(tag3)) {
			tag3Button.setVisibility(View.GONE);
		} else {
			tag3Button.setVisibility(View.VISIBLE);
		}
		// The tag cloud falls back to these two entries unless a JSON string array is stored under
		// cacheTags, which then replaces them entirely.
		String[] defaultTagData = new String[] { "趣味", "经典" };
		List<String> tagList = Arrays.asList(defaultTagData);

		// tags
		String cacheTags = HttpUtils2.getStringPref("cacheTags", "");
		if (!TextUtils.isEmpty(cacheTags)) {
			tagList = JSON.parseArray(cacheTags, String.class);
		}

		tagFlowLayout = (FlowLayout) findViewById(R.id.flowlayout);
		// Each entry becomes a padded, transparent TextView with its own MultiClickListener
		// carrying the entry text.
		for (String text : tagList) {
			TextView tv = new TextView(this);
			tv.setText(text);
			tv.setTextSize(16);
			tv.setPadding(8, 8, 8, 8);
			tv.setBackgroundColor(Color.TRANSPARENT);
			tv.setTextColor(0xe66a7683);
			tv.setOnClickListener(new MultiClickListener(12, this, text));
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(8, 8, 8, 8);
			tv.setLayoutParams(lp);
			tagFlowLayout.addView(tv);
		}

		tipsInput = (EditText) findViewById(R.id.tips);
		sourceInput = (EditText) findViewById(R.id.source);
		sourceUrlInput = (EditText) findViewById(R.id.sourceUrl);
		tagInput = (EditText) findViewById(R.id.tagInput);
		contentPreview = (TextView) findViewById(R.id.contentPreview);
		contentEditor = (RichEditor) findViewById(R.id.contentEditor);
		editorScrollView = (ScrollView) findViewById(R.id.editorScrollView);
		tagScrollView = (HorizontalScrollView) findViewById(R.id.tagScrollView);
		divider = findViewById(R.id.divider);
		tipsLayout = (LinearLayout) findViewById(R.id.tipsLayout);

		submitButton.setOnClickListener(this);
		tag1Button.setOnClickListener(this);
		tag2Button.setOnClickListener(this);
		tag3Button.setOnClickListener(this);
		addTagButton.setOnClickListener(this);
		findViewById(R.id.tips_img).setOnClickListener(this);

		// Night mode only recolours these three inputs; in day mode they keep their layout
		// colours.
		if (HttpUtils2.isNightMode()) {
			tipsInput.setTextColor(ColorUtils.getColor(BaseApplication.instance,
					R.color.night_secondary_text));
			sourceInput.setTextColor(ColorUtils.getColor(BaseApplication.instance,
					R.color.night_secondary_text));
			sourceUrlInput.setTextColor(ColorUtils.getColor(BaseApplication.instance,
					R.color.night_secondary_text));
		}

		// Fields never saved start empty because every lookup defaults to the empty string.
		tipsInput.setText(HttpUtils2.getStringPref(
				"provide_ques_tips", ""));
		sourceInput.setText(HttpUtils2.getStringPref(
				"provide_ques_source", ""));
		sourceUrlInput.setText(HttpUtils2.getStringPref(
				"provide_ques_sourceurl", ""));

		if (isOpen) {
			tipsLayout.setVisibility(View.GONE);
			editorScrollView.setVisibility(View.VISIBLE);
		}

		// ---------------contentEditor---------------
		contentEditor.loadUrl("file:///android_asset/editor.html");
		contentEditor.setEditorHeight(150);
		contentEditor.setEditorFontSize(15);

		if (HttpUtils2.isNightMode()) {
			contentEditor.setEditorFontColor(ColorUtils.getColor(
					BaseApplication.instance, R.color.night_secondary_text));
			contentEditor.setBackgroundColor(ColorUtils.getColor(
					BaseApplication.instance, R.color.night_card_bg));
		} else {
			contentEditor.setBackgroundColor(ColorUtils.getColor(
					BaseApplication.instance, R.color.day_card_bg));
			contentEditor.setEditorFontColor(ColorUtils.getColor(
					BaseApplication.instance, R.color.day_secondary_text));
		}
		contentEditor.setPadding(0, 10, 0, 10);
		contentEditor.setPlaceholder(getString(R.string.direction_content_hint));

		contentEditor.setOnFocusChangeListener(new SearchFocusListener(this, 4));
		contentEditor.setHtml(AppHelper
				.formatHtmlBreaks(HttpUtils2.getStringPref(
						"provide_ques_content", "")));
		contentEditor.setOnTextChangeListener(new WriteQuesCallback(this));
		// ---------------提供问题：编辑器文本样式-------------------
		findViewById(R.id.action_bold).setOnClickListener(
				new WriteQuesStyleClickListener(this, 0));
		findViewById(R.id.action_italic).setOnClickListener(
				new WriteQuesStyleClickListener(this, 1));
		findViewById(R.id.action_underline).setOnClickListener(
				new WriteQuesStyleClickListener(this, 2));
		findViewById(R.id.action_insert_numbers).setOnClickListener(
				new WriteQuesStyleClickListener(this, 3));
		// ---------------提供问题：编辑器文本样式-------------------

		String preDefinedContent = AppHelper
				.formatHtmlBreaks(HttpUtils2.getStringPref(
						"provide_ques_content", ""));
		if (!TextUtils.isEmpty(preDefinedContent)) {
			contentEditor.setHtml(preDefinedContent);
			contentPreview.setText(preDefinedContent);
		}
		contentEditor.setAfterEditorFinish(new WriteQuesCallback(this));

	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick returns early, and only results for request code 502, the code
		// pickImage uses, are handled.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		if (resultCode == RESULT_OK
				&& requestCode == 502) {
			Uri uri = data.getData();
			// The picked image is copied to a temporary file first; an empty file name means no
			// usable file, so the user is asked for a valid image and nothing further runs.
			String fileName = MediaFileUtils.copyUriToTempFile(
					getApplicationContext(), uri);
			if (TextUtils.isEmpty(fileName)) {
				ToastUtil.show("请选择正确的图片");
				return;
			}
			// The file name is handed to UiDispatchTask with code 23 on a new thread, off the UI
			// thread.
			new Thread(new UiDispatchTask(23, this, fileName)).start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tag1:
			// Removing a tag hides its button and empties its string, which frees that slot for
			// the next added tag.
			tag1Button.setVisibility(View.GONE);
			tag1 = "";
			break;
		case R.id.tag2:
			tag2Button.setVisibility(View.GONE);
			tag2 = "";
			break;
		case R.id.tag3:
			tag3Button.setVisibility(View.GONE);
			tag3 = "";
			break;
		case R.id.addTagBtn:
			String tag = tagInput.getText().toString().trim();
			if (TextUtils.isEmpty(tag)) {
				ToastUtil.show(getString(R.string.tag_empty_toast));
				return;
			}
			// Empty input was rejected above, so an emptied slot never counts as a duplicate here.
			if (tag.equals(tag1) || tag.equals(tag2) || tag.equals(tag3)) {
				// 如果有重复的
				ToastUtil.show(getString(R.string.tag_exist_toast));
				tagInput.setText("");
				return;
			}
			// Slots are filled in order 1, 2, 3 by taking the first whose button is hidden; with
			// tag1 removed and tag2 set, input "abc" lands in slot 1 as "abc ×" while tag1 stores
			// "abc", read again from the not yet cleared input.
			tag += " ×";
			if (tag1Button.getVisibility() == View.GONE) {
				tag1Button.setText(tag);
				tag1Button.setVisibility(View.VISIBLE);
				tag1 = tagInput.getText().toString().trim();
				tagInput.setText("");
			} else if (tag2Button.getVisibility() == View.GONE) {
				tag2Button.setText(tag);
				tag2Button.setVisibility(View.VISIBLE);
				tag2 = tagInput.getText().toString().trim();
				tagInput.setText("");
			} else if (tag3Button.getVisibility() == View.GONE) {
				tag3Button.setText(tag);
				tag3Button.setVisibility(View.VISIBLE);
				tag3 = tagInput.getText().toString().trim();
				tagInput.setText("");
			} else {
				ToastUtil.show(getString(R.string.provide_tag_exceed_limit));
				tagInput.setText("");
			}
			break;
		case R.id.tips_img:
			// From Android 13 the picker opens without asking for storage permission; below it,
			// WRITE_EXTERNAL_STORAGE must be granted first.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				pickImage();
			} else { // Android 13以下版本需要存储权限
				if (ColorUtils.checkPermission(
						this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					// 申请WRITE_EXTERNAL_STORAGE权限
					PermissionRequester.requestPermissions(1,
							this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE });
					// The explanation dialog is kept in AppConstants.loadingDialog so
					// onRequestPermissionsResult can dismiss it when the answer arrives.
					AppConstants.loadingDialog = DialogHelper.createMessageDialog(
							this, getString(R.string.permission_dialog_tips),
							getString(R.string.permission_title));
				} else {
					pickImage();
				}
			}

			break;
		case R.id.sendBtn:
			// Checks run in order: content present, tips present unless isOpen, content at least
			// five characters after trimming; "abcd" fails the last check.
			String content = contentPreview.getText().toString().trim();
			String tips = tipsInput.getText().toString().trim();
			String source = sourceInput.getText().toString().trim();
			String url = sourceUrlInput.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				ToastUtil.show(getString(R.string.direction_empty_content_toast));
				return;
			}
			if (!isOpen && TextUtils.isEmpty(tips)) {
				ToastUtil.show(getString(R.string.direction_empty_tips_toast));
				return;
			}
			if (content.length() < 5) {
				ToastUtil.show(getString(R.string.direction_too_short_toast));
				return;
			}
			// Only a draft that passes every check is stored, all seven values together, before
			// the screen closes; an early return leaves the stored draft unchanged.
			HttpUtils2.putStringPref("provide_ques_content",
					content);
			HttpUtils2.putStringPref("provide_ques_tips", tips);
			HttpUtils2.putStringPref("provide_ques_source",
					source);
			HttpUtils2.putStringPref("provide_ques_sourceurl",
					url);
			HttpUtils2.putStringPref("provide_ques_tag1", tag1);
			HttpUtils2.putStringPref("provide_ques_tag2", tag2);
			HttpUtils2.putStringPref("provide_ques_tag3", tag3);
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public final void onDestroy() {
		// RichEditor is a WebView, so it is destroyed before the activity's own teardown runs.
		contentEditor.destroy();
		super.onDestroy();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// The permission explanation dialog, if one was shown, is closed whatever the outcome.
		if (AppConstants.loadingDialog != null) {
			AppConstants.loadingDialog.dismiss();
		}
		switch (requestCode) {
		case 1:
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				pickImage();
			} else {
				// Below Android 13 the picker opens only when the first requested permission,
				// storage, was granted; otherwise a short toast says the feature cannot be used.
				if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(this, "权限被禁止，无法使用该功能", Toast.LENGTH_SHORT)
							.show();
				} else {
					pickImage();
				}
			}
			break;
		default:
			break;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public final void onResume() {
		super.onResume();
		try {
			// Each time the screen resumes, clipboard text is turned into plain text: script
			// blocks and style blocks go first with their contents, then any remaining tag, then
			// surrounding whitespace.
			ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			String htmlSource = clip.getText().toString();

			Pattern scriptStartPattern = Pattern
					.compile("<script[^>]*?>[\\s\\S]*?<\\/script>",
							Pattern.CASE_INSENSITIVE);
			Matcher scriptStartMatcher = scriptStartPattern.matcher(htmlSource);
			// 过滤script标签
			htmlSource = scriptStartMatcher.replaceAll("");

			// 去除【样式】
			Pattern stylePattern = Pattern
					.compile("<style[^>]*?>[\\s\\S]*?<\\/style>",
							Pattern.CASE_INSENSITIVE);
			Matcher styleMatcher = stylePattern.matcher(htmlSource);
			htmlSource = styleMatcher.replaceAll("");

			// For "<p>Hi<script>x()</script></p>", the first pass gives "<p>Hi</p>" and this pass
			// gives "Hi".
			Pattern htmlPattern = Pattern.compile("<[^>]+>",
					Pattern.CASE_INSENSITIVE);
			Matcher htmlMatcher = htmlPattern.matcher(htmlSource);
			htmlSource = htmlMatcher.replaceAll("");
			String sourceCode = htmlSource.trim();
			clip.setText(sourceCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the system image picker over external image media with request code 502, which
	 * onActivityResult matches; if starting it throws, a toast is shown instead.
	 */
	public final void pickImage() {
		Intent intent = new Intent();
		intent.setType("image/*"); // 设置文件类型
		intent.setAction(Intent.ACTION_PICK);
		intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		try {
			startActivityForResult(intent, 502);
		} catch (Exception e) {
			ToastUtil.show("好像出了点问题");
		}
	}
}
