/*
 * Bundles three Paint objects (fill, stroke and text) with the colors and sizes they were built
 * from. Each setter updates both the stored value and the matching paint. The canvas draws with
 * these same Paint instances, so a setter's change shows on the next draw. Construction reads
 * resources through the application context, which must therefore be available first.
 */
package com.talreren.dce;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.talreren.internal.ContextProvider;
import com.talreren.mrzscanner.R;

public class DrawingStyle {
    private final int id;
    private final Paint paintFill;
    private final Paint paintStroke;
    private final Paint paintText;
    private int strokeColor;
    private int fillColor;
    private int textColor;
    private float fontSize;
    private String fontFamily;
    private Typeface typeface;
    private float strokeWidth;

    public DrawingStyle(int id, int strokeColor, float strokeWidth, int fillColor, int textColor) {
        // ContextProvider.application must be set before any style is built.
        Resources resources = ContextProvider.application.getResources();

        this.id = id;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.textColor = textColor;
        this.strokeWidth = strokeWidth;
        // The font size starts from a resource dimension in pixels; setFontSize can replace it
        // later.
        fontSize = resources.getDimension(R.dimen.default_font_size);

        paintFill = new Paint();
        paintFill.setStyle(Paint.Style.FILL);
        paintFill.setColor(fillColor);
        paintFill.setAntiAlias(true);

        paintStroke = new Paint();
        paintStroke.setStyle(Paint.Style.STROKE);
        // The stored width is in base units and is multiplied by base_unit_dp: a width of 2 with
        // base_unit_dp of 3 px paints a 6 px line, while getStrokeWidth still returns 2.
        paintStroke.setStrokeWidth(strokeWidth * resources.getDimension(R.dimen.base_unit_dp));
        paintStroke.setColor(strokeColor);
        paintStroke.setAntiAlias(true);

        paintText = new Paint();
        paintText.setColor(textColor);
        paintText.setTextSize(fontSize);
        paintText.setAntiAlias(true);

        // fontFamily has not been set at this point, so typeface stays null and the text paint
        // uses the default typeface.
        if (fontFamily != null) {
            typeface = Typeface.create(fontFamily, Typeface.NORMAL);
        }
        paintText.setTypeface(typeface);
    }

    public int getId() {
        return id;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        paintFill.setColor(fillColor);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        paintStroke.setColor(strokeColor);
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        paintText.setTextSize(fontSize);
        this.fontSize = fontSize;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        // A null family keeps the previous typeface on the paint, while the stored family becomes
        // null.
        if (fontFamily != null) {
            typeface = Typeface.create(fontFamily, Typeface.NORMAL);
        }
        paintText.setTypeface(typeface);
        this.fontFamily = fontFamily;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        paintText.setColor(textColor);
        this.textColor = textColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        // Scaled by base_unit_dp, as in the constructor.
        paintStroke.setStrokeWidth(strokeWidth * ContextProvider.application.getResources().getDimension(R.dimen.base_unit_dp));
    }

    public Paint getPaintFill() {
        // Returns the live paint rather than a copy, so changing it changes this style wherever it
        // is drawn.
        return paintFill;
    }

    public Paint getPaintStroke() {
        return paintStroke;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public Paint getPaintText() {
        return paintText;
    }
}
