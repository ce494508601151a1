/*
 * Timer task that calls CameraView.removeTipFromLayer on the held view when it fires, on the timer
 * thread.
 */
package com.talreren.dce;

import java.util.TimerTask;

public final class TipDismissTask extends TimerTask {
    public final CameraView view;

    public TipDismissTask(CameraView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        CameraView.removeTipFromLayer(view);
    }
}
