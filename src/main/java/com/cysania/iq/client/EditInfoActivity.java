package com.cysania.iq.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Edits one text field of PersonActivity. The "flag" extra names the field (ll_work, introduce,
 * signature), "content" is its current text. PersonActivity matches the result on resultCode, so
 * the screen finishes with the field's request code and the text under the field's extra name.
 */
public class EditInfoActivity extends Activity {

	private String flag;
	private EditText etContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_info);
		flag = getIntent().getStringExtra("flag");
		etContent = (EditText) findViewById(R.id.et_content);
		String content = getIntent().getStringExtra("content");
		if (content != null) {
			etContent.setText(content);
			etContent.setSelection(content.length());
		}
		ImageView back = (ImageView) findViewById(R.id.iv_back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Button save = (Button) findViewById(R.id.bt_save);
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = etContent.getText().toString();
				Intent data = new Intent();
				if ("ll_work".equals(flag)) {
					data.putExtra("ll_work_text", text);
					setResult(PersonActivity.REQUEST_CODE_WORK, data);
				} else if ("introduce".equals(flag)) {
					data.putExtra("introduce_text", text);
					setResult(PersonActivity.REQUEST_CODE_INTRODUCE, data);
				} else if ("signature".equals(flag)) {
					data.putExtra("signature_text", text);
					setResult(PersonActivity.REQUEST_CODE_SIGN, data);
				}
				finish();
			}
		});
	}
}
