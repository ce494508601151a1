// Engine stand-in: the natives of com.talreren.cvr.CaptureVisionRouter.
package engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talreren.core.basic_structures.CapturedResultItem;
import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.ImageSourceAdapter;
import com.talreren.cvr.CaptureStateListener;
import com.talreren.cvr.CaptureVisionRouter;
import com.talreren.cvr.CaptureVisionRouterException;
import com.talreren.cvr.CapturedResult;
import com.talreren.cvr.CapturedResultFilter;
import com.talreren.cvr.ImageSourceStateListener;
import com.talreren.cvr.SimplifiedCaptureVisionSettings;
import com.talreren.cvr.intermediate_results.IntermediateResultManager;
import com.talreren.dce.CameraEnhancer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@Implements(CaptureVisionRouter.class)
public class ShadowCaptureVisionRouter {

    private static Router router(long instance) {
        return Records.get(instance);
    }

    @Implementation
    protected long nativeCreateInstance() {
        return Records.put(new Router());
    }

    @Implementation
    protected long nativeDestroyInstance(long instance) {
        router(instance).stop();
        Records.release(instance);
        return 0;
    }

    @Implementation
    protected void nativeInitSettings(long instance, String template) throws CaptureVisionRouterException {
        router(instance).initSettings(template);
    }

