/*
 * Confirms that a message was sent, using the "email" extra. If the extra matches the address
 * pattern, the texts name the address and a button is shown whose listener is built with this
 * activity; otherwise the phone texts are shown and the button is hidden.
 */
package com.cysania.iq.client.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.viewpagerindicator.R;

import app.base.BaseActivity;
import app.ui.ViewActionClickListener;

public class SendMailOkActivity extends BaseActivity {
    public TextView messageView;
    public TextView hintView;
    public Button openMailButton;
    public String mailUrl;
    
    @Override
	public final void readIntent() {
    }

    @Override
	public final void initData() {
    }

    public void finishActivity(View view) {
        this.finish();
    }

    @Override
	public final void initView() {
        // requestWindowFeature has to be called before setContentView.
        this.requestWindowFeature(1);
        this.setContentView(R.layout.activity_send_mail_ok);
        this.messageView = (TextView)this.findViewById(R.id.messageView);
        this.hintView = (TextView)this.findViewById(R.id.hintView);
        this.openMailButton = (Button)this.findViewById(R.id.openMailButton);
        final String stringExtra = this.getIntent().getStringExtra("email");
        final String emailPattern = "^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$";
        if (stringExtra != null && stringExtra.matches(emailPattern)) {
            this.mailUrl = "https://mail.".concat(stringExtra.substring(stringExtra.indexOf("@") + 1));
            final String string = this.getString(R.string.str_1410) + stringExtra;
            this.messageView.setText(string);
            this.hintView.setText(this.getString(R.string.str_318));
            this.openMailButton.setVisibility(View.VISIBLE);
            this.openMailButton.setOnClickListener(new ViewActionClickListener(22, this));
        }
        else {
            final String string2 = this.getString(R.string.str_1410_phone) + stringExtra;
            this.messageView.setText(string2);
            this.hintView.setText(this.getString(R.string.str_318_phone));
            this.openMailButton.setVisibility(View.GONE);
        }
    }
}
