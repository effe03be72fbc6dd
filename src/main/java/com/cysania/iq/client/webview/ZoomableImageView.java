/*
 * A custom View that draws one bitmap through a chain of matrices and lets the user pinch-zoom and
 * pan it. baseMatrix fits the bitmap inside the view without upscaling, and suppMatrix holds the
 * user's zoom and pan on top of that. getImageViewMatrix combines the two, and setImageMatrix
 * copies the result into drawMatrix, which onDraw uses. A bitmap set before the first layout is
 * parked in pendingTask and applied from onLayout once the size is known. Very tall bitmaps move
 * the view to a software layer, where onDraw limits filtered drawing to one pass every 250 ms.
 */
package com.cysania.iq.client.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.cysania.iq.client.OnImageTouchedListener;
import app.gesture.ZoomAnimator;
import app.gesture.ZoomScaleListener;

import com.cysania.iq.client.activities.DeferredAction;
import com.cysania.iq.client.ui.GestureListener;
import com.cysania.iq.client.ui.TaskRunnable;

/**
 * 可缩放的图片。 <br>
 * 用户可以点击、有缩放手势。
 */
@SuppressLint("NewApi")
public class ZoomableImageView extends View {

  public static final int MODE_NONE = 0;
  public float maxScale; // 最大缩放倍数
  /**
   * Set in onLayout; the -1 start means no layout has happened yet.
   */
  public int viewWidth = -1;
  public int viewHeight = -1;
  public Bitmap bitmap;
  public TaskRunnable pendingTask = null;
  public DeferredAction redrawRunnable = null;
  public final Matrix baseMatrix = new Matrix();
  public final Matrix suppMatrix = new Matrix();
  public final Matrix displayMatrix = new Matrix();
  public final Matrix drawMatrix = new Matrix();
  /**
   * Scratch buffer reused by getScale, so no array is allocated on each read.
   */
  public final float[] matrixValues = new float[9];
  public Paint paint;
  public ScaleGestureDetector scaleDetector;
  public GestureDetector gestureDetector;
  public ZoomAnimator touchListener = null;
  /**
   * Milliseconds of the last filtered draw, used only on the software-layer path of onDraw.
   */
  public double lastDrawTime = 0;

  public ZoomableImageView(Context context) {
    super(context);
    init(context);
  }

  public ZoomableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  /**
   * Maps the bitmap's corners through the full matrix to get its on-screen box, then shifts
   * suppMatrix on each axis. If the image is smaller than the view on that axis, it is centred;
   * otherwise any gap at the start or end edge is closed. Example: height 500, view 1920, top at
   * 600 gives deltaY = (1920-500)/2 - 600 = 110.
   */
  public void centerImage() {
    if (bitmap == null)
      return;
    Matrix m = getImageViewMatrix();
    float[] topLeft = { 0, 0 };
    float[] bottomRight = { bitmap.getWidth(), bitmap.getHeight() };

    m.mapPoints(topLeft);
    m.mapPoints(bottomRight);

    float height = bottomRight[1] - topLeft[1];
    float width = bottomRight[0] - topLeft[0];

    float deltaX = 0, deltaY = 0;
    float viewHeight = getHeight();

    if (height < viewHeight) {
      deltaY = (viewHeight + 0 - height) / 2 - topLeft[1];
    } else if (topLeft[1] > 0) {
      deltaY = -topLeft[1];
    } else if (bottomRight[1] < viewHeight) {
      deltaY = getHeight() - bottomRight[1];
    }

    float viewWidth = getWidth();
    if (width < viewWidth) {
      deltaX = (viewWidth - width) / 2 - topLeft[0];
    } else if (topLeft[0] > 0) {
      deltaX = -topLeft[0];
    } else if (bottomRight[0] < viewWidth) {
      deltaX = viewWidth - bottomRight[0];
    }

    suppMatrix.postTranslate(deltaX, deltaY);
    setImageMatrix(getImageViewMatrix());
  }

  public void init(Context context) {
    // This filtering and dithering paint is used only for the settled software-layer draw in
    // onDraw.
    paint = new Paint();
    paint.setDither(true);
    paint.setFilterBitmap(true);
    paint.setAntiAlias(true);

    redrawRunnable = new DeferredAction(20, this);

    scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
    gestureDetector = new GestureDetector(context, new GestureListener(2, this));

    // Starts on a hardware layer; setImageBitmap may switch to software for tall bitmaps.
    setLayerType(LAYER_TYPE_HARDWARE, null);
  }

  /**
   * Allows up to 16 times the ratio of bitmap to view on the larger side. Example: bitmap
   * 2160x1000 in a 1080x1920 view gives max(2, 0.52)*16 = 32.
   */
  public float computeMaxScale() {
    if (bitmap == null)
      return 1;
    return Math.max((float) bitmap.getWidth() / (float) viewWidth,
        (float) bitmap.getHeight() / (float) viewHeight) * 16;
  }

  /**
   * Fits the bitmap inside the view, shrinking but never enlarging it, then centres it. Example:
   * bitmap 2160x1000 in a 1080x1920 view gives scale min(0.5, 1) = 0.5 and a translation of (0,
   * 710).
   */
  public void computeBaseMatrix(Bitmap bitmap, Matrix matrix) {
    float viewWidth = getWidth();
    float viewHeight = getHeight();
    matrix.reset();

    float widthScale = Math.min(viewWidth / bitmap.getWidth(), 1.0f);
    float heightScale = Math.min(viewHeight / bitmap.getHeight(), 1.0f);
    float scale = widthScale > heightScale ? heightScale : widthScale;
    matrix.setScale(scale, scale);
    matrix.postTranslate((viewWidth - bitmap.getWidth() * scale) / 2,
        (viewHeight - bitmap.getHeight() * scale) / 2);
  }

