/*
 * Lets the user edit one text value passed in through the "titleName" and "oriValue" intent
 * extras. initView compares titleName with the add_new_step string to choose a layout. That case
 * opens university.db in the app's files directory and sets up the editor with no length limit.
 * Every other title gets a header title and a length limit from the "limit" extra. setupEditor
 * fills the field and hands the save button and text changes to EditOptionClickListener and
 * EditTextWatcher, passing the same flag. onDestroy dismisses any popup from showPopup and closes
 * the database if it was opened.
 */
package com.cysania.iq.client.activities;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.resolve.AppUtils;
import app.base.BaseActivity;
import compat.ColorUtils;
import app.util4.KeyboardUtils;
import app.net2.HttpUtils2;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class EditActivity extends BaseActivity {
    @ViewInject(R.id.btn_neighbor_header)
    private Button btnSave;
    public String currentText;
    /**
     * Only opened in the add_new_step branch of initView, so it stays null otherwise; onDestroy
     * closes it only when set.
     */
    public SQLiteDatabase database;
    public String defaultText = "";
    @ViewInject(R.id.et_content_edit_topic)
    private EditText etContent;
    public ArrayList items;
    /**
     * Maximum length counted in GBK double-byte units; it defaults to 10 when the extra is missing
     * and is not read on the add_new_step path.
     */
    public int limit;
    public String originalValue;
    public PopupWindow popupWindow;
    public View popupView;
    @ViewInject(R.id.tv_limit_edit_topic)
    private TextView tvLimit;
    public String titleName;
    public TextView titleView;

    /**
     * Static accessors expose the private injected views to code outside this class.
     */
    public static EditText getEtContent(EditActivity editActivity) {
        return editActivity.etContent;
    }

    public static TextView getTvLimit(EditActivity editActivity) {
        return editActivity.tvLimit;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void readIntent() {
    }

    @Override
    public final void initView() {
        this.titleName = getIntent().getStringExtra("titleName");
        this.originalValue = getIntent().getStringExtra("oriValue");
        if (getString(R.string.add_new_step).equals(this.titleName)) {
            File file = new File(getFilesDir(), "university.db");
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
            setContentView(R.layout.activity_edit_education_background);
            AppUtils.setupTitleBar(this, this.titleName);
            // Must run after setContentView and before setupEditor, because xUtils fills the
            // @ViewInject fields from the current content view and setupEditor uses etContent and
            // btnSave.
            ViewUtils.inject(this);
            setupEditor(false);
            return;
        }
        setContentView(R.layout.activity_edit_topic);
        this.titleView = (TextView) findViewById(R.id.tv_header_title_edit_topic);
        this.limit = getIntent().getIntExtra("limit", 10);
        AppUtils.setupTitleBar(this, this.titleName);
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(this.titleName);
        ViewUtils.inject(this);
        setupEditor(true);
    }

    @Override
    public final void onDestroy() {
        dismissPopup();
        if (this.database != null) {
            this.database.close();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Hides the soft keyboard so it does not stay up once the screen leaves the foreground.
        KeyboardUtils.hideSoftInput(this.etContent);
        super.onPause();
    }

    public final void dismissPopup() {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    public final void setupEditor(final boolean flag) {
        if (getString(R.string.edit_company_intro).equals(this.titleName)) {
            this.etContent.setHint((CharSequence) "填写更多信息让大家了解你");
        } else if (getString(R.string.edit_personal_intro).equals(this.titleName)) {
            this.etContent.setHint((CharSequence) "用简短的文字介绍你自己");
        } else if (getString(R.string.edit_developed_on_the_job).equals(this.titleName)) {
            this.etContent.setHint((CharSequence) "您从事什么工作呢");
        }
        this.etContent.setText(this.originalValue);
        KeyboardUtils.showSoftInput(this.etContent);
        this.currentText = this.originalValue;
        // Puts the cursor after the prefilled text; this needs the "oriValue" extra to be
        // non-null, since its length is read here.
        this.etContent.setSelection(this.currentText.length());
        this.btnSave.setVisibility(View.VISIBLE);
        this.btnSave.setText(getString(R.string.save));
        this.btnSave.setOnClickListener(new EditOptionClickListener(this, flag));
        this.etContent.addTextChangedListener(new EditTextWatcher(this, flag));
        // Only the limited layout shows a remaining-count label, so the count and the filter are
        // set just when flag is true.
        if (flag) {
            int i;
            try {
                i = this.etContent.getText().toString().toString().trim().getBytes("GBK").length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                i = 0;
            }
            // The limit counts GBK double-byte units, so halve the byte count
            if (i % 2 != 0 && i != 0) {
                i--;
            }
            // Worked example: with limit 10 and text "ab中", GBK gives 1+1+2 = 4 bytes, so 2 units
            // are used and the label shows 8; "a中" gives 3 bytes, trimmed to 2, so the label shows
            // 9.
            this.tvLimit.setText("" + (this.limit - (i / 2)));
            // The filter counts Java chars, not bytes, so a limit of 10 caps input at 20
            // characters.
            this.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.limit * 2)});
        }
    }

    public final void showPopup() {
        // Dismissing any open popup first keeps at most one on screen before the field is
        // replaced.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        this.popupView = View.inflate(this, R.layout.popup_listview_education_set, null);
        ((ListView) this.popupView.findViewById(R.id.lv_education_set)).setAdapter(new ActivityListAdapter(5, this));
        this.popupWindow = new PopupWindow(this.popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(HttpUtils2.isNightMode() ? ColorUtils.getColor(BaseApplication.instance, R.color.feed_night) : getResources().getColor(R.color.little_gray)));
        getWindowManager().getDefaultDisplay().getWidth();
        // Drops the popup below the text field with an 8dp gap, converted to pixels with rounding;
        // at density 2.0 that is 16.5, truncated to 16.
        this.popupWindow.showAsDropDown(this.etContent, 0, (int) ((8.0f * getResources().getDisplayMetrics().density) + 0.5f));
    }
}
