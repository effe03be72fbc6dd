package images;

import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseApplication;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

import app.media.MediaFileUtils;
import toast.ToastUtil;

/**
 * Download of a picture the user saves from an image dialog (ui.ImageViewDialog passes 1): the
 * file is copied into the gallery and the outcome is toasted.
 */
public final class ImageDownloadCallback extends RequestCallBack {
    public final int mode;

    public ImageDownloadCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public void onSuccess(ResponseInfo info) {
        File result = (File) info.result;
        if (MediaFileUtils.saveImageToGallery(BaseApplication.instance, result)) {
            ToastUtil.showToast(ToastUtil.getText(R.string.str_667));
        } else {
            ToastUtil.showToast("图片保存失败，请重试");
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showToast("图片保存失败，请重试");
    }
}
