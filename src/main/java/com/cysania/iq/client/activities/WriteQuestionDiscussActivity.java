/*
 * Provides a screen for writing a comment or answer on a question in a rich-text editor. The
 * question id, target user, comment type, layer, open flag, target name and original comment all
 * come from the launching intent. initView builds the editor and sends clicks on the submit button
 * and the toolbar buttons through WriteQuestionToolbarListener, each with its own int code;
 * strikethrough and blockquote use TextToggleListener instead. A picked image comes back with
 * request code 503 and is copied to a temporary file whose name goes to UiDispatchTask with code
 * 25 on a new thread.
 */
package com.cysania.iq.client.activities;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;

import app.base.BaseActivity;
import app.resolve.AppUtils;
import app.net2.HttpUtils2;
import app.media.MediaFileUtils;
import compat.ColorUtils;

import jp.wasabeef.richeditor.RichEditor;

public class WriteQuestionDiscussActivity extends BaseActivity {
	public static final int DEFAULT_STATE;

	static {
		DEFAULT_STATE = 0;
	}

	public RichEditor answerEditor;
	public CircularProgressView progressView;
	public TextView previewText;
	/**
	 * 1表示公开提问
	 */
	public String openQues = "0";
	public String questionId;
	public String toUserId;
	public String commentType;
	public String layer;
	public String toUserName;
	public String originalComment;
	public Button submitButton;
	public CheckBox openCheckBox;

	@Override
	public final void readIntent() {
		Intent intent = getIntent();
		// getStringExtra returns null for a missing extra, so any of these fields can be null;
		// openQues loses its "0" default here either way.
		questionId = intent.getStringExtra("qid");
		toUserId = intent.getStringExtra("to_userId");
		commentType = intent.getStringExtra("type");
		layer = intent.getStringExtra("layer");
		openQues = intent.getStringExtra("openQues");
		toUserName = intent.getStringExtra("to_userName");
		originalComment = intent.getStringExtra("oriCommentContext");
	}

