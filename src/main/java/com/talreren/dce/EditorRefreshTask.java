/*
 * Timer task that calls ImageEditorView.dismissTip on the held editor when it fires, on the
 * timer's background thread.
 */
package com.talreren.dce;

import java.util.TimerTask;

public final class EditorRefreshTask extends TimerTask {
    public final ImageEditorView editorView;

    public EditorRefreshTask(ImageEditorView editorView) {
        this.editorView = editorView;
    }

    @Override
    public final void run() {
        ImageEditorView.dismissTip(editorView);
    }
}
