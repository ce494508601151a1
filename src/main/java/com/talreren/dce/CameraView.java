package com.talreren.dce;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Range;
import android.util.Size;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.view.PreviewView;
import androidx.core.content.res.ResourcesCompat;

import com.talreren.core.basic_structures.DSRect;
import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.core.log.DmLog;
import com.talreren.mrzscanner.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.Future;

import scheduling.LayerTaskScheduler;

import camerax.CameraXUtil;
import util.UiHandler;

/**
 * View for displaying camera preview and drawing layers
 */

public class CameraView extends FrameLayout {

    private static final String TAG = "DCECameraView";
    private Timer mTimer = new Timer();
    private TipDismissTask mTipDismissTask;
    private final Handler mLayerCanvasHandler;
    // Transform from the rotated buffer coordinates to sensor coordinates
    private final Matrix mRoutedBufferToSensorTransformMatrix = new Matrix();
    CameraXUtil mCameraXUtil = null;
    PreviewView mPreviewView;
    View btnTorch;
    CameraViewCanvas mLayerCanvas;
    LayerContainer mLayerContainer;
    BoxView mScanRegionView;
    Drawable imgTorchOpen, imgTorchClose;
    boolean mIfContain;
    private final DrawingListener mLayerListener;
    private Matrix mSensorToViewTransform;
    private boolean mIsTorchOn;
    private TorchButtonListener mTorchButtonListener;
    private Point mTorchPosition;
    private TapPreviewViewListener mTapPreviewViewListener;
    private boolean isTipLayerVisible;
    private TipConfig mTipConfig;

    private OnScaleListener mOnScaleListener;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @SuppressLint("RestrictedApi")
    public CameraView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        imgTorchOpen = ResourcesCompat.getDrawable(getResources(), R.drawable.flash_on,null);
        imgTorchClose = ResourcesCompat.getDrawable(getResources(), R.drawable.flash_off,null);

