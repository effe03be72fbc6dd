/*
 * Runs the editor for writing a comment or a reply. open() packs the thread id, floor, recipient
 * and mode flag into an Intent. readIntent() unpacks them and builds the draft key. initView()
 * wires the views, restores any saved draft and picks the title and hint from the flag. An image
 * pick runs through onRequestPermissionsResult(), pickImage() and onActivityResult(), which copies
 * the picked file to a temporary path and hands it to a background thread. onResume() inserts any
 * pending @-mention, and every back press goes through confirmExit().
 */
package com.cysania.iq.client.activities;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.cysania.iq.client.ui.CircularProgressView;

import app.base.BaseActivity;
import app.callbacks.ResultHandler;
import compat.ColorUtils;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.resolve.AppUtils;
import app.util4.KeyboardUtils;
import app.media.MediaFileUtils;
import app.net2.HttpUtils2;
import app.ui.CountUpdater;
import app.ui.BinderInterface;
import app.common.util.AtSomebodyTarget;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Fields are public and the static helpers take the activity as a parameter, so listeners and
 * helpers built with `this` work on the same state.
 */
public class NewWriteComment extends BaseActivity {

	public static final int zero = 0;

	/* 上传的图片路径 */
	public final TreeMap uriToPathMap = new TreeMap<>();
	public final ArrayList pendingUploads = new ArrayList<>();
	public final ArrayList selectedPaths = new ArrayList<>();
	public final TreeMap uriCache = new TreeMap<>();

	public CircularProgressView progressView;
	public EditText commentEdit;
	public Button submitButton;
	public ImageView pickImageIcon;
	/**
	 * Holds this activity only through the WeakReference set in the constructor, so a queued
	 * message does not keep the activity reachable.
	 */
	public final CountUpdater handler;
	public RelativeLayout rootLayout;

	public String flag, attachment, gtId, layer, toUserName, originalComment, toUserId;
	/**
	 * Preference key for the unsent text, built in readIntent() so each flag and thread pair keeps
	 * its own draft.
	 */
	public String draftKey;

	public ImageView emojiIcon, atIcon;
	public Button boboButton, babycatButton, faceButton, tsjButton, youaButton, ldwButton;
	public final ArrayList toolbarButtons = new ArrayList<>();
	public ContentResolver contentResolver;

	public int screenWidth;
	public int screenHeight;

	/**
	 * One emoji page is 6 × 4 = 24 cells; fillPageItems counts one cell fewer, giving 23 faces per
	 * page, the same figure getPageCount divides by.
	 */
	public final int columns = 6;
	public final int rows = 4;

	public boolean busy = false;
	public final int[] sizes = new int[20];
	public final HtmlImageGetter firstOptionListener;
	public final HtmlImageGetter secondOptionListener;
	public final HtmlImageGetter thirdOptionListener;

	public ArrayList items;
	public ArrayList cachedItems;

	public ViewPager pager;
	public LinearLayout indicatorLayout;

	public LinearLayout thumbnailLayout;

	public CheckBox checkBox;
	public Thread uploadThread;

	/**
	 * readIntent() also reads an "attach" extra that is not set here, so launches through this
	 * method leave attachment null and keep the flag-based title.
	 */
	public static void open(Context context, String flag, String gtId, String layer, String toUserName,
			String oriCommentContext, String toUserId) {
		Intent intent = new Intent(context, NewWriteComment.class);
		intent.putExtra("flag", flag);
		intent.putExtra("gt_id", gtId);
		intent.putExtra("layer", layer);		/* 楼层 */
		intent.putExtra("to_userName", toUserName);			/* 被回复人名字 */
		intent.putExtra("oriCommentContext", oriCommentContext);
		intent.putExtra("to_userid", toUserId); 	// 被回复人的id

		context.startActivity(intent);
	}

