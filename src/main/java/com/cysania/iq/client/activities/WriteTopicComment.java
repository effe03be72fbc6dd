/*
 * An Android screen for four kinds of forum writing, chosen by the "flag" intent extra: commenting
 * on a topic, publishing a topic, replying to a comment, or editing a topic. init reads the intent
 * extras, initView builds both rich editors and hides the container the mode does not use, and
 * initData loads the topic in edit mode. Each editor copies its HTML into a preview TextView on
 * every change, and the submit methods read content from those previews. The submit button is
 * disabled and the loading view shown before dispatch; each submit path restores them on a
 * validation failure or in its network callbacks. Gallery picks are uploaded from a background
 * thread, and the returned image tag goes into the editor matching the request code.
 */
package com.cysania.iq.client.activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jaltedor.floatinglabel.FloatingLabelView;
import net.ellazo.ApiClient;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.config.ApiUrls;
import com.cysania.iq.client.log.AppLog;
import com.cysania.iq.client.net.HttpClient;
import com.cysania.iq.client.net.SimpleResponseHandler;
import com.cysania.iq.client.utils.AppContextUtils;
import com.cysania.iq.client.utils.HtmlUtils;
import prefs.PrefUtils;
import com.cysania.iq.client.utils.ToastUtils;
import com.cysania.iq.client.utils.UserUtils;

import java.util.ArrayList;
import java.util.TreeMap;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 写话题或写评论
 */

public class WriteTopicComment extends BaseActivity implements View.OnClickListener {
	private RelativeLayout rootLayout;
	/**
	 * Title-bar button that triggers submission; onClick disables it until the request finishes or
	 * validation fails.
	 */
	Button submitButton;
	private EditText commentInput;
	/**
	 * Checked sends remind_author "1" with comments and replies, unchecked sends "0".
	 */
	private CheckBox notifyCheckBox;
	private ImageView insertImageButton;
	/**
	 * Toolbar area that starts GONE and is shown only while one of the two rich editors has focus.
	 */
	private LinearLayout bottomLayout;
	private TextView topicTitleView;
	/**
	 * Group id from the "groupId" extra, substituted for {g_id} in the publish URL.
	 */
	private String groupId;
	/**
	 * Assigned in initView and used by both image getters to open content URIs for decoding.
	 */
	ContentResolver contentResolver;
	/**
	 * Screen width in pixels, read in initView and used as the divisor for wide images in
	 * decodeSampledBitmap.
	 */
	private int screenWidth; // 屏幕宽度
	/**
	 * Screen height in pixels, the divisor for tall images in decodeSampledBitmap.
	 */
	private int screenHeight;
	private View spareView;
	/**
	 * 0---评论 1---发表话题 2---回复评论 3---编辑话题
	 */

	private String actionFlag = "0";
	/**
	 * Server paths collected by onImageUploaded, one per finished upload, in the order the uploads
	 * report back.
	 */
	private ArrayList<String> uploadedImages = new ArrayList<String>();
	private ArrayList<String> imageList = new ArrayList<String>();
	TreeMap<String, String> extraParams = new TreeMap<String, String>();
	/**
	 * Its size is the number of uploads onImageUploaded waits for before it sends the topic.
	 */
	ArrayList<String> selectedImages = new ArrayList<String>();
	Boolean submitted = false;
	/**
	 * Request code for gallery picks whose upload result is inserted into the comment editor; both
	 * the comment toolbar button and iv_insert_img use it.
	 */
	private final static int REQUEST_PICK_IMAGE = 502;
	/**
	 * Request code for gallery picks whose upload result is inserted into the topic content
	 * editor.
	 */
	private final static int REQUEST_PICK_IMAGE_ALT = 503;

	private String userId;

	/**
	 * Topic id from the "gt_id" extra: the target of comments and replies, and the topic fetched
	 * and edited in mode "3".
	 */
	private String topicId;

	// 发布话题的标题
	FloatingLabelView topicTitleInput;

	/**
	 * toUserName, layer, toUserId and originalComment come from the launching intent and fill the
	 * placeholders of the reply template in submitReply; toUserName also builds the reply hint.
	 */
	private String toUserName;
	private String layer;
	private String toUserId;
	/**
	 * Text of the comment being replied to, quoted inside the reply block sent to the server.
	 */
	private String originalComment;
	// 显示评论的textView
	TextView commentPreview;
	// 编写评论的RichEditor
	RichEditor commentEditor;
	// 显示话题内容的textView
	TextView topicContentPreview;
	// 编写话题内容的RichEditor
	RichEditor topicContentEditor;
	// 加载中的动画
	View loadingView;
	// 话题标题
	private String topicTitle;
	// 话题内容
	private String topicContent;

