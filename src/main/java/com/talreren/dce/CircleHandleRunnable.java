/*
 * When run, gives an image view its stored layout parameters and shows the circle drawable in it,
 * so both changes can be queued to happen together later.
 */
package com.talreren.dce;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talreren.mrzscanner.R;

public final class CircleHandleRunnable implements Runnable {
    public final ImageView imageView;
    public final FrameLayout.LayoutParams layoutParams;

    public CircleHandleRunnable(ImageView imageView, FrameLayout.LayoutParams layoutParams) {
        this.imageView = imageView;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void run() {
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.circle);
    }
}
