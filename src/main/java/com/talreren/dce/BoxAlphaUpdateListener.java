/*
 * Each animation frame's value becomes the box view's laserY, then the view is redrawn to show the
 * moved line.
 */
package com.talreren.dce;

import android.animation.ValueAnimator;

public final class BoxAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final BoxView boxView;

    public BoxAlphaUpdateListener(BoxView boxView) {
        this.boxView = boxView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must yield Float values, or this cast throws.
        boxView.laserY = (float) animator.getAnimatedValue();
        boxView.invalidate();
    }
}
