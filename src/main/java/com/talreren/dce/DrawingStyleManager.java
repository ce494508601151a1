/*
 * Registry of drawing styles, shared through a static map keyed by style id. Ids 1 to 8 are the
 * built-in stroke and stroke-and-fill styles: each is created from resource colors the first time
 * it is looked up and then cached. User styles get ids from a counter starting at 1024, through
 * either createDrawingStyle or the Builder, and are stored under that id. Layers and the canvas
 * reach styles only by id, through getDrawingStyle.
 */
package com.talreren.dce;

import android.content.res.Resources;

import com.talreren.internal.ContextProvider;
import com.talreren.mrzscanner.R;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DrawingStyleManager {

    public static final int STYLE_BLUE_STROKE = 1;
    public static final int STYLE_GREEN_STROKE = 2;
    public static final int STYLE_ORANGE_STROKE = 3;
    public static final int STYLE_YELLOW_STROKE = 4;
    public static final int STYLE_BLUE_STROKE_FILL = 5;
    public static final int STYLE_GREEN_STROKE_FILL = 6;
    public static final int STYLE_ORANGE_STROKE_FILL = 7;
    public static final int STYLE_YELLOW_STROKE_FILL = 8;
    /**
     * A concurrent map, so lookups made while drawing can run alongside registration.
     */
    private static final Map<Integer, DrawingStyle> mStylesMap = new ConcurrentHashMap<>();
    /**
     * The next id to hand out to a user style; createDrawingStyle and Builder.build both read and
     * advance it.
     */
    private static int USER_START_STYLE_ID = 1024;

    public static int getUserStartStyleId() {
        return USER_START_STYLE_ID;
    }

    /**
     * Moves the counter; a later registration under an id already in the map replaces that style,
     * since put overwrites.
     */
    public static void setUserStartStyleId(int userStartStyleId) {
        DrawingStyleManager.USER_START_STYLE_ID = userStartStyleId;
    }

    /**
     * Returns the live map itself, so a put through it registers a style directly.
     */
    public static Map getStylesMap() {
        return mStylesMap;
    }

    /**
     * Registers the style under the current counter value and then advances it: the first call
     * returns 1024 and the next returns 1025.
     */
    public static int createDrawingStyle(int strokeColor, float strokeWidth, int fillColor, int textColor) {
        DrawingStyle style = new DrawingStyle(USER_START_STYLE_ID, strokeColor, strokeWidth, fillColor, textColor);
        mStylesMap.put(USER_START_STYLE_ID, style);
        ++USER_START_STYLE_ID;
        return style.getId();
    }

    /**
     * Unknown ids, including 0 and the item default of -1, return null, leaving the caller to
     * supply a fallback.
     */
    public static DrawingStyle getDrawingStyle(int drawingStyleId) {
        DrawingStyle drawingStyle = mStylesMap.get(drawingStyleId);
        DrawingStyle style;
        Resources resources = ContextProvider.application.getResources();

        // A style is built only for a missing id from 1 to 8; a stored style, even under one of
        // those ids, is returned as it is.
        if (drawingStyle == null && drawingStyleId > 0 && drawingStyleId <= 8) {
            switch (drawingStyleId) {
                case STYLE_BLUE_STROKE:
                    // Stroke-only styles pass 0 as the fill color, which as an ARGB int is fully
                    // transparent, so their fill paints nothing visible.
                    style = new DrawingStyle(drawingStyleId, resources.getColor(R.color.ddn_style_border),
                            resources.getDimension(R.dimen.default_stroke_width), 0, resources.getColor(R.color.text_color));

                    break;
                case STYLE_GREEN_STROKE:
                    style = new DrawingStyle(drawingStyleId, resources.getColor(R.color.dbr_style_border),
                            resources.getDimension(R.dimen.default_stroke_width), 0, resources.getColor(R.color.text_color));
                    break;
                case STYLE_ORANGE_STROKE:
                    style = new DrawingStyle(drawingStyleId, resources.getColor(R.color.dlr_style_border),
                            resources.getDimension(R.dimen.default_stroke_width), 0, resources.getColor(R.color.text_color));
                    break;
                case STYLE_YELLOW_STROKE:
                    style = new DrawingStyle(drawingStyleId, resources.getColor(R.color.user_style_border),
                            resources.getDimension(R.dimen.default_stroke_width), 0, resources.getColor(R.color.text_color));
                    break;
                case STYLE_BLUE_STROKE_FILL:
                    style = new DrawingStyle(drawingStyleId, resources.getColor(R.color.ddn_style_border),
                            resources.getDimension(R.dimen.default_stroke_width), resources.getColor(R.color.ddn_style_fill), resources.getColor(R.color.text_color));
                    break;
                case STYLE_GREEN_STROKE_FILL:
                    style = new DrawingStyle(drawingStyleId, resources.getColor(R.color.dbr_style_border),
                            resources.getDimension(R.dimen.default_stroke_width), resources.getColor(R.color.dbr_style_fill), resources.getColor(R.color.text_color));
                    break;
                case STYLE_ORANGE_STROKE_FILL:
                    style = new DrawingStyle(drawingStyleId, resources.getColor(R.color.dlr_style_border),
                            resources.getDimension(R.dimen.default_stroke_width), resources.getColor(R.color.dlr_style_fill), resources.getColor(R.color.text_color));
                    break;
                case STYLE_YELLOW_STROKE_FILL:
                    style = new DrawingStyle(drawingStyleId, resources.getColor(R.color.user_style_border),
                            resources.getDimension(R.dimen.default_stroke_width), resources.getColor(R.color.user_style_fill), resources.getColor(R.color.text_color));
                    break;
                default:
                    return drawingStyle;
            }
            // Cached, so later lookups return the same instance and changes made through its
            // setters persist.
            mStylesMap.put(drawingStyleId, style);
            return style;
        } else {
            return drawingStyle;
        }
    }

    public static class Builder {
        private int strokeColor;
        private float strokeWidth;
        private int fillColor;
        private int textColor;
        private String fontFamily;
        private float fontSize;

        /**
         * Defaults come from the user_style resource colors and the default stroke width; the font
         * size of 14 is in pixels, since it is passed to Paint.setTextSize.
         */
        public Builder() {
            Resources resources = ContextProvider.application.getResources();
            strokeColor = resources.getColor(R.color.user_style_border);
            strokeWidth = resources.getDimension(R.dimen.default_stroke_width);
            fillColor = resources.getColor(R.color.user_style_fill);
            textColor = resources.getColor(R.color.text_color);
            fontSize = 14;
            fontFamily = "";
        }

        public Builder setFillColor(int fillColor) {
            this.fillColor = fillColor;
            return this;
        }

        public Builder setFontFamily(String fontFamily) {
            this.fontFamily = fontFamily;
            return this;
        }

        public Builder setFontSize(float fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * Takes the next id from the same counter createDrawingStyle uses, then applies the font
         * size and family over the constructor's resource defaults before registering the style
         * and advancing the counter.
         */
        public int build() {
            DrawingStyle style = new DrawingStyle(DrawingStyleManager.getUserStartStyleId(), strokeColor, strokeWidth, fillColor, textColor);
            style.setFontSize(fontSize);
            style.setFontFamily(fontFamily);
            DrawingStyleManager.getStylesMap().put(DrawingStyleManager.getUserStartStyleId(), style);
            DrawingStyleManager.setUserStartStyleId(DrawingStyleManager.getUserStartStyleId() + 1);
            return style.getId();
        }
    }
}
