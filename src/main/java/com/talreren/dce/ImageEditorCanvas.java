/*
 * Displays drawing items (quadrilaterals, rectangles, circles, text and lines) grouped in ordered
 * layers, and lets the user reshape one selected quad or rectangle through eight draggable handle
 * views. A touch down picks the first item under the finger and updates the state of the old and
 * new selection. It then places four corner and four edge-midpoint handles around that item and
 * attaches drag listeners bounded by the image area or the whole canvas. Each draw pass reads the
 * handle positions back into the selected item's virtual drawing area, then paints the items of
 * each visible layer with their styles. Handles hold points shifted up and left by handleOffset,
 * which the draw pass adds back.
 */
package com.talreren.dce;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.mrzscanner.R;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentSkipListMap;

import util.TextLayout;
import util.UiHandler;

class ImageEditorCanvas extends FrameLayout {
    /**
     * Refers to the canvas itself; onTouchEvent reads its width and height for items whose
     * coordinate base is not 0.
     */
    public final ImageEditorCanvas owner = this;
    /**
     * Filled by onLayout with the view's left, top, right and bottom in its parent's coordinates;
     * stays at -1 on all sides until the first layout.
     */
    public final RectF viewBounds = new RectF(-1, -1, -1, -1);
    /**
     * Reused for each quadrilateral in dispatchDraw, reset before that item's four points are
     * added.
     */
    public final Path clipPath = new Path();
    /**
     * Corner handles; their x and y sit handleOffset up and left of the corner they stand for.
     * They are created in the constructor but added as children only on the first selection.
     */
    public final ImageView topLeftHandle;
    public final ImageView topRightHandle;
    public final ImageView bottomRightHandle;
    public final ImageView bottomLeftHandle;
    /**
     * Edge handles; dispatchDraw moves each one to the midpoint of the two corner handles on its
     * side before reading them.
     */
    public final ImageView topEdgeHandle;
    public final ImageView rightEdgeHandle;
    public final ImageView bottomEdgeHandle;
    public final ImageView leftEdgeHandle;
    /**
     * Shared by every text item; its paint and font metrics are replaced before each layout.
     */
    public final TextLayout textRenderer;
    /**
     * Clamp bounds for items with coordinate base 0, both when drawing and when dragging handles,
     * so it has to be non-null before such an item is drawn.
     */
    public RectF imageBounds;
    public Matrix imageMatrix;
    /**
     * Set on the first selection so the eight handles are added to the layout only once.
     */
    public boolean handlesAdded;
    public int magnifierSize;
    /**
     * Half the handle diameter plus the handle padding, set on each selection. A handle's x and y
     * plus this value give the item point it marks.
     */
    public float handleOffset;
    /**
     * Keyed by Integer layer id with DrawingLayer values. The skip-list map iterates keys in
     * ascending order, so higher ids are drawn later and appear over lower ones, while on touch
     * the lowest id with a hit wins.
     */
    public ConcurrentSkipListMap layers = null;
    /**
     * The item the handles edit; it is given state 2 on selection and set back to 1 when another
     * item replaces it.
     */
    public DrawingItem selectedItem;
    public MagnifierView magnifier;
    /**
     * Bound to the main looper; its pending callbacks and messages are cleared when the view is
     * detached.
     */
    public final MagnifierHandler handler = new MagnifierHandler(this, Looper.getMainLooper());
    /**
     * Height returned by the last text layout, used as the frame height of a text item whose own
     * height is not positive.
     */
    public int textHeight = 0;

    /**
     * Returns a new ImageView that is not yet a child; the view and its wrap-content layout params
     * go to a CircleHandleRunnable posted on UiHandler.mainHandler, which is left to set them up.
     */
    public final ImageView createHandle() {
        ImageView handle = new ImageView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        UiHandler.mainHandler.post(new CircleHandleRunnable(handle, layoutParams));

        return handle;
    }

    /**
     * Exchanges the x and y of two views, leaving their sizes and other properties as they are.
     */
    public static void swapPositions(ImageView imageView1, ImageView imageView2) {
        float x1 = imageView1.getX();
        float y1 = imageView1.getY();

        imageView1.setX(imageView2.getX());
        imageView1.setY(imageView2.getY());

        imageView2.setX(x1);
        imageView2.setY(y1);
    }

