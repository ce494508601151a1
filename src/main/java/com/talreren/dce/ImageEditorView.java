/*
 * Shows an image in an ImageView with an ImageEditorCanvas over it, and manages the canvas's
 * drawing layers, a timed tip message and the selected item. onLayout copies the ImageView's image
 * matrix into a shared CoordinateTransform and into the canvas, so items on non-user layers are
 * drawn in view coordinates. getSelectedDrawingItem inverts that matrix to return the selection in
 * image coordinates. Layer changes come in through the static dispatch methods and are posted to
 * the UI thread, where each changed item gets the shared transform before the canvas redraws. A
 * tip is a text item on the tip layer, and a task on the Timer is scheduled to dismiss it.
 */
package com.talreren.dce;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talreren.core.basic_structures.CoreException;
import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.mrzscanner.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import camera.CoordinateTransform;
import util.UiHandler;

public class ImageEditorView extends FrameLayout {
    private Bitmap mOriginalImageDataBitmap;
    private final ImageView mImageView;
    private ImageEditorCanvas mLayerCanvas;
    /**
     * Image bounds in view coordinates, recomputed in onLayout. The canvas holds this same
     * instance as imageBounds, so a later set, or the fallback to the canvas size, is seen by
     * both.
     */
    private final RectF mImageRectF = new RectF();

    private final LayerContainer mLayerContainer;

    /**
     * One Timer thread is shared by every tip dismiss task this view schedules.
     */
    private final Timer mTimer = new Timer();
    private EditorRefreshTask mTipDismissTask;

    private ImageData mOriginalImageData;
    private CoordinateTransform mInnerTransform = new CoordinateTransform();
    private final DrawingListener mLayerListener = new EditorItemsListener(this);

    private TipConfig mTipConfig;

    private boolean isTipLayerVisible;
    private int mScaleDownFactor = -1;
    private float mFinalScaleDownFactor = -1;

    public ImageEditorView(Context context) {
        this(context, null);
    }

