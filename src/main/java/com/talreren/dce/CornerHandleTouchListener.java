/*
 * Drags two handle views together as one edge of a shape, along a single axis and kept inside
 * bounds. Down stores the touch point, and each move adds the offset from it to both handles. Up
 * may swap corner handles of a quadrilateral as classifyQuadrilateral decides. The owner is
 * redrawn after every event, and every event is consumed.
 */
package com.talreren.dce;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class CornerHandleTouchListener implements View.OnTouchListener {
    /**
     * Touch point of the last ACTION_DOWN, in the touched view's coordinates; moves measure from
     * it.
     */
    public final PointF buttonDownPt;
    public final ImageEditorCanvas editorCanvas;
    public final ImageView handleA;
    public final ImageView handleB;
    public final RectF bounds;

    public CornerHandleTouchListener(ImageEditorCanvas editorCanvas, ImageView handleA, ImageView handleB, RectF bounds) {
        this.editorCanvas = editorCanvas;
        this.buttonDownPt = new PointF();
        this.handleA = handleA;
        this.handleB = handleB;
        this.bounds = bounds;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                buttonDownPt.x = event.getX();
                buttonDownPt.y = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float offsetX = event.getX() - buttonDownPt.x;
                float offsetY = event.getY() - buttonDownPt.y;
                float newX1 = handleA.getX() + offsetX;
                float newX2 = handleB.getX() + offsetX;
                float newY1 = handleA.getY() + offsetY;
                float newY2 = handleB.getY() + offsetY;

                // The axis comes from the handles' current spread: for handles at (100,50) and
                // (300,60), 200 > 10, so the edge lies flat and moves only vertically; otherwise
                // it moves only horizontally.
                if (Math.abs(handleA.getX() - handleB.getX()) > Math.abs(handleA.getY() - handleB.getY())) {
                    // Positions are shifted by handleOffset, so the clamp keeps the handle centre
                    // within bounds: with top 0, bottom 500 and offset 20, y stays in -20..480,
                    // and 600 becomes 480.
                    float clampedY1 = Math.max(bounds.top - editorCanvas.handleOffset,
                            Math.min(bounds.bottom - editorCanvas.handleOffset, newY1));
                    float clampedY2 = Math.max(bounds.top - editorCanvas.handleOffset,
                            Math.min(bounds.bottom - editorCanvas.handleOffset, newY2));
                    handleA.setY(clampedY1);
                    handleB.setY(clampedY2);
                } else {
                    float clampedX1 = Math.max(bounds.left - editorCanvas.handleOffset,
                            Math.min(bounds.right - editorCanvas.handleOffset, newX1));
                    float clampedX2 = Math.max(bounds.left - editorCanvas.handleOffset,
                            Math.min(bounds.right - editorCanvas.handleOffset, newX2));
                    handleA.setX(clampedX1);
                    handleB.setX(clampedX2);
                }
                break;

            case MotionEvent.ACTION_UP:
                // Only for a quadrilateral item (media type 2): classification 1, 2 or 3 picks the
                // corner swapped with the top-left handle; any other result swaps nothing.
                if (editorCanvas.selectedItem != null && editorCanvas.selectedItem.getMediaType() == 2) {
                    int quadType = ImageEditorCanvas.classifyQuadrilateral(((QuadDrawingItem) editorCanvas.selectedItem).getVirtualDrawingArea());
                    if (quadType == 1) {
                        ImageEditorCanvas.swapPositions(editorCanvas.topLeftHandle, editorCanvas.topRightHandle);
                    } else if (quadType == 2) {
                        ImageEditorCanvas.swapPositions(editorCanvas.topLeftHandle, editorCanvas.bottomLeftHandle);
                    } else if (quadType == 3) {
                        ImageEditorCanvas.swapPositions(editorCanvas.topLeftHandle, editorCanvas.bottomRightHandle);
                    }
                }
                // performClick lets accessibility services see the drag's release as a click.
                view.performClick();
                break;
        }
        // Redrawing after every action, and returning true, keeps the owner in step and keeps the
        // rest of the gesture coming to this listener.
        editorCanvas.owner.invalidate();
        return true;
    }
}