  /**
   * This scale is applied in suppMatrix on top of the base fit and is never below 1. Example: a
   * 540x960 bitmap in a 1080x1920 view gives 2, so small images grow to fill. Before layout, the
   * -1 sizes make the inner value negative, so the result is 1.
   */
  public float computeMinScale() {
    if (bitmap == null)
      return 1;
    // 缩放最小为图片与屏幕较小一边同大小
    return Math.max(Math.min((float) viewWidth / (float) bitmap.getWidth(),
        (float) viewHeight / (float) bitmap.getHeight()), 1);
  }

  /**
   * 缩放至指定倍数。
   *
   * @param scale 目标缩放倍数
   * @param centerX 缩放参考点X
   * @param centerY 缩放参考点Y
   */
  public void zoomTo(float scale, float centerX, float centerY) {
    if (scale > maxScale) {
      scale = maxScale;
    }

    // getScale reads suppMatrix only, so the ratio is relative to the base fit. Example: a current
    // scale of 1 and a target of 2 post-scale by 2 around the centre.
    float oldScale = getScale();
    float deltaScale = scale / oldScale;
    suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
    setImageMatrix(getImageViewMatrix());
    // Re-centres after scaling, so zooming out never leaves the image off-centre or with gaps at
    // the edges.
    centerImage();
  }

  public Bitmap getImageBitmap() {
    return bitmap;
  }

  public Matrix getImageViewMatrix() {
    Matrix dm = displayMatrix;
    dm.set(baseMatrix);
    dm.postConcat(suppMatrix);
    return dm;
  }

  /**
   * Only the X scale is read, which is valid because every scale applied here is uniform.
   */
  public float getScale() {
    if (bitmap != null) {
      suppMatrix.getValues(matrixValues);
      return matrixValues[Matrix.MSCALE_X];
    }
    return 1;
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (bitmap != null && !bitmap.isRecycled()) {
      // 图片像素过大时中无法启用硬件加速
      if (getLayerType() != LAYER_TYPE_HARDWARE) {
        // On a software layer, a full filtered draw happens at most every 250 ms. Draws in between
        // skip the paint and move redrawRunnable 250 ms out, removing any earlier posting so only
        // one stays queued.
        if (System.currentTimeMillis() - lastDrawTime > 250) {
          canvas.drawBitmap(bitmap, drawMatrix, paint);
          lastDrawTime = System.currentTimeMillis();
        } else {
          canvas.drawBitmap(bitmap, drawMatrix, null);
          removeCallbacks(redrawRunnable);
          postDelayed(redrawRunnable, 250);
        }
      } else {
        canvas.drawBitmap(bitmap, drawMatrix, null);
      }
    }
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    viewWidth = right - left;
    viewHeight = bottom - top;
    // The task is cleared before it runs, so it runs once and may safely set a new pending task.
    TaskRunnable task = pendingTask;
    if (task != null) {
      pendingTask = null;
      task.run();
    }
    // Refits the base matrix to the new size while keeping the user's zoom in suppMatrix.
    if (bitmap != null) {
      computeBaseMatrix(bitmap, baseMatrix);
      setImageMatrix(getImageViewMatrix());
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (bitmap != null) {
      scaleDetector.onTouchEvent(event);
      // The gesture detector is skipped during a pinch, so a pinch is not also handled as a scroll
      // or tap.
      if (!scaleDetector.isInProgress()) {
        gestureDetector.onTouchEvent(event);
      }
    }
    // Always consuming the event keeps the rest of the gesture's event stream coming to this view.
    return true;
  }

  public void setImageBitmap(final Bitmap bitmap) {
    int viewWidth = getWidth();
    // 图片像素过大时中无法启用硬件加速
    if (bitmap != null && bitmap.getHeight() > 1800) {
      // Done before the size check, so a deferred bitmap also gets the software layer.
      setLayerType(LAYER_TYPE_SOFTWARE, null);
    }
    // With no width yet the bitmap cannot be fitted, so it is stored for onLayout and this.bitmap
    // stays unchanged.
    if (viewWidth <= 0) {
      pendingTask = new TaskRunnable(1, this, bitmap);
      return;
    }
    Matrix matrix = baseMatrix;
    if (bitmap != null) {
      computeBaseMatrix(bitmap, matrix);
      this.bitmap = bitmap;
    } else {
      matrix.reset();
      this.bitmap = bitmap;
    }
    // A new bitmap drops any earlier zoom and pan before the limits are recomputed and it is
    // zoomed to its minimum scale.
    suppMatrix.reset();
    setImageMatrix(getImageViewMatrix());
    maxScale = computeMaxScale();
    zoomTo(computeMinScale(), getWidth() / 2f, getHeight() / 2f);
  }

  public void setImageMatrix(Matrix matrix) {
    // Identity is treated as null, so drawMatrix.set resets to identity. invalidate is called only
    // when the drawn matrix actually changes.
    if (matrix != null && matrix.isIdentity()) {
      matrix = null;
    }
    if (matrix == null && !drawMatrix.isIdentity() || matrix != null
        && !drawMatrix.equals(matrix)) {
      drawMatrix.set(matrix);
      invalidate();
    }
  }

  public void setOnImageTouchedListener(OnImageTouchedListener listener) {
  }

}