    @Implementation
    protected void nativeInitSettingsFromFile(long instance, String filePath) throws CaptureVisionRouterException {
        try {
            router(instance).initSettings(new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new CaptureVisionRouterException(Router.ERR_FILE_NOT_FOUND, filePath + " is not found.");
        }
    }

    @Implementation
    protected String nativeOutputSettings(long instance, String templateName, boolean includeDefaultOnes) throws CaptureVisionRouterException {
        JsonArray list = new JsonArray();
        list.add(router(instance).template(templateName));
        JsonObject settings = new JsonObject();
        settings.add("Templates", list);
        return settings.toString();
    }

    @Implementation
    protected void nativeOutputSettingsToFile(long instance, String filePath, String templateName, boolean includedDefaultOnes) throws CaptureVisionRouterException {
        String settings = nativeOutputSettings(instance, templateName, includedDefaultOnes);
        try {
            Files.write(new File(filePath).toPath(), settings.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new CaptureVisionRouterException(-10000, filePath + " cannot be written: " + e.getMessage());
        }
    }

    @Implementation
    protected String[] nativeGetTemplateNames(long instance) {
        return router(instance).templateNames();
    }

    @Implementation
    protected SimplifiedCaptureVisionSettings nativeGetSimplifiedSettings(long instance, String templateName) throws CaptureVisionRouterException {
        JsonObject template = router(instance).template(templateName);
        return SimplifiedCaptureVisionSettings.fromJson(template.has("Settings") ? template.get("Settings").toString() : "{}");
    }

    @Implementation
    protected void nativeUpdateSettings(long instance, SimplifiedCaptureVisionSettings settings, String templateName) throws CaptureVisionRouterException {
        router(instance).template(templateName).add("Settings", JsonParser.parseString(settings.toJson()));
    }

    /**
     * The template's code specifications, for the parser resources; no models.
     */
    @Implementation
    protected Object nativeGetDCVResources(long instance, String templateName) throws ReflectiveOperationException {
        Class<?> type = Class.forName("com.talreren.cvr.DCVResources");
        String[] specs = new String[0];
        try {
            JsonArray list = router(instance).template(templateName).getAsJsonArray("CodeSpecifications");
            specs = new String[list == null ? 0 : list.size()];
            for (int i = 0; i < specs.length; i++) {
                specs[i] = list.get(i).getAsString();
            }
        } catch (CaptureVisionRouterException e) {
            // An unknown template needs no resources; starting or capturing with it reports the error.
        }
        Constructor<?> constructor = type.getDeclaredConstructor(String[].class, String[].class, int[].class, int.class);
        constructor.setAccessible(true);
        return constructor.newInstance(new String[0], specs, new int[0], specs.length > 0 ? 8 : 0);
    }

    @Implementation
    protected CapturedResult nativeCaptureImageData(long instance, ImageData imageData, String templateName) {
        Router router = router(instance);
        try {
            return router.process(imageData, router.template(templateName));
        } catch (CaptureVisionRouterException e) {
            return failed(e.getErrorCode(), e.getMessage());
        }
    }

    private static CapturedResult failed(int errorCode, String message) {
        return new CapturedResult(null, null, new CapturedResultItem[0], null, errorCode, message);
    }

    @Implementation
    protected CapturedResult nativeCaptureFileBytes(long instance, byte[] file, String templateName) {
        return captureBitmap(instance, BitmapFactory.decodeByteArray(file, 0, file.length), "The image bytes", templateName);
    }

    @Implementation
    protected CapturedResult nativeCaptureFile(long instance, String fileName, String templateName) {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(new File(fileName).toPath());
        } catch (IOException e) {
            return failed(Router.ERR_FILE_NOT_FOUND, fileName + " is not found.");
        }
        return captureBitmap(instance, BitmapFactory.decodeByteArray(bytes, 0, bytes.length), fileName, templateName);
    }

    private CapturedResult captureBitmap(long instance, Bitmap bitmap, String what, String templateName) {
        if (bitmap == null) {
            return failed(-10000, what + " cannot be decoded.");
        }
        return nativeCaptureImageData(instance, ImageData.fromBitmap(bitmap), templateName);
    }

    @Implementation
    protected IntermediateResultManager nativeGetIntermediateResultManager(long instance) {
        return Router.construct(IntermediateResultManager.class, instance);
    }

    @Implementation
    protected void nativeAddResultReceiver(long instance, long capturedResultReceiver) {
        router(instance).dispatcher = capturedResultReceiver;
    }

    @Implementation
    protected void nativeSetInput(long instance, ImageSourceAdapter imageSourceAdapter, long addressCRRForDCE) {
        router(instance).input = imageSourceAdapter;
    }

    @Implementation
    protected long nativeAddCapturedResultReceiverForDCE(long instance, ImageSourceAdapter imageSourceAdapter, long addressCRRForDCE) {
        if (!(imageSourceAdapter instanceof CameraEnhancer)) {
            return 0;
        }
        router(instance).dceInput = (CameraEnhancer) imageSourceAdapter;
        return instance;
    }

    @Implementation
    protected void nativeRemoveCapturedResultReceiverForDCE(long instance, long addressCRRForDCE) {
        router(instance).dceInput = null;
    }

    @Implementation
    protected void nativeStartCapture(long instance, boolean synchronousMode, String templateName) throws CaptureVisionRouterException {
        router(instance).start(templateName);
    }

    @Implementation
    protected void nativeStopCapture(long instance, boolean asynchronous) {
        router(instance).stop();
    }

    @Implementation
    protected void nativePauseCapturing(long instance) {
        router(instance).pause(true);
    }

    @Implementation
    protected void nativeResumeCapturing(long instance) {
        router(instance).pause(false);
    }

    @Implementation
    protected long nativeAddResultFilter(long instance, CapturedResultFilter filter) {
        Router router = router(instance);
        return router.register(router.filters, filter);
    }

    @Implementation
    protected void nativeRemoveResultFilter(long instance, long filter) {
        router(instance).filters.remove(filter);
    }

    @Implementation
    protected long nativeAddCaptureStateListener(long instance, CaptureStateListener listener) {
        Router router = router(instance);
        return router.register(router.captureListeners, listener);
    }

    @Implementation
    protected void nativeRemoveCaptureStateListener(long instance, long listener) {
        router(instance).captureListeners.remove(listener);
    }

    @Implementation
    protected long nativeAddImageSourceStateListener(long instance, ImageSourceStateListener listener) {
        Router router = router(instance);
        return router.register(router.sourceListeners, listener);
    }

    @Implementation
    protected void nativeRemoveImageSourceStateListener(long instance, long listener) {
        router(instance).sourceListeners.remove(listener);
    }
}
