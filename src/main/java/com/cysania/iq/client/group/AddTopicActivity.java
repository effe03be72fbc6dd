/*
 * Lets the user write a titled topic for the group given as g_id, with gallery images placed
 * inline, and then publishes it. Each picked image is shown as a scaled image span whose source is
 * its content URI, and uploadImgPath maps that URI to the file path on disk. On send, a background
 * task turns a snapshot of the text into HTML and parses it again with imageGetterForTreeMap to
 * collect the file paths of the embedded images. It then either posts the topic at once or uploads
 * the images one after another. The UI-thread handler shows and dismisses the wait dialog, gathers
 * the returned image names in netImgPath, and once all are in, posts the topic with its img
 * sources rewritten; title, content, realUploadImgPath and netImgPath are shared between those
 * tasks and the handler.
 */
package com.cysania.iq.client.group;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cysania.iq.client.CustomProgressDialog;
import com.cysania.iq.client.R;
import com.cysania.iq.client.common.CheckNetwork;
import com.cysania.iq.client.common.NetworkTools;
import com.cysania.iq.client.net.GroupUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布话题
 */
public class AddTopicActivity extends Activity {

	private LinearLayout llBack;
	private ImageView ivBack;
	private ImageView ivSend;
	private EditText etTitle,etContent;

	//标题和内容
	private String title,content;

	//发布话题的动画
	private Dialog dlgLoading;

	/**
	 * Message codes for the handler; only UPLOAD_IMG_SUCCESS carries data, the url field of the
	 * upload reply in msg.obj.
	 */
	protected static final int UPLOAD_IMG_SUCCESS = 0;
	protected static final int SEND_TOPIC_SUCCESS = 1;
	protected static final int SHOW_WAIT_DLG = 2;
	protected static final int DISMISS_WAIT_DLG = 3;
	// 上传图片，发布图片
	private ImageView ivAddImg;
	//真实的uri
	private ArrayList<String> realUploadImgPath = new ArrayList<String>();
	/**
	 * Set to true by imageGetterForTreeMap whenever the HTML it parses holds an img tag; the send
	 * task reads it to choose between posting directly and uploading images first.
	 */
	private Boolean contentHaveImg = false;//撰写的内容中还有图片

	private ContentResolver contentresolver;
	/**
	 * Set in onCreate to the heap limit in kilobytes divided by eight, and compared with the
	 * content's character count in sendTopic.
	 */
	private float MAXSIZE; // 保存内容的最大长度
	private int screeWidth; // 屏幕宽度
	private int screeHeight; // 屏幕高度
	private SimpleDateFormat simpledateformat;

	/**
	 * Request code of the gallery pick; onActivityResult inserts an image only for this code.
	 */
	private final int INSERTIMG_CODE = 502; // 插入图片显示位图



	private String time;
	private String sid;
	private String g_id;
	//一个地址的树形Map
	private TreeMap<String, String> uploadImgPath = new TreeMap<String, String>();
	// 用来获取文件真实的存储地址
	private ArrayList<String> filepathes = new ArrayList<String>();
	//上传成功获取后的网络地址
	private ArrayList<String> netImgPath = new ArrayList<String>();
	private long id = 0;
	private String status = "新建"; // 用来表示工作的状态

