/*
 * Drags one handle view within bounds while a magnifier shows the canvas under it. The magnifier
 * is made on first touch and added to the canvas's parent. Down records the touch and shows it;
 * move shifts the handle and, for media type 1, lines up two others with it; up reorders
 * quadrilateral corners and hides it. Each event then sends the handle centre to the canvas
 * handler, which refreshes the capture, and the magnifier moves aside when the handle nears its
 * corner.
 */
package com.talreren.dce;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class MagnifierTouchListener implements View.OnTouchListener {
    /**
     * Touch point of the last ACTION_DOWN; moves measure their offset from it.
     */
    public final PointF buttonDownPt;
    /**
     * Handle position after the last move, the base the next offset is added to.
     */
    public PointF lastPosition;
    public PointF imagePosition;
    public PointF handlePosition;
    public final ImageView handleA;
    public final ImageView handleB;
    public final ImageEditorCanvas canvas;
    public final RectF bounds;

    public MagnifierTouchListener(ImageEditorCanvas canvas, ImageView handleA, ImageView handleB, RectF bounds) {
        this.canvas = canvas;
        this.buttonDownPt = new PointF();
        this.lastPosition = new PointF();
        this.imagePosition = new PointF();
        this.handlePosition = new PointF();
        this.handleA = handleA;
        this.handleB = handleB;
        this.bounds = bounds;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The magnifier is created on first touch as a square of max(height/5, width/4) using
        // integer division. For example, a 1000x2000 canvas gives max(400, 250) = 400 px.
        // magnifierSize stores that size and also serves as the threshold below.
        if (this.canvas.magnifier == null) {
            MagnifierView magnifierView = new MagnifierView(this.canvas.getContext());
            canvas.magnifierSize = Math.max(this.canvas.getHeight() / 5, this.canvas.getWidth() / 4);

            magnifierView.setLayoutParams(new FrameLayout.LayoutParams(canvas.magnifierSize, canvas.magnifierSize));
            magnifierView.setX(0);
            magnifierView.setY(0);

            this.canvas.magnifier = magnifierView;
            // The canvas's parent must be a FrameLayout, or this cast throws ClassCastException.
            FrameLayout parent = (FrameLayout) this.canvas.getParent();

            parent.addView(this.canvas.magnifier);
        }



        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                buttonDownPt.x = event.getX();
                buttonDownPt.y = event.getY();
                // Snapshots of the dragged view and both linked handles at touch-down.
                lastPosition = new PointF(view.getX(), view.getY());
                imagePosition = new PointF(handleA.getX(), handleA.getY());
                handlePosition = new PointF(handleB.getX(), handleB.getY());
                this.canvas.magnifier.setVisibility(View.VISIBLE);
                break;

            case MotionEvent.ACTION_MOVE:
                float offsetX = event.getX() - buttonDownPt.x;
                float offsetY = event.getY() - buttonDownPt.y;
                float newX = lastPosition.x + offsetX;
                float newY = lastPosition.y + offsetY;
                // The clamp keeps the handle centre, position plus handleOffset, inside bounds:
                // with left 0, right 1000 and offset 20, x stays in -20..980.
                float clampedX = Math.max(bounds.left - canvas.handleOffset,
                        Math.min(bounds.right - canvas.handleOffset, newX));
                float clampedY = Math.max(bounds.top - canvas.handleOffset,
                        Math.min(bounds.bottom - canvas.handleOffset, newY));
                view.setX(clampedX);
                view.setY(clampedY);
                lastPosition = new PointF(view.getX(), view.getY());

                // Only for media type 1: handleA follows the dragged view's x and handleB its y,
                // so both stay lined up with it.
                if (this.canvas.selectedItem != null && this.canvas.selectedItem.getMediaType() == 1) {
                    handleA.setX(view.getX());
                    imagePosition.x = view.getX();
                    handleB.setY(view.getY());
                    handlePosition.y = view.getY();
                }
                break;

            case MotionEvent.ACTION_UP:

                // Reorder the corner handles of a quadrilateral after the drag ends.
                if (this.canvas.selectedItem != null && this.canvas.selectedItem.getMediaType() == 2) {
                    int quadType = ImageEditorCanvas.classifyQuadrilateral(((QuadDrawingItem) this.canvas.selectedItem).getVirtualDrawingArea());
                    if (quadType == 1) {
                        ImageEditorCanvas.swapPositions(this.canvas.topLeftHandle, this.canvas.topRightHandle);
                    } else if (quadType == 2) {
                        ImageEditorCanvas.swapPositions(this.canvas.topLeftHandle, this.canvas.bottomLeftHandle);
                    } else if (quadType == 3) {
                        ImageEditorCanvas.swapPositions(this.canvas.topLeftHandle, this.canvas.bottomRightHandle);
                    }
                }
                // Hide magnifier view.
                this.canvas.magnifier.setVisibility(View.GONE);
                // performClick lets accessibility services see the release as a click.
                view.performClick();
                break;

            // A cancelled gesture only hides the magnifier; no corner reordering takes place.
            case MotionEvent.ACTION_CANCEL:
                this.canvas.magnifier.setVisibility(View.GONE);
                break;
        }

        // A message goes out for every action. ACTION_UP and ACTION_CANCEL make the handler clear
        // the capture. The point is the handle centre: position plus handleOffset.
        Message msg = this.canvas.handler.obtainMessage();
        msg.obj = new PointF(view.getX() + this.canvas.handleOffset, view.getY() + this.canvas.handleOffset);
        msg.what = event.getAction();
        this.canvas.handler.sendMessage(msg);

        // Change the movement of magnifier view.
        if (view.getX() <= this.canvas.magnifierSize && view.getY() < this.canvas.magnifierSize) {
            this.canvas.magnifier.setX(this.canvas.owner.getWidth() - this.canvas.magnifierSize);
        } else {
            this.canvas.magnifier.setX(0);
        }
        // Redrawing after every action, and returning true, keeps the owner current and keeps the
        // rest of the gesture coming here.
        this.canvas.owner.invalidate();
        return true;
    }
}