	@Override
	public void init() {
		// Each extra is read from the launching intent; a missing extra yields null rather than an
		// empty string.
		originalComment = this.getIntent().getStringExtra("oriCommentContext");
		toUserName = this.getIntent().getStringExtra("to_userName");
		layer = this.getIntent().getStringExtra("layer");
		toUserId = this.getIntent().getStringExtra("to_userid");
		topicId = this.getIntent().getStringExtra("gt_id");
		groupId = getIntent().getStringExtra("groupId");
		// This replaces the field's default of "0", so without a "flag" extra actionFlag is null
		// and no mode branch in initView, initData or onClick matches.
		actionFlag = this.getIntent().getStringExtra("flag");
		// 获取该用户的id
		userId = UserUtils.getUserId();
	}

	public void onDataLoaded() {
	}

	@SuppressWarnings("deprecation")
	@Override
	public void initView() {
		// Android requires window features to be requested before setContentView; calling it after
		// the content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_write_comment);
		// Screen size is read once here so the image decoder can scale pictures down against it.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		this.contentResolver = getContentResolver();
		// 关于加载中
		loadingView = findViewById(R.id.loading);
		rootLayout = (RelativeLayout) this.findViewById(R.id.rl_root);
		submitButton = (Button) findViewById(R.id.btn_right_title);
		insertImageButton = (ImageView) this.findViewById(R.id.iv_insert_img);
		submitButton.setVisibility(View.VISIBLE);
		commentInput = (EditText) this.findViewById(R.id.et_comment);
		notifyCheckBox = (CheckBox) this.findViewById(R.id.cb_notify);
		bottomLayout = (LinearLayout) this.findViewById(R.id.ll_bottom);
		// Hidden until an editor gains focus; the focus listeners in both editor init methods
		// toggle it.
		bottomLayout.setVisibility(View.GONE);
		topicTitleView = (TextView) this.findViewById(R.id.tv_topic_title);
		topicTitleInput = (FloatingLabelView) this.findViewById(R.id.et_topic_title);
		LinearLayout topicLayout = (LinearLayout) this.findViewById(R.id.ll_topic_container);
		LinearLayout editorLayout = (LinearLayout) this.findViewById(R.id.ll_comment_container);
		submitButton.setOnClickListener(this);
		insertImageButton.setOnClickListener(this);
		
		commentPreview = (TextView) findViewById(R.id.preview);
		commentEditor = (RichEditor) findViewById(R.id.editor);
		topicContentPreview = (TextView) findViewById(R.id.preview1);
		topicContentEditor = (RichEditor) findViewById(R.id.editor1);
		// Both editors are configured in every mode; the branches below decide which container
		// stays visible.
		initCommentEditor();
		initTopicEditor();
	
		//判断是评论，还是编辑，发表话题，发表评论留言
		if (TextUtils.equals(actionFlag, "0")) {
			// Comment mode hides the topic title and content container, leaving only the comment
			// editor.
			topicLayout.setVisibility(View.GONE);
			ToastUtils.show(this ,"写评论");
			submitButton.setText("发送");	
		} else if (TextUtils.equals(actionFlag, "1")) {
			// Publish mode hides the comment container and gives the topic content editor its own
			// placeholder.
			editorLayout.setVisibility(View.GONE);
			ToastUtils.show(this , "发表新话题");
			submitButton.setText("发表");
			topicContentEditor.setPlaceholder("话题内容");
		} else if (TextUtils.equals(actionFlag, "2")) {
			// Reply mode names the target user in both the plain input hint and the editor
			// placeholder; for toUserName "X" both read "给X回复:".
			topicLayout.setVisibility(View.GONE);
			ToastUtils.show(this, "写回复");
			commentInput.setHint("给" + toUserName + "回复:");
			submitButton.setText("发送");
			commentEditor.setPlaceholder("给" + toUserName + "回复:");
		} else if (TextUtils.equals(actionFlag, "3")) {
			// Edit mode shows the loading view at once, because initData starts fetching the
			// topic; the fetch callbacks hide it again.
			loadingView.setVisibility(View.VISIBLE);
			editorLayout.setVisibility(View.GONE);
			ToastUtils.show(this, "编辑话题");
			submitButton.setText("发表");
		}

		//获得焦点的的颜色变化
		topicTitleInput.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// The hint is set only when the title field gains focus and is not cleared
					// when focus leaves.
					topicTitleInput.setHint("标题");
				}
			}
		});
		
		// 夜间模式
		if (PrefUtils.isNightMode()) {
			// Night mode recolours only the plain text inputs here; the rich editors get their
			// colours in initCommentEditor and initTopicEditor.
			commentInput.setTextColor(AppContextUtils.getColor(R.color.app_title_desc_night));
			topicTitleInput.getEditText().setTextColor(AppContextUtils.getColor(R.color.app_title_desc_night));
		}

	}

	@Override
	public void initData() {
		// Only edit mode needs existing content, so the other modes load nothing here.
		if (TextUtils.equals(actionFlag, "3")) {
			// 点击编辑话题时，加载话题内容
			ApiClient.getTopic(topicId, new SimpleResponseHandler<String>() {
				@Override
				public void onSuccess(String response) {
					// The response is parsed as a JSON object, and its gt_title and gt_content
					// fields fill the title and the editor.
					JSONObject topic = JSONObject.parseObject(response);
					topicTitleInput.getEditText().setText(topic.getString("gt_title"));
					topicContentEditor.setHtml(topic.getString("gt_content"));
					// The preview is filled directly as well, because updateTopic reads the
					// content from topicContentPreview, not from the editor.
					topicContentPreview.setText(topic.getString("gt_content"));
					loadingView.setVisibility(View.GONE);
				}
			}, new SimpleResponseHandler<String>() {
				@Override
				public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable error) {
					// On failure only the spinner is hidden; the title and editor stay empty.
					loadingView.setVisibility(View.GONE);
				}
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 初始化评论的RichEditor编辑器
	 */
	private void initCommentEditor() {
		// Loads the editor page from the app's assets; the size, colour, padding and placeholder
		// calls below style that page.
		commentEditor.loadUrl("file:///android_asset/editor.html");
		commentEditor.setEditorHeight(150);
		commentEditor.setEditorFontSize(15);
		if (PrefUtils.isNightMode()) {
			commentEditor.setEditorFontColor(AppContextUtils.getColor(R.color.app_title_desc_night));
			commentEditor.setBackgroundColor(AppContextUtils.getColor(R.color.common_use_gray_night));
		} else {
			commentEditor.setBackgroundColor(AppContextUtils.getColor(R.color.common_use_gray));
			commentEditor.setEditorFontColor(AppContextUtils.getColor(R.color.text_black_color_75));
		}
		// Inner padding of 16 horizontally and 10 vertically.
		commentEditor.setPadding(16, 10, 16, 10);
		commentEditor.setPlaceholder("填写评论内容");
		// Both editors show and hide the same bottomLayout, so whichever focus event comes last
		// decides whether the toolbar is visible.
		commentEditor.setOnFocusChangeListener(new RichEditor.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					bottomLayout.setVisibility(View.VISIBLE);
				} else {
					bottomLayout.setVisibility(View.GONE);
				}
			}
		});
		commentEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
			@Override
			public void onTextChange(String text) {
				// Keeps commentPreview equal to the editor's latest HTML; submitComment and
				// submitReply send the preview's text, so this listener supplies the submitted
				// content.
				commentPreview.setText(text);
				AppLog.d("commentReplyContent", "评论回复编辑器--内容" + text);
			}
		});

		// Each toolbar button from here on forwards one command to the comment editor.
		findViewById(R.id.action_undo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentEditor.undo();
			}
		});

		findViewById(R.id.action_redo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentEditor.redo();
			}
		});

		findViewById(R.id.action_bold).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentEditor.setBold();
			}
		});

		findViewById(R.id.action_italic).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentEditor.setItalic();
			}
		});

		findViewById(R.id.action_subscript).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentEditor.setSubscript();
			}
		});

		findViewById(R.id.action_superscript).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentEditor.setSuperscript();
			}
		});

		findViewById(R.id.action_strikethrough).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentEditor.setStrikeThrough();
			}
		});

		findViewById(R.id.action_underline).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentEditor.setUnderline();
			}
		});

		findViewById(R.id.action_heading1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Heading buttons map to levels 1 through 6 in order.
				commentEditor.setHeading(1);
			}
		});

		findViewById(R.id.action_heading2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentEditor.setHeading(2);
			}
		});

		findViewById(R.id.action_heading3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentEditor.setHeading(3);
			}
		});

		findViewById(R.id.action_heading4).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentEditor.setHeading(4);
			}
		});

		findViewById(R.id.action_heading5).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentEditor.setHeading(5);
			}
		});

		findViewById(R.id.action_heading6).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentEditor.setHeading(6);
			}
		});

		findViewById(R.id.action_txt_color).setOnClickListener(new View.OnClickListener() {
			private boolean isChanged;

			@Override
			public void onClick(View v) {
				// isChanged belongs to this listener alone: the first click sets red, the second
				// black, and so on alternately.
				commentEditor.setTextColor(isChanged ? Color.BLACK : Color.RED);
				isChanged = !isChanged;
			}
		});

		findViewById(R.id.action_bg_color).setOnClickListener(new View.OnClickListener() {
			private boolean isChanged;

			@Override
			public void onClick(View v) {
				// Alternates between a yellow highlight and a transparent background, starting
				// with yellow.
				commentEditor.setTextBackgroundColor(isChanged ? Color.TRANSPARENT : Color.YELLOW);
				isChanged = !isChanged;
			}
		});

		findViewById(R.id.action_indent).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentEditor.setIndent();
			}
		});

		findViewById(R.id.action_outdent).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentEditor.setOutdent();
			}
		});

		findViewById(R.id.action_align_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentEditor.setAlignLeft();
			}
		});

		findViewById(R.id.action_align_center).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentEditor.setAlignCenter();
			}
		});

		findViewById(R.id.action_align_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentEditor.setAlignRight();
			}
		});

		findViewById(R.id.action_blockquote).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentEditor.setBlockquote();
			}
		});

		findViewById(R.id.action_insert_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 插入图片
				Intent um = new Intent();
				um.setType("image/*");
				um.setAction(Intent.ACTION_PICK);
				um.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// The picked image comes back in onActivityResult under REQUEST_PICK_IMAGE and is
				// inserted into the comment editor.
				startActivityForResult(um, REQUEST_PICK_IMAGE);
			}
		});

		// Inserts a fixed link and label, not one entered by the user.
		findViewById(R.id.action_insert_link).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 插入链接
				commentEditor.insertLink("http://www.forum.example", "forum");
			}
		});

		findViewById(R.id.action_insert_checkbox).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 插入Todo
				commentEditor.insertTodo();
			}
		});

		findViewById(R.id.action_insert_emoji).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		commentEditor.setAfterEditorFinish(new RichEditor.AfterEditorFinish() {
			@Override
			public void afterEditorFinished(String html) {
				// Logs the editor's HTML when the editor reports it is finished; nothing else
				// reads it here.
				AppLog.d("评论回复  html", html);
			}
		});

	}

	/**
	 * 初始化发表话题的RichEditor编辑器
	 */
	private void initTopicEditor() {
		// Same setup as initCommentEditor, but it acts on topicContentEditor and its toolbar ids
		// end in "1".
		topicContentEditor.loadUrl("file:///android_asset/editor.html");
		topicContentEditor.setEditorHeight(150);
		topicContentEditor.setEditorFontSize(15);
		if (PrefUtils.isNightMode()) {
			topicContentEditor.setEditorFontColor(AppContextUtils.getColor(R.color.app_title_desc_night));
			topicContentEditor.setBackgroundColor(AppContextUtils.getColor(R.color.common_use_gray_night));
		} else {
			topicContentEditor.setBackgroundColor(AppContextUtils.getColor(R.color.common_use_gray));
			topicContentEditor.setEditorFontColor(AppContextUtils.getColor(R.color.text_black_color_75));
		}
		topicContentEditor.setPadding(16, 10, 16, 10);
		topicContentEditor.setPlaceholder("填写内容");
		topicContentEditor.setOnFocusChangeListener(new RichEditor.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					bottomLayout.setVisibility(View.VISIBLE);
				} else {
					bottomLayout.setVisibility(View.GONE);
				}
			}
		});
		topicContentEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
			@Override
			public void onTextChange(String text) {
				// Also stores the latest HTML in topicContent; publishTopic and updateTopic later
				// overwrite that field from the preview before validating.
				topicContent = text;
				topicContentPreview.setText(text);
				AppLog.d("topicContent", "话题编辑器--内容" + topicContent);
			}
		});

		// Each toolbar button from here on uses an id ending in "1" and drives the topic content
		// editor.
		findViewById(R.id.action_undo1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topicContentEditor.undo();
			}
		});

		findViewById(R.id.action_redo1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topicContentEditor.redo();
			}
		});

		findViewById(R.id.action_bold1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topicContentEditor.setBold();
			}
		});

		findViewById(R.id.action_italic1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topicContentEditor.setItalic();
			}
		});

		findViewById(R.id.action_subscript1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topicContentEditor.setSubscript();
			}
		});

		findViewById(R.id.action_superscript1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topicContentEditor.setSuperscript();
			}
		});

		findViewById(R.id.action_strikethrough1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topicContentEditor.setStrikeThrough();
			}
		});

		findViewById(R.id.action_underline1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topicContentEditor.setUnderline();
			}
		});

		findViewById(R.id.action_heading11).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topicContentEditor.setHeading(1);
			}
		});

		findViewById(R.id.action_heading21).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topicContentEditor.setHeading(2);
			}
		});

		findViewById(R.id.action_heading31).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topicContentEditor.setHeading(3);
			}
		});

		findViewById(R.id.action_heading41).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topicContentEditor.setHeading(4);
			}
		});

		findViewById(R.id.action_heading51).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topicContentEditor.setHeading(5);
			}
		});

		findViewById(R.id.action_heading61).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topicContentEditor.setHeading(6);
			}
		});

		findViewById(R.id.action_txt_color1).setOnClickListener(new View.OnClickListener() {
			private boolean isChanged;

			@Override
			public void onClick(View v) {
				// Same red/black alternation as the comment editor, with its own isChanged state.
				topicContentEditor.setTextColor(isChanged ? Color.BLACK : Color.RED);
				isChanged = !isChanged;
			}
		});

		findViewById(R.id.action_bg_color1).setOnClickListener(new View.OnClickListener() {
			private boolean isChanged;

			@Override
			public void onClick(View v) {
				topicContentEditor.setTextBackgroundColor(isChanged ? Color.TRANSPARENT : Color.YELLOW);
				isChanged = !isChanged;
			}
		});

		findViewById(R.id.action_indent1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topicContentEditor.setIndent();
			}
		});

		findViewById(R.id.action_outdent1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topicContentEditor.setOutdent();
			}
		});

		findViewById(R.id.action_align_left1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topicContentEditor.setAlignLeft();
			}
		});

		findViewById(R.id.action_align_center1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topicContentEditor.setAlignCenter();
			}
		});

		findViewById(R.id.action_align_right1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topicContentEditor.setAlignRight();
			}
		});

		findViewById(R.id.action_blockquote1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				topicContentEditor.setBlockquote();
			}
		});

		findViewById(R.id.action_insert_image1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 插入图片---点击后跳转到系统的图库
				Intent um = new Intent();
				um.setType("image/*");
				um.setAction(Intent.ACTION_PICK);
				um.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// A distinct request code routes the picked image to the topic content editor in
				// onActivityResult.
				startActivityForResult(um, REQUEST_PICK_IMAGE_ALT);
			}
		});

		findViewById(R.id.action_insert_link1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 插入链接
				topicContentEditor.insertLink("http://www.forum.example", "forum");
			}
		});

		findViewById(R.id.action_insert_checkbox1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 插入Todo
				topicContentEditor.insertTodo();
			}
		});

		topicContentEditor.setAfterEditorFinish(new RichEditor.AfterEditorFinish() {
			@Override
			public void afterEditorFinished(String html) {
				AppLog.d("评论--topicContent  html", html);
			}
		});

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Uses the comment editor's request code, so an image picked here is inserted into the
		// comment editor in every mode.
		case R.id.iv_insert_img:
			Intent um = new Intent();
			um.setType("image/*");
			um.setAction(Intent.ACTION_PICK);
			um.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(um, REQUEST_PICK_IMAGE);
			break;
		case R.id.btn_right_title:
			// Disabling first blocks double submission; each submit method must re-enable the
			// button and hide the loading view on every path, including early returns on
			// validation.
			submitButton.setEnabled(false);
			loadingView.setVisibility(View.VISIBLE);
			if (TextUtils.equals(actionFlag, "0")) {
				submitComment();
			} else if (TextUtils.equals(actionFlag, "1")) {
				publishTopic();
			} else if (TextUtils.equals(actionFlag, "2")) {
				submitReply();
			} else if (TextUtils.equals(actionFlag, "3")) {
				updateTopic();
			}
			break;
		default:
			break;
		}
	}

	// ----------------------回复评论---------------------------------------------
	private void submitReply() {
		// The submitted reply text comes from commentPreview (the editor's HTML, trimmed); an
		// empty result restores the button and stops before any request.
		String quesContent = commentInput.getText().toString().trim();
		String quesContent1 = commentPreview.getText().toString().trim();
		if (TextUtils.isEmpty(quesContent1)) {
			AppContextUtils.showToast("回复内容不能为空");
			submitButton.setEnabled(true);
			loadingView.setVisibility(View.GONE);
			return;
		}
		// remind_author is "1" when the checkbox is checked, otherwise "0".
		String remind = notifyCheckBox.isChecked() ? "1" : "0";
		// Template for the reply block: it quotes the floor number, a link to the replied-to
		// user's profile, that user's name and the original comment, and then adds the new reply
		// as a paragraph; the bracketed tokens are placeholders.
		String prefix = "<div class='well well-comment'>回复【1】楼" + "<a href='http://www.forum.example/showprofile/id-【223491】.html' class='show_user_info' user_id='【223491】'>" + "【示例用户】</a>:" + "【123】</div><p><br />【test】</p>";
		// Quotes are swapped before substitution, so only the template's attribute quotes change.
		prefix = prefix.replaceAll("'", "\"");
		// replaceEach pairs the arrays by index, so preArgs[i] becomes preReps[i]; for layer "3"
		// the block starts "回复3楼". The user id token appears twice in the template and is listed
		// twice, and both entries map to toUserId.
		String[] preArgs = { "【1】", "【223491】", "【223491】", "【示例用户】", "【123】", "【test】"

		};
		// commons-lang replaceEach skips any pair whose replacement is null, so a missing intent
		// extra leaves its bracketed placeholder in the posted text.
		String[] preReps = { this.layer, this.toUserId, this.toUserId, this.toUserName, this.originalComment, quesContent1

		};
		// 把模板中的占位符替换成实际的楼层、用户和内容
		String submitContext = org.apache.commons.lang.StringUtils.replaceEach(prefix + "", preArgs, preReps);
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		AppLog.d("submitContext---" + submitContext);
		// The body marks the post as a reply (type "reply") aimed at toUserId, with sina_post and
		// qq_post fixed at "0".
		params.addBodyParameter("action", "comment");
		params.addBodyParameter("id", topicId);
		params.addBodyParameter("context", submitContext);
		params.addBodyParameter("to_userid", toUserId);
		params.addBodyParameter("type", "reply");
		params.addBodyParameter("sina_post", "0");
		params.addBodyParameter("qq_post", "0");
		params.addBodyParameter("remind_author", remind);
		// On success the inputs are cleared and the screen closes; on failure it stays open so the
		// user can retry.
		HttpClient.post(this, ApiUrls.REPLY_URL, params, new SimpleResponseHandler<String>() {
			@Override
			public void onSuccess(String response) {
				AppLog.d("submitCommentSuccess", response);
				AppContextUtils.showToast("回复成功");
				commentInput.setText("");
				commentEditor.setHtml("");
				submitButton.setEnabled(true);
				loadingView.setVisibility(View.GONE);
				finish();
			}

			@Override
			public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable error) {
				super.onFailure(statusCode, headers, error);
				AppContextUtils.showToast("回复失败");
				submitButton.setEnabled(true);
				loadingView.setVisibility(View.GONE);
			}
		});
	}

	// ------------------------------------------编辑话题-------------------------------------

	private void updateTopic() {

		// Title and content are both trimmed, and either one being empty stops the edit before any
		// request.
		topicTitle = topicTitleInput.getText().toString().trim();

		topicContent = topicContentPreview.getText().toString().trim();
		AppLog.info("++title+++" + topicTitle + "+++content++" + topicContent);
		if (TextUtils.isEmpty(topicTitle) || TextUtils.isEmpty(topicContent)) {
			AppContextUtils.showToast("标题或正文不能为空");
			submitButton.setEnabled(true);
			loadingView.setVisibility(View.GONE);
			return;
		}
		AppLog.d("发布话题的content里面无图");
		// The edit URL is keyed by the topic id, while publishTopic fills the same {g_id} slot
		// with the group id.
		String url = ApiUrls.EDIT_TOPIC_URL.replace("{g_id}", topicId);
		// 解决乱码问题
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams("GBK");
		params.addBodyParameter("title", topicTitle);
		AppLog.d("content---Html.toHtml(eb)--发布", topicContent);
		params.addBodyParameter("content", topicContent);
		HttpClient.post(this, url, params, new SimpleResponseHandler<String>() {
			public void onSuccess(String response) {
				AppLog.d("apiResponse", response);
				submitButton.setEnabled(true);
				loadingView.setVisibility(View.GONE);
				AppContextUtils.showToast("编辑成功");
				// Set only on success; the flag is static on ApiUrls, so other screens can read it
				// after this one finishes.
				ApiUrls.needRefresh = true;
				finish();
			}

			public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable error) {
				AppContextUtils.showToast("编辑失败");
				submitButton.setEnabled(true);
				loadingView.setVisibility(View.GONE);
			}
		});
	}

	// ----------------------------------------------------------------------------------

	// ---------------------------------------------发布新话题----------------------------
	/**
	 * 发布话题
	 */
	private void publishTopic() {
		// ---------------标题------------------
		topicTitle = topicTitleInput.getText().toString().trim();
		// ---------------发布话题的内容---------
		topicContent = topicContentPreview.getText().toString().trim();
		// Same validation as updateTopic: the title and the preview content must both be non-empty
		// after trimming.
		if (TextUtils.isEmpty(topicTitle) || TextUtils.isEmpty(topicContent)) {
			AppContextUtils.showToast("标题或正文不能为空");
			submitButton.setEnabled(true);
			loadingView.setVisibility(View.GONE);
			return;
		}
		AppLog.d("发布话题的content里面无图");
		// The new topic is posted to the group given by the "groupId" extra.
		String url = ApiUrls.PUBLISH_TOPIC_URL.replace("{g_id}", groupId);
		// 解决乱码问题
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams("GBK");
		params.addBodyParameter("title", topicTitle);
		AppLog.d("content---Html.toHtml(eb)--发布", topicContent);
		params.addBodyParameter("content", topicContent);
		HttpClient.post(this, url, params, new SimpleResponseHandler<String>() {
			public void onSuccess(String response) {
				AppLog.d("apiResponse", response);
				submitButton.setEnabled(true);
				loadingView.setVisibility(View.GONE);
				AppContextUtils.showToast("发布成功");
				ApiUrls.needRefresh = true;
				finish();
			}

			public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable error) {
				AppContextUtils.showToast("发布失败");
				submitButton.setEnabled(true);
				loadingView.setVisibility(View.GONE);
			}
		});
	}

	// ----------------------------------------------------------图片全部上传后发布话题
	private void onImageUploaded(String path) {
		// Called once per finished upload. It proceeds only when the number of stored paths equals
		// the number of selected images; with 3 selected, the first two calls just append and the
		// third sends the topic.
		int imageCount = selectedImages.size();
		uploadedImages.add(path);
		AppLog.d("afterUploadImgSu---" + uploadedImages.size() + "xxxx" + imageCount);
		if (uploadedImages.size() == imageCount) {
			// 所有图片都已上传
			AppLog.d("图片全部上传OK，准备上传话题" + imageCount);
			// Builds one src attribute per uploaded path in upload order;
			// HtmlUtils.replaceImageSources receives them together with topicContent.
			String[] imageSources = new String[uploadedImages.size()];
			for (int i = 0; i < uploadedImages.size(); i++) {
				imageSources[i] = "src=\"http://a.forum.example/upload/" + uploadedImages.get(i) + "\"";
				AppLog.d(imageSources[i]);
			}
			String article = HtmlUtils.replaceImageSources(topicContent, imageSources);
			AppLog.d("SendTopic", topicTitle + "##" + article);
			// sendTopic returns the server's reply as a string on the current thread, and that
			// string is parsed as JSON below.
			String state = HttpClient.sendTopic(topicTitle, article, "", groupId);
			AppLog.d("SendTopic", "state##" + state);
			JSONObject json;

			try {
				// An unparsable reply restores the button and spinner and returns without closing
				// the screen.
				json = (JSONObject) JSONObject.parse(state);
			} catch (Exception ex) {
				// Fail to parse
				submitButton.setEnabled(true);
				loadingView.setVisibility(View.GONE);
				return;
			}

			// Only status "success" sets the refresh flag and finishes; the restore below is
			// queued in every case, including after finish.
			if ("success".equals(json.getString("status"))) {
				// Succeed
				AppLog.d("话题发布成功"); // 刷新标记
				ApiUrls.needRefresh = true;
				finish();
			}

			// With a zero delay, the button and spinner restore is queued through AppContextUtils
			// instead of running inline.
			AppContextUtils.postDelayed(new Runnable() {

				@Override
				public void run() {
					submitButton.setEnabled(true);
					loadingView.setVisibility(View.GONE);
				}
			}, 0L);

			return;
		}
	}

	// ---------------------------------------------评论回复----------------------------

	/**
	 * 提交评论的方法
	 */
	private void submitComment() {
		// As with replies, the text is taken from commentPreview and must be non-empty after
		// trimming.
		String quesContent = commentInput.getText().toString().trim();
		String quesContent1 = commentPreview.getText().toString().trim();
		if (TextUtils.isEmpty(quesContent1)) {
			submitButton.setEnabled(true);
			loadingView.setVisibility(View.GONE);
			AppContextUtils.showToast("评论不能为空");
			return;
		}
		// Wraps the comment in a paragraph: "hi" becomes "<p>hi</p>".
		String quesContent2 = "<p>{commentContext}</p>".replace("{commentContext}", quesContent1);
		AppLog.d("quesContent---" + quesContent2);
		String url = ApiUrls.COMMENT_URL;
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("action", "comment");
		params.addBodyParameter("id", topicId);
		params.addBodyParameter("context", quesContent2);
		// A top-level comment sends an empty to_userid and type "comment", unlike a reply.
		params.addBodyParameter("to_userid", "");
		params.addBodyParameter("type", "comment");
		params.addBodyParameter("sina_post", "0");
		params.addBodyParameter("qq_post", "0");
		if (notifyCheckBox.isChecked()) {
			params.addBodyParameter("remind_author", "1");
		} else {
			params.addBodyParameter("remind_author", "0");
		}
		// Uses postRequest rather than the context-taking post used by replies and topics; on
		// success the inputs are cleared and the screen closes.
		HttpClient.postRequest(url, params, new SimpleResponseHandler<String>() {
			@Override
			public void onSuccess(String response) {
				AppLog.d("submitCommentSuccess", response);
				AppContextUtils.showToast("评论成功");
				commentInput.setText("");
				commentEditor.setHtml("");
				submitButton.setEnabled(true);
				loadingView.setVisibility(View.GONE);
				finish();
			}

			@Override
			public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable error) {
				super.onFailure(statusCode, headers, error);
				AppContextUtils.showToast("评论失败");
				submitButton.setEnabled(true);
				loadingView.setVisibility(View.GONE);
			}
		}, null);
	}

	// ----------------------图片选择器---------------
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick does nothing, so the editors stay unchanged.
		if (resultCode == RESULT_CANCELED)
			return;
		else if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
			// Turns the gallery content URI into a file path through the MediaStore DATA column
			// before uploading.
			final String imagePath = getPathFromUri(data.getData());
			// The upload starts on a new thread, and the editor insertion happens in the upload's
			// success callback.
			Thread trd = new Thread(new Runnable() {
				@Override
				public void run() {
					ApiClient.uploadImage(imagePath, new SimpleResponseHandler<String>() {

						@Override
						public void onSuccess(String response) {
							// 文件的名称
							String imgFileName = response.split(";")[0];
							// 图片的路径
							String imgFilePath = response.split(";")[1];
							String teml = "<img src=\"" + "file:/" + imgFilePath + "\" alt=\"" + imgFileName + "\">";
							final String htmlStr = teml.toString();
							commentEditor.insertImg(htmlStr, imgFileName);
						}
					});
				}
			});
			trd.start();
		}
		// A separate if rather than else; the request codes differ, so at most one of the two
		// blocks runs.
		if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_IMAGE_ALT) {
			final String imagePath = getPathFromUri(data.getData());
			Thread trd = new Thread(new Runnable() {
				@Override
				public void run() {
					ApiClient.uploadImage(imagePath, new SimpleResponseHandler<String>() {

						@Override
						public void onSuccess(String response) {
							// 文件的名称
							String imgFileName = response.split(";")[0];
							// 图片的路径
							String imgFilePath = response.split(";")[1];
							String teml = "<img src=\"" + "file:/" + imgFilePath + "\" alt=\"" + imgFileName + "\">";
							final String htmlStr = teml.toString();
							// topicContent holds only this tag until the next text-change event
							// replaces it with the editor's full HTML.
							topicContent = htmlStr;
							topicContentEditor.insertImg(htmlStr, imgFileName);
						}
					});
				}
			});
			trd.start();
		}
	}

	/**
	 * Queries the single DATA column for the URI and returns the first row's value; an empty
	 * cursor makes getString throw.
	 */
	private String getPathFromUri(Uri uri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		CursorLoader loader = new CursorLoader(getApplicationContext(), uri, proj, null, null, null);
		// loadInBackground runs the query on the calling thread; no loader manager is involved.
		Cursor cursor = loader.loadInBackground();
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String ret = cursor.getString(column_index);
		return ret;
	}

	final Bitmap decodeSampledBitmap(ContentResolver resolver, Uri uri) {
		int w;
		int h;
		int be = 1;
		Bitmap bmp = null;

		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first pass reads only the dimensions, without allocating pixels.
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(resolver.openInputStream(uri), null, o);

			// The same options object is reused for the real decode, so bounds-only mode must be
			// switched off first.
			o.inJustDecodeBounds = false;
			w = o.outWidth;
			h = o.outHeight;
			// 按较长的一边相对屏幕计算缩放比例
			if (w > h && w > screenWidth) {
				// Integer division picks the sample size from the longer side: a 3000×2000 image
				// on a 1080-pixel-wide screen gives 3000/1080 = 2, which halves each dimension.
				// Square images and images that fit the screen keep 1.
				be = w / screenWidth;
			} else if (h > w && h > screenHeight) {
				be = h / screenHeight;
			}

			o.inSampleSize = be;
			// The stream is opened again because the bounds pass already consumed the first one.
			bmp = BitmapFactory.decodeStream(resolver.openInputStream(uri), null, o);
		} catch (Exception e) {
			System.out.println("文件不存在");
		}
		return bmp;
	}

	/**
	 * Wraps the bitmap and sets its bounds to its own intrinsic size, so the image has a size when
	 * shown in text.
	 */
	private static Drawable bitmapToDrawable(Bitmap bitmap) {
		Drawable drawable = new BitmapDrawable(bitmap);
		int h = drawable.getIntrinsicHeight();
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), h);
		return drawable;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	// 显示话题内容的textview--编辑器的txt

	private Html.ImageGetter topicImageGetter = new Html.ImageGetter() {

		// Decodes the source as a content URI, scaled against the screen, and wraps the result for
		// Html rendering of the topic text.
		@Override
		public Drawable getDrawable(String source) {
			AppLog.d("imageGetter", "fetch..." + source);
			Bitmap bitMap = decodeSampledBitmap(contentResolver, Uri.parse(source));
			Drawable dr = bitmapToDrawable(bitMap);
			return dr;
		}

	};
	/**
	 * Same decoding as topicImageGetter, kept as a separate getter for comment text.
	 */
	private Html.ImageGetter commentImageGetter = new Html.ImageGetter() {

		@Override
		public Drawable getDrawable(String source) {
			AppLog.d("imageGetter", "fetch..." + source);
			Bitmap bitMap = decodeSampledBitmap(contentResolver, Uri.parse(source));
			Drawable dr = bitmapToDrawable(bitMap);
			return dr;
		}
	};

}