	private SharedPreferences sp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_topic);
		// g_id comes from the launching Intent and is sent with the topic; sid is read from the
		// private userdata preferences and sent with every image upload, and is null if none was
		// stored.
		g_id = getIntent().getStringExtra("g_id");
		sp = getSharedPreferences("userdata",MODE_PRIVATE);
		sid = sp.getString("sid", null);
		// 沉浸式状态栏开始
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

				getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

				SystemBarTintManager tintManager = new SystemBarTintManager(this);
				tintManager.setStatusBarTintEnabled(true);
				tintManager.setStatusBarTintResource(R.color.bar_background);
			}
		// 沉浸式状态栏结束

		// 实现图片的选择
		DisplayMetrics displayMetrics = new DisplayMetrics(); // 获得屏幕信息
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);// 获得屏幕信息
		screeWidth = displayMetrics.widthPixels; // 屏幕的宽度
		screeHeight = displayMetrics.heightPixels; // 屏幕的高度
		// Example: a 256 MB heap limit gives 262144 KB, so MAXSIZE is 32768 and sendTopic refuses
		// content longer than 32768 characters.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024); // 取最大使用内存
		MAXSIZE = (maxMemory / 8);
		// 获取内容解析器
		contentresolver = getContentResolver();
		// 加入动画
		overridePendingTransition(R.anim.fade, R.anim.hold);
		ivAddImg = (ImageView) findViewById(R.id.iv_add_img);
		ivSend = (ImageView) findViewById(R.id.iv_send_topic);

		llBack = (LinearLayout) findViewById(R.id.ll_back);
		ivBack = (ImageView) findViewById(R.id.register_back);

		etTitle = (EditText) findViewById(R.id.et_topic_title);
		etContent = (EditText) findViewById(R.id.et_topic_content);

		llBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ivBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ivAddImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 创建Intent
				Intent intent = new Intent();
				// 设置Intent的类型
				intent.setType("image/*");
				// ACTION_PICK on the external image store returns the chosen image's content URI
				// to onActivityResult under INSERTIMG_CODE.
				intent.setAction(Intent.ACTION_PICK);
				intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// 打开Activity
				startActivityForResult(intent, INSERTIMG_CODE);

			}
		});
		ivSend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				content = etContent.getText().toString().trim();
				title = etTitle.getText().toString().trim();
				if(StringUtils.isEmpty(title)||StringUtils.isEmpty(content)){
					Toast.makeText(AddTopicActivity.this,"题目或内容不能为空",Toast.LENGTH_LONG).show();
				}else{
					// Both lists are refilled by this send, so entries from an earlier attempt are
					// dropped. The button stays disabled until SEND_TOPIC_SUCCESS or DISMISS_WAIT_DLG turns
					// it back on.
					realUploadImgPath.clear();
					netImgPath.clear();
					ivSend.setClickable(false);
					// The editor text is copied on the UI thread, so the background task works on
					// a fixed snapshot while the user may still be typing.
					final Editable snapshot = new SpannableStringBuilder(etContent.getEditableText());
				NetworkTools.executorService.submit(new Runnable() {
					@Override
					public void run() {
						Editable eb = snapshot;
						// toHtml writes each inserted image span back as an img tag whose src is
						// the content URI string used when it was inserted.
						content = Html.toHtml(eb);
						Log.v("content",content);
						//得到被埋藏的真实的图片地址放置在一个数组里
						Html.fromHtml(content, imageGetterForTreeMap, null);
						// Sent before any outcome message, so the dialog already exists when
						// SEND_TOPIC_SUCCESS or DISMISS_WAIT_DLG later dismisses it.
						handler.sendEmptyMessage(SHOW_WAIT_DLG);//提示上传图片等待
						//如果不含有图片，直接上传话题
						if(!contentHaveImg){
							// The topic reply must be JSON whose status is success; a parse error
							// or any other status falls through to DISMISS_WAIT_DLG.
							String ans = NetworkTools.sendTopic(title, content, "",g_id);
							Log.v("SendTopic","state##"+ans);
							JSONObject json;
							try {
								json = new JSONObject(ans);
								String state = json.getString("status");
								if("success".equals(state)){
									handler.sendEmptyMessage(SEND_TOPIC_SUCCESS);
									return;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							handler.sendEmptyMessage(DISMISS_WAIT_DLG);
						}else{
							//如果含有图片，分别一一上传,然后回调上传图片成功
							final boolean[] uploadFailed = new boolean[1];
							for(int i=0;i<realUploadImgPath.size();i++){
								final String localImgPath = realUploadImgPath.get(i);
								// Each image gets its own thread, but the join below makes the
								// uploads run one after another, so UPLOAD_IMG_SUCCESS messages
								// arrive in the same order as realUploadImgPath.
								Thread t =new Thread(new Runnable() {
									@Override
									public void run() {
										File file = new File(localImgPath);
										String fileName = file.getName();
										String state = NetworkTools.uploadImg(localImgPath, fileName,sid);
										Message msg = Message.obtain();
										if(state!=null){
											try {
												JSONObject json =  new JSONObject(state);
												// The upload reply uses the key state, while the
												// topic reply uses status; a null reply, any other
												// state or bad JSON marks this upload as failed.
												if(json.getString("state").equals("success")){
													msg.obj = json.getString("url");
													msg.what = UPLOAD_IMG_SUCCESS;
													handler.sendMessage(msg);
													return;
												}
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
										uploadFailed[0] = true;
									}
								});
								// 逐张上传，等待当前图片上传结束
								t.start();
								try {
									t.join();
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								// The first failed image ends the loop and dismisses the dialog,
								// so the handler never reaches the full count and no topic is
								// posted.
								if(uploadFailed[0]){
									handler.sendEmptyMessage(DISMISS_WAIT_DLG);
									break;
								}
							}
						}
					}
				});
			}}
		});

	}

	/**
	 *  发表
	 */
	private void sendTopic() {
		// Checks the untrimmed title and content, refuses content longer than MAXSIZE characters,
		// then calls insert while id is 0 and update otherwise.
		hideSoftInputWin();

		// 进行数据的适当处理,处理标题,处理内容
		content = this.etContent.getText().toString();
		title = this.etTitle.getText().toString();

		// 当标题为空或者内容为空的时候进行提示提示
		if (null == title || title.equals("") || null == content
				|| content.equals("")) {
			prompt("保存失败", "标题或内容为空");
		} else {
			if (content.length() > MAXSIZE) { // 如果所保存的内容长度过大,则进行错误提示
				Toast.makeText(getApplicationContext(), "数据太大,保存失败",
						Toast.LENGTH_LONG).show();
			} else {
				if (id == 0) { // 最新添加的文件
					insert(); // 点击保存按钮,所执行的操作
				} else {
					update();
				}
			}
		}
	}

	private void hideSoftInputWin() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Closes the keyboard through the content field's window token.
		imm.hideSoftInputFromWindow(this.etContent.getWindowToken(), 0);
	}

	private void uploadDataToWeb() {
		CheckNetwork.MyCheckNetworkState(getApplicationContext());
	}

	private void insert() { // 点击保存按钮,所执行的操作
		// Collects the title, the content as HTML, a timestamp, the status and the picked paths
		// into a ContentValues, then shows a confirmation toast.
		Editable eb = etContent.getEditableText();
		content = Html.toHtml(eb);
		time = getTime(); // 获得时间字符串
		ContentValues initValues = new ContentValues();
		initValues.put("title", title);
		initValues.put("content", content);
		initValues.put("createtime", time);
		initValues.put("status", status); // 要求的状态
		// filepathes.toString() gives a bracketed, comma-separated list such as [/a.jpg, /b.jpg].
		initValues.put("fileuri", filepathes.toString());
		Toast.makeText(getApplicationContext(), "需求数据已经保存",
				Toast.LENGTH_LONG).show();
	}

	private void update() { // 编辑完后,点击保存,会执行的操作
		// Builds the same values as insert from the current editor text, with a different toast.
		Editable eb = etContent.getEditableText();
		content = Html.toHtml(eb);
		time = getTime();
		ContentValues initValues = new ContentValues();
		initValues.put("title", title);
		initValues.put("content", content);
		initValues.put("createtime", time);
		initValues.put("status", status); // 要求的状态
		initValues.put("fileuri", filepathes.toString());
		Toast.makeText(getApplicationContext(), "文件已经保存", Toast.LENGTH_LONG)
		.show();
	}

	private String getTime() { // 获得这个工作需求添加的时间
		// The pattern gives year, month, day, hour, minute and second with Chinese unit labels and
		// a trailing space.
		simpledateformat = new SimpleDateFormat("yyyy年MM月dd日HH时:mm分:ss秒 ");
		return simpledateformat.format(new Date());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled picks are ignored; of the other results only RESULT_OK with INSERTIMG_CODE
		// inserts an image.
		if (resultCode != RESULT_CANCELED) {
			switch (resultCode) {
			case RESULT_OK:
				if (requestCode == INSERTIMG_CODE) { // 把图片插入
					// 获取返回的图片列表
					Uri uri = data.getData();
					Log.v("uri",uri.toString());
					// 在这里获取图片的绝对路径
					if (uri != null) {
						// filepathes is read only by insert and update.
						filepathes.add(getRealPathFromURI(uri)); // 获取真实的地址
						// The key is the URI string, the same text written as the img src below
						// and given back by toHtml, so imageGetterForTreeMap can map each tag back
						// to a file path.
						uploadImgPath.put(uri.toString(), getRealPathFromURI(uri));
					}
					// 将图片插入到光标所在位置
					Editable eb = etContent.getEditableText();
					// The image is wrapped in line breaks so it sits on its own line at the
					// cursor; imageGetter decodes it right away on the UI thread.
					int startPosition = etContent.getSelectionStart();
					// 使用Html.formHtml()将带有img标签的String转成带有图片的内容,
					// 再利用Editable.insert(int where,CharSequence text)实现添加图片内容,其中where是插入点
					eb.insert(startPosition, Html.fromHtml("<br/><img src='"
							+ uri.toString() + "'/><br/>", imageGetter, null));
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * ImageGetter接口 这个接口的作用是对fromHtml传入的html含有img标签的源进行解析的时候，在读取到一个img标签的时候,
	 * 会回调这个接口的getDrawable来请求获取这个图片，开发者需要返回一个Drawable对象来作为图片显示。
	 */
	private Html.ImageGetter imageGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			// Exceptions are caught here, so one unreadable source does not abort the whole
			// fromHtml parse.
			Drawable drawable = null;
			try {
				//捕获各种异常,防止系统崩溃
				Uri uri = Uri.parse(source);
				Bitmap bitmap = getimage(contentresolver, uri);
				drawable = getMyDrawable(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return drawable;
		}
	};

	/**
	 * ImageGetter接口 用来获取图片的真实地址
	 */
	private Html.ImageGetter imageGetterForTreeMap = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			//捕获各种异常,防止系统崩溃
			try {
				// Returns null because only the side effect matters: it records that an image is
				// present and appends the file path stored for this src.
				Log.v("imageGetterForTreeMap","有图嘛"+uploadImgPath.get(source));
				contentHaveImg = true;
				realUploadImgPath.add(uploadImgPath.get(source));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	};

	/**
	 * Decodes in two passes: the first, with inJustDecodeBounds, only reads the size, and the
	 * second decodes with an inSampleSize derived from that size.
	 */
	private Bitmap getimage(ContentResolver cr, Uri uri) {

		Bitmap bitmap;
		try {
			BitmapFactory.Options newOpts = new BitmapFactory.Options();
			// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
			newOpts.inJustDecodeBounds = true;
			InputStream in = cr.openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in, null,
					newOpts);
			in.close();
			newOpts.inJustDecodeBounds = false;
			int imgWidth = newOpts.outWidth;
			int imgHeight = newOpts.outHeight;

			// 根据图片的宽和高优先进行图片缩放
			int scale = 1;
			// Integer scale against the screen size. For example, a 3000 px wide image on a 1080
			// px screen gives 2. Square images are scaled by their width.
			if (imgWidth >= imgHeight && imgWidth > screeWidth)
				scale = imgWidth / screeWidth;
			else if (imgHeight > imgWidth && imgHeight > screeHeight)
				scale = imgHeight / screeHeight;
			// scale stays 1 for images that fit on the screen; the decoder rounds any sample size
			// that is not a power of two down to one.
			newOpts.inSampleSize = scale;
			// The stream is opened again because the first decode has already consumed it.
			InputStream in2 = cr.openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in2, null,
					newOpts);
			in2.close();
		} catch (Exception e) {
			System.out.println("文件不存在");
			bitmap = null;
		} catch (OutOfMemoryError e) {
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * A Drawable's bounds start out empty, so they are set to the bitmap's own size to give the
	 * image span its width and height.
	 */
	private static Drawable getMyDrawable(Bitmap bitmap) {
		Drawable drawable = new BitmapDrawable(bitmap);
		int imgHeight = drawable.getIntrinsicHeight();
		int imgWidth = drawable.getIntrinsicWidth();
		drawable.setBounds(0, 0, imgWidth, imgHeight);
		return drawable;
	}

	//查询真实的
	private String getRealPathFromURI(Uri contentUri) {
		// Reads the MediaStore DATA column for the URI; loadInBackground runs the query on the
		// calling thread.
		String[] proj = { MediaStore.Images.Media.DATA };
		CursorLoader loader = new CursorLoader(getApplicationContext(), contentUri, proj, null, null, null);
		Cursor cursor = loader.loadInBackground();
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String path = cursor.getString(column_index);
		cursor.close();
		return path;
	}

	@SuppressWarnings("deprecation")
	private String getAbsoluteImagePath(Uri uri) { // 如果传入的uri是content类型的,则进行类型的转换,这样就可以保存了
		String[] proj = { MediaStore.Images.Media.DATA };
		// managedQuery hands the cursor to the Activity to manage, so it is not closed here.
		Cursor cursor = managedQuery(uri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	private void prompt(String title, String proinfo) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(proinfo)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}

	private void prompt2(String title, String proinfo) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(proinfo)
				.setPositiveButton("同步", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {

							}
						}).show();
	}

	private String getFileNameFromPath(String filepath) {
		// Example: "/sdcard/DCIM/a.jpg" gives "a.jpg"; split drops trailing empty parts, so
		// "/x/y/" gives "y".
		String[] temp = filepath.trim().split("/");
		return temp[temp.length - 1];
	}

	public void onResume() {
		super.onResume();
		// Starts the analytics session for this page; onPause must end it.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case UPLOAD_IMG_SUCCESS:

				// Completion is counted: with three paths the first two names are only logged, and
				// the third makes netImgPath's size match and posts the topic.
				int size = realUploadImgPath.size();
				// netImgPath存储返回的网络图片地址
				netImgPath.add((String) msg.obj);
				if (netImgPath.size() == size) {
					System.out.println("图片全部上传OK，准备上传话题" + size);
					NetworkTools.executorService.submit(new Runnable() {
						@Override
						public void run() {
							final String[] finalNetImgPath = new String[netImgPath.size()];
							for (int i = 0; i < netImgPath.size(); i++) {
								// Each returned name becomes a quoted src attribute under the
								// upload base, in upload order, which is the order the img tags
								// appear in content.
								finalNetImgPath[i] = "src=\"http://a.iqsite.example/upload/"+netImgPath.get(i)+"\"";
								System.out.println(finalNetImgPath[i]);
							}
							// content still holds the HTML built by the send task, with the local
							// content URIs as its image sources.
							String ans = GroupUtils.replaceUploadImgSrcOfSendTopic(content, finalNetImgPath);
							Log.v("SendTopic",title+"##"+ans);
							ans = NetworkTools.sendTopic(title, ans, "",g_id);
							Log.v("SendTopic", "state##" + ans);
							JSONObject json;
							try {
								json = new JSONObject(ans);
								String state = json.getString("status");
								if ("success".equals(state)) {
									handler.sendEmptyMessage(SEND_TOPIC_SUCCESS);
									return;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							handler.sendEmptyMessage(DISMISS_WAIT_DLG);
						}
					});
				} else {// msg.obj 返回的是网络地址
					System.out.println((String) msg.obj);
				}
				break;
			case SEND_TOPIC_SUCCESS:
				// Turning the button back on undoes the disable done when the send click started.
				dlgLoading.dismiss();
				ivSend.setClickable(true);
				Toast.makeText(getApplicationContext(),"话题发布成功",Toast.LENGTH_LONG).show();
				finish();
				break;
			case SHOW_WAIT_DLG:
				dlgLoading = CustomProgressDialog.createDialog(AddTopicActivity.this);
				dlgLoading.show();
				break;
			case DISMISS_WAIT_DLG:
				dlgLoading.dismiss();
				ivSend.setClickable(true);
				Toast.makeText(getApplicationContext(),R.string.str_1446,Toast.LENGTH_LONG).show();
				break;
			}
		}
	};
}
