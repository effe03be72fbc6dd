/*
 * Collects a new group's name, description, options and icon. initView wires three clicks to
 * CreateGroupClickListener by index. onActivityResult runs the icon flow: request 4 delivers a
 * chosen image URI, which is copied into a cache file and sent to the system crop activity under
 * request 5. Request 5 delivers a bitmap in the "data" extra, which is shown, saved as a JPEG and
 * uploaded on a background thread by IconUploadTask. When no crop activity exists, the image is
 * decoded here and fed back into onActivityResult as request 5, so both routes end in the same
 * code.
 */
package com.cysania.iq.client.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cysania.iq.client.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.base.BaseActivity;
import app.config.AppConstants;
import app.resolve.AppUtils;
import app.media.MediaFileUtils;
import toast.ToastUtil;

public class CreateGroupActivity extends BaseActivity {

	public LinearLayout avatarLayout;
	public ImageView iconView;
	public TextView tagView;
	public Button createButton;
	public String iconPath;
	public EditText nameEdit;
	public EditText descEdit;
	public CheckBox publicCheckBox;
	public CheckBox joinCheckBox;
	public String groupId;
	public String groupName;
	public String groupDesc;
	public String groupType;
	public String groupNotice;
	public String groupCategory;

	@Override
	public final void initData() {}

	@Override
	public final void readIntent() {}

	@Override
	public final void initView() {
		setContentView(R.layout.activity_create_group);

		AppUtils.setupTitleBar(CreateGroupActivity.this,
				getString(R.string.create_group));
		createButton = (Button) findViewById(R.id.create_group_btn);
		createButton.setText(getString(R.string.create));
		createButton.setVisibility(View.VISIBLE);

		nameEdit = (EditText) findViewById(R.id.group_name_edit);
		descEdit = (EditText) findViewById(R.id.group_describe_edit);
		tagView = (TextView) findViewById(R.id.tag_view);
		iconView = (ImageView) findViewById(R.id.avatar_icon_view);
		joinCheckBox = (CheckBox) findViewById(R.id.direct_join_checkbox);
		publicCheckBox = (CheckBox) findViewById(R.id.public_checkbox);
		avatarLayout = (LinearLayout) findViewById(R.id.avatar_ll);

		TextView desc = (TextView)findViewById(R.id.create_group_desc);
		// The text is built from the two strings with the count from the logged-in user's info
		// between them.
		desc.setText(getString(R.string.you_have) + AppConstants.loginUserInfo.getCreateGroup() + getString(R.string.first_people));
		// 初始化tag
		tagView.setTag("-1");

		avatarLayout.setOnClickListener(new CreateGroupClickListener(this, 0));
		createButton.setOnClickListener(new CreateGroupClickListener(this, 1));
		iconView.setOnClickListener(new CreateGroupClickListener(this, 2));

	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result is dropped before data is looked at, so no request code is
		// handled then.
		if (resultCode != RESULT_OK) {
			Log.e("TAG->onresult", "ActivityResult resultCode error");
			return;
		}
		if (data != null) {
			switch (requestCode) {
				case 4: {
					Uri originalUri = data.getData();
					InputStream is = null;
					FileOutputStream fos = null;
					boolean success = false;
					try {
						// The millisecond timestamp in the name gives each pick its own cache
						// file, named group_ plus the time plus .jpg.
						File cacheFile = new File(getCacheDir(), "group_" + System.currentTimeMillis() + ".jpg");
						is = getContentResolver().openInputStream(originalUri);
						if (is != null) {
							fos = new FileOutputStream(cacheFile);
							byte[] buffer = new byte[4096];
							int len;
							while ((len = is.read(buffer)) > 0) {
								fos.write(buffer, 0, len);
							}
							// The copy is exposed through FileProvider so the crop activity can
							// read it with the read permission granted below.
							originalUri = FileProvider.getUriForFile(this,
									"com.cysania.iq.client", cacheFile);
							success = true;
						}
					} catch (Exception e) {
						e.getMessage();
						ToastUtil.showToast("图片读取失败，请重试");
					} finally {
						if (fos != null) {
							try {
								fos.close();
							} catch (Exception e) {
								// ignore
							}
						}
						if (is != null) {
							try {
								is.close();
							} catch (Exception e) {
								// ignore
							}
						}
					}
					// A failed copy, or a null stream, stops here without launching crop.
					if (!success) return;
					// 尝试系统裁剪，若不支持则直接使用原图
					Intent intent = new Intent("com.android.camera.action.CROP");
					intent.setDataAndType(originalUri, "image/*");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.putExtra("crop", "true");
					// The crop extras ask for a 48 by 48 result returned inline as a bitmap, which
					// is what case 5 reads from the "data" extra.
					intent.putExtra("aspectX", 0);
					intent.putExtra("aspectY", 0);
					intent.putExtra("outputX", 48);
					intent.putExtra("outputY", 48);
					intent.putExtra("return-data", true);
					try {
						startActivityForResult(intent, 5);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(this, "当前设备不支持系统裁剪，将使用原始图片", Toast.LENGTH_SHORT).show();
						// 直接加载原图
						InputStream inSystem = null;
						try {
							BitmapFactory.Options options = new BitmapFactory.Options();
							// With an inSampleSize of 16 the decoder keeps one pixel in 16 per
							// side, so a 4000 by 3000 photo comes out at roughly 250 by 187.
							options.inSampleSize = 16;
							inSystem = getContentResolver().openInputStream(originalUri);
							Bitmap bitmap = BitmapFactory.decodeStream(inSystem, null, options);
							if (bitmap != null) {
								Intent fakeData = new Intent();
								fakeData.putExtra("data", bitmap);
								// Reuses the case 5 path by passing it a built result that carries
								// the bitmap under "data".
								onActivityResult(5, RESULT_OK, fakeData);
							} else {
								Toast.makeText(this, "无法加载图片", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception ex) {
							Toast.makeText(this, "无法加载图片", Toast.LENGTH_SHORT).show();
						} finally {
							if (inSystem != null) {
								try { inSystem.close(); } catch (Exception ignored) {}
							}
						}
					}
					break;
				}
				case 5: {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap bitmap = extras.getParcelable("data");
						if (bitmap != null) {
							iconView.setImageBitmap(bitmap);
							// Fixed file name, so each new icon overwrites the last. iconPath is
							// cleared if the write below fails.
							File file = new File(MediaFileUtils.getPictureDir(),
									"myGroupIcon.0");
							iconPath = file.getAbsolutePath();
							// The upload thread starts only once compress and flush succeed, so it
							// does not run after a failed write.
							try (FileOutputStream fos = new FileOutputStream(file)) {
								bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
								fos.flush();
								fos.close();
								new Thread(new IconUploadTask(this, 0)).start();
							} catch (Exception e) {
								e.printStackTrace();
								iconPath = null;
							}
						}
					}
					break;
				}
			}
		}
	}
}