    // Sign of the cross product of (p2 - p1) and (p3 - p2).
    public static int crossProductSign(PointF p1, PointF p2, PointF p3) {
        float dy1 = (p2.y - p1.y);
        float dx1 = (p2.x - p1.x);
        float dx2 = (p3.x - p2.x);
        float dy2 = (p3.y - p2.y);
        // The expression equals the negated cross product, and Integer.compare(0, v) negates its
        // sign again, giving -1, 0 or 1. The int cast turns any product with magnitude under 1
        // into 0. Example: (0,0), (10,0), (10,10) gives v = 0*0 - 10*10 = -100 and a result of 1.
        return Integer.compare(0, (int) (dx2 * dy1 - dy2 * dx1));
    }

    // Returns 3 if all four turns are negative, 1 or 2 if the non-zero turns cancel out, otherwise 0.
    public static int classifyQuadrilateral(PointF[] p) {
        int result = 0;
        int sign1 = crossProductSign(p[0], p[1], p[2]);
        int sign2 = crossProductSign(p[1], p[2], p[3]);
        int sign3 = crossProductSign(p[2], p[3], p[0]);
        int sign4 = crossProductSign(p[3], p[0], p[1]);

        if (sign1 == -1 && sign2 == -1 && sign3 == -1 && sign4 == -1) return 3;

        // Any collinear triple, including one produced by the int truncation in crossProductSign,
        // rules out a classification.
        boolean hasZero = sign1 * sign2 * sign3 * sign4 == 0;
        if (hasZero) return 0;

        // Examples: signs -1, 1, -1, 1 sum to 0 and sign1 differs from sign2, giving 1; signs -1,
        // -1, 1, 1 give 2; four signs of 1 sum to 4 and give 0.
        boolean isSimpleQuad = (sign1 + sign2 + sign3 + sign4) == 0;
        if (!isSimpleQuad) return 0;

        if (sign1 != sign2) result = 1;
        else result = 2;

        return result;
    }

    /**
     * Creates all eight handles up front so the final fields are set; they only become children on
     * the first selection in onTouchEvent.
     */
    public ImageEditorCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        topLeftHandle = createHandle();
        topRightHandle = createHandle();
        bottomRightHandle = createHandle();
        bottomLeftHandle = createHandle();
        topEdgeHandle = createHandle();
        rightEdgeHandle = createHandle();
        bottomEdgeHandle = createHandle();
        leftEdgeHandle = createHandle();
        textRenderer = new TextLayout();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children, including the handles, are drawn first, so every item shape painted below
        // lands on top of them.
        super.dispatchDraw(canvas);

