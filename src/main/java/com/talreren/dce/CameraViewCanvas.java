/*
 * Paints every visible drawing layer onto the view, walking the layer map in ascending key order
 * so higher-keyed layers land on top of lower ones. For each item, onDraw hands over the canvas's
 * single coordinate transform, pins that transform's translation to the view rectangle, and picks
 * a style: the item's own style id first, else the layer default for the item's state and media
 * type. It then dispatches on the media type to draw a quad, rectangle, circle, text block or
 * line. Shapes with both fill and stroke paint the fill first, so the outline stays visible on
 * top.
 */
package com.talreren.dce;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import camera.CoordinateTransform;
import util.TextLayout;

class CameraViewCanvas extends View {
    /**
     * Screen-space rectangle that transforms are anchored to; while it is null, item transforms
     * are left untouched.
     */
    public RectF viewRect;
    /**
     * Scratch path shared by every quad; it is reset before each use so segments from the previous
     * quad never carry over.
     */
    public final Path quadPath = new Path();
    /**
     * Layers keyed by an integer that fixes draw order; null or empty means onDraw draws nothing.
     */
    public ConcurrentSkipListMap<Integer, DrawingLayer> layers = null;
    public final CoordinateTransform transform;
    public final TextLayout textRenderer;

    public CameraViewCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        transform = new CoordinateTransform();
        textRenderer = new TextLayout();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (layers == null || layers.isEmpty()) {
            return;
        }

        for (Integer key : layers.keySet()) {
            // A layer can be removed between reading the key set and this get, which is why a null
            // layer is skipped below.
            DrawingLayer layer = layers.get(key);
            if (layer == null || !layer.isVisible()) {
                continue;
            }

            // getDrawingItems returns a copy, so items added or cleared while drawing do not
            // disturb this loop.
            List<DrawingItem> tmpItems = layer.getDrawingItems();
            if (tmpItems == null || tmpItems.isEmpty()) {
                continue;
            }

            for (int i = 0; i < tmpItems.size(); i++) {
                DrawingItem item = tmpItems.get(i);
                // A null entry ends this layer's remaining items, not just that one entry; the
                // next layer is still drawn.
                if (item == null) {
                    break;
                }
                // Every item is given the same canvas transform object, so the adjustment below
                // acts on that one shared matrix.
                item.setTransform(transform);
                if (item.getTransform() != null && viewRect != null && item.getTransform().matrix != null) {
                    CoordinateTransform itemTransform = item.getTransform();
                    float[] values = new float[9];
                    // In Android's 3x3 matrix layout, values[0] is the x scale, and values[2] and
                    // values[5] are the x and y translation.
                    itemTransform.matrix.getValues(values);
                    // a mirrored transform (negative x scale) is anchored at the right edge of the view rect
                    float anchorX = values[0] < 0.0F ? viewRect.right : viewRect.left;
                    // postTranslate adds to the existing translation, so subtracting the old
                    // values leaves it exactly at the anchor: with a translation x of 30 and
                    // viewRect.left of 0, dx is -30 and the new translation x is 0. Repeating the
                    // step on later items changes nothing.
                    itemTransform.matrix.postTranslate(anchorX - values[2], viewRect.top - values[5]);
                }
                // An item left at the default style id of -1 is not in the style map and lies
                // outside the built-in ids 1 to 8, so this returns null and the layer default is
                // used.
                DrawingStyle style = DrawingStyleManager.getDrawingStyle(item.getDrawingStyleId());
                if (style == null) {
                    style = DrawingStyleManager.getDrawingStyle(layer.getDefaultStyleId(item.getState(), item.getMediaType()));
                }

                if (item.getMediaType() == 2) {
                    QuadDrawingItem quadItem = (QuadDrawingItem) item;

                    // The four corners are joined in order and the path is closed back to the
                    // first corner.
                    PointF[] quadPoints = quadItem.amendDrawingPoints();

                    if (quadPoints != null) {
                        Path path = quadPath;
                        path.reset();
                        path.moveTo(quadPoints[0].x, quadPoints[0].y);
                        path.lineTo(quadPoints[1].x, quadPoints[1].y);
                        path.lineTo(quadPoints[2].x, quadPoints[2].y);
                        path.lineTo(quadPoints[3].x, quadPoints[3].y);
                        path.close();
                        canvas.drawPath(path, style.getPaintFill());
                        canvas.drawPath(path, style.getPaintStroke());

                    }

                } else if (item.getMediaType() == 1) {
                    RectDrawingItem rectItem = (RectDrawingItem) item;

                    RectF rectF = rectItem.amendDrawingRect();
                    if (rectF != null) {
                        canvas.drawRect(rectF, style.getPaintFill());
                        canvas.drawRect(rectF, style.getPaintStroke());
                    }
                } else if (item.getMediaType() == 16) {
                    ArcDrawingItem circle = (ArcDrawingItem) item;

                    PointF centerPoint = circle.amendDrawingPoint();

                    // A radius of 0 or less skips the circle.
                    int radius = circle.getRadius();
                    if (centerPoint != null && radius > 0) {
                        canvas.drawCircle(centerPoint.x, centerPoint.y, radius, style.getPaintFill());
                        canvas.drawCircle(centerPoint.x, centerPoint.y, radius, style.getPaintStroke());
                    }
                } else if (item.getMediaType() == 4) {
                    TextDrawingItem textItem = (TextDrawingItem) item;

                    PointF pointF = textItem.amendDrawingPoint();
                    int width = textItem.getWidth();
                    int height = textItem.getHeight();
                    Paint textPaint = style.getPaintText();

                    TextLayout renderer = textRenderer;
                    // The shared renderer is reconfigured from this style's text paint before
                    // every text item, so one item's font settings never carry into the next.
                    renderer.fontMetrics = textPaint.getFontMetricsInt();
                    renderer.paint = textPaint;
                    float x = pointF.x;
                    float y = pointF.y;
                    // Lays the text into the item's box less 20 px, leaving a 10 px margin on each
                    // side that matches the 10 px draw offset below; a 200 by 60 box lays out text
                    // in 180 by 40.
                    textItem.amendDrawingRect(renderer.layout(textItem.getText(), width - 20, height - 20), 1f);
                    renderer.draw(canvas, x + 10, y + 10);

                } else if (item.getMediaType() == 8) {
                    LineDrawingItem line = (LineDrawingItem) item;

                    PointF startPoint = line.amendStartPoint();
                    PointF endPoint = line.amendEndPoint();
                    if (startPoint != null && endPoint != null) {
                        // Lines use only the stroke paint, since a line has no area to fill.
                        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, style.getPaintStroke());
                    }
                }
            }
        }
    }

}
