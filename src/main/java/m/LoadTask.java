/*
 * Wraps one router action in a Runnable chosen by kind. Kinds 3, 4 and 5 call static
 * CaptureVisionRouter load methods that need no fields, while kind 11 passes the stored router,
 * template name and listener to runCapturing. The one-argument constructor leaves those three
 * fields null, so it fits only the static kinds.
 */
package m;

import com.talreren.core.basic_structures.CompletionListener;
import com.talreren.cvr.CaptureVisionRouter;

/**
 * A task for the router's executors. Kind 11 starts capturing; kinds 3, 4 and 5 load the
 * dictionaries, the confusable characters and the overlapping characters.
 */
public final class LoadTask implements Runnable {
    private final int kind;
    private final CaptureVisionRouter router;
    private final String templateName;
    private final CompletionListener listener;

    public LoadTask(int kind) {
        this(null, null, null, kind);
    }

    public LoadTask(CaptureVisionRouter router, String templateName, CompletionListener listener, int kind) {
        this.kind = kind;
        this.router = router;
        this.templateName = templateName;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3 -> CaptureVisionRouter.loadBundleTwo();
            case 4 -> CaptureVisionRouter.loadBundleThree();
            case 5 -> CaptureVisionRouter.loadBundleFour();
            case 11 -> CaptureVisionRouter.runCapturing(router, templateName, listener);
            // Any other kind does nothing.
            default -> {
            }
        }
    }
}