        // While an item is selected, the handles are the source of truth: their positions are
        // copied into the item's virtual drawing area before anything is painted, so a drag shows
        // up on the next frame.
        if (selectedItem != null) {
            topLeftHandle.setVisibility(VISIBLE);
            topRightHandle.setVisibility(VISIBLE);
            bottomRightHandle.setVisibility(VISIBLE);
            bottomLeftHandle.setVisibility(VISIBLE);

            topEdgeHandle.setVisibility(VISIBLE);
            rightEdgeHandle.setVisibility(VISIBLE);
            bottomEdgeHandle.setVisibility(VISIBLE);
            leftEdgeHandle.setVisibility(VISIBLE);

            // Each edge handle goes to the midpoint of its two corners, written as a - (a - b) /
            // 2. Example: top-left x 100 and top-right x 300 put the top edge handle at x 200.
            topEdgeHandle.setX(topRightHandle.getX() - ((topRightHandle.getX() - topLeftHandle.getX()) / 2.0f));
            topEdgeHandle.setY(topRightHandle.getY() - ((topRightHandle.getY() - topLeftHandle.getY()) / 2.0f));

            rightEdgeHandle.setX(topRightHandle.getX() - ((topRightHandle.getX() - bottomRightHandle.getX()) / 2.0f));
            rightEdgeHandle.setY(topRightHandle.getY() - ((topRightHandle.getY() - bottomRightHandle.getY()) / 2.0f));

            bottomEdgeHandle.setX(bottomRightHandle.getX() - ((bottomRightHandle.getX() - bottomLeftHandle.getX()) / 2.0f));
            bottomEdgeHandle.setY(bottomRightHandle.getY() - ((bottomRightHandle.getY() - bottomLeftHandle.getY()) / 2.0f));

            leftEdgeHandle.setX(topLeftHandle.getX() - ((topLeftHandle.getX() - bottomLeftHandle.getX()) / 2.0f));
            leftEdgeHandle.setY(topLeftHandle.getY() - ((topLeftHandle.getY() - bottomLeftHandle.getY()) / 2.0f));

            if (selectedItem instanceof QuadDrawingItem) {
                PointF[] dst = ((QuadDrawingItem) selectedItem).getVirtualDrawingArea();
                // Adding handleOffset undoes the shift applied when the handles were placed in
                // onTouchEvent, so a handle at x 72 with offset 28 gives a corner at x 100.
                if (dst != null) {
                    dst[0].x = topLeftHandle.getX() + handleOffset;
                    dst[0].y = topLeftHandle.getY() + handleOffset;

                    dst[1].x = topRightHandle.getX() + handleOffset;
                    dst[1].y = topRightHandle.getY() + handleOffset;

                    dst[2].x = bottomRightHandle.getX() + handleOffset;
                    dst[2].y = bottomRightHandle.getY() + handleOffset;

                    dst[3].x = bottomLeftHandle.getX() + handleOffset;
                    dst[3].y = bottomLeftHandle.getY() + handleOffset;
                }
            } else if (selectedItem instanceof RectDrawingItem) {
                RectF dst = ((RectDrawingItem) selectedItem).getVirtualDrawingArea();
                if (dst != null) {
                    // A rectangle is read from the edge handles: left and right from the x of the
                    // side handles, top and bottom from the y of the top and bottom handles. sort
                    // swaps values if a side was dragged past the opposite one, e.g. left 500 and
                    // right 300 become 300 and 500.
                    dst.left = leftEdgeHandle.getX() + handleOffset;
                    dst.right = rightEdgeHandle.getX() + handleOffset;
                    dst.top = topEdgeHandle.getY() + handleOffset;
                    dst.bottom = bottomEdgeHandle.getY() + handleOffset;
                    dst.sort();
                }
            } else if (selectedItem instanceof TextDrawingItem) {
                // Text items follow the same edge-handle rule as rectangles.
                RectF dst = ((TextDrawingItem) selectedItem).getVirtualDrawingArea();
                if (dst != null) {
                    dst.left = leftEdgeHandle.getX() + handleOffset;
                    dst.right = rightEdgeHandle.getX() + handleOffset;
                    dst.top = topEdgeHandle.getY() + handleOffset;
                    dst.bottom = bottomEdgeHandle.getY() + handleOffset;
                    dst.sort();
                }
            }
        }

        // Without layers nothing more is painted, though the handle sync above has already run.
        if (layers == null || layers.isEmpty())
            return;

