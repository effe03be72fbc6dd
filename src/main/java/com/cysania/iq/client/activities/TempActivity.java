/*
 * Composes a new topic for a group, with a title field, a rich-text content field, an emoji panel,
 * gallery image picking and a draft kept in preferences. readIntent builds the draft key from the
 * group id, and initView wires the views and restores any saved draft. Leaving by either back path
 * runs saveDraftAndExit. Submitting turns the content into HTML, rewrites the mention links that
 * onResume inserts into the site's attribute form, and posts title and content for the group.
 * Picking an image may first go through a storage permission request, answered in
 * onRequestPermissionsResult, with the picked image arriving in onActivityResult under request
 * code 503.
 */
package com.cysania.iq.client.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.jaltedor.floatinglabel.FloatingLabelView;
import com.viewpagerindicator.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.commons.lang.StringEscapeUtils;

import app.base.BaseActivity;
import compat.ColorUtils;
import config.AppConfig;
import app.dialog.DialogHelper;
import app.media.MediaFileUtils;
import network.HttpClient;
import permission.PermissionRequester;
import prefs.AppPrefs;
import app.resolve.AppUtils;
import app.common.util.AtSomebodyTarget;
import app.text.watcher.TextWatcherDispatcher;
import app.ui.CountUpdater;
import app.ui.ImageLoadCallback;
import app.util3.CommonUtil;

/**
 * 发主题
 */
