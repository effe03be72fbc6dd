/*
 * Edits an existing group topic whose id arrives in the "t_id" extra. initData fetches page 1 of
 * the topic while the loading view shows. initView builds the title field, a rich editor loaded
 * from a local HTML asset, an emoji pager with page indicators, and the image, emoji and submit
 * buttons. Submitting validates title and content, cleans the content and posts both as GBK form
 * fields. Images pass a storage permission check below API 33, then the gallery picker (request
 * 503), and the chosen path is handled on a new thread. onResume inserts any pending @mention from
 * the static AtSomebodyTarget fields.
 */
package com.cysania.iq.client.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import net.ellazo.ApiClient;
import app.resolve.AppUtils;
import app.base.BaseActivity;
import app.common.util.AtSomebodyTarget;
import compat.ColorUtils;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.ui.CountUpdater;
import app.media.MediaFileUtils;
import app.net.NetworkHelper;
import permission.PermissionRequester;
import app.net2.HttpUtils2;
import app.text.watcher.TextWatcherDispatcher;
import toast.ToastUtil;

import com.jaltedor.floatinglabel.FloatingLabelView;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.lidroid.xutils.HttpUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

import org.apache.commons.lang.StringEscapeUtils;

public class EditTopicActivity extends BaseActivity implements View.OnClickListener {
    public ImageView emojiToggle;
    public LinearLayout emojiPanel;
    public ViewPager emojiPager;
    public RichEditor editor;
    public RelativeLayout editorContainer;
    /**
     * Passed as the show flags when the emoji button toggles the soft keyboard.
     */
    public static final int INITIAL_VALUE = 0;
    public ImageView imageButton;
    public FloatingLabelView titleInput;
    public TextView contentView;
    public View loadingView;
    public String topicId;
    public Button submitButton;
    public LinearLayout tabBar;
    public Button tabButtonOne;
    public Button tabButtonTwo;
    public Button tabButtonThree;
    public Button tabButtonFour;
    public Button tabButtonFive;
    public Button tabButtonSix;

    /**
     * Holds the emoji strings plus "blank" padding added by fillPageItems, so the list splits into
     * whole pages.
     */
    public ArrayList pageItems;

    public boolean emojiPanelVisible = false;

    public final ArrayList tabButtons = new ArrayList<>();

    public ArrayList pendingItems;
    /**
     * 6 columns by 4 rows give 24 cells per emoji page; fillPageItems uses 24 - 1 = 23 items per
     * page.
     */
    public final int pageSize = 6;
    public final int rowCount = 4;
    public final int[] pageCounts = new int[20];
    /**
     * Checked in onClick; while true, submission stops with a toast before anything is sent.
     */
    public boolean titleTooLong = false;
    public final CountUpdater handler;

    /**
     * The handler reaches the activity only through a WeakReference, so delayed messages such as
     * the one sent by the emoji button do not keep a finished activity in memory.
     */
    public EditTopicActivity() {
        CountUpdater dispatchHandler = new CountUpdater(2);
        dispatchHandler.target = new WeakReference<>(this);
        this.handler = dispatchHandler;
    }

    // 23 items per page: pageSize * rowCount - 1
    public static int computePageCount(EditTopicActivity editTopicActivity, String[] strArr) {
        // Ceiling division by 23: 50 emojis give 50 / 23 = 2 full pages plus 1 for the remainder
        // of 4, so 3 pages; 46 give exactly 2.
        int i = 0;
        if ((strArr.length % 23) != 0) {
            i = 1;
        }
        return i + (strArr.length / 23);
    }

    /**
     * Appends every emoji to pageItems, which must already exist, then pads with "blank" up to the
     * next multiple of 23.
     */
    public static void fillPageItems(EditTopicActivity editTopicActivity, String[] emojis){
        int subBlankCount;
        int pageSizeCount = editTopicActivity.pageSize*editTopicActivity.rowCount-1;
        // The outer modulo turns a full remainder into no padding: 50 emojis give (23 - 4) % 23 =
        // 19 blanks, 69 items in all; 46 give (23 - 0) % 23 = 0; an empty array also gives 0.
        subBlankCount = (pageSizeCount- emojis.length %pageSizeCount) %pageSizeCount;
        for(int i=0;i< emojis.length;i++){
            editTopicActivity.pageItems.add(emojis[i]);
        }
        if(subBlankCount!=0){
            for(int s=0;s<subBlankCount;s++){
                editTopicActivity.pageItems.add("blank");
            }
        }
    }