        for (Object key : layers.keySet()) {
            int layer = (Integer) key;
            // Layers are drawn in ascending id order and the items of each layer in list order, so
            // later items cover earlier ones.
            DrawingLayer drawingLayer = (DrawingLayer) layers.get(layer);

            if (drawingLayer == null) continue;

            if (!drawingLayer.isVisible())
                continue;

            ArrayList<DrawingItem> drawingItems = (ArrayList<DrawingItem>) drawingLayer.getDrawingItems();
            if (drawingItems == null || drawingItems.isEmpty())
                continue;

            for (int itemIndex = 0; itemIndex < drawingItems.size(); itemIndex++) {
                DrawingItem item = drawingItems.get(itemIndex);
                // The item's own style wins; if its id has no style, the layer's default for the
                // item's state and media type is used.
                DrawingStyle drawingStyle = DrawingStyleManager.getDrawingStyle(item.getDrawingStyleId());
                if (drawingStyle == null)
                    drawingStyle = DrawingStyleManager.getDrawingStyle(drawingLayer.getDefaultStyleId(item.getState(), item.getMediaType()));
                if (item instanceof QuadDrawingItem) {
                    QuadDrawingItem quadItem = (QuadDrawingItem) item;

                    PointF[] points = quadItem.getVirtualDrawingArea();
                    // The stored virtual area is kept only while some item is selected, not just
                    // this one; otherwise the points are recomputed by amendDrawingPoints on every
                    // frame.
                    if (points == null || selectedItem == null) {
                        points = quadItem.amendDrawingPoints();
                    }

                    if (points != null) {
                        // As for the handles, a coordinate base of 0 bounds the points by the
                        // image area, and any other value by the whole canvas.
                        RectF bounds = quadItem.getCoordinateBase() == 0 ? imageBounds : new RectF(0, 0, getWidth(), getHeight());
                        // The clamp below writes into the returned array, so when it is the item's
                        // virtual area the clamped values stay with the item.
                        for (PointF point : points) {
                            if (!bounds.contains(point.x, point.y)) {
                                // Clamps to 0.5 inside the bounds and then truncates, changing
                                // the point array in place. RectF.contains excludes the right and
                                // bottom edges, so a point exactly on them is also clamped.
                                // Example: right 1080 and x 1200 gives 1079.5, stored as 1079.
                                float x = Math.min((bounds.right - 0.5f), Math.max(point.x, (bounds.left + 0.5f)));
                                float y = Math.min((bounds.bottom - 0.5f), Math.max(point.y, (bounds.top + 0.5f)));
                                point.x = (int) x;
                                point.y = (int) y;
                            }
                        }

                        clipPath.reset();
                        clipPath.moveTo(points[0].x, points[0].y);
                        clipPath.lineTo(points[1].x, points[1].y);
                        clipPath.lineTo(points[2].x, points[2].y);
                        clipPath.lineTo(points[3].x, points[3].y);
                        clipPath.close();

                        // Fill is painted before stroke so the outline lies over the fill.
                        canvas.drawPath(clipPath, drawingStyle.getPaintFill());
                        canvas.drawPath(clipPath, drawingStyle.getPaintStroke());
                    }
                } else if (item instanceof RectDrawingItem) {
                    RectF rectF = ((RectDrawingItem) item).getVirtualDrawingArea();
                    // Same rule as for quads: the stored rectangle is used only while something is
                    // selected and it exists.
                    if (rectF == null || selectedItem == null) {
                        rectF = ((RectDrawingItem) item).amendDrawingRect();
                    }

                    if (rectF != null) {
                        // intersect clips rectF in place to the bounds; if they do not overlap,
                        // RectF.intersect returns false and leaves the rectangle as it was, so it
                        // is drawn unclipped.
                        rectF.intersect(item.getCoordinateBase() == 0 ? imageBounds : new RectF(0, 0, getWidth(), getHeight()));
                        canvas.drawRect(rectF, drawingStyle.getPaintFill());
                        canvas.drawRect(rectF, drawingStyle.getPaintStroke());
                    }
                } else if (item instanceof ArcDrawingItem) {
                    ArcDrawingItem arcDrawingItem = (ArcDrawingItem) item;

                    // Circles are always recomputed from amendDrawingPoint and use no virtual area
                    // or bounds; a radius of 0 or less draws nothing.
                    PointF point = arcDrawingItem.amendDrawingPoint();
                    int radius = arcDrawingItem.getRadius();

                    if (point != null && radius > 0) {

                        canvas.drawCircle(point.x, point.y, radius, drawingStyle.getPaintFill());
                        canvas.drawCircle(point.x, point.y, radius, drawingStyle.getPaintStroke());
                    }
                } else if (item instanceof TextDrawingItem) {
                    TextDrawingItem textDrawingItem = (TextDrawingItem) item;

                    PointF point = textDrawingItem.amendDrawingPoint();
                    if (point != null) {
                        int dstW = textDrawingItem.getWidth();
                        int dstH = textDrawingItem.getHeight();

                        // The style's text paint and its int font metrics are loaded into the
                        // shared renderer before layout.
                        Paint textPaint = drawingStyle.getPaintText();
                        textRenderer.fontMetrics = textPaint.getFontMetricsInt();
                        textRenderer.paint = textPaint;
                        // The text is laid out in the item's box less 20 pixels each way and drawn
                        // 10 pixels in from its corner, leaving a 10-pixel margin on every side.
                        // Example: a 200 by 80 box lays out in 180 by 60 starting at point + (10,
                        // 10).
                        textHeight = textRenderer.layout(textDrawingItem.getText(), dstW - 20, dstH - 20);
                        textRenderer.draw(canvas, point.x + 10, point.y + 10);

                        // Text on layer 999 is drawn without its frame.
                        if (layer != DrawingLayer.TIP_LAYER_ID) {
                            RectF dst = textDrawingItem.getVirtualDrawingArea();
                            // Without a stored frame, or with nothing selected, the frame is
                            // rebuilt from the point and stored on the item, which is the area a
                            // selection later edits. Its fill and stroke are drawn after the text,
                            // so they paint over it.
                            if (dst == null || selectedItem == null) {
                                dst = new RectF(point.x, point.y, point.x + dstW, point.y + (dstH > 0 ? dstH : textHeight));
                                textDrawingItem.setVirtualDrawingArea(dst);
                            }
                            canvas.drawRect(dst, drawingStyle.getPaintFill());
                            canvas.drawRect(dst, drawingStyle.getPaintStroke());
                        }
                    }
                } else if (item instanceof LineDrawingItem) {
                    LineDrawingItem lineItem = (LineDrawingItem) item;

                    PointF start = lineItem.getVirtualStartPoint();
                    PointF end = lineItem.getVirtualEndPoint();

                    // Only the start point is checked; when it is present the stored end is used
                    // as is, and nothing is drawn if either ends up null. A line uses only the
                    // stroke paint.
                    if (start == null || selectedItem == null) {
                        start = lineItem.amendStartPoint();
                        end = lineItem.amendEndPoint();
                    }

                    if (start != null && end != null)
                        canvas.drawLine(start.x, start.y, end.x, end.y, drawingStyle.getPaintStroke());
                }
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // removeCallbacksAndMessages(null) clears every pending callback and message of the
        // handler, so none of them runs after the view leaves the window.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These values are in the parent's coordinates, not this view's own.
        viewBounds.set(left, top, right, bottom);
    }

    // On touch down, selects the first drawing item under the finger and places the edit handles around it.
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // getAction is compared unmasked, so pointer down and up events of extra fingers, which
        // carry a pointer index, match neither case.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Set once an item is selected; the remaining items are then skipped, so at most
                // one item is picked per touch.
                boolean bReturn = false;
                for (Object layer : layers.keySet()) {
                    DrawingLayer drawingLayer = (DrawingLayer) layers.get(layer);
                    if (drawingLayer == null)
                        continue;

                    if (!drawingLayer.isVisible())
                        continue;

                    ArrayList<DrawingItem> drawingItems = (ArrayList<DrawingItem>) drawingLayer.getDrawingItems();
                    if (drawingItems == null || drawingItems.isEmpty())
                        continue;
                    for (int itemIndex = 0; itemIndex < drawingItems.size(); itemIndex++) {
                        DrawingItem item = drawingItems.get(itemIndex);

                        if (bReturn) continue;

                        if (item instanceof QuadDrawingItem) {
                            QuadDrawingItem quadDrawingItem = (QuadDrawingItem) item;
                            PointF[] dst = quadDrawingItem.getVirtualDrawingArea();
                            if (dst == null)
                                continue;

                            // The hit test truncates the corners to ints, builds the closed quad
                            // path and turns it into a region clipped to the path's own bounds, so
                            // the touch is tested against the filled shape rather than its
                            // bounding box.
                            Quadrilateral quad = new Quadrilateral();
                            quad.points = new Point[4];
                            for (int n = 0; n < 4; n++) {
                                quad.points[n] = new Point((int) dst[n].x, (int) dst[n].y);
                            }

                            float touchX = event.getX();
                            float touchY = event.getY();
                            Path path = new Path();
                            path.reset();
                            path.moveTo(quad.points[0].x, quad.points[0].y);
                            path.lineTo(quad.points[1].x, quad.points[1].y);
                            path.lineTo(quad.points[2].x, quad.points[2].y);
                            path.lineTo(quad.points[3].x, quad.points[3].y);
                            path.close();
                            RectF bounds = new RectF();
                            path.computeBounds(bounds, true);
                            Region region = new Region();
                            region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
                            boolean isTouched = region.contains((int) touchX, (int) touchY);
                            if (!isTouched) {
                                continue;
                            }

                            // The previous selection goes back to state 1 and the new one takes
                            // state 2; both can be the same item when it is touched again.
                            if (selectedItem != null)
                                selectedItem.setState(1);
                            selectedItem = quadDrawingItem;
                            selectedItem.setState(2);

                            int coordinateBase = quadDrawingItem.getCoordinateBase();
                            // Example: with a diameter of 40 and padding of 8 the offset is 28, so
                            // a corner at (100, 200) puts its handle at (72, 172).
                            float handleSize = getResources().getDimension(R.dimen.circle_pointer_diameter) / 2.0f;
                            float shape_padding = getResources().getDimension(R.dimen.circle_pointer_pading);
                            handleOffset = shape_padding + handleSize;

                            RectF imageBounds;

                            // Coordinate base 0 limits drags to the image bounds, any other value
                            // to the canvas size. This local variable hides the field of the same
                            // name.
                            if (coordinateBase == 0) {
                                imageBounds = this.imageBounds;
                            } else {
                                ImageEditorCanvas parent = owner;
                                imageBounds = new RectF(0, 0, parent.getWidth(), parent.getHeight());
                            }

                            topLeftHandle.setX(dst[0].x - handleOffset);
                            topLeftHandle.setY(dst[0].y - handleOffset);

                            topEdgeHandle.setX((dst[0].x + dst[1].x) / 2.0f - handleOffset);
                            topEdgeHandle.setY((dst[0].y + dst[1].y) / 2.0f - handleOffset);
                            // Each edge handle's listener gets the two corner handles at the ends
                            // of its side along with the drag bounds.
                            topEdgeHandle.setOnTouchListener(new CornerHandleTouchListener(this, topLeftHandle, topRightHandle, imageBounds));

                            topRightHandle.setX(dst[1].x - handleOffset);
                            topRightHandle.setY(dst[1].y - handleOffset);

                            rightEdgeHandle.setX((dst[1].x + dst[2].x) / 2.0f - handleOffset);
                            rightEdgeHandle.setY((dst[1].y + dst[2].y) / 2.0f - handleOffset);
                            rightEdgeHandle.setOnTouchListener(new CornerHandleTouchListener(this, topRightHandle, bottomRightHandle, imageBounds));

                            bottomRightHandle.setX(dst[2].x - handleOffset);
                            bottomRightHandle.setY(dst[2].y - handleOffset);

                            bottomEdgeHandle.setX((float) ((int) ((dst[2].x + dst[3].x) / 2.0f) - handleOffset));
                            bottomEdgeHandle.setY((float) ((int) ((dst[2].y + dst[3].y) / 2.0f) - handleOffset));
                            bottomEdgeHandle.setOnTouchListener(new CornerHandleTouchListener(this, bottomLeftHandle, bottomRightHandle, imageBounds));

                            bottomLeftHandle.setX(dst[3].x - handleOffset);
                            bottomLeftHandle.setY(dst[3].y - handleOffset);

                            leftEdgeHandle.setX((float) ((int) ((dst[3].x + dst[0].x) / 2.0f) - handleOffset));
                            leftEdgeHandle.setY((float) ((int) ((dst[3].y + dst[0].y) / 2.0f) - handleOffset));
                            leftEdgeHandle.setOnTouchListener(new CornerHandleTouchListener(this, topLeftHandle, bottomLeftHandle, imageBounds));

                            // Each corner handle's listener gets its two neighbouring corners,
                            // first the one across the vertical side, then the one across the
                            // horizontal side.
                            topLeftHandle.setOnTouchListener(new MagnifierTouchListener(this, bottomLeftHandle, topRightHandle, imageBounds));
                            topRightHandle.setOnTouchListener(new MagnifierTouchListener(this, bottomRightHandle, topLeftHandle, imageBounds));
                            bottomRightHandle.setOnTouchListener(new MagnifierTouchListener(this, topRightHandle, bottomLeftHandle, imageBounds));
                            bottomLeftHandle.setOnTouchListener(new MagnifierTouchListener(this, topLeftHandle, bottomRightHandle, imageBounds));
                            // The handles are added once in this order, so later children are
                            // drawn above earlier ones where they overlap.
                            if (!handlesAdded) {
                                handlesAdded = true;
                                addView(leftEdgeHandle);
                                addView(topLeftHandle);
                                addView(topEdgeHandle);
                                addView(topRightHandle);
                                addView(rightEdgeHandle);
                                addView(bottomRightHandle);
                                addView(bottomEdgeHandle);
                                addView(bottomLeftHandle);
                            }
                        } else if (item instanceof RectDrawingItem) {
                            RectDrawingItem rectDrawingItem = (RectDrawingItem) item;
                            RectF dst = rectDrawingItem.getVirtualDrawingArea();
                            if (dst == null)
                                continue;

                            float touchX = event.getX();
                            float touchY = event.getY();
                            // Unlike the quad test, this one uses float coordinates and includes
                            // all four edges.
                            boolean isTouched = touchX >= dst.left && touchX <= dst.right && touchY >= dst.top && touchY <= dst.bottom;
                            if (!isTouched) {
                                continue;
                            }

                            if (selectedItem != null)
                                selectedItem.setState(1);
                            selectedItem = rectDrawingItem;
                            selectedItem.setState(2);

                            int coordinateBase = rectDrawingItem.getCoordinateBase();
                            float handleSize = getResources().getDimension(R.dimen.circle_pointer_diameter) / 2.0f;
                            float shape_padding = getResources().getDimension(R.dimen.circle_pointer_pading);
                            handleOffset = shape_padding + handleSize;

                            RectF imageBounds;

                            if (coordinateBase == 0) {
                                imageBounds = this.imageBounds;
                            } else {
                                ImageEditorCanvas parent = owner;
                                imageBounds = new RectF(0, 0, parent.getWidth(), parent.getHeight());
                            }

                            topLeftHandle.setX(dst.left - handleOffset);
                            topLeftHandle.setY(dst.top - handleOffset);

                            // Edge midpoints truncate half the width or height to an int, so a
                            // 101-pixel width puts the top handle 50 pixels from the left side.
                            topEdgeHandle.setX(dst.left + (int) (dst.width() / 2.0f) - handleOffset);
                            topEdgeHandle.setY(dst.top - handleOffset);
                            topEdgeHandle.setOnTouchListener(new CornerHandleTouchListener(this, topLeftHandle, topRightHandle, imageBounds));

                            topRightHandle.setX(dst.right - handleOffset);
                            topRightHandle.setY(dst.top - handleOffset);

                            rightEdgeHandle.setX(dst.right - handleOffset);
                            rightEdgeHandle.setY(dst.top + (int) (dst.height() / 2.0f) - handleOffset);
                            rightEdgeHandle.setOnTouchListener(new CornerHandleTouchListener(this, topRightHandle, bottomRightHandle, imageBounds));

                            bottomRightHandle.setX(dst.right - handleOffset);
                            bottomRightHandle.setY(dst.bottom - handleOffset);

                            bottomEdgeHandle.setX(dst.left + (int) (dst.width() / 2.0f) - handleOffset);
                            bottomEdgeHandle.setY(dst.bottom - handleOffset);
                            bottomEdgeHandle.setOnTouchListener(new CornerHandleTouchListener(this, bottomLeftHandle, bottomRightHandle, imageBounds));

                            bottomLeftHandle.setX(dst.left - handleOffset);
                            bottomLeftHandle.setY(dst.bottom - handleOffset);

                            leftEdgeHandle.setX(dst.left - handleOffset);
                            leftEdgeHandle.setY(dst.top + (int) (dst.height() / 2.0f) - handleOffset);
                            leftEdgeHandle.setOnTouchListener(new CornerHandleTouchListener(this, topLeftHandle, bottomLeftHandle, imageBounds));

                            topLeftHandle.setOnTouchListener(new MagnifierTouchListener(this, bottomLeftHandle, topRightHandle, imageBounds));
                            topRightHandle.setOnTouchListener(new MagnifierTouchListener(this, bottomRightHandle, topLeftHandle, imageBounds));
                            bottomRightHandle.setOnTouchListener(new MagnifierTouchListener(this, topRightHandle, bottomLeftHandle, imageBounds));
                            bottomLeftHandle.setOnTouchListener(new MagnifierTouchListener(this, topLeftHandle, bottomRightHandle, imageBounds));

                            if (!handlesAdded) {
                                handlesAdded = true;
                                addView(leftEdgeHandle);
                                addView(topLeftHandle);
                                addView(topEdgeHandle);
                                addView(topRightHandle);
                                addView(rightEdgeHandle);
                                addView(bottomRightHandle);
                                addView(bottomEdgeHandle);
                                addView(bottomLeftHandle);
                            }
                        } else {
                            // Items of other types cannot be picked by touch and do not stop the
                            // search.
                            continue;
                        }
                        bReturn = true;
                    }
                }

                // Redraws so dispatchDraw shows the handles and syncs them into the new selection.
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Reports the completed tap as a click to click listeners and accessibility
                // services.
                super.performClick();
                break;
        }

        // Every event is consumed, so the rest of the gesture keeps coming to this view even when
        // nothing was hit.
        return true;
    }

}
