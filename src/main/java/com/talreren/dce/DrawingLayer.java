/*
 * Holds one layer's drawing items and a table of default style ids indexed by item state and media
 * type. Items passed in are cloned, tagged with this layer's id and its user-defined flag, and
 * kept in a copy-on-write list. The canvas reads a snapshot of that list and asks this layer for a
 * default style whenever an item has none. Changes to items, default styles or visibility notify
 * the optional listener with the live list, a flag and the layer id.
 */
package com.talreren.dce;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DrawingLayer {
    public static final int DDN_LAYER_ID = 1;
    public static final int DBR_LAYER_ID = 2;
    public static final int DLR_LAYER_ID = 3;
    public static final int TIP_LAYER_ID = 999;
    // layers with an id from this base on count as user-defined
    static final int USER_DEFINED_LAYER_BASE_ID = 100;
    static int USER_ID = USER_DEFINED_LAYER_BASE_ID;
    /**
     * Copy-on-write lets readers iterate while items are being added or cleared.
     */
    private final CopyOnWriteArrayList<DrawingItem> mDrawingItemList = new CopyOnWriteArrayList<>();
    /**
     * Rows are state ordinals and columns are media type ordinals; cells left unfilled stay 0, and
     * style id 0 resolves to no style in DrawingStyleManager.
     */
    private final int[][] mStyleIds = new int[RealEnumDrawingItemState.getCount()][RealEnumDrawingItemMediaType.getCount()];
    private final int mLayerId;
    boolean ifHasListener = false;
    private DrawingListener mListener;
    private boolean mIsVisible;

    public DrawingLayer(int id) {
        mIsVisible = true;
        this.mLayerId = id;
        // Only the rows for states 1 and 2 are filled, across every media type; the color family
        // follows the layer id, and any id other than 1, 2 or 3, including user layers and the tip
        // layer, gets the yellow pair.
        for (int i = 0; i < RealEnumDrawingItemMediaType.getCount(); i++) {

            switch (mLayerId) {
                case DDN_LAYER_ID:
                    mStyleIds[RealEnumDrawingItemState.getOrdinal(1)][i] = DrawingStyleManager.STYLE_BLUE_STROKE;
                    mStyleIds[RealEnumDrawingItemState.getOrdinal(2)][i] = DrawingStyleManager.STYLE_BLUE_STROKE_FILL;
                    break;
                case DBR_LAYER_ID:
                    mStyleIds[RealEnumDrawingItemState.getOrdinal(1)][i] = DrawingStyleManager.STYLE_ORANGE_STROKE;
                    mStyleIds[RealEnumDrawingItemState.getOrdinal(2)][i] = DrawingStyleManager.STYLE_ORANGE_STROKE_FILL;
                    break;
                case DLR_LAYER_ID:
                    mStyleIds[RealEnumDrawingItemState.getOrdinal(1)][i] = DrawingStyleManager.STYLE_GREEN_STROKE;
                    mStyleIds[RealEnumDrawingItemState.getOrdinal(2)][i] = DrawingStyleManager.STYLE_GREEN_STROKE_FILL;
                    break;
                default:
                    mStyleIds[RealEnumDrawingItemState.getOrdinal(1)][i] = DrawingStyleManager.STYLE_YELLOW_STROKE;
                    mStyleIds[RealEnumDrawingItemState.getOrdinal(2)][i] = DrawingStyleManager.STYLE_YELLOW_STROKE_FILL;
                    break;
            }

        }
    }

    /**
     * Changes only the state-1 row and leaves the state-2 defaults as they were.
     */
    public void setDefaultStyle(int drawingStyleId) {
        for (int i = 0; i < RealEnumDrawingItemMediaType.getCount(); i++) {
            mStyleIds[RealEnumDrawingItemState.getOrdinal(1)][i] = drawingStyleId;
        }
        if (mListener != null) {
            mListener.onItemsChanged(mDrawingItemList, false, mLayerId);
        }
    }

    public void setDefaultStyle(int style, int state, int mediaType) {
        // state and mediaType act as bit masks: every enum value whose value shares a bit with the
        // mask is matched, so a single call can set several cells of the table.
        for (RealEnumDrawingItemState drawingItemState : RealEnumDrawingItemState.values()) {
            if ((drawingItemState.value & state) != 0) {
                for (RealEnumDrawingItemMediaType drawingItemMediaType : RealEnumDrawingItemMediaType.values()) {
                    if ((drawingItemMediaType.value & mediaType) != 0) {
                        mStyleIds[drawingItemState.ordinal()][drawingItemMediaType.ordinal()] = style;
                    }
                }
            }
        }
        if (mListener != null) {
            mListener.onItemsChanged(mDrawingItemList, true, mLayerId);
        }
    }

    public int getDefaultStyleId(int state, int mediaType) {
        // Both arguments here are single values mapped to an ordinal, not masks.
        return mStyleIds[RealEnumDrawingItemState.getOrdinal(state)][RealEnumDrawingItemMediaType.getOrdinal(mediaType)];
    }

    public void addDrawingItems(List<DrawingItem> drawingItems) {
        if (drawingItems == null) {
            return;
        }
        for (DrawingItem drawingItem : drawingItems) {
            try {
                // The layer stores a copy rather than the caller's object; the copy is shallow, so
                // notes and the area object stay shared.
                DrawingItem item = drawingItem.clone();

                // The tip layer, 999, therefore also tags its items as user-defined, while layers
                // 1 to 3 tag theirs false.
                item.setOnUserDefinedLayer(mLayerId >= USER_DEFINED_LAYER_BASE_ID);
                item.setLayerId(mLayerId);

                mDrawingItemList.add(item);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        if (mListener != null) {
            mListener.onItemsChanged(mDrawingItemList, false, mLayerId);
        }
    }

    public void clearDrawingItems() {
        mDrawingItemList.clear();

        if (mListener != null) {
            mListener.onItemsChanged(mDrawingItemList, true, mLayerId);
        }
    }

    public List<DrawingItem> getDrawingItems() {
        // A fresh list on every call, so callers can iterate without seeing later changes.
        return new ArrayList<>(mDrawingItemList);
    }

    public int getId() {
        return mLayerId;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public void resetItemsDrawingArea() {
        if (mListener != null) {
            mListener.onItemsChanged(mDrawingItemList, true, mLayerId);
        }
    }

    public void setDrawingItems(List<DrawingItem> drawingItems) {
        // Clears first, so a null argument leaves the layer empty rather than unchanged.
        mDrawingItemList.clear();

        if (drawingItems == null) {
            if (mListener != null) {
                mListener.onItemsChanged(mDrawingItemList, true, mLayerId);
            }
            return;
        }

        for (DrawingItem drawingItem : drawingItems) {
            try {
                DrawingItem item = drawingItem.clone();

                item.setOnUserDefinedLayer(mLayerId >= USER_DEFINED_LAYER_BASE_ID);
                item.setLayerId(mLayerId);

                mDrawingItemList.add(item);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        if (mListener != null) {
            mListener.onItemsChanged(mDrawingItemList, true, mLayerId);
        }
    }

    public void setListener(DrawingListener listener) {
        this.mListener = listener;
        // Becomes true even when the listener passed in is null.
        ifHasListener = true;
    }

    public void setVisible(boolean visible) {
        // The canvas skips hidden layers entirely, without reading their items.
        mIsVisible = visible;
        if (mListener != null) {
            mListener.onItemsChanged(mDrawingItemList, true, mLayerId);
        }
    }
}
