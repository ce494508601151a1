/*
 * Passes each change to drawing items straight to the owning ImageEditorView, with layer id, item
 * list and remove flag; the layout must be an ImageEditorView or the cast fails.
 */
package com.talreren.dce;

import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArrayList;

public final class EditorItemsListener implements DrawingListener {
    public final FrameLayout layout;

    public EditorItemsListener(FrameLayout frameLayout) {
        this.layout = frameLayout;
    }

    @Override
    public final void onItemsChanged(CopyOnWriteArrayList items, boolean isRemove, int layerId) {
        ImageEditorView.dispatchLayerChange(layerId, (ImageEditorView) this.layout, items, isRemove);
    }
}
