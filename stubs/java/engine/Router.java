// Engine stand-in: the native router behind a CaptureVisionRouter handle (template store, capture, streaming worker).
package engine;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.talreren.core.basic_structures.CapturedResultItem;
import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.ImageSourceAdapter;
import com.talreren.core.basic_structures.OriginalImageResultItem;
import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.core.intermediate_results.ColourImageUnit;
import com.talreren.core.intermediate_results.IntermediateResultExtraInfo;
import com.talreren.cvr.CaptureStateListener;
import com.talreren.cvr.CaptureVisionRouterException;
import com.talreren.cvr.CapturedResult;
import com.talreren.cvr.CapturedResultFilter;
import com.talreren.cvr.CapturedResultReceiver;
import com.talreren.cvr.ImageSourceStateListener;
import com.talreren.cvr.intermediate_results.native_irr.NativeResultReceiverController;
import com.talreren.dbr.BarcodeResultItem;
import com.talreren.dbr.DecodedBarcodesResult;
import com.talreren.dce.CameraEnhancer;
import com.talreren.dce.CameraView;
import com.talreren.dce.DrawingLayer;
import com.talreren.ddn.DetectedQuadResultItem;
import com.talreren.ddn.ProcessedDocumentResult;
import com.talreren.dlr.RecognizedTextLinesResult;
import com.talreren.dlr.TextLineResultItem;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One router: its templates, registrations, the original images by hash id and the capture worker.
 */
final class Router {
    static final int ERR_FILE_NOT_FOUND = -10005;
    static final int ERR_JSON = -10030;
    static final int ERR_TEMPLATE_NAME = -10036;
    static final int ERR_NO_INPUT = -10060;

