package com.talreren.dce;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Told of every change to a drawing layer's items.
 */
public interface DrawingListener {
    void onItemsChanged(CopyOnWriteArrayList<DrawingItem> items, boolean isRemove, int layerId);
}