    /**
     * The canvas is given the container's own layer map rather than a copy, so a layer added to or
     * removed from the container is the one the canvas draws.
     */
    public ImageEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.image_editor_view, this);
        mImageView = findViewById(R.id.dce_image_view);
        mLayerCanvas = findViewById(R.id.dce_editor_canvas);
        mLayerContainer = new LayerContainer();
        mLayerCanvas.layers = mLayerContainer.layers;
    }

    /**
     * getOriginalImage returns this ImageData while it is non-null. If the conversion to a bitmap
     * throws, the stack trace is printed and the ImageView keeps its previous image.
     */
    public void setOriginalImage(ImageData imageData) {
        mOriginalImageData = imageData;
        try {
            mImageView.setImageBitmap(imageData.toBitmap());
        } catch (CoreException e) {
            e.printStackTrace();
        }
    }

    public void setOriginalImage(Bitmap bitmap) {
        // The bitmap replaces a previously stored ImageData as what getOriginalImage returns.
        mOriginalImageData = null;
        mOriginalImageDataBitmap = bitmap;
        mImageView.setImageBitmap(bitmap);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Matrix imageMatrix = mImageView.getImageMatrix();
        Drawable drawable = mImageView.getDrawable();
        if (drawable != null) {
            mImageRectF.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imageMatrix.mapRect(mImageRectF);
        }
        // The transform and the canvas share this copy, so later changes to the ImageView's matrix
        // object do not reach them until the next layout.
        Matrix mat = new Matrix(imageMatrix);
        if (mInnerTransform == null) {
            mInnerTransform = new CoordinateTransform();
        }
        mInnerTransform.matrix = mat;
        mLayerCanvas.imageMatrix = mat;
        mLayerCanvas.imageBounds = mImageRectF;
        // The bounds are still all zero when no drawable has been set yet, so they fall back to
        // the canvas's full width and height.
        if (mLayerCanvas.imageBounds.equals(new RectF())) {
            mLayerCanvas.imageBounds.right = mLayerCanvas.getWidth();
            mLayerCanvas.imageBounds.bottom = mLayerCanvas.getHeight();
        }
        mLayerCanvas.invalidate();
    }

    /**
     * Prefers the stored ImageData. Otherwise it converts the stored bitmap again on each call,
     * and it returns null when neither is set.
     */
    public ImageData getOriginalImage() {
        ImageData imageData = mOriginalImageData;
        if (imageData == null && mOriginalImageDataBitmap != null) {
            imageData = ImageData.fromBitmap(mOriginalImageDataBitmap);
        }
        return imageData;
    }


    private void autoDismissTip(long duration) {
        EditorRefreshTask task = new EditorRefreshTask(this);
        // The task runs on the Timer thread after duration ms. The previous task is cancelled, so
        // an earlier tip's task cannot dismiss a newer tip.
        if (mTipDismissTask != null)
            mTipDismissTask.cancel();
        mTipDismissTask = task;
        mTimer.schedule(task, duration);
    }

    /**
     * View.post queues the action on the UI thread's message queue and returns false if it could
     * not be queued.
     */
    private boolean postChange(Runnable action) {
        return this.post(action);
    }

    /**
     * Only clears the tip layer's items and leaves the layer in the container.
     * setTipVisible(false), by contrast, removes the layer's entry.
     */
    private void removeTip() {
        DrawingLayer layer = mLayerContainer.getLayer(DrawingLayer.TIP_LAYER_ID);
        layer.clearDrawingItems();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setDrawingItemClickListener(DrawingItemClickListener drawingItemClickListener) {
        if (drawingItemClickListener == null) {
            mLayerCanvas.setOnTouchListener(null);
            return;
        }
        mLayerCanvas.setOnTouchListener(new TouchListenerDispatcher(2, this, drawingItemClickListener));
    }

    /**
     * A new user layer gets the shared listener unless ifHasListener is already set, so its item
     * changes are routed to this view.
     */
    public DrawingLayer createDrawingLayer() {
        DrawingLayer layer = mLayerContainer.createUserLayer();
        if (!layer.ifHasListener) {
            layer.setListener(mLayerListener);
        }
        return layer;
    }

    /**
     * Returns null for an unknown id. A found layer is given the shared listener if it has none.
     */
    public DrawingLayer getDrawingLayer(int layerId) {
        DrawingLayer layer = mLayerContainer.getLayer(layerId);
        if (layer != null && !layer.ifHasListener) {
            layer.setListener(mLayerListener);
        }
        return layer;
    }

    public void setTipConfig(TipConfig tipConfig) {
        mTipConfig = tipConfig;
    }

    /**
     * Hiding removes the tip layer's map entry and redraws. Showing only sets the flag that
     * updateTipMessage checks.
     */
    public void setTipVisible(boolean visible) {
        isTipLayerVisible = visible;
        if (!visible) {
            mLayerContainer.layers.remove(Integer.valueOf(DrawingLayer.TIP_LAYER_ID));
            mLayerCanvas.invalidate();
        }
    }

    /**
     * Does nothing until a TipConfig is set and tips are visible. Each call replaces the tip
     * layer's items with one text item at the configured position and width, then restarts the
     * dismiss countdown.
     */
    public void updateTipMessage(String message) {
        if (mTipConfig == null || !isTipLayerVisible) return;
        DrawingLayer layer = mLayerContainer.getLayer(DrawingLayer.TIP_LAYER_ID);
        layer.setListener(mLayerListener);
        DrawingItem item = new TextDrawingItem(message, mTipConfig.topLeftPoint, mTipConfig.width, 0);
        item.setCoordinateBase(mTipConfig.coordinateBase);
        ArrayList<DrawingItem> items = new ArrayList<>();
        items.add(item);
        layer.setDrawingItems(items);
        autoDismissTip(mTipConfig.duration);
    }

    /**
     * Builds a new item from the canvas selection. Media types 2, 1 and 4 are cast to quad, rect
     * and text items. Any other type, no selection, or a null virtual area returns null.
     */
    public DrawingItem getSelectedDrawingItem() {
        DrawingItem selectedItem = null;
        if (mLayerCanvas.selectedItem != null) {
            switch (mLayerCanvas.selectedItem.getMediaType()) {
                case 2 -> {
                    QuadDrawingItem sourceItem = (QuadDrawingItem) mLayerCanvas.selectedItem;
                    PointF[] virtualPoints = sourceItem.getVirtualDrawingArea();
                    if (virtualPoints != null) {
                        Quadrilateral quadrilateral = new Quadrilateral();
                        Point[] points = new Point[4];
                        int startIndex = 0;
                        // The loops below keep the index with the smallest x + y. Because the
                        // comparison is strict, a tie keeps the earlier index.
                        int previousDistance = Integer.MAX_VALUE;
                        // Map view coordinates back to image coordinates.
                        if (!sourceItem.isOnUserDefinedLayer()) {
                            Matrix transform = new Matrix();
                            // If the image matrix cannot be inverted, Matrix.invert returns false
                            // and leaves the new matrix as identity, so the points pass through
                            // unchanged.
                            mLayerCanvas.imageMatrix.invert(transform);
                            for (int i = 0; i < 4; i++) {
                                PointF curPointF = virtualPoints[i];
                                float[] pointBuffer = new float[]{curPointF.x, curPointF.y};
                                transform.mapPoints(pointBuffer);
                                // The int cast truncates toward zero, so 12.9 becomes 12.
                                Point point = new Point((int) pointBuffer[0], (int) pointBuffer[1]);
                                points[i] = point;
                                // x + y is smallest at the corner nearest the top-left. For
                                // example, the points (200,40), (210,300), (5,290), (10,50) have
                                // sums 240, 510, 295 and 60, so startIndex is 3.
                                int distance = point.x + point.y;
                                if (distance < previousDistance) {
                                    startIndex = i;
                                    previousDistance = distance;
                                }
                            }
                        } else {
                            for (int i = 0; i < 4; i++) {
                                Point point = new Point((int) virtualPoints[i].x, (int) virtualPoints[i].y);
                                points[i] = point;
                                int distance = point.x + point.y;
                                if (distance < previousDistance) {
                                    startIndex = i;
                                    previousDistance = distance;
                                }
                            }
                        }
                        // Start the quadrilateral at the point with the smallest x + y.
                        if (startIndex == 0) {
                            quadrilateral.points = points;
                        } else {
                            for (int i = 0; i < 4; i++) {
                                // Rotating the order keeps the winding of the points. With
                                // startIndex 3, the points are taken in the order 3, 0, 1, 2.
                                int curIndex = (startIndex + i) % 4;
                                quadrilateral.points[i] = points[curIndex];
                            }
                        }
                        // The copy holds image coordinates in its quadrilateral, but keeps the
                        // note, the view-space area and the source's transform.
                        selectedItem = new QuadDrawingItem(quadrilateral);
                        selectedItem.copyNote(mLayerCanvas.selectedItem);
                        selectedItem.setVirtualDrawingArea(virtualPoints);
                        selectedItem.setTransform(mLayerCanvas.selectedItem.getTransform());
                    }
                }
                case 1 -> {
                    RectDrawingItem sourceRectItem = (RectDrawingItem) mLayerCanvas.selectedItem;
                    RectF viewRect = sourceRectItem.getVirtualDrawingArea();
                    if (viewRect != null) {
                        RectF finalRectF = new RectF(viewRect);
                        // Map view coordinates back to image coordinates.
                        if (!sourceRectItem.isOnUserDefinedLayer()) {
                            Matrix srcMatrix = new Matrix();
                            mLayerCanvas.imageMatrix.invert(srcMatrix);
                            srcMatrix.mapRect(finalRectF, viewRect);
                        }
                        Rect rect = new Rect();
                        // roundOut takes the floor of left and top and the ceiling of right and
                        // bottom, so 10.2..20.1 becomes 10..21 and the rect never shrinks.
                        finalRectF.roundOut(rect);

                        selectedItem = new RectDrawingItem(rect);
                        selectedItem.copyNote(mLayerCanvas.selectedItem);
                        selectedItem.setTransform(mLayerCanvas.selectedItem.getTransform());
                        selectedItem.setVirtualDrawingArea(viewRect);
                    }
                }
                case 4 -> {
                    TextDrawingItem sourceTextItem = (TextDrawingItem) mLayerCanvas.selectedItem;
                    RectF viewRect = sourceTextItem.getVirtualDrawingArea();
                    if (viewRect != null) {
                        RectF finalRectF = new RectF(viewRect);
                        // Map view coordinates back to image coordinates.
                        if (!sourceTextItem.isOnUserDefinedLayer()) {
                            Matrix srcMatrix = new Matrix();
                            mLayerCanvas.imageMatrix.invert(srcMatrix);
                            srcMatrix.mapRect(finalRectF, viewRect);
                        }

                        Rect rect = new Rect();
                        finalRectF.roundOut(rect);
                        Point topLeftPoint = new Point(rect.left, rect.top);
                        // The text copy is built only from the text and the rounded rect's
                        // top-left corner and size.
                        selectedItem = new TextDrawingItem(sourceTextItem.getText(), topLeftPoint, rect.width(), rect.height());
                    }
                }
            }
        }
        return selectedItem;
    }

    /**
     * Acts only on ACTION_UP. It walks the layers from the highest id to the lowest, and each
     * visible layer's items from last to first, calling onClick for every item that contains the
     * touch, so overlapping items each get a click. It always returns false, leaving the event
     * unconsumed.
     */
    private boolean handleDrawingItemTouch(DrawingItemClickListener listener, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mLayerContainer.layers.isEmpty()) return false;
            for (Map.Entry<Integer, DrawingLayer> entry : mLayerContainer.layers.descendingMap().entrySet()) {
                int size = entry.getValue().getDrawingItems().size();
                if (size > 0 && entry.getValue().isVisible()) {
                    for (int i = size - 1; i >= 0; i--) {
                        DrawingItem drawingItem = entry.getValue().getDrawingItems().get(i);
                        if (drawingItem.isClickWithinArea(event)) {
                            listener.onClick(drawingItem);
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * The work runs later on the UI thread through post, not on the caller's thread. Removal from
     * the layer that holds the selection clears the selection and hides the canvas controls
     * through a second post.
     */
    private void handleLayerChange(CopyOnWriteArrayList<DrawingItem> items, boolean isRemove, int layerId) {
        if (mLayerCanvas == null) return;
        postChange(() -> {
            if (isRemove) {
                if (mLayerCanvas.selectedItem != null && layerId == mLayerCanvas.selectedItem.getLayerId()) {
                    mLayerCanvas.selectedItem = null;
                    UiHandler.handler.post(new HideControlsRunnable(mLayerCanvas));
                }
            }
            if (items != null && !items.isEmpty()) {
                // Each changed item is given the shared transform, so its amend methods map points
                // with the matrix from the latest layout.
                for (DrawingItem item : items) {
                    if (mInnerTransform != null) {
                        item.setTransform(mInnerTransform);
                    }
                }
            }
            mLayerCanvas.invalidate();
        });
    }

    // Entry points used by the layer listener, touch listener and tip timer task.
    public static void dispatchLayerChange(int layerId, ImageEditorView editorView, CopyOnWriteArrayList<DrawingItem> items, boolean isRemove) {
        editorView.handleLayerChange(items, isRemove, layerId);
    }

    public static boolean dispatchDrawingItemTouch(ImageEditorView editorView, DrawingItemClickListener listener, View view, MotionEvent event) {
        return editorView.handleDrawingItemTouch(listener, view, event);
    }

    public static void dismissTip(ImageEditorView editorView) {
        editorView.removeTip();
    }

}