	@Override
	public final void initView() {
		setContentView(R.layout.write_question_discuss);
		AppUtils.setupTitleBar(this, getString(R.string.write_ques_discuss_title));
		// TextUtils.equals treats null as unequal to "1", so a missing openQues keeps the first
		// title; the second call replaces it only for an open question, which relies on readIntent
		// having set openQues.
		if (TextUtils.equals("1", openQues)) {
			AppUtils.setupTitleBar(this,
					getString(R.string.write_ques_discuss_title_open));
		}
		previewText = (TextView) findViewById(R.id.contentPreview);
		answerEditor = (RichEditor) findViewById(R.id.contentEditor);
		submitButton = (Button) findViewById(R.id.sendBtn);
		submitButton.setText(R.string.write_comment);
		submitButton.setVisibility(View.VISIBLE);
		progressView = (CircularProgressView) findViewById(R.id.progress_view);
		progressView.setVisibility(View.GONE);

		openCheckBox = (CheckBox) findViewById(R.id.openCheckBox);

		// The submit button shares WriteQuestionToolbarListener with the toolbar and is told apart
		// by its code 9.
		submitButton.setOnClickListener(new WriteQuestionToolbarListener(this,
				9));

		// ---------------answerEditor---------------
		answerEditor.loadUrl("file:///android_asset/editor.html");
		answerEditor.setEditorHeight(150);
		answerEditor.setEditorFontSize(15);

		if (HttpUtils2.isNightMode()) {
			answerEditor.setEditorFontColor(ColorUtils.getColor(BaseApplication.instance,
					R.color.night_secondary_text));
			answerEditor.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance,
					R.color.night_card_bg));
		} else {
			answerEditor.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance,
					R.color.day_card_bg));
			answerEditor.setEditorFontColor(ColorUtils.getColor(BaseApplication.instance,
					R.color.day_secondary_text));
		}
		answerEditor.setPadding(16, 10, 16, 10);
		answerEditor.setPlaceholder("填写你的答案");
		// Focus changes go to EditTextFocusListener with code 2, and text changes go to
		// MultiResultCallback with code 20 and this activity.
		answerEditor.setOnFocusChangeListener(new EditTextFocusListener(2));
		answerEditor
				.setOnTextChangeListener(new MultiResultCallback(20, this));
		// ---------------编辑器文本样式-------------------
		findViewById(R.id.action_bold).setOnClickListener(
				new WriteQuestionToolbarListener(this, 21));
		findViewById(R.id.action_italic).setOnClickListener(
				new WriteQuestionToolbarListener(this, 22));
		findViewById(R.id.action_underline).setOnClickListener(
				new WriteQuestionToolbarListener(this, 2));
		findViewById(R.id.action_insert_image).setOnClickListener(
				new WriteQuestionToolbarListener(this, 16));
		findViewById(R.id.action_insert_link).setOnClickListener(
				new WriteQuestionToolbarListener(this, 17));
		findViewById(R.id.action_undo).setOnClickListener(
				new WriteQuestionToolbarListener(this, 19));
		findViewById(R.id.action_redo).setOnClickListener(
				new WriteQuestionToolbarListener(this, 20));
		findViewById(R.id.action_heading1).setOnClickListener(
				new WriteQuestionToolbarListener(this, 3));
		findViewById(R.id.action_heading2).setOnClickListener(
				new WriteQuestionToolbarListener(this, 4));
		findViewById(R.id.action_heading3).setOnClickListener(
				new WriteQuestionToolbarListener(this, 5));
		findViewById(R.id.action_heading4).setOnClickListener(
				new WriteQuestionToolbarListener(this, 6));
		findViewById(R.id.action_heading5).setOnClickListener(
				new WriteQuestionToolbarListener(this, 7));
		findViewById(R.id.action_heading6).setOnClickListener(
				new WriteQuestionToolbarListener(this, 8));
		findViewById(R.id.action_code).setOnClickListener(
				new WriteQuestionToolbarListener(this, 8));
		findViewById(R.id.action_strikethrough)
				.setOnClickListener(new TextToggleListener(this, 0));
		findViewById(R.id.action_blockquote).setOnClickListener(
				new TextToggleListener(this, 1));
		findViewById(R.id.action_indent).setOnClickListener(
				new WriteQuestionToolbarListener(this, 10));
		findViewById(R.id.action_outdent).setOnClickListener(
				new WriteQuestionToolbarListener(this, 11));
		findViewById(R.id.action_align_left).setOnClickListener(
				new WriteQuestionToolbarListener(this, 12));
		findViewById(R.id.action_align_center).setOnClickListener(
				new WriteQuestionToolbarListener(this, 13));
		findViewById(R.id.action_align_right).setOnClickListener(
				new WriteQuestionToolbarListener(this, 14));
		findViewById(R.id.action_insert_bullets).setOnClickListener(
				new WriteQuestionToolbarListener(this, 15));
		findViewById(R.id.action_insert_numbers).setOnClickListener(
				new WriteQuestionToolbarListener(this, 16));
		findViewById(R.id.action_insert_divider).setOnClickListener(
				new WriteQuestionToolbarListener(this, 17));
		findViewById(R.id.action_gallery).setOnClickListener(
				new WriteQuestionToolbarListener(this, 18));
		// ---------------编辑器文本样式-------------------

		answerEditor.setAfterEditorFinish(new CallbackHandler(18));
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		// Only a successful result for request code 503 is handled: the picked image is copied to
		// a temporary file, and its name is handed to UiDispatchTask with code 25 on a new thread,
		// off the UI thread.
		if (resultCode == RESULT_OK
				&& requestCode == 503) {
			Uri uri = data.getData();
			String fileName = MediaFileUtils.copyUriToTempFile(
					getApplicationContext(), uri);
			new Thread(new UiDispatchTask(25, this, fileName)).start();
		}
	}

	@Override
	public final void initData() {
	}

}