    JsonArray templates = new JsonArray();
    volatile ImageSourceAdapter input;
    /** The camera enhancer whose view shows the results, registered by setInput. */
    volatile CameraEnhancer dceInput;
    volatile long dispatcher;
    volatile long intermediateReceiver;
    final AtomicLong nextId = new AtomicLong(1);
    final Map<Long, CapturedResultFilter> filters = new ConcurrentHashMap<>();
    final Map<Long, CaptureStateListener> captureListeners = new ConcurrentHashMap<>();
    final Map<Long, ImageSourceStateListener> sourceListeners = new ConcurrentHashMap<>();
    private final Map<String, ImageData> originals = new LinkedHashMap<>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, ImageData> eldest) {
            return size() > 32;
        }
    };
    private volatile Thread worker;
    private volatile boolean paused;

    <T> long register(Map<Long, T> map, T item) {
        long id = nextId.getAndIncrement();
        map.put(id, item);
        return id;
    }

    synchronized void initSettings(String json) throws CaptureVisionRouterException {
        try {
            JsonArray list = JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("Templates");
            // Only checks that the root has a Templates array whose entries are objects with a
            // string Name, and accepts any other template content unchecked, where the native
            // router also rejects settings it cannot use.
            for (JsonElement template : list) {
                template.getAsJsonObject().get("Name").getAsString();
            }
            templates = list;
        } catch (JsonParseException | IllegalStateException | ClassCastException | NullPointerException e) {
            throw new CaptureVisionRouterException(ERR_JSON, "Invalid template JSON: " + e.getMessage());
        }
    }

    synchronized JsonObject template(String name) throws CaptureVisionRouterException {
        for (JsonElement template : templates) {
            if (template.getAsJsonObject().get("Name").getAsString().equals(name)) {
                return template.getAsJsonObject();
            }
        }
        throw new CaptureVisionRouterException(ERR_TEMPLATE_NAME, "The template \"" + name + "\" is not found.");
    }

    synchronized String[] templateNames() {
        String[] names = new String[templates.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = templates.get(i).getAsJsonObject().get("Name").getAsString();
        }
        return names;
    }

    ImageData original(String hashId) {
        synchronized (originals) {
            return originals.get(hashId);
        }
    }

    /**
     * Keeps the image under a new hash id, reports its colour image unit and recognizes it.
     */
    CapturedResult process(ImageData image, JsonObject template) {
        String hashId = UUID.randomUUID().toString();
        synchronized (originals) {
            originals.put(hashId, image);
        }
        WeakReference<NativeResultReceiverController> controller = Records.get(intermediateReceiver);
        if (controller != null && controller.get() != null) {
            long unit = Records.put(new ShadowIntermediateResultUnitCppProxy.Unit(image, hashId, 1));
            controller.get().onColourImageUnitReceived(construct(ColourImageUnit.class, unit), new IntermediateResultExtraInfo());
        }
        return Recognizer.capture(image, template, hashId);
    }

    static <T> T construct(Class<T> type, long handle) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor(long.class);
            constructor.setAccessible(true);
            return constructor.newInstance(handle);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized void start(String templateName) throws CaptureVisionRouterException {
        JsonObject template = template(templateName);
        ImageSourceAdapter source = input;
        if (source == null) {
            throw new CaptureVisionRouterException(ERR_NO_INPUT, "No image source is set.");
        }
        paused = false;
        worker = new Thread(() -> capture(source, template), "CaptureWorker");
        worker.start();
    }

    void stop() {
        Thread thread;
        synchronized (this) {
            thread = worker;
            worker = null;
            notifyAll();
        }
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    synchronized void pause(boolean pause) {
        paused = pause;
        notifyAll();
    }

    private void capture(ImageSourceAdapter source, JsonObject template) {
        captureListeners.values().forEach(listener -> listener.onCaptureStateChanged(0));
        while (worker == Thread.currentThread()) {
            boolean more;
            ImageData image;
            // The image is taken under the lock that pause takes, so an image added after a pause
            // waits for the resume.
            synchronized (this) {
                while (paused && worker == Thread.currentThread()) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                more = source.hasNextImageToFetch();
                image = source.getImage();
            }
            if (image != null) {
                CapturedResult result = process(image, template);
                deliver(result, template.get("CapturedResultItemTypes").getAsInt());
                draw(result);
            } else if (!more) {
                sourceListeners.values().forEach(listener -> listener.onImageSourceStateReceived(1));
                break;
            } else {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        captureListeners.values().forEach(listener -> listener.onCaptureStateChanged(1));
    }

    /**
     * Hands each kind of result the template outputs to the filters, then to the dispatcher when it
     * observes that kind, and the whole result to the dispatcher when it observes it.
     */
    private void deliver(CapturedResult result, int types) {
        ShadowNativeClass.Dispatcher target = Records.get(dispatcher);
        CapturedResultReceiver receiver = target == null ? null : target.receiver.get();
        int observed = receiver == null ? 0 : target.types;
        Set<String> done = new HashSet<>();
        for (int type = 0x01; type <= 0x40; type <<= 1) {
            String[] method = ShadowNativeClass.nativeGetMethodNameAndArgsName(type);
            // Bits 0x08, 0x10 and 0x40 share one callback, which is called once.
            if ((types & type) == 0 || !done.add(method[0])) {
                continue;
            }
            Class<?> kind = ShadowNativeClass.type(method[1]);
            Object typed = typed(result, kind);
            if (typed == null) {
                continue;
            }
            for (CapturedResultFilter filter : filters.values()) {
                call(CapturedResultFilter.class, filter, method[0], kind, typed);
            }
            if ((observed & type) != 0) {
                call(CapturedResultReceiver.class, receiver, method[0], kind, typed);
            }
        }
        if ((observed & 0x80000000) != 0) {
            call(CapturedResultReceiver.class, receiver, "onCapturedResultReceived", CapturedResult.class, result);
        }
    }

    /**
     * Draws the found quads on the camera view's layers: 1 documents, 2 barcodes, 3 text lines.
     */
    private void draw(CapturedResult result) {
        CameraEnhancer enhancer = dceInput;
        CameraView view = enhancer == null ? null : enhancer.getCameraView();
        if (view == null) {
            return;
        }
        ProcessedDocumentResult documents = result.getProcessedDocumentResult();
        DetectedQuadResultItem[] quads = documents == null ? new DetectedQuadResultItem[0] : documents.getDetectedQuadResultItems();
        Quadrilateral[] area = new Quadrilateral[quads.length];
        for (int i = 0; i < quads.length; i++) {
            area[i] = quads[i].getLocation();
        }
        view.drawCvrResult(area, DrawingLayer.DDN_LAYER_ID, null);
        DecodedBarcodesResult barcodes = result.getDecodedBarcodesResult();
        BarcodeResultItem[] codes = barcodes == null ? new BarcodeResultItem[0] : barcodes.getItems();
        area = new Quadrilateral[codes.length];
        String[] texts = new String[codes.length];
        for (int i = 0; i < codes.length; i++) {
            area[i] = codes[i].getLocation();
            texts[i] = codes[i].getFormatString() + "_DBR_Separator_" + codes[i].getText();
        }
        view.drawCvrResult(area, DrawingLayer.DBR_LAYER_ID, texts);
        RecognizedTextLinesResult lines = result.getRecognizedTextLinesResult();
        TextLineResultItem[] items = lines == null ? new TextLineResultItem[0] : lines.getItems();
        area = new Quadrilateral[items.length];
        texts = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            area[i] = items[i].getLocation();
            texts[i] = items[i].getText();
        }
        view.drawCvrResult(area, DrawingLayer.DLR_LAYER_ID, texts);
    }

    private static Object typed(CapturedResult result, Class<?> kind) {
        if (kind == OriginalImageResultItem.class) {
            for (CapturedResultItem item : result.getItems()) {
                if (item instanceof OriginalImageResultItem) {
                    return item;
                }
            }
            return null;
        }
        try {
            return kind.getMethod("transformFrom", CapturedResult.class).invoke(null, result);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> void call(Class<T> face, T target, String name, Class<?> kind, Object argument) {
        try {
            face.getMethod(name, kind).invoke(target, argument);
        } catch (InvocationTargetException e) {
            Log.e("Engine", name + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
