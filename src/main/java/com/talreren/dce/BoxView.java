/*
 * Draws a scan window overlay: a mask over everything outside scanRect, a border around it, and
 * optionally a laser bitmap swept down the window by a repeating ValueAnimator. The public fields
 * are read on each onDraw, so changes show on the next draw. lastBounds keeps the previous top and
 * bottom so the animator is rebuilt only when the window moves vertically or its width changes.
 * Attach and detach restart and cancel whatever animator exists.
 */
package com.talreren.dce;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import compat.ColorResolver;
import com.talreren.mrzscanner.R;
import styleable.BoxViewStyleable;

class BoxView extends View {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Index 0 holds the last drawn top and index 1 the last drawn bottom.
     */
    public final float[] lastBounds = {0, 0}; //用于对比本次和上次的扫描区域是否一致。

    public float lineWidth;
    public Paint strokePaint, bitmapPaint;
    public Bitmap laserBitmap;
    public int borderColor;
    public int maskColor;
    public boolean maskEnabled = true;
    public Rect scanRect;
    public boolean laserEnabled = false;
    public ValueAnimator laserAnimator;
    public float laserY;

    public BoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, BoxViewStyleable.ATTRS, 0, DEFAULT_FLAG);
        Resources resources = getResources();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint();

        lineWidth = getResources().getDimension(R.dimen.size_qr_box_view_line_width);
        int defaultBorderColor;
        // Below API 23 the defaults come from colour resources and the mask colour reads attribute
        // index 2; otherwise ColorResolver supplies the defaults and the mask reads index 1.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            maskColor = array.getColor(2, resources.getColor(R.color.box_view_mask));
            defaultBorderColor = resources.getColor(R.color.dlr_style_border);
        } else {
            maskColor = array.getColor(1, ColorResolver.defaultMaskColor(resources));
            defaultBorderColor = ColorResolver.defaultBorderColor(resources);
        }
        borderColor = array.getColor(0, defaultBorderColor);

        array.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (maskEnabled) {
            //画矩形外面部分
            if (scanRect != null) {
                // The left and right strips cover only the window's vertical span, while the top
                // and bottom strips cover the full width, so the four rectangles tile the area
                // outside scanRect without overlapping.
                strokePaint.setColor(maskColor);
                strokePaint.setStyle(Paint.Style.FILL);
                //禁用抗锯齿。
                strokePaint.setAntiAlias(false);
                //左侧
                canvas.drawRect(0, scanRect.top, scanRect.left, scanRect.bottom, strokePaint);
                //右侧
                canvas.drawRect(scanRect.right, scanRect.top, getWidth(), scanRect.bottom, strokePaint);
                //顶部
                canvas.drawRect(0, 0, getWidth(), scanRect.top, strokePaint);
                //底部
                canvas.drawRect(0, scanRect.bottom, getWidth(), getHeight(), strokePaint);
                //画出边界。
                strokePaint.setColor(borderColor);
                // A stroke is centred on the rectangle's edges, so half of lineWidth falls over
                // the mask.
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(lineWidth);

                canvas.drawRect(scanRect, strokePaint);
            }
        }
        if (laserEnabled) {
            // With no scanRect the laser spans the whole view.
            int left = scanRect != null ? scanRect.left : 0;
            int right = scanRect != null ? scanRect.right : getWidth();
            int top = scanRect != null ? scanRect.top : 0;
            int bottom = scanRect != null ? scanRect.bottom : getHeight();
            int width = right - left;

            //仅在宽度大于 0 且宽度变化的时候重置。
            boolean widthChanged = width > 0 && (laserBitmap == null || laserBitmap.getWidth() != width);
            // Decoding and scaling run only when the width changes; width 600 gives a 600x25
            // bitmap. A zero or negative width keeps the old bitmap.
            if (widthChanged) {
                //重置 bitmap.
                Bitmap laserImage = BitmapFactory.decodeResource(getResources(), R.drawable.img_laser);
                laserBitmap = Bitmap.createScaledBitmap(laserImage, width, 25, false);
            }
            if (widthChanged || top != lastBounds[0] || bottom != lastBounds[1]) {
                //重置动画。
                laserY = top;
                // Example: top 100 and bottom 400 sweep from 100 to 380 every 2000 ms. A window
                // shorter than 20 px gives end equal to top, so the laser stays still.
                float end = Math.max(bottom - 20, top);
                // The old animator is cancelled before it is replaced, so it stops running
                // alongside the new one.
                if (laserAnimator != null && laserAnimator.isStarted()) {
                    laserAnimator.cancel();
                }
                laserAnimator = ValueAnimator.ofFloat(laserY, end);
                laserAnimator.setDuration(2000);
                laserAnimator.setRepeatMode(ValueAnimator.RESTART);
                laserAnimator.setRepeatCount(ValueAnimator.INFINITE);
                // Each reset attaches a fresh BoxAlphaUpdateListener bound to this view.
                BoxAlphaUpdateListener listener = new BoxAlphaUpdateListener(this);
                laserAnimator.addUpdateListener(listener);
                laserAnimator.start();
            }
            // Nothing is drawn until a bitmap exists and the width is non-zero.
            if (laserBitmap != null && width != 0) {
                canvas.drawBitmap(laserBitmap, left, laserY, bitmapPaint);
            }

            // These are stored after the comparison so the next draw detects movement.
            lastBounds[0] = top;
            lastBounds[1] = bottom;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the existing laser sweep after the view is re-attached.
        if (laserAnimator != null) {
            laserAnimator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the sweep while the view is off-window.
        if (laserAnimator != null) {
            laserAnimator.cancel();
        }
    }
}
