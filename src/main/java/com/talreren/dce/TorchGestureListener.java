/*
 * Toggles the torch on each single tap of its button: it flips the view's flag, swaps the button
 * background to match, then tells the listener, if set, the new state.
 */
package com.talreren.dce;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class TorchGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final CameraView view;

    public TorchGestureListener(CameraView view) {
        this.view = view;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {

        boolean isTorchOn = CameraView.isTorchOn(view);
        CameraView.setTorchOn(view, !isTorchOn);

        // isTorchOn is the state before the flip, so false means the torch just came on and the
        // open image is shown.
        if (!isTorchOn) {
            view.btnTorch.setBackground(view.imgTorchOpen);
        }else
        {
            view.btnTorch.setBackground(view.imgTorchClose);
        }

        TorchButtonListener torchButtonListener = CameraView.getTorchButtonListener(view);
        if(torchButtonListener != null)
        {
            torchButtonListener.onTorchToggled(CameraView.isTorchOn(view));
        }
        return super.onSingleTapUp(e);
    }
}
