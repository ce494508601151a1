package util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Lays text out in a box with the paint and font metrics set by the caller, then draws it.
 */
public final class TextLayout {
    public Paint.FontMetricsInt fontMetrics;
    public Paint paint;
    private StaticLayout staticLayout;

    /**
     * Wraps the text at the width. A positive height keeps only the lines that fit, with an
     * ellipsis on the last one.
     *
     * @return the height of the laid-out text
     */
    public int layout(String text, int width, int height) {
        int lineHeight = Math.max(1, fontMetrics.descent - fontMetrics.ascent);
        staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), new TextPaint(paint), Math.max(1, width))
                .setMaxLines(height > 0 ? Math.max(1, height / lineHeight) : Integer.MAX_VALUE)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build();
        return staticLayout.getHeight();
    }

    public void draw(Canvas canvas, float x, float y) {
        canvas.save();
        canvas.translate(x, y);
        staticLayout.draw(canvas);
        canvas.restore();
    }
}
