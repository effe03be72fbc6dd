/*
 * Routes taps on the question-writing screen by the id given at construction. Most ids call one
 * formatting or history command on the analysis rich-text editor. The rest spread typed characters
 * over the confuseEditors, confirm clearing wrong answers, pick an image after a storage
 * permission check, or ask the server to generate wrong answers from the saved question and the
 * correct answer.
 */
package com.cysania.iq.client.activities;

import android.app.ProgressDialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysania.iq.client.R;
import com.lidroid.xutils.http.RequestParams;

import app.util3.CommonUtil;
import compat.PermissionChecker;
import config.AppConfig;
import app.dialog.DialogHelper;
import app.report.EventLogger;
import permission.PermissionHelper;
import prefs.AppPrefs;
import session.UserSession;

import java.util.Iterator;

public final class WriteQuesClickListener implements View.OnClickListener {
	public final WriteQuesChooseAndAnslysisActivity target;

	public WriteQuesClickListener(WriteQuesChooseAndAnslysisActivity activity, int id) {
		this.id = id;
		this.target = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (id) {
		// Any id without its own case runs redo.
		default:
			this.target.analysisEditor.redo();
			return;
		case 0:
			this.target.analysisEditor.setBold();
			return;
		case 1:
			this.target.analysisEditor.setItalic();
			return;
		case 2:
			this.target.analysisEditor.setSubscript();
			return;
		case 3:
			this.target.analysisEditor.setSuperscript();
			return;
		case 4:
			this.target.analysisEditor.setStrikeThrough();
			return;
		case 5:
			this.target.analysisEditor.setUnderline();
			return;
		case 6:
			this.target.analysisEditor.setHeading(1);
			return;
		case 7:
			this.target.analysisEditor.setHeading(2);
			return;
		case 8:
			this.target.analysisEditor.setHeading(3);
			return;
		case 9:
			this.target.analysisEditor.setHeading(4);
			return;
		case 10: {
			// spread the typed characters, one each, over the empty editors
			String inputText = this.target.quesInput.getEditableText().toString();
			if (!TextUtils.isEmpty(inputText)) {
				// Spaces are dropped first, so "a b c" gives three characters; with editors
				// holding "", "x", "", "" they fill the first, third and fourth.
				char[] chars = inputText.replace(" ", "").toCharArray();
				int index = 0;
				Iterator it = this.target.confuseEditors.iterator();
				while (it.hasNext()) {
					TextView editText = (EditText) it.next();
					String curStr = editText.getEditableText().toString().trim();
					// Editors holding only whitespace count as empty and are overwritten;
					// characters beyond the empty editors are dropped.
					if (TextUtils.isEmpty(curStr) && index < chars.length) {
						editText.setText(chars[index] + "");
						index++;
					}
				}
				// Cleared even when characters were left over.
				this.target.quesInput.setText("");
				return;
			}
			return;
		}
		case 11:
			this.target.analysisEditor.setHeading(5);
			return;
		case 12:
			this.target.analysisEditor.setHeading(6);
			return;
		case 13:
			this.target.analysisEditor.setIndent();
			return;
		case 14:
			this.target.analysisEditor.setOutdent();
			return;
		case 15:
			this.target.analysisEditor.setAlignLeft();
			return;
		case 16:
			this.target.analysisEditor.setAlignCenter();
			return;
		case 17:
			this.target.analysisEditor.setAlignRight();
			return;
		case 18:
			this.target.analysisEditor.setBlockquote();
			return;
		case 19:
			// The confirm tap goes to a MultiResultCallback with id 17.
			DialogHelper.showDefaultConfirmDialog(this.target, "确定清空所有错误答案?", "", "", new MultiResultCallback(17, this),
					new CallbackHandler(17));
			return;
		case 20: {
			WriteQuesChooseAndAnslysisActivity activity = this.target;
			// Below API 33 the storage permission must be granted before picking; from 33 on,
			// picking starts directly.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
				String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
				// A nonzero result means not granted, since PackageManager.PERMISSION_GRANTED is
				// 0. The permission is then requested with code 1 and an explaining dialog is
				// stored in AppConfig.loadingDialog, without picking an image.
				if (PermissionChecker.check(activity, permission) != 0) {
					String[] permissionArray = new String[1];
					permissionArray[0] = "android.permission.WRITE_EXTERNAL_STORAGE";
					PermissionHelper.request(1, activity, permissionArray);
					String string = activity.getString(R.string.permission_req_text);
					AppConfig.loadingDialog = DialogHelper.createMessageDialog(activity,
							activity.getString(R.string.permission_req_title), string);
				} else {
					int reqCode = WriteQuesChooseAndAnslysisActivity.DEFAULT_INDEX;
					activity.pickImage();
				}
			} else {
				int reqCode = WriteQuesChooseAndAnslysisActivity.DEFAULT_INDEX;
				activity.pickImage();
			}
			return;
		}
		case 21:
			this.target.analysisEditor.insertLink("https://www.editorlink.example", "editorlink");
			return;
		case 22:
			this.target.analysisEditor.insertTodo();
			return;
		case 23: {
			WriteQuesChooseAndAnslysisActivity activity2 = this.target;
			String answer = activity2.answerInput.getText().toString().trim();
			// Nothing is sent until a correct answer is typed.
			if (TextUtils.isEmpty(answer)) {
				CommonUtil.showToast("请先填写正确答案");
				return;
			}
			// The question text comes from the saved preference, empty if none was saved.
			String question = AppPrefs.getStringPref("provide_ques_content", "");
			// While the request runs, the reset button is disabled and a non-cancelable progress
			// dialog is shown.
			activity2.confuseResetButton.setEnabled(false);
			ProgressDialog progressDialog = ProgressDialog.show(activity2, "", "正在生成错误答案...", true, false);
			EventLogger.applyWindowStyle(progressDialog.getWindow());
			String url = AppConfig.tempFilePath;
			// Connect and socket timeouts are both 30000 ms, that is 30 seconds.
			UserSession.createHttpUtils().configTimeout(30000);
			UserSession.createHttpUtils().configSoTimeout(30000);
			RequestParams params = new RequestParams();
			params.addBodyParameter("answer", answer);
			params.addBodyParameter("question", question);
			// Two FillAnswersCallback instances with ids 0 and 1, sharing the activity and dialog,
			// are the two handlers postForm receives.
			UserSession.postForm("https://www.quizsite.example/index/autogeneratewronganswer/",
					params, new FillAnswersCallback(activity2, progressDialog, 0),
					new FillAnswersCallback(activity2, progressDialog, 1));
			return;
		}
		case 24:
			this.target.analysisEditor.undo();
			return;
		}
	}

	public final int id;
}