    @Override
    public final void readIntent() {
        this.topicId = getIntent().getStringExtra("t_id");
    }

    @Override
    public final void initData() {
        // Relies on initView having run first, since loadingView is assigned there.
        this.loadingView.setVisibility(View.VISIBLE);
        final String id = this.topicId;
        final TopicCallback callbackReturn = new TopicCallback(this);
        final GenericRequestCallback httpRequestCallback = new GenericRequestCallback(27);
        final HttpUtils httpUtils = ApiClient.httpUtils;
        // Builds "/group/edittopic?id=<t_id>&p=1"; a null topicId makes String.replace throw
        // NullPointerException, so the "t_id" extra has to be present.
        ApiClient.getRequest("/group/edittopic" + "?id={id}&p=1".replace("{id}", id), callbackReturn, httpRequestCallback);
    }

    @Override
    public final void initView() {
        // Android accepts window features only before content is added, so this has to precede
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.edittopic);
        AppUtils.setupTitleBar(this, this.getString(R.string.edit_post));
        this.loadingView = this.findViewById(R.id.loading);
        // The save button is looked up inside the title bar view rather than across the whole
        // window.
        submitButton = (this.findViewById(com.viewpagerindicator.R.id.title)).findViewById(R.id.btn_neighbor_header);
        this.emojiToggle = this.findViewById(R.id.img_emoji_edittopic);
        View attachButton = this.findViewById(R.id.img_image_edittopic);
        View tabsView = findViewById(R.id.tabs);
        this.titleInput = findViewById(R.id.et_title_edit_group);
        this.imageButton = this.findViewById(R.id.iv_at);
        if (HttpUtils2.isNightMode()) {
            this.titleInput.getEditText().setTextColor(Color.parseColor("#888888"));
        }
        // Title edits go to TextWatcherDispatcher in mode 5.
        this.titleInput.getEditText().addTextChangedListener(new TextWatcherDispatcher(this, 5));
        this.editorContainer = this.findViewById(R.id.rl_editor_container);
        this.submitButton.setText(this.getString(R.string.release));
        this.submitButton.setVisibility(View.VISIBLE);
        this.emojiToggle.setOnClickListener(this);
        attachButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.contentView = this.findViewById(R.id.tv_content_edittopic);
        this.editor = this.findViewById(R.id.editor);
        // The editor content is a local HTML page from the app assets, so setup calls below apply
        // to that page.
        this.editor.loadUrl("file:///android_asset/editor.html");
        this.editor.setEditorHeight(150);
        this.editor.setEditorFontSize(15);
        if (HttpUtils2.isNightMode()) {
            this.editor.setEditorFontColor(ColorUtils.getColor(BaseApplication.instance, R.color.text_title_text_color_night));
            this.editor.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, R.color.line_level));
        } else {
            this.editor.setBackgroundColor(ColorUtils.getColor(BaseApplication.instance, R.color.reply_text_white));
            this.editor.setEditorFontColor(ColorUtils.getColor(BaseApplication.instance, R.color.commonBlack));
        }
        this.editor.setPadding(16, 10, 16, 10);
        this.editor.setPlaceholder(this.getString(R.string.enter_a_test));
        this.editor.setOnFocusChangeListener(new EditTextFocusListener(0));
        this.editor.setOnTextChangeListener(new TopicCallback(this));
        this.editor.setAfterEditorFinish(new GenericRequestCallback(26));
        this.editor.setOnFocusChangeListener(new FocusVisibilityListener(this, tabsView, 0));
        this.imageButton.setOnClickListener(new TabClickListener(this, 0));

        if (HttpUtils2.isNightMode()) {
            this.titleInput.getEditText().setTextColor(ColorUtils.getColor(BaseApplication.instance, R.color.text_title_text_color_night));
        }

        tabButtonOne = findViewById(R.id.btn_tab_one);
        tabButtonTwo = findViewById(R.id.btn_tab_two);
        tabButtonThree = findViewById(R.id.btn_tab_three);
        tabButtonFour = findViewById(R.id.btn_tab_four);
        tabButtonFive = findViewById(R.id.btn_tab_five);
        tabButtonSix = findViewById(R.id.btn_tab_six);
        this.tabButtons.add(tabButtonOne);
        this.tabButtons.add(tabButtonTwo);
        this.tabButtons.add(tabButtonThree);
        this.tabButtons.add(tabButtonFour);
        this.tabButtons.add(tabButtonSix);
        emojiPanel = findViewById(R.id.emoji);
        emojiPager = findViewById(R.id.emoji_vp);
        this.emojiPager.setOnPageChangeListener(new PageChangeListener(this, 2));
        tabBar = findViewById(R.id.tab_bar);
        // Every global layout pass of the editor container notifies LayoutChangeListener.
        this.editorContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener( 1, this));
        // Emoji loading is posted 100 ms later rather than run inside initView.
        ToastUtil.postDelayed(new EmojiLoadTask(this, 1), 100L);
        // The tabs view starts hidden; it is also handed to the editor's FocusVisibilityListener.
        tabsView.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Acts only on a successful result for request code 503, the code pickImage uses.
        if (resultCode != RESULT_CANCELED && resultCode == RESULT_OK && requestCode == 503) {
            this.loadingView.setVisibility(View.VISIBLE);
            Uri data = intent.getData();
            // The content URI is turned into a file path on the UI thread, and UiDispatchTask
            // (mode 7) processes it on a new thread so the UI is not blocked.
            String path = MediaFileUtils.getPath(this.getApplicationContext(), data);
            new Thread(new UiDispatchTask(7, this, path)).start();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_neighbor_header: {
                // Loading shows and submit is disabled at once, so a second tap cannot send twice;
                // every failed check below turns both back.
                this.loadingView.setVisibility(View.VISIBLE);
                this.submitButton.setEnabled(false);
                String title = this.titleInput.getEditText().getText().toString().trim();
                // The posted body comes from contentView's text, not straight from the editor.
                String rawContent = this.contentView.getText().toString().trim();

                // Checks run in a fixed order: empty title, then the titleTooLong flag, then empty
                // content; the first failure shows its toast and returns.
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.showToast(this.getString(R.string.title_can_not_empty));
                    this.submitButton.setEnabled(true);
                    this.loadingView.setVisibility(View.GONE);
                    return;
                } else if (titleTooLong) {
                    ToastUtil.showToast("标题不能少于16个字符");
                    this.submitButton.setEnabled(true);
                    this.loadingView.setVisibility(View.GONE);
                    return;
                } else if (TextUtils.isEmpty(rawContent)) {
                    ToastUtil.showToast(this.getString(R.string.content_can_not_empty));
                    this.submitButton.setEnabled(true);
                    this.loadingView.setVisibility(View.GONE);
                    return;
                } else {
                    // Strips the empty img tags left around the @mentions inserted in onResume,
                    // then decodes HTML entities; escaped <, > and & stay escaped.
                    rawContent = rawContent.replace("<img src=\"\" alt=\"\">", "");
                    // Worked example: "&lt;b&gt;" becomes "&amp;lt;b&amp;gt;", and unescaping
                    // yields "&lt;b&gt;" again, while "&quot;" is turned into a plain quote.
                    rawContent = rawContent.replaceAll("&(lt|gt|amp);", "&amp;$1;");
                    rawContent = StringEscapeUtils.unescapeHtml(rawContent);
                    String url = AppConstants.editTopicUrl.replace("{g_id}", EditTopicActivity.this.topicId);
                    // The xUtils request params use GBK as the body charset, so the title and
                    // content are sent in GBK.
                    final com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams("GBK");
                    params.addBodyParameter("title", title);
                    params.addBodyParameter("content", rawContent);
                    // The post runs asynchronously, and its result is handled by a new
                    // TopicCallback.
                    NetworkHelper.postAsync(EditTopicActivity.this, url, params, new TopicCallback(EditTopicActivity.this));
                    return;
                }
            }
            case R.id.img_image_edittopic: {
                // From API 33 the gallery opens with no storage permission check; below it,
                // WRITE_EXTERNAL_STORAGE must be granted first.
                if (android.os.Build.VERSION.SDK_INT < 33) {
                    // A result of 0 equals PackageManager.PERMISSION_GRANTED.
                    if (ColorUtils.checkPermission(EditTopicActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                        pickImage();
                    } else {
                        PermissionRequester.requestPermissions(1, EditTopicActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                        // The explanation dialog is kept in a static field so
                        // onRequestPermissionsResult can dismiss it when the answer arrives.
                        AppConstants.loadingDialog = DialogHelper.show(EditTopicActivity.this, getString(R.string.permissions), getString(R.string.storage_permission));
                    }
                } else {
                    pickImage();
                }
                break;
            }
            case R.id.img_emoji_edittopic: {
                // Three cases: panel hidden and flag false shows the panel; panel shown hides it,
                // restores the emoji icon and toggles the keyboard; otherwise the icon becomes a
                // keyboard, the keyboard is toggled and message 3 goes to the handler after 200
                // ms.
                boolean visible = this.emojiPanel.isShown();
                if(!emojiPanelVisible&&!visible){
                    emojiPanel.setVisibility(View.VISIBLE);
                } else if(visible){
                    emojiPanel.setVisibility(View.GONE);
                    emojiToggle.setImageDrawable(getDrawable(R.drawable.ic_emoji));
                    ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(INITIAL_VALUE, InputMethodManager.RESULT_SHOWN);
                }else{
                    emojiToggle.setImageDrawable(getDrawable(R.drawable.ic_keyboard));
                    ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(INITIAL_VALUE, InputMethodManager.RESULT_SHOWN);
                    Message msg = new Message();
                    msg.what = 3;
                    handler.sendMessageDelayed(msg,200);
                }
                break;
            }

        }
    }

    @Override
    public final void onDestroy() {
        // The rich editor is torn down through the shared helper before the activity is destroyed.
        app.common.util.AppUtils.destroyWebView(this.editor);
        this.pendingItems.clear();
        System.gc();
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Dialog dialog = AppConstants.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // On API 33 and up, request 1 opens the picker whatever the grant result; below that, only
        // a granted first result opens it and anything else shows a toast.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == 1) {
                pickImage();
            }
        } else {
            if (requestCode == 1) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                } else {
                    Toast.makeText(EditTopicActivity.this, "权限被禁止，无法使用该功能", Toast.LENGTH_SHORT).show();
                }
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both static fields must be non-empty; they are cleared right after insertion, so each
        // pending mention is added only once.
        if (!TextUtils.isEmpty(AtSomebodyTarget.value) && !TextUtils.isEmpty(AtSomebodyTarget.kind)) {
            String value = AtSomebodyTarget.value;
            String name = AtSomebodyTarget.kind;
            // The url passed to insertImage closes the src attribute early, so the editor writes
            // an empty image tag, the mention anchor with the user id and name, then another
            // image; onClick strips the empty image tags before posting.
            this.editor.insertImage("\" alt=\"\">" + "<a class=\"show_user_info\" user_id=\"" + value + "\" atuser=\"atuser\">@" + name + "</a><img src=\"", "");
            AtSomebodyTarget.kind = null;
            AtSomebodyTarget.value = null;
        }
    }

    public final void pickImage() {
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction("android.intent.action.PICK");
        i.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Code 503 is the one onActivityResult checks for.
        this.startActivityForResult(i, 503);
    }

    /**
     * Example: lastPos 3 and currentPos 2 leave children 0 to 2 visible with child 1 selected;
     * values outside 1 to 5 leave every indicator hidden and none selected.
     */
    public final void updatePageIndicator(int lastPos, int currentPos) {
        // Indicators are set to GONE, so hidden ones take no space in the tab bar.
        int visibility_INVISIBLE = View.GONE;

        tabBar.getChildAt(0).setVisibility(visibility_INVISIBLE);
        tabBar.getChildAt(1).setVisibility(visibility_INVISIBLE);
        tabBar.getChildAt(2).setVisibility(visibility_INVISIBLE);
        tabBar.getChildAt(3).setVisibility(visibility_INVISIBLE);
        tabBar.getChildAt(4).setVisibility(visibility_INVISIBLE);

        tabBar.getChildAt(0).setSelected(false);
        tabBar.getChildAt(1).setSelected(false);
        tabBar.getChildAt(2).setSelected(false);
        tabBar.getChildAt(3).setSelected(false);
        tabBar.getChildAt(4).setSelected(false);

        // Falls through: shows the first lastPos indicators
        switch(lastPos){
            case 5:
                tabBar.getChildAt(4).setVisibility(View.VISIBLE);
            case 4:
                tabBar.getChildAt(3).setVisibility(View.VISIBLE);
            case 3:
                tabBar.getChildAt(2).setVisibility(View.VISIBLE);
            case 2:
                tabBar.getChildAt(1).setVisibility(View.VISIBLE);
            case 1:
                tabBar.getChildAt(0).setVisibility(View.VISIBLE);
                break;
        }

        // Only one indicator, the one at index currentPos - 1, ends up selected.
        switch(currentPos){
            case 5:
                tabBar.getChildAt(4).setSelected(true);
                break;
            case 4:
                tabBar.getChildAt(3).setSelected(true);
                break;
            case 3:
                tabBar.getChildAt(2).setSelected(true);
                break;
            case 2:
                tabBar.getChildAt(1).setSelected(true);
                break;
            case 1:
                tabBar.getChildAt(0).setSelected(true);
                break;
        }
    }

}