        // Main thread handler for the drawing layers
        mLayerCanvasHandler = new LayerDrawingHandler(this, Looper.getMainLooper());
        mLayerListener = new CameraViewItemsListener(this);
        mIsTorchOn = false;
        // The layout must be inflated before the init methods and the findViewById calls below,
        // which look up its children.
        LayoutInflater.from(context).inflate(R.layout.camera_view, this);
        initPreviewView();
        initTorchButton();
        mScanRegionView = findViewById(R.id.dce_scan_region_view);
        mLayerCanvas = findViewById(R.id.dce_layer_canvas);
        mLayerContainer = new LayerContainer();
        // The canvas shares the manager's map instance, so layers added or removed later are seen
        // by the canvas without copying.
        mLayerCanvas.layers = mLayerContainer.layers;
        mTorchPosition = new Point((int) getResources().getDimension(R.dimen.torch_button_default_left), (int) getResources().getDimension(R.dimen.torch_button_default_top));
        DmLog.d(TAG, "CameraView created.");
    }

    /**
     * Set whether the laser line of the scanning region is visible
     *
     * @param visible visible or not
     */
    public void setScanLaserVisible(boolean visible) {
        mScanRegionView.laserEnabled = visible;
        // Hiding the laser drops its bitmap, so showing it again restarts the animation, and stops
        // a running animation. postInvalidate lets this be called off the UI thread.
        if (!visible) {
            mScanRegionView.laserBitmap = null;
            ValueAnimator animator = mScanRegionView.laserAnimator;
            if (animator != null && animator.isStarted())
                mScanRegionView.laserAnimator.cancel();
        }
        mScanRegionView.postInvalidate();
    }

    /**
     * Return if the laser line of the scanning region is visible
     *
     * @return visible or not
     */
    public boolean isScanLaserVisible() {
        return mScanRegionView.laserEnabled;
    }

    /**
     * Return whether scan region mask is visible
     * @return visible or not
     */
    public boolean isScanRegionMaskVisible() {
        return mScanRegionView.maskEnabled;
    }

    /**
     * Set whether the mask of the scanning region is visible
     */
    public void setScanRegionMaskVisible(boolean visible) {
        mScanRegionView.maskEnabled = visible;
        mScanRegionView.postInvalidate();
    }

    /**
     * Set torch button draw position and visibility
     *
     * @param position     position
     */
    @SuppressLint("RestrictedApi")
    public void setTorchButton(Point position) {
        if (position != null)
            mTorchPosition = new Point(position);
        // Before the first layout the size is 0. The position is only stored here, and onMeasure
        // clamps and applies it later.
        if (getWidth() != 0 && getHeight() != 0) {
            Range<Integer> horizontalRange, verticalRange;

            // android.util.Range rejects lower > upper. When the button is larger than the view,
            // the bounds are swapped. For a 100 px view and a 120 px button, x is clamped to
            // -20..0.
            if (getWidth() - btnTorch.getWidth() > 0)
                horizontalRange = new Range<>(0, getWidth() - btnTorch.getWidth());
            else
                horizontalRange = new Range<>(getWidth() - btnTorch.getWidth(), 0);
            if (getHeight() - btnTorch.getHeight() > 0)
                verticalRange = new Range<>(0, getHeight() - btnTorch.getHeight());
            else
                verticalRange = new Range<>(getHeight() - btnTorch.getHeight(), 0);

            mTorchPosition.x = horizontalRange.clamp(mTorchPosition.x);  // horizontal position in view coordinates
            mTorchPosition.y = verticalRange.clamp(mTorchPosition.y); // vertical position in view coordinates
            btnTorch.setX(mTorchPosition.x);
            btnTorch.setY(mTorchPosition.y);
        }
        // make torch button visible if it's invisible
        if (btnTorch.getVisibility() != View.VISIBLE)
            UiHandler.mainHandler.post(new ShowTorchRunnable(this));
    }

    /**
     * Set torch button draw position, width and height.
     *
     * @param position     position
     * @param width        width
     * @param height       height
     * @param imgTorchOn   image for torch on;
     * @param imgTorchOff  image for torch off;
     */
    @SuppressLint("RestrictedApi")
    public void setTorchButton(Point position, int width, int height, Drawable imgTorchOn, Drawable imgTorchOff) {
        // width and height go straight into the layout params, so the LayoutParams constants are
        // accepted too. The new size takes effect only when the posted runnable runs.
        LayoutParams params = (LayoutParams) btnTorch.getLayoutParams();
        params.width = width;
        params.height = height;
        UiHandler.mainHandler.post(() -> btnTorch.setLayoutParams(params));
        onlySetTorchBtnPos(position);
        if (imgTorchOn != null)
            imgTorchOpen = imgTorchOn;
        if (imgTorchOff != null)
            imgTorchClose = imgTorchOff;
        UiHandler.mainHandler.post(() -> btnTorch.setBackground(imgTorchClose));
    }

    /**
     * Rebuilds the rotated-buffer-to-sensor mapping for each analysed frame, then refreshes the
     * layer canvas matrix so drawn items follow the current frame geometry.
     */
    public void updateRoutedBufferToSensorTransformMatrix(ImageProxy imageProxy) {
        ImageInfo imageInfo = imageProxy.getImageInfo();
        Matrix transform = imageInfo.getSensorToBufferTransformMatrix();
        Matrix newTransform = new Matrix(transform);
        int rotation = imageInfo.getRotationDegrees();
        // Rotation is about the origin, so each case translates the result back into positive
        // coordinates. For a 640x480 buffer at 90 degrees, (x, y) becomes (-y, x), so x spans
        // -480..0; adding the height 480 moves it to 0..480.
        if (rotation != 0) { // when buffer is rotated
            newTransform.postRotate(rotation);
            if (rotation == 90) {
                newTransform.postTranslate(imageProxy.getHeight(), 0);
            } else if (rotation == 180) {
                newTransform.postTranslate(imageProxy.getWidth(), imageProxy.getHeight());
            } else if (rotation == 270) {
                newTransform.postTranslate(0, imageProxy.getWidth());
            }
        }
        // Matrix.invert leaves the target unchanged and returns false when the transform is
        // singular, so the previous mapping is kept in that case.
        newTransform.invert(mRoutedBufferToSensorTransformMatrix);
        // This is null until the first preview frame has supplied a sensor-to-view transform.
        mLayerCanvas.transform.matrix = getRoatedBufferToPreviewTransformMatrix();
    }

    @SuppressLint("RestrictedApi")
    private void initPreviewView() {
        mPreviewView = findViewById(R.id.dce_preview_view);
        mPreviewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
        // Both detectors receive the same event stream, so a tap and a pinch can both be
        // recognised. Returning true means the preview view consumes every touch.
        GestureDetector gestureDetector = new GestureDetector(getContext(), new PreviewGestureListener(this), UiHandler.mainHandler);
        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(getContext(), new PreviewScaleListener(this));
        mPreviewView.setOnTouchListener((v, event) -> handlePreviewTouch(gestureDetector, scaleGestureDetector, v, event));
        // keep the sensor-to-view transform up to date on every preview frame
        w.d_2 frameExecutor = s.d_2.o();
        mPreviewView.setFrameUpdateListener(frameExecutor, this::updateSensorToViewTransform);
    }

    /**
     * Each call schedules a new task on the shared timer and cancels the previous one, so an
     * earlier tip's task cannot dismiss a newer tip. delay is in milliseconds; a negative value
     * makes Timer throw IllegalArgumentException.
     */
    private void autoDismissTip(long delay) {
        TipDismissTask tipTimeOutTask = new TipDismissTask(this);
        if (mTipDismissTask != null)
            mTipDismissTask.cancel();
        mTipDismissTask = tipTimeOutTask;
        mTimer.schedule(tipTimeOutTask, delay);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTorchButton() {
        btnTorch = findViewById(R.id.dce_btn_torch);
        GestureDetector torchGestureDetector = new GestureDetector(getContext(), new TorchGestureListener(this), UiHandler.mainHandler);
        btnTorch.setOnTouchListener((v, event) -> {
            torchGestureDetector.onTouchEvent(event);
            v.performClick();
            return true;
        });
    }

    /**
     * Called for every preview frame. A null transform never overwrites the last known one, so
     * layers keep their mapping while the preview reports none.
     */
    private void updateSensorToViewTransform(long timeStamp) {
        Matrix transform = mPreviewView.getSensorToViewTransform();
        if (transform != null && !transform.equals(mSensorToViewTransform))
            mSensorToViewTransform = transform;
    }

    /**
     * Set torch button draw position
     */
    private void onlySetTorchBtnPos(Point position) {
        if (position != null)
            mTorchPosition = new Point(position);
        if (getWidth() == 0 || getHeight() == 0)
            return;
        Range<Integer> horizontalRange, verticalRange;

        if (getWidth() - btnTorch.getWidth() > 0)
            horizontalRange = new Range<>(0, getWidth() - btnTorch.getWidth());
        else
            horizontalRange = new Range<>(getWidth() - btnTorch.getWidth(), 0);
        if (getHeight() - btnTorch.getHeight() > 0)
            verticalRange = new Range<>(0, getHeight() - btnTorch.getHeight());
        else
            verticalRange = new Range<>(getHeight() - btnTorch.getHeight(), 0);
        mTorchPosition.x = horizontalRange.clamp(mTorchPosition.x);
        mTorchPosition.y = verticalRange.clamp(mTorchPosition.y);
        btnTorch.setX(mTorchPosition.x);
        btnTorch.setY(mTorchPosition.y);

    }

    private void removeTip() {
        // 999 is the tip layer
        mLayerContainer.getLayer(DrawingLayer.TIP_LAYER_ID).clearDrawingItems();
    }

    private void setIfContain(boolean ifContain) {
        mIfContain = ifContain;
        // FIT_CENTER shows the whole frame with bars; FILL_CENTER fills the view and crops the
        // frame.
        if (ifContain)
            mPreviewView.setScaleType(PreviewView.ScaleType.FIT_CENTER);
        else
            mPreviewView.setScaleType(PreviewView.ScaleType.FILL_CENTER);
    }

    /**
     * Delete all user-defined drawing layers, keeping the tip layer
     */
    public void clearUserDefinedDrawingLayer() {
        // The tip layer is saved before the clear and put back afterwards. If none existed, none
        // is added.
        DrawingLayer tipLayer = mLayerContainer.layers.get(DrawingLayer.TIP_LAYER_ID);
        mLayerContainer.layers.clear();
        if (tipLayer != null)
            mLayerContainer.layers.put(DrawingLayer.TIP_LAYER_ID, tipLayer);
        mLayerCanvas.postInvalidate();
        DmLog.d(TAG, "cleared user defined layer.");
    }

    /**
     * Convert the given point in inner preview frame coordinates to CameraView coordinates
     *
     * @param point point in inner preview frame coordinates
     * @return the point in CameraView coordinates
     */
    public Point convertPointToViewCoordinates(Point point) {
        // Returns null until a preview frame has set the transform. The int casts truncate toward
        // zero, so 12.9 becomes 12.
        if (point == null)
            return null;
        Matrix matrix = getRoatedBufferToPreviewTransformMatrix();
        if (matrix == null)
            return null;
        float[] mapPoint = new float[]{point.x, point.y};
        matrix.mapPoints(mapPoint);
        return new Point((int) mapPoint[0], (int) mapPoint[1]);
    }

    /**
     * Convert the given rect in inner preview frame coordinates to CameraView coordinates
     *
     * @param rect inner preview frame coordinates
     * @return the result rect in CameraView coordinates
     */
    public Rect convertRectToViewCoordinates(DSRect rect, Size frameSize) {
        // Percentage rects are scaled by the frame size first. For example, left 0.25 with a 1280
        // px frame becomes 320.
        if (rect == null || frameSize == null)
            return null;
        Matrix matrix = getRoatedBufferToPreviewTransformMatrix();
        if (matrix == null)
            return null;
        RectF rectF = new RectF();
        if (rect.measuredInPercentage) {
            rectF.left = rect.left * frameSize.getWidth();
            rectF.top = rect.top * frameSize.getHeight();
            rectF.right = rect.right * frameSize.getWidth();
            rectF.bottom = rect.bottom * frameSize.getHeight();
        } else {
            rectF.left = rect.left;
            rectF.top = rect.top;
            rectF.right = rect.right;
            rectF.bottom = rect.bottom;
        }
        // mapRect returns false when the mapped shape is no longer an axis-aligned rectangle; null
        // is returned then.
        if (matrix.mapRect(rectF)) {
            Rect ret = new Rect();
            rectF.round(ret);
            return ret;
        } else
            return null;
    }

    /**
     * Create a user-defined drawing layer.
     *
     */
    public DrawingLayer createDrawingLayer() {
        DrawingLayer layer = mLayerContainer.createUserLayer();
        // The listener is attached only once per layer, even if the manager returns an existing
        // layer.
        if (!layer.ifHasListener) {
            layer.setListener(mLayerListener);
            DmLog.d(TAG, "Drawing layer created: " + layer.getId());
        }
        return layer;
    }

    /**
     * Delete the user-defined drawing layer
     *
     * @param layerId id of the layer
     */
    public void deleteUserDefinedDrawingLayer(int layerId) {
        // Id 999 is the tip layer and cannot be deleted here; setTipVisible(false) removes it.
        if (layerId == DrawingLayer.TIP_LAYER_ID)
            return;
        mLayerContainer.layers.remove(layerId);
        mLayerCanvas.postInvalidate();
        DmLog.d(TAG, "deleted user defined layer:" + layerId);
    }

    /**
     * Draw captured vision result
     */
    @SuppressLint("RestrictedApi")
    public void drawCvrResult(Quadrilateral[] area, int layerId, String[] texts) {
        // cancel the task still pending for this layer
        if (LayerTaskScheduler.instance == null)
            LayerTaskScheduler.instance = new LayerTaskScheduler(1);
        // Any pending scheduled task for this layer is taken out of the map and cancelled without
        // interrupting it if it is already running.
        Future<?> pendingTask = LayerTaskScheduler.instance.pendingTasks.remove(layerId);
        if (pendingTask != null && !pendingTask.isDone())
            pendingTask.cancel(false);
        DrawingLayer drawingLayer = getDrawingLayer(layerId);
        // A null or empty result, or a hidden layer, clears the layer's items rather than leaving
        // stale shapes on screen.
        if (area == null || area.length == 0 || !drawingLayer.isVisible()) {
            drawingLayer.setDrawingItems(null);
            return;
        }
        ArrayList<DrawingItem> drawingItems = new ArrayList<>();

        for (int i = 0; i < area.length; i++) {
            QuadDrawingItem drawingItem = new QuadDrawingItem(area[i]);
            // Only layer ids 1, 2 and 3 get result notes. For layers 2 and 3, texts must hold at
            // least area.length entries.
            if (layerId == DrawingLayer.DBR_LAYER_ID) { // barcode results
                drawingItem.addNote(new Note("resultItemType", "Barcode"), true);
                if (texts[i] != null) {
                    // The expected text is "<format>_DBR_Separator_<text>". Everything after the
                    // first separator is kept as the barcode text, so "QR_CODE_DBR_Separator_a_b"
                    // gives format "QR_CODE" and text "a_b". A text without the separator gets
                    // neither note.
                    String[] split = texts[i].split("_DBR_Separator_");
                    if (split.length > 1) {
                        drawingItem.addNote(new Note("barcodeFormat", split[0]), true);
                        drawingItem.addNote(new Note("barcodeText", texts[i].substring(split[0].length() + "_DBR_Separator_".length())), true);
                    }
                }
            } else if (layerId == DrawingLayer.DLR_LAYER_ID) { // text line results
                drawingItem.addNote(new Note("resultItemType", "TextLine"), true);
                drawingItem.addNote(new Note("textLine", texts[i]), true);
            } else if (layerId == DrawingLayer.DDN_LAYER_ID) { // detected quad results
                drawingItem.addNote(new Note("resultItemType", "DetectedQuad"), true);
            }
            drawingItems.add(drawingItem);
        }
        drawingLayer.setDrawingItems(drawingItems);
    }

    /**
     * Return all user-defined drawing layers
     *
     * @return all user-defined drawing layers
     */
    public DrawingLayer[] getAllDrawingLayers() {
        // The tip layer is excluded from the count so the array has no empty slots. Order follows
        // the map's ascending layer ids.
        int size = mLayerContainer.layers.size();
        if (mLayerContainer.layers.containsKey(DrawingLayer.TIP_LAYER_ID))
            size -= 1;
        DrawingLayer[] drawingLayers = new DrawingLayer[size];
        int i = 0;
        for (Map.Entry<Integer, DrawingLayer> entry : mLayerContainer.layers.entrySet()) {
            if (entry.getKey() == DrawingLayer.TIP_LAYER_ID)
                continue;
            drawingLayers[i] = entry.getValue();
            i += 1;
        }
        return drawingLayers;
    }

    /**
     * Return the user-defined drawing layer
     *
     * @param layerId id of the layer to be returned
     * @return the user-defined drawing layer of the given id
     */
    public DrawingLayer getDrawingLayer(int layerId) {
        // The tip layer is never handed out. Callers get null for id 999.
        if (layerId == DrawingLayer.TIP_LAYER_ID)
            return null;
        DrawingLayer drawingLayer = mLayerContainer.getLayer(layerId);
        if (drawingLayer != null && !drawingLayer.ifHasListener)
            drawingLayer.setListener(mLayerListener);
        return drawingLayer;
    }

    /**
     * Return current matrix for the layer to use.
     *
     * @return current matrix for the layer to use, null is returned when mSensorToViewTransform is null
     */
    @SuppressLint("RestrictedApi")
    public Matrix getRoatedBufferToPreviewTransformMatrix() {
        // The buffer-to-sensor step is applied first and sensor-to-view after it, because
        // postConcat appends. A copy is returned, so callers cannot alter the stored matrix.
        if (mSensorToViewTransform == null)
            return null;
        Matrix matrix = new Matrix(mRoutedBufferToSensorTransformMatrix);
        matrix.postConcat(mSensorToViewTransform);
        return matrix;
    }

    /**
     * Return whether the torch button is visible
     *
     * @return whether the torch button is visible
     */
    public boolean getTorchButtonVisible() {
        return btnTorch.getVisibility() == View.VISIBLE;
    }

    /**
     * Return the rect of the visible portion of the video related to the origin video size,
     * measured in percentage, e.g.
     * <DSRect l="0.0" t="0.04166666666666667" r="1.0" b="0.9583333333333334">
     *     <MeasuredByPercentage/>
     * </DSRect>
     *
     */
    public DSRect getVisibleRegionOfVideo() {
        // Returns null before the camera is bound or before layout. The view rect is fitted,
        // centred, inside the sensor rect. For a 1280x720 sensor and a 1280x640 view, the visible
        // part is rows 40..680, so t = 40/720 ≈ 0.056 and b = 680/720 ≈ 0.944.
        if (mCameraXUtil == null || mCameraXUtil.camera == null || getWidth() == 0 || getHeight() == 0)
            return null;
        RectF sensorRect = new RectF(0f, 0f, (float)mCameraXUtil.resolution.getWidth(), (float)mCameraXUtil.resolution.getHeight());
        RectF destionatonRect = new RectF(0f, 0f, (float) getWidth(), (float) getHeight());

        Matrix sensorToViewTransform = new Matrix();
        sensorToViewTransform.setRectToRect(destionatonRect, sensorRect, Matrix.ScaleToFit.CENTER);
        sensorToViewTransform.mapRect(destionatonRect);
        /* 以percentage为单位的rect, 该rect的左上角是绝对坐标系的原点 */
        return new DSRect(destionatonRect.left/sensorRect.width(),destionatonRect.top/sensorRect.height(),
                destionatonRect.right/sensorRect.width(),destionatonRect.bottom/sensorRect.height(), true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Display display = getDisplay();
        // getDisplay is null while the view is detached. In that case the camera rotation is left
        // as it was.
        if (mCameraXUtil != null && display != null) {
            int rotation = display.getRotation();
            mCameraXUtil.updateRotation(rotation);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A cancelled Timer cannot schedule again, so the view takes a new one for its tips after
        // it is attached again.
        mTimer.cancel();
        mTimer = new Timer();
        //  drop pending layer drawing messages
        if (mLayerCanvasHandler!=null)
            mLayerCanvasHandler.removeCallbacksAndMessages(null);
        DmLog.d(TAG, "CameraView detached.");
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Display display = getDisplay();
        if (mCameraXUtil != null && display != null) {
            int rotation = display.getRotation();
            mCameraXUtil.updateRotation(rotation);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The stored torch position is re-clamped on every measure pass, so it stays inside the
        // view after a size change.
        if (mTorchPosition != null) {
            onlySetTorchBtnPos(mTorchPosition);
        }
    }

    /**
     * Set drawingItemClickListener.
     *
     * @param listener drawingItemClickListener, not called if this parameter is null
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setDrawingItemClickListener(DrawingItemClickListener listener) {
        if (listener == null) {
            mLayerCanvas.setOnTouchListener(null);
            return;
        }
        mLayerCanvas.setOnTouchListener((view, event) -> dispatchDrawingItemClick(this, listener, view, event));
    }

    /**
     * Set zoom listener
     *
     * @param zoomListener zoomListener
     */
    public void setOnScaleListener(OnScaleListener zoomListener) {
        mOnScaleListener = zoomListener;
    }

    public void setScanRegion(Rect rect) {
        mScanRegionView.scanRect = rect;
        mScanRegionView.postInvalidate();
    }


    /**
     * Set the style of the mask of scan region
     *
     * @param strokeColor stroke color
     * @param fillColor   fill color
     * @param strokeWidth stroke width
     */
    public void setScanRegionMaskStyle(final int strokeColor, final int fillColor, final float strokeWidth) {
        // The style fields are written on the main looper, so plain invalidate is enough there.
        UiHandler.mainHandler.post(() -> {
            mScanRegionView.maskColor = fillColor;
            mScanRegionView.borderColor = strokeColor;
            mScanRegionView.lineWidth = strokeWidth;
            mScanRegionView.invalidate();
        });
    }

    /**
     * Set the listener for taps on the preview view.
     *
     * @param tapPreviewViewListener tapPreviewViewListener
     */
    public void setTapPreviewViewListener(TapPreviewViewListener tapPreviewViewListener) {
        this.mTapPreviewViewListener = tapPreviewViewListener;
    }

    public void setTipConfig(TipConfig tipConfig) {
        mTipConfig = tipConfig;
    }

    public void setTipVisible(boolean visible) {
        // Hiding removes layer 999 with its items. invalidate, unlike postInvalidate, must run on
        // the UI thread.
        isTipLayerVisible = visible;
        if (!visible) {
            mLayerContainer.layers.remove(DrawingLayer.TIP_LAYER_ID);
            mLayerCanvas.invalidate();
        }
    }

    public void setTorchButtonListener(TorchButtonListener buttonListener, boolean isOn) {
        // This only records the torch state and listener; the button image is not changed here.
        mIsTorchOn = isOn;
        mTorchButtonListener = buttonListener;
    }

    public void setTorchButtonVisible(boolean visible) {
        UiHandler.mainHandler.post(new TorchVisibilityRunnable(this, visible));
    }

    /**
     * Draw the tip message item.
     *
     * @param msg tip message
     */
    public void updateTipMessage(String msg) {
        // This does nothing without a tip config or while the tip is hidden. Each call replaces
        // the tip layer's items with one text item.
        if (mTipConfig == null || !isTipLayerVisible) {
            return;
        }

        DrawingLayer tipLayer = mLayerContainer.getLayer(DrawingLayer.TIP_LAYER_ID);
        tipLayer.setListener(mLayerListener);
        TextDrawingItem drawingItem = new TextDrawingItem(msg, mTipConfig.topLeftPoint, mTipConfig.width, 0);
        drawingItem.setCoordinateBase(mTipConfig.coordinateBase);
        ArrayList<DrawingItem> items = new ArrayList<>();
        items.add(drawingItem);
        tipLayer.setDrawingItems(items);
        autoDismissTip(mTipConfig.duration);
    }

    // Entry points used by the layer listener, the gesture and touch listeners and the tip timer
    // task.
    public static Handler getLayerHandler(CameraView view) {
        return view.mLayerCanvasHandler;
    }

    public static boolean isTorchOn(CameraView view) {
        return view.mIsTorchOn;
    }

    public static void setTorchOn(CameraView view, boolean isOn) {
        view.mIsTorchOn = isOn;
    }

    public static TorchButtonListener getTorchButtonListener(CameraView view) {
        return view.mTorchButtonListener;
    }

    public static OnScaleListener getOnScaleListener(CameraView view) {
        return view.mOnScaleListener;
    }

    public static TapPreviewViewListener getTapPreviewViewListener(CameraView view) {
        return view.mTapPreviewViewListener;
    }

    public static void removeTipFromLayer(CameraView view) {
        view.removeTip();
    }

    public static void showTorchOffImage(CameraView view) {
        view.btnTorch.setBackground(view.imgTorchClose);
    }

    public static boolean handlePreviewTouch(GestureDetector gestureDetector, ScaleGestureDetector scaleGestureDetector, View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        scaleGestureDetector.onTouchEvent(event);
        v.performClick();
        return true;
    }

    public static boolean dispatchDrawingItemClick(CameraView view, DrawingItemClickListener listener, View v, MotionEvent event) {
        // Layers are tested from the highest id down and items from last to first. Every item hit
        // gets onClick, not only the topmost. Only ACTION_DOWN is tested, and false is returned so
        // the canvas's own touch handling still runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!view.mLayerContainer.layers.isEmpty()) {
                for (Map.Entry<Integer, DrawingLayer> entry : view.mLayerContainer.layers.descendingMap().entrySet()) {
                    int listSize = entry.getValue().getDrawingItems().size();
                    if (listSize <= 0){
                        continue;
                    } else if (!entry.getValue().isVisible()) {
                        continue;
                    }
                    else {
                        for (int i = listSize - 1; i >= 0; i--) {
                            DrawingItem drawingItem = entry.getValue().getDrawingItems().get(i);
                            if (drawingItem.isClickWithinArea(event))
                                listener.onClick(drawingItem);
                        }
                    }
                }
            }
        }
        return false;
    }
}
