/*
 * When run, hides the canvas's four corner and four edge handles. GONE also drops them from
 * layout, unlike INVISIBLE, and nothing here shows them again.
 */
package com.talreren.dce;

import android.view.View;

public final class HideControlsRunnable implements Runnable {
    public final ImageEditorCanvas canvas;

    public HideControlsRunnable(ImageEditorCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public final void run() {
        canvas.topLeftHandle.setVisibility(View.GONE);
        canvas.topRightHandle.setVisibility(View.GONE);
        canvas.bottomRightHandle.setVisibility(View.GONE);
        canvas.bottomLeftHandle.setVisibility(View.GONE);
        canvas.topEdgeHandle.setVisibility(View.GONE);
        canvas.rightEdgeHandle.setVisibility(View.GONE);
        canvas.bottomEdgeHandle.setVisibility(View.GONE);
        canvas.leftEdgeHandle.setVisibility(View.GONE);
    }
}
