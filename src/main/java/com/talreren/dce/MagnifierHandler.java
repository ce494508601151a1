/*
 * Builds the magnifier's picture on the given looper from messages the touch listener sends: what
 * holds a MotionEvent action and obj the focus PointF. Each live action renders the whole canvas
 * view into a fresh bitmap, which becomes the magnifier's source and shader along with the focus;
 * up and cancel clear them. The magnifier is then asked to redraw.
 */
package com.talreren.dce;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

public final class MagnifierHandler extends Handler {

    public final ImageEditorCanvas canvas;

    public MagnifierHandler(ImageEditorCanvas canvas, Looper looper) {
        super(looper);
        this.canvas = canvas;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);

        Bitmap screenBitmap = null;
        // ACTION_UP and ACTION_CANCEL take no capture, so the source bitmap and shader below are
        // cleared.
        if (message.what != MotionEvent.ACTION_UP && message.what != MotionEvent.ACTION_CANCEL) {
            // v must be taken here, before the local Canvas named canvas below hides the field.
            View v = canvas;
            // The view must already be laid out: createBitmap throws for a zero width or height.
            screenBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screenBitmap);
            v.draw(canvas);
        }

        MagnifierView magnifierView = this.canvas.magnifier;
        PointF point = (PointF) message.obj;
        float x = point.x;
        float y = point.y;

        // Both branches make points outside the capture draw transparent: before Android 12 CLAMP
        // repeats the edge pixels, so a transparent border is added; from Android 12 DECAL already
        // leaves them transparent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Bitmap resultBitmap = null;
            if (screenBitmap != null) {
                // Add a one-pixel transparent border around the capture.
                Bitmap fixedBitmap = Bitmap.createBitmap(screenBitmap.getWidth() + 2, screenBitmap.getHeight() + 2, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(fixedBitmap);
                canvas.drawColor(Color.TRANSPARENT);
                canvas.drawBitmap(screenBitmap, 1, 1, null);
                resultBitmap = fixedBitmap;
                // The focus moves with the capture, one pixel in from the border.
                x += 1;
                y += 1;
            }
            magnifierView.sourceBitmap = resultBitmap;

        } else {
            magnifierView.sourceBitmap = screenBitmap;
        }

        magnifierView.focusX = x;
        magnifierView.focusY = y;

        if (magnifierView.sourceBitmap != null) {
            magnifierView.shader = new BitmapShader(magnifierView.sourceBitmap,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Shader.TileMode.DECAL : Shader.TileMode.CLAMP,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Shader.TileMode.DECAL : Shader.TileMode.CLAMP);
        } else {
            magnifierView.shader = null;
        }

        // postInvalidate works from whichever thread the looper runs on.
        magnifierView.postInvalidate();
    }
}