public class TempActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout emojiPanel;
    public ViewPager emojiPager;
    public LinearLayout emojiIndicator;

    public String groupId; // 组id
	public View      progressView; // 进度条
	public ImageView emojiIcon;
	public RelativeLayout contentLayout;
	public EditText contentEditText;
	public FloatingLabelView titleInput;
	public FloatingLabelView contentInput;
    public ArrayList imageList;

	public Button submitButton;

    public Button boldButton;
    public Button italicButton;
    public Button underlineButton;
    public Button quoteButton;
    public Button linkButton;
    public Button imageButton;
    public ImageView emojiButton;
    public final ArrayList<Button> toolbarButtons = new ArrayList<>();
    public final int columnCount = 6;
    public final int rowCount = 4;
    /**
     * Read together with the panel's visibility when the emoji icon is tapped; this class only
     * reads it and never assigns it.
     */
    public boolean panelOpen = false;
    public String draftKey;
    public final int[] pageCounts = new int[20];
    /**
     * Holds the activity through a WeakReference set in the constructor, so a delayed message such
     * as the one posted from onClick does not keep the activity strongly reachable.
     */
    public final CountUpdater handler;
    /**
     * Checked on submit after the empty-title test; when set, submission stops with a toast and
     * the button is re-enabled.
     */
    public boolean titleTooShort = false;
    /**
     * Must be created before padAndAddItems runs, because that method appends to it without
     * allocating it.
     */
    public ArrayList paddedItems;

    public TempActivity() {
        CountUpdater dispatchHandler = new CountUpdater(8);
        dispatchHandler.target = new WeakReference<>(this);
        handler = dispatchHandler;
    }

    @Override
    public void onClick(View v) {
        // Handles three controls: the emoji toggle, the submit button in the title bar and the
        // insert-image control. Any other id is ignored.
        switch (v.getId()) {
            case R.id.emojiIcon: // 表情显示与隐藏
                // Visibility is read once before the branches, so every decision below uses the
                // panel state from before this tap.
                boolean isShown = emojiPanel.isShown();
                // There are three outcomes. If the panel is visible, it is hidden and the keyboard
                // is toggled. If it is hidden but panelOpen is set, the icon is swapped, the
                // keyboard is toggled and message 3 is posted 200 ms later. Otherwise the panel is
                // simply shown.
                if (panelOpen || isShown) {
                    if (isShown) {
                        emojiPanel.setVisibility(View.GONE);
                        emojiIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_keyboard));
                        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    } else {
                        emojiIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_intext));
                        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        Message message = new Message();
                        message.what = 3;
                        // Message 3 goes through handler after a delay instead of being acted on
                        // here, so it is processed after the keyboard toggle request above.
                        handler.sendMessageDelayed(message, 200L);
                    }
                } else {
                    emojiPanel.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.title_complete_btn:
				// The spinner is shown and the button disabled before validating, so each
				// rejection branch below has to undo both.
				progressView.setVisibility(View.VISIBLE);
                submitButton.setEnabled(false);
				String title = titleInput.getEditText().getText().toString().trim();
                // Html.toHtml keeps the spans of the editable, including the mention links
                // appended in onResume.
                String content = Html.toHtml(contentInput.getEditText().getEditableText());
				if (TextUtils.isEmpty(title)) {
					CommonUtil.toast(getString(R.string.thread_title_null));
                    submitButton.setEnabled(true);
			        progressView.setVisibility(View.GONE);
				} else if (titleTooShort) {
                    CommonUtil.toast("标题不能少于16个字符");
                    submitButton.setEnabled(true);
                    progressView.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(content)) {
					CommonUtil.toast(getString(R.string.thread_content_null));
                    submitButton.setEnabled(true);
			        progressView.setVisibility(View.GONE);
				} else {
                    // 把@用户链接转换为网站的格式，再对标签进行反转义
                    content = content.replaceAll("href=\"##", "class=\"show_user_info\" user_id=\"");
                    content = content.replaceAll("####\"", "\" atuser=\"atuser\"");
                    // Escapes &lt;, &gt; and &amp; a second time, so unescapeHtml turns them back
                    // into single entities while other entities, such as numeric references,
                    // become plain characters. A typed < therefore stays as &lt;.
                    content = content.replaceAll("&(lt|gt|amp);", "&amp;$1;");
                    content = StringEscapeUtils.unescapeHtml(content);
                    // charset is static state on HttpClient that other screens also set, so it is
                    // assigned right before the request.
                    HttpClient.charset = "GBK";
					// The group id replaces {g_id} in the path.
					HttpClient.requestTwoPairs("/group/addtopic?id={g_id}&p=1".replace("{g_id}", groupId), "title", title, "content", content,
                            new TempSubmitCallback(this), new TempSubmitCallback(this));
				}
                break;
            case R.id.editImage: // 插入图片
                // From API 33 (TIRAMISU) the gallery opens without a storage check; below that,
                // WRITE_EXTERNAL_STORAGE must be granted first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickImage();
                } else {
                    if (ColorUtils.checkPermission(TempActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1 is matched in onRequestPermissionsResult, which also
                        // dismisses the explanatory dialog that the next line stores in
                        // AppConfig.loadingDialog.
                        PermissionRequester.requestPermission(1, TempActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        AppConfig.loadingDialog = DialogHelper.createMessageDialog(TempActivity.this, getString(R.string.insert_picture), getString(R.string.need_technology_permission));
                    } else {
                        pickImage();
                    }
                }
                break;
        }
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void readIntent() {
        // Without the extra, groupId is null.
        groupId = getIntent().getStringExtra("groupId");
        // The draft key is per group and per AppConfig.stateFlag. For example, group "7" gives
        // "groupId7" followed by the flag, and the drafts are stored under this key plus "title"
        // and "context".
        draftKey = "groupId" + groupId + AppConfig.stateFlag;
    }

    @Override
    public final void initView() {
        // requestWindowFeature must run before setContentView; the platform rejects the feature
        // request once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.thread_layout);
        AppUtils.setupTitleBar(this, getString(R.string.new_quiz_thread));
        ((LinearLayout) (findViewById(R.id.backLayout))).setOnClickListener(new TempClickListener(this, 0));
        progressView = findViewById(R.id.progressView);
        // The submit button is searched for inside the title bar view, not in the whole layout.
        submitButton = (Button) findViewById(R.id.title).findViewById(R.id.title_complete_btn);
        emojiIcon = (ImageView) findViewById(R.id.emojiIcon);
        View imagePick = findViewById(R.id.editImage);
        View toolBar = findViewById(R.id.editText_navigate_bar);
        titleInput = (FloatingLabelView) findViewById(R.id.titleInput);
        contentInput = (FloatingLabelView) findViewById(R.id.content);
        emojiButton = (ImageView) findViewById(R.id.emojiButton);

        titleInput.getEditText().addTextChangedListener(new TextWatcherDispatcher(this, 14));
        emojiButton.setOnClickListener(new TempClickListener(this, 1));

        if (AppPrefs.isNightMode()) {
            titleInput.getEditText().setTextColor(Color.parseColor("#888888"));
            contentInput.getEditText().setTextColor(Color.parseColor("#888888"));
        }
        contentInput.getEditText().setOnClickListener(new TempClickListener(this, 2));
        // Caches the content EditText; insertSpan reads it, and the focus listener below is
        // attached to it.
        contentEditText = contentInput.getEditText();
        contentEditText.setSingleLine(false);
        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        submitButton.setText(getString(R.string.post));
        submitButton.setVisibility(View.VISIBLE);
        emojiIcon.setOnClickListener(this);
        imagePick.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // 文本编辑器快捷工具
        boldButton = (Button) findViewById(R.id.main_bold);
        italicButton = (Button) findViewById(R.id.main_italic);
        underlineButton = (Button) findViewById(R.id.main_underline);
        quoteButton = (Button) findViewById(R.id.main_quote);
        linkButton = (Button) findViewById(R.id.main_link);
        imageButton = (Button) findViewById(R.id.main_image);
        toolbarButtons.add(boldButton);
        toolbarButtons.add(italicButton);
        toolbarButtons.add(underlineButton);
        toolbarButtons.add(quoteButton);
        toolbarButtons.add(imageButton);

        // 表情显示
        emojiPanel = (LinearLayout) findViewById(R.id.faceLinearLayout);
        emojiPager = (ViewPager) findViewById(R.id.emojiPager);
        emojiPager.setOnPageChangeListener(new PageChangeListener(this, 12));
        emojiIndicator = (LinearLayout) findViewById(R.id.emojiIndicator);
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(4, this));
        // Emotion loading is posted 100 ms later through CommonUtil.postDelayed instead of running
        // inside initView.
        CommonUtil.postDelayed(new EmotionLoader(this, 1), 100L);
        // The toolbar starts hidden (see below) and is handed to the focus listener of the content
        // field.
        contentEditText.setOnFocusChangeListener(new FocusVisibilityListener(this, toolBar, 1));

        toolBar.setVisibility(View.GONE);

        // 显示草稿
        String title = AppPrefs.getStringPref(draftKey + "title", "");
        // A missing draft falls back to empty strings, so both fields start empty. Content is
        // stored under the "context" suffix.
        String context = AppPrefs.getStringPref(draftKey + "context", "");
        contentInput.setText(context);
        titleInput.setText(title);
    }

    /**
     * Appends every emotion, then enough "blank" entries to fill the last page of columnCount *
     * rowCount - 1 = 23 cells. With 50 emotions, 50 % 23 = 4 and (23 - 4) % 23 = 19 blanks, giving
     * 69 items. With 46 emotions, (23 - 0) % 23 = 0, so no padding is added.
     */
    public static void padAndAddItems(TempActivity activity, final String[] emotions) {
        int totalType = activity.columnCount * activity.rowCount - 1;
        // 先填充emoji表情弹框的表情格子，空格子填充空白表情
        int typeDiff = (totalType - emotions.length % totalType) % totalType; // 需要补充的空表情个数
        for (final String emotion : emotions) {
            activity.paddedItems.add(emotion);
        }
        if (typeDiff != 0) {
            for (int j = 0; j < typeDiff; j++) { // 填充剩余格子
                activity.paddedItems.add("blank");
            }
        }
    }

    /**
     * Replaces the current selection with message. A non-empty selection is deleted first, which
     * collapses the selection end onto its start. For example, with a selection of 3..7,
     * characters 3 to 6 are removed and message is inserted at 3.
     */
    public final void insertSpan(SpannableStringBuilder message) {
        int start = Selection.getSelectionStart(contentEditText.getText());
        int end = Selection.getSelectionEnd(contentEditText.getText());
        if (start != end) {
            contentEditText.getText().replace(start, end, "");
        }
        contentEditText.getText().insert(Selection.getSelectionEnd(contentEditText.getText()), message);
        contentEditText.getText().toString();
    }

    /**
     * Number of emoji pages at 23 cells each, rounded up. 50 emotions give 2 full pages plus a
     * remainder of 4, so 3 pages; 46 give exactly 2. This matches the padding in padAndAddItems.
     */
    public static int pageCount(TempActivity activity, final String[] emotions) {
        int totalType = activity.columnCount * activity.rowCount - 1;
        int remainder = emotions.length % totalType;
        int pageCount = emotions.length / totalType;
        return remainder != 0 ? pageCount + 1 : pageCount; // 需要显示的表情图片的页数
    }

    @Override
    public final boolean isBackHandled() {
        saveDraftAndExit();
        return false;
    }

    /** 释放图片资源 */
    @Override
    public final void onDestroyHook() {
        // imageList may never have been created, hence the null check.
        if (null != imageList) {
            imageList.clear();
        }
        System.gc();
    }

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick leaves the screen unchanged; only RESULT_OK with request code 503 from
		// pickImage is acted on.
		if (resultCode == RESULT_CANCELED) {
            return;
        }
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 503: // 图库选取图片回调
					progressView.setVisibility(View.VISIBLE);
                    Uri photoUri = data.getData();
                    // The content URI is resolved to a file path here on the UI thread, and that
                    // path is handed to a new background thread running UiDispatchTask with code
                    // 18.
                    String imagePath = MediaFileUtils.getFilePathFromUri(getApplicationContext(), photoUri);
                    new Thread(new UiDispatchTask(18, this, imagePath)).start();
					break;
			}
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: // 返回时判断编辑框，提醒保存草稿
				// Back goes to saveDraftAndExit, which either finishes the activity or asks about
				// the draft. Returning false here skips super.onKeyDown for this key.
				saveDraftAndExit();
				return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Dismisses the rationale dialog created when the permission was requested, if one is
		// stored.
		if (null != AppConfig.loadingDialog) {
			AppConfig.loadingDialog.dismiss();
		}
		// From API 33 onward, request code 1 opens the gallery whatever grantResults hold, and the
		// method returns before the older handling.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			switch (requestCode) {
				case 1:
					pickImage();
					break;
			}
			return;
		}
		switch (requestCode) {
			case 1:
                // Below API 33 the gallery opens only if the first result is a grant; an empty
                // result array counts as a denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                } else {
                    Toast.makeText(this, "权限被禁止，无法使用该功能", Toast.LENGTH_SHORT).show();
                }
			default:
				break;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

    /** 图库：选取图片 */
    public final void pickImage() {
        // ACTION_PICK on the external images collection; 503 is the request code onActivityResult
        // matches.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            startActivityForResult(intent, 503);
        } catch (Exception e) {
            CommonUtil.toast("好像出了点问题！");
        }
    }

	// 弹出提示框是否保存草稿
	public final void saveDraftAndExit() {
        String title = titleInput.getText();
        String content = contentInput.getText();
        // Strips non-greedy #[...]# tokens before the emptiness test, so text made only of such
        // tokens counts as empty. For example, "#[a]##[b]#" becomes "".
        title = title.replaceAll("#\\[.*?\\]#", "");
        content = content.replaceAll("#\\[.*?\\]#", "");
		// 只有标题/内容都为空才当做无输入
		if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
            // The dialog's handlers receive the stripped title and content, not the raw field
            // text.
            ImageLoadCallback holder = new ImageLoadCallback(TempActivity.this, title, content, 9);
			TempSubmitCallback callback = new TempSubmitCallback(TempActivity.this);
			DialogHelper.showConfirmDialog(this, "是否保存草稿", "", "", "不保存", "保存", holder, callback);
		} else { // 删除草稿并退出
			// Clearing both keys means the next visit to this group starts with empty fields.
			AppPrefs.putStringPref(draftKey + "title", "");
			AppPrefs.putStringPref(draftKey + "context", "");
			this.finish();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// 其他界面跳转回来插入内容。
		if (!TextUtils.isEmpty(AtSomebodyTarget.value) && !TextUtils.isEmpty(AtSomebodyTarget.kind)) {
			// Builds a link whose href has the form "##<id>####", the pattern the submit branch
			// rewrites. For example, id 42 gives <a href="##42####">@name</a> with a space on each
			// side.
			Spanned fr = Html.fromHtml(" <a href=\"##[id]####\">@[userName]</a> "
				.replace("[id]", AtSomebodyTarget.value)
				.replace("[userName]", AtSomebodyTarget.kind));
			contentInput.getEditText().append(fr);
			// Both values are cleared after inserting, so a later onResume does not append the
			// same mention again.
			AtSomebodyTarget.kind = null;
			AtSomebodyTarget.value = null;
		}
	}
}
