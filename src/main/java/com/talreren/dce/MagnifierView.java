/*
 * Draws a round magnifier that shows the shader's bitmap at 1.5x, centred on focusX and focusY,
 * inside a white disc. Callers set the public fields, and nothing is drawn until both sourceBitmap
 * and shader are non-null.
 */
package com.talreren.dce;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

class MagnifierView extends View {

    public BitmapShader shader;
    public float focusX, focusY;
    public Bitmap sourceBitmap;
    public int radius; // 放大器的半径
    public final Paint shaderPaint = new Paint();
    public final Paint borderPaint;
    public final Matrix shaderMatrix;

    public MagnifierView(Context context) {
        super(context);
        shaderPaint.setAntiAlias(true);
        borderPaint = new Paint();
        shaderPaint.setAntiAlias(true);
        shaderMatrix = new Matrix();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces a square on the smaller measured side, so 300x200 becomes 200x200 with a radius
        // of 100.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int size = Math.min(width, height);
        radius = size / 2;

        setMeasuredDimension(size, size);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceBitmap != null && this.shader != null ) {
            // 绘制放大器边框
            Paint borderPaint = this.borderPaint;
            borderPaint.setStyle(Paint.Style.FILL);
            borderPaint.setColor(Color.parseColor("#ffffff"));
            canvas.drawCircle(radius, radius, radius, borderPaint);

            Matrix shaderMatrix = this.shaderMatrix;
            shaderMatrix.reset();
            shaderMatrix.setScale(1.5f, 1.5f);
            // Places the focus point, scaled by 1.5, at the circle's centre. With focus (400,300)
            // and radius 100, tx = -500 and ty = -350, so the point (400,300) lands at (100,100).
            float tx = -focusX * 1.5f + radius;
            float ty = -focusY * 1.5f + radius;
            shaderMatrix.postTranslate(tx, ty);
            shader.setLocalMatrix(shaderMatrix);

            // 使用 BitmapShader 作为画笔
            Paint shaderPaint = this.shaderPaint;
            shaderPaint.setShader(this.shader);
            // 绘制圆形区域
            canvas.drawCircle(radius, radius, radius - 5, shaderPaint);
        }

    }
}