    /**
     * Decodes in two passes, each with its own stream: the bounds pass fills only outWidth and
     * outHeight, then the real decode subsamples. Width is checked first: a 3000×4000 image on a
     * 1080×1920 screen gives 3000 / 1080 = 2, and the height ratio is used only when the width
     * already fits. Any exception, such as an unreadable uri, returns null.
     */
    public static Bitmap decodeSampledBitmap(NewWriteComment act, ContentResolver cr, Uri uri) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            try (InputStream in = cr.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, opts);
            }
            opts.inJustDecodeBounds = false;

            int imgWidth = opts.outWidth;
            int imgHeight = opts.outHeight;

            int sampleSize = 1;
            if (imgWidth > act.screenWidth) {
                sampleSize = imgWidth / act.screenWidth;
            }else if (imgHeight > act.screenHeight) {
                sampleSize = imgHeight / act.screenHeight;
            }

            opts.inSampleSize = sampleSize;

            try (InputStream in = cr.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, opts);
            }
        }catch (Exception e) {
        	System.out.println("文件不存在");
            return null;
        }
    }

    /* 按每页23项计算页数 */
    public static int getPageCount(NewWriteComment act, String[] faces) {
        // Rounds up: 50 faces give 2 full pages with a remainder of 4, so 3 pages; 46 give exactly
        // 2; an empty array gives 0.
        int remainder = faces.length % 23;
        int pages = faces.length / 23;
        return remainder != 0 ? pages + 1 : pages;
    }

    /* 加入全部表情，并用 "blank" 补齐最后一页 */
    public static void fillPageItems(NewWriteComment act, String[] faces) {
        // For 50 faces, 50 % 23 = 4, so (23 - 4) % 23 = 19 blanks and 69 items, three full pages.
        // The outer % 23 turns an already full last page into 0 blanks instead of 23. items must
        // already be non-null, and it is appended to, not cleared.
        int pageSize = act.columns * act.rows - 1;
        int blankCount = (pageSize - faces.length % pageSize) % pageSize;
        int index = 0;
        for (int i = 0; i < faces.length; i++) {
            act.items.add(faces[i]);
        }
        if (blankCount != 0) {
            for (; index < blankCount; index++) {
                act.items.add("blank");
            }
        }
    }

    /* 把 @ 链接转换为用户信息标签 */
    public static String convertAtLinks(String html) {
        // Rewrites the anchor built in onResume(). The input <a href="##42####"> becomes <a
        // class="show_user_info" user_id="42" atuser="atuser">: the first replace opens user_id
        // and the second closes it. Neither pattern contains regex metacharacters, so both match
        // literally.
        return html.replaceAll("href=\"##", "class=\"show_user_info\" user_id=\"")
                .replaceAll("####\"", "\" atuser=\"atuser\"");
    }

    /**
     * Runs before any view exists, so only non-view state is set up here; the handler receives its
     * back-reference before initView() posts to it.
     */
    public NewWriteComment() {
        new ArrayList<>();
        busy = false;

        handler = new CountUpdater(5);
    	handler.target = new WeakReference<>(this);
        new ArrayList<>();

        this.firstOptionListener = new HtmlImageGetter(this, 0);
        this.secondOptionListener = new HtmlImageGetter(this, 1);
        this.thirdOptionListener = new HtmlImageGetter(this, 2);
    }

	@Override
	public final void initData() {
		
	}
	
	@Override
	public final boolean isBackHandled() {
		// Back is reported as not handled; confirmExit() alone decides whether the activity
		// finishes.
		confirmExit();
		
		return false;
	}
	
	@Override
	public final void readIntent() {
		Intent intent = getIntent();
		flag = intent.getStringExtra("flag");
		attachment = intent.getStringExtra("attach");
		gtId = intent.getStringExtra("gt_id");
		layer = intent.getStringExtra("layer");
		toUserName = intent.getStringExtra("to_userName");
		originalComment = intent.getStringExtra("oriCommentContext");
		toUserId = intent.getStringExtra("to_userid");
		
		// For example, flag "2" and gtId "17" give "flag2gt_id17" followed by
		// AppConstants.stateFlag; a missing extra appears as the text "null".
		draftKey = "flag" + flag + "gt_id" + gtId + AppConstants.stateFlag;
	}
   
	@Override
	public final void initView() {
		setContentView(R.layout.activity_new_write_comment);
		
		contentResolver = getContentResolver();
		
		DisplayMetrics dm = new DisplayMetrics();
		// decodeSampledBitmap scales against these sizes, so they must be set before any image is
		// decoded.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		commentEdit = (EditText)findViewById(R.id.et_comment);
		KeyboardUtils.setupInput(commentEdit);

        progressView = (CircularProgressView)findViewById(R.id.progress_view);
        progressView.setColor(ColorUtils.getColor(BaseApplication.instance, com.viewpagerindicator.R.color.app_title));
        progressView.setVisibility(View.GONE);

        pickImageIcon = (ImageView)findViewById(R.id.iv_insert_img);
        submitButton = (Button)findViewById(R.id.btn_right_title);
        submitButton.setVisibility(View.VISIBLE);
        
        checkBox = (CheckBox)findViewById(R.id.cb_notify);
        
        emojiIcon = (ImageView)findViewById(R.id.iv_add_emoji);
        atIcon = (ImageView)findViewById(R.id.iv_at);
        
        boboButton = (Button)findViewById(R.id.bt_bobo);
        babycatButton = (Button)findViewById(R.id.bt_babycat);
        faceButton = (Button)findViewById(R.id.bt_face);
        tsjButton = (Button)findViewById(R.id.bt_tsj);
        youaButton = (Button)findViewById(R.id.bt_youa);
        ldwButton = (Button)findViewById(R.id.bt_ldw);
        
        toolbarButtons.add(boboButton);
        toolbarButtons.add(babycatButton);
        toolbarButtons.add(faceButton);
        toolbarButtons.add(tsjButton);
        toolbarButtons.add(ldwButton);
        
        rootLayout = (RelativeLayout)findViewById(R.id.rl_root);
        
        // Flags "0" and "4" share one title, and "2" and "5" share another plus a reply hint
        // naming toUserName. Any other flag keeps the layout's own title and button text.
        if (TextUtils.equals(flag, "0")) {								
        	AppUtils.setupTitleBar(this, getString(R.string.str_1173));
        	submitButton.setText(getString(R.string.str_1174));
        } else if (TextUtils.equals(flag, "2")) {							
        	AppUtils.setupTitleBar(this, getString(R.string.str_1175));
        	commentEdit.setHint("给" + toUserName + "回复:");
        	submitButton.setText(getString(R.string.str_1174));
        } else if (TextUtils.equals(flag, "4")) {							
        	AppUtils.setupTitleBar(this, getString(R.string.str_1173));
        	commentEdit.setHint("");
        	submitButton.setText(getString(R.string.str_1174));
        } else if (TextUtils.equals(flag, "5")) {							
        	AppUtils.setupTitleBar(this, getString(R.string.str_1175));	
        	commentEdit.setHint("给" + toUserName + "回复:");
        	submitButton.setText(getString(R.string.str_1174));
        }
        
        if (!TextUtils.isEmpty(attachment)) {
        	AppUtils.setupTitleBar(this, attachment);
        }

        // All six click listeners are one class, told apart only by the integers 0 to 5.
        this.emojiIcon.setOnClickListener(new CommentClickListener(this, 0));
		this.atIcon.setOnClickListener(new CommentClickListener(this, 1));
		this.submitButton.setOnClickListener(new CommentClickListener(this, 2));								/* 发送按钮 */
		this.commentEdit.setOnClickListener(new CommentClickListener(this, 3));
		this.pickImageIcon.setOnClickListener(new CommentClickListener(this, 4));
		((LinearLayout)findViewById(R.id.ll_back)).setOnClickListener(new CommentClickListener(this, 5));
		
		this.thumbnailLayout = (LinearLayout)findViewById(R.id.chat_face_container);
		LinearLayout indicator = (LinearLayout)findViewById(R.id.chat_face_container);
		this.pager = (ViewPager)findViewById(R.id.face_viewpager);

		this.pager.setOnPageChangeListener(new 
			PageChangeListener(this, 6));
		
		this.indicatorLayout = (LinearLayout)findViewById(R.id.face_dots_container);
		
	    OnGlobalLayoutListener listener = new LayoutChangeListener(3, this);
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(listener);
		
	    // Posts what = 5 to the handler after 100 ms; onDestroyHook() drops it if the activity
	    // goes away first.
	    Message msg = new Message();
	    msg.what = 5;
	    handler.sendMessageDelayed(msg, 100L);
	    
	    // Falls back to an empty string when no draft is stored; confirmExit() writes that empty
	    // value back when leaving with no text.
	    String draft = HttpUtils2.getStringPref(draftKey, "");
	    commentEdit.setText(draft);
	    
	    ImageTintTouchListener tintTouchListener = new ImageTintTouchListener(1);
	    this.pickImageIcon.setOnTouchListener(tintTouchListener);
	    this.atIcon.setOnTouchListener(tintTouchListener);
	    this.emojiIcon.setOnTouchListener(tintTouchListener);
	   
	}

	@Override
	public final void onDestroyHook() {
		handler.removeCallbacksAndMessages(null);
	}

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick re-enables the send button, the text field and the image icon, and
		// hides the spinner.
		if (resultCode == RESULT_CANCELED) {
			progressView.setVisibility(View.GONE);
			submitButton.setEnabled(true);
			commentEdit.setEnabled(true);
			pickImageIcon.setEnabled(true);
			
			return;
		}
		
		if (resultCode == RESULT_OK) {
			// Request 502 comes from pickImage(). The picked file is copied to a temp path, which
			// is recorded in selectedPaths and, keyed by the uri string, in uriToPathMap. The path
			// and the result intent then go to a new thread.
			if (requestCode == 502) {
			Uri uri = data.getData();
			String videoPath = MediaFileUtils.copyUriToTempFile(getApplicationContext(), uri);
			if (uri != null) {
				selectedPaths.add(videoPath);
				uriToPathMap.put(uri.toString(), videoPath);
			}
			new Thread(new BinderInterface(this, videoPath, data, 2)).start();
			}
		}
    }

	@Override
	public final void onDestroy() {
		if (cachedItems != null) {
			cachedItems.clear();
		}
		System.gc();
		super.onDestroy();
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return false;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (AppConstants.loadingDialog != null) {
			AppConstants.loadingDialog.dismiss();
		}
		// From Android 13, request 1 opens the picker without checking grantResults; on older
		// versions a denied first result shows a toast instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			if (requestCode == 1) {
				pickImage();
			}
		} else {
			if (requestCode == 1) {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					pickImage();
				} else {
					Toast.makeText(this, "权限被禁止，无法使用该功能", Toast.LENGTH_SHORT).show();
				}
			}

			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Both static fields must be non-empty. With value "42" and kind "user", the tag becomes
		// <a href="##42####"> @user </a>, which is parsed to a span and inserted at the cursor.
		// Nulling both fields means the mention is inserted only once.
		if (!TextUtils.isEmpty(AtSomebodyTarget.value) && !TextUtils.isEmpty(AtSomebodyTarget.kind)) {
			final String userTag = "<a href=\"##[id]####\"> @[userName] </a>";
			String idPlaceholder = userTag.replace("[id]", AtSomebodyTarget.value);
			String newPara = idPlaceholder.replace("[userName]", AtSomebodyTarget.kind);
			Spanned spanned = Html.fromHtml(newPara);
			int i = commentEdit.getSelectionStart();	//获取光标的当前位置  
		    Editable editable = commentEdit.getEditableText();//获取EditText的文字  
			editable.insert(i, spanned);
			
			AtSomebodyTarget.kind = null;
			AtSomebodyTarget.value = null;
		}
	}

	public final void pickImage() {
		Intent intent = new Intent();	
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK);
		intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		this.startActivityForResult(intent, 502);
	}

	/**
	 * Unsent text opens a save-draft dialog whose two buttons have separate callbacks; empty text
	 * clears the stored draft and finishes at once.
	 */
	public final void confirmExit() {
		String context = this.commentEdit.getEditableText().toString();
		if (!TextUtils.isEmpty(context)) {
			DialogHelper.showConfirmDialog(this, 
					"是否保存草稿", "", "", "不保存", "保存", 
					new ResultHandler(14, this, context), 
					new WriteCommentResultCallback(this, 2));
		} else {
			HttpUtils2.putStringPref(this.draftKey, "");
			finish();
		}
	}
}
