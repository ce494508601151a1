package com.talreren.cvr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.talreren.core.basic_structures.CompletionListener;
import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.ImageSourceAdapter;
import com.talreren.core.log.DmLog;
import com.talreren.cvr.intermediate_results.IntermediateResultManager;
import com.talreren.cvr.native_crr.NativeResultDispatcher;
import com.talreren.internal.ContextProvider;
import com.talreren.license.LicenseManager;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import nativelib.NativeLibInit;
import k2.ResourceLoader;
import internal.RouterState;

import m.LoadTask;

import util.AssetReader;

/**
 * <p>The CaptureVisionRouter class handles the image processing pipeline. It connects an image source with the processing configured through templates and dispatches the captured results.
 *
 * <p>It captures images, configures processing parameters, starts, pauses and stops capturing, dispatches processed results and releases its native resources when it is finalized.
 *
 * <p>To get started, instantiate the CaptureVisionRouter class:
 *
 * <p>{@code CaptureVisionRouter cvr = new CaptureVisionRouter();}
 */
public class CaptureVisionRouter {
    private static final String TAG = "CaptureVisionRouter";

    private final RouterState mRouterState = new RouterState();
    private final ConcurrentHashMap<CaptureStateListener, Long> mapCSL =
            new ConcurrentHashMap<>();
    private final ConcurrentHashMap<ImageSourceStateListener, Long> mapISSL =
            new ConcurrentHashMap<>();
    private final ConcurrentHashMap<CapturedResultFilter, Long> mapCRF =
            new ConcurrentHashMap<>();

    private long mAddressIRRForDCE = 0;
    private long mAddressCRRForDCE = 0;
    private ImageSourceAdapter mImageSourceAdapter;
    private BufferedItemsManager mBIMgr;
    private IntermediateResultManager mIRMgr;

    private long mInstance = 0;
    private NativeResultDispatcher nativeCRR = new NativeResultDispatcher(mRouterState);
    /**
     * A single worker with a one-slot queue and DiscardOldestPolicy means that while one start
     * task runs, only the newest pending request is kept. For example, calls A, B and C in quick
     * succession leave A running, B dropped and C waiting. The keep-alive of 0 has no effect on
     * the one core thread.
     */
    private final ExecutorService startCapturingThread = new ThreadPoolExecutor(1, 1, 0,
            TimeUnit.MICROSECONDS, new ArrayBlockingQueue<>(1), new ThreadPoolExecutor.DiscardOldestPolicy());

    static {
         // Reading NativeLibInit.loaded forces that class to initialize when this class does,
         // ahead of the first native call.
         int i = NativeLibInit.loaded;
    }
    public CaptureVisionRouter() {
        DmLog.i(TAG, "init CaptureVisionRouter: Func start.");
        // The native handle must exist before resetSettings, which loads templates into it.
        mInstance = nativeCreateInstance();
        try {
            resetSettings();
        } catch (CaptureVisionRouterException e) {
            Log.e(TAG, "init CaptureVisionRouter. resetSettings: errorCode: " + e.errorCode + " errorMessage: " + e.getMessage());
        }
        DmLog.i(TAG, "init CaptureVisionRouter: after nativeCreateInstance.");

        // Creating the intermediate result manager here ties it to mRouterState from the start.
        mIRMgr = getIntermediateResultManager();
        if (nativeCRR != null) {
            // nativeCRR is set by its field initializer, which runs before this body, so the
            // dispatcher is always registered with the native instance here.
            nativeAddResultReceiver(mInstance, nativeCRR.nativeHandle);
        }
        DmLog.i(TAG, "init CaptureVisionRouter: Func end.");
    }
    /**
     * This constructor is no longer supported. Please use {@link #CaptureVisionRouter()} instead.
     */
    @Deprecated
    public CaptureVisionRouter(Context contextWrapper) {
        this();
    }

    /**
     * super.finalize runs first, then destroy. Because destroy releases mInstance, no other method
     * may use this router after finalization.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        destroy();
    }

    /**
     * Stops capturing, removes the receivers and listeners, releases the native instance and ends
     * the start worker.
     */
    private void destroy() {
        DmLog.i(TAG, "destroy: Func start.");

        // Setting stopped first makes a pending startCapturingLoop exit instead of starting again
        // after the native stop.
        mRouterState.stopped = true;
        nativeStopCapture(mInstance, true);
        // The DCE receivers are removed while the native instance is still alive, and their stored
        // addresses are reset to 0.
        nativeRemoveCapturedResultReceiverForDCE(mInstance, mAddressCRRForDCE);
        mAddressCRRForDCE = 0;
        nativeRemoveIntermediateResultReceiverForDCE(mInstance, mAddressIRRForDCE);
        mAddressIRRForDCE = 0;

        // Listener removal needs the native instance, so it must precede nativeDestroyInstance.
        removeAllImageSourceStateListeners();
        removeAllCaptureStateListeners();
        removeAllResultFilter();
        removeResultReceiverController();

        if (mIRMgr != null) {
            mIRMgr.removeResultReceiverController();
        }
        mIRMgr = null;

        // mInstance takes whatever handle nativeDestroyInstance returns.
        mInstance = nativeDestroyInstance(mInstance);
        startCapturingThread.shutdown();

        DmLog.i(TAG, "destroy: Func end.");
    }

    /**
     * Captures image from the provided {@link Bitmap} directly.
     *
     * @param image A {@link Bitmap} instance containing the image to be processed.
     * @return {@link CapturedResult} object for extracted information.
     */
    public CapturedResult capture(Bitmap image, String templateName) {
        return captureObject(image, templateName);
    }

    /**
     * Captures image from the provided {@link ImageData} object directly.
     *
     * @param image An {@link ImageData} instance containing the image to be processed.
     * @return {@link CapturedResult} object for extracted information.
     */
    public CapturedResult capture(ImageData image, String templateName) {
        return captureObject(image, templateName);
    }

    /**
     * Captures image from the provided file name.
     *
     * @param fileName The file name containing the image to be processed.
     * @return {@link CapturedResult} object for extracted information.
     */
    public CapturedResult capture(String fileName, String templateName) {
        return captureObject(fileName, templateName);
    }

    /**
     * Captures image from the provided image byte array.
     *
     * @param image A byte array containing the image to be processed.
     * @return {@link CapturedResult} object for extracted information.
     */
    public CapturedResult capture(byte[] image, String templateName) {
        return captureObject(image, templateName);
    }

    @SuppressLint("RestrictedApi")
    private CapturedResult captureObject(Object object, String templateName) {
        DmLog.i(TAG, "capture: Func start. " + "Called with: Object = [" + object + "] templateName = [" + templateName + "]");

        // Each synchronous capture first runs loadResource on the caller's thread. The call can
        // therefore block for up to the 60-second load timeout before the native capture starts.
        loadResource(templateName);

        CapturedResult result;
        mRouterState.capturing = true;
        // A null object falls through to the ImageData branch and reaches native code as a null
        // ImageData. An unsupported type yields an empty CapturedResult instead of an exception.
        if (object != null && !(object instanceof ImageData)) {
            if (object instanceof byte[]) {
                result = nativeCaptureFileBytes(mInstance, (byte[]) object, templateName);
            } else if (object instanceof String) {
                result = nativeCaptureFile(mInstance, (String) object, templateName);
            } else if (object instanceof Bitmap) {
                // Bitmap input is converted with ImageData.fromBitmap before the native call.
                result = nativeCaptureImageData(mInstance, ImageData.fromBitmap((Bitmap) object), templateName);
            } else {
                DmLog.e(TAG, "captureObject: obj type(" + object.getClass() + ") is not support to be captured.");
                result = new CapturedResult();
            }
        } else {
            result = nativeCaptureImageData(mInstance, (ImageData) object, templateName);
        }
        mRouterState.capturing = false;

        DmLog.i(TAG, "capture: Func end. Returned: " + result);
        return result;
    }

    /**
     * Blocks the calling thread until all load tasks end or 60 seconds pass. A new four-thread
     * pool is created on each call and shut down at the end, so no loader threads outlive the
     * call.
     */
    private void loadResource(String templateName) {
        DmLog.i(TAG, "loadResource: Func start. " + "templateName = " + templateName);

        DCVResources resources = nativeGetDCVResources(mInstance, templateName);
        DmLog.d(TAG, "loadResource: after nativeGetDCVResources. resources = " + resources);

        ExecutorService service = Executors.newFixedThreadPool(4);

        ResourceLoader modelLoader = ResourceLoader.getInstance(0);
        for (int i = 0; i < resources.modelNames.length; i++) {
            // loadModelWith reads modelInstancesCountArray[i], which exists only below that
            // array's length. Names past the end of that array are handed over with mode 1 instead
            // of 0.
            if (i < resources.modelInstancesCountArray.length) {
                service.execute(new RouterDispatchTask(modelLoader, resources, i, 0));
            } else {
                service.execute(new RouterDispatchTask(modelLoader, resources, i, 1));
            }
        }

        if (resources.hasDCP) {
            ResourceLoader codeSpecLoader = ResourceLoader.getInstance(1);
            service.execute(() -> loadCodeSpecs(resources, codeSpecLoader));
        }
        if (resources.hasDLR) {
            // These three tasks share the same pool and count against the same 60-second wait as
            // the model tasks.
            service.execute(new LoadTask(3));

            service.execute(new LoadTask(4));

            service.execute(new LoadTask(5));
        }
        service.shutdown();
        try {
            // A timeout or an interrupt is only logged. The method returns normally and the caller
            // proceeds while tasks may still be running. Catching InterruptedException leaves the
            // thread's interrupt status cleared.
            if (!service.awaitTermination(60, TimeUnit.SECONDS)) {
                Log.e(TAG, "loadResource: something went wrong in awaitTermination process.");
            }
        } catch (InterruptedException e) {
            Log.e(TAG, "loadResource: something went wrong in awaitTermination process.", e);
        }

        DmLog.i(TAG, "loadResource: Func end.");
    }

    private static void loadCodeSpecs(DCVResources resources, ResourceLoader codeSpecLoader) {
        for (String codeSpec : resources.codeSpecs) {
            // Every code spec is loaded through the loader from getInstance(1) with an instance
            // count of 0.
            codeSpecLoader.loadModel(ContextProvider.application, codeSpec, 0);
        }
    }

    private static void loadModelWith(ResourceLoader loader, DCVResources resources, int index) {
        loader.loadModel(ContextProvider.application, resources.modelNames[index], resources.modelInstancesCountArray[index]);
    }

    private static void releaseModelWith(ResourceLoader loader, DCVResources resources, int index) {
        // This is the same call as loadModelWith, but with an instance count of 0.
        loader.loadModel(ContextProvider.application, resources.modelNames[index], 0);
    }

    // Entry points for the tasks that loadResource and startCapturing hand to their executors.
    public static void runCapturing(CaptureVisionRouter router, String templateName, CompletionListener captureListener) {
        router.startCapturingLoop(templateName, captureListener);
    }

    public static void loadModel(ResourceLoader loader, DCVResources resources, int index) {
        loadModelWith(loader, resources, index);
    }

    public static void releaseModel(ResourceLoader loader, DCVResources resources, int index) {
        releaseModelWith(loader, resources, index);
    }

    public static void loadBundleTwo() {
        loadDictionaries();
    }

    private static void loadDictionaries() {
        ResourceLoader dictionaryLoader = ResourceLoader.getInstance(2);
        // The list is looked up under ResourceLoader's class name and created empty on first use,
        // so loadAll always gets a non-null list.
        CopyOnWriteArrayList<String> loaded = ResourceLoader.itemLists.get(ResourceLoader.class.getName());
        if (loaded == null) {
            loaded = new CopyOnWriteArrayList<>();
            ResourceLoader.itemLists.put(ResourceLoader.class.getName(), loaded);
        }
        dictionaryLoader.loadAll(ContextProvider.application, loaded);
    }

    public static void loadBundleThree() {
        loadConfusableCharacters();
    }

    private static void loadConfusableCharacters() {
        ResourceLoader confusableCharacterLoader = ResourceLoader.getInstance(3);
        // This uses the same shared key and list as loadDictionaries; only the loader instance
        // differs.
        CopyOnWriteArrayList<String> loaded = ResourceLoader.itemLists.get(ResourceLoader.class.getName());
        if (loaded == null) {
            loaded = new CopyOnWriteArrayList<>();
            ResourceLoader.itemLists.put(ResourceLoader.class.getName(), loaded);
        }
        confusableCharacterLoader.loadAll(ContextProvider.application, loaded);
    }

    public static void loadBundleFour() {
        loadOverlappingCharacters();
    }

    private static void loadOverlappingCharacters() {
        ResourceLoader overlappingCharacterLoader = ResourceLoader.getInstance(4);
        // This uses the same shared key and list as loadDictionaries, loaded through
        // getInstance(4).
        CopyOnWriteArrayList<String> loaded = ResourceLoader.itemLists.get(ResourceLoader.class.getName());
        if (loaded == null) {
            loaded = new CopyOnWriteArrayList<>();
            ResourceLoader.itemLists.put(ResourceLoader.class.getName(), loaded);
        }
        overlappingCharacterLoader.loadAll(ContextProvider.application, loaded);
    }

    /**
     * Starts capturing images from the input and processing them.
     * <p>This method is asynchronous: the required resources are loaded and the capture is started on a background thread. The results are delivered to the registered {@link CapturedResultReceiver}s.
     * <p>To stop the process, use stopCapturing(). To pause and resume it, use pauseCapturing() and resumeCapturing().
     *
     * @param templateName    The name of the template to apply.
     * @param captureListener Accepts a {@link CompletionListener} interface, which is invoked when starting the capture succeeds or fails.
     * @see com.talreren.core.basic_structures.CompletionListener
     */
    public void startCapturing(String templateName, CompletionListener captureListener) {
        DmLog.i(TAG, "startCapturing: Func start. " + "Called with: templateName = [" + templateName + "] completionHandler = [" + captureListener + "]");

        // The flag is cleared before the task is queued. A stopCapturing made after this call, but
        // before the worker reaches its loop, still ends the start.
        mRouterState.stopped = false;
        startCapturingThread.submit(new LoadTask(this, templateName, captureListener, 11));
    }

    /**
     * This runs on the startCapturingThread worker. Resources are loaded first, so the 10-second
     * license wait is counted only after loadResource returns, and loadResource itself may take up
     * to 60 seconds.
     */
    private void startCapturingLoop(String templateName, final CompletionListener captureListener) {
        loadResource(templateName);

        long startWaitTime = System.currentTimeMillis();

        DmLog.i(TAG, "startCapturing: before looper in new Thread.");

        while (true) {
            if (mRouterState.stopped) {
                break;
            }
            // Waits up to 10 seconds for the license initialization to finish.
            if ((System.currentTimeMillis() - startWaitTime >= 10000) || LicenseManager.isInitLicenseFinished()) {
                if (!mRouterState.stopped) {
                    // Any capture still running on the native instance is stopped before the new
                    // start.
                    nativeStopCapture(mInstance, true);
                }
                try {
                    DmLog.i(TAG, "startCapturing: before nativeStartCapture in new Thread. " + "Time consumed in looper: " + (System.currentTimeMillis() - startWaitTime) + "ms.");
                    nativeStartCapture(mInstance, false, templateName);
                    DmLog.i(TAG, "startCapturing: after nativeStartCapture in new Thread.");
                    if (captureListener != null) {
                        captureListener.onSuccess();
                    }
                    break;
                } catch (CaptureVisionRouterException e) {
                    // Error code -10062 gets exactly one stop-and-restart attempt, whose outcome
                    // reaches onSuccess or onFailure, and the loop ends either way.
                    if (e.errorCode == -10062) {
                        nativeStopCapture(mInstance, true);
                        try {
                            DmLog.i(TAG, "startCapturing(restart after stopCapturing): before nativeStartCapture in new Thread.");
                            nativeStartCapture(mInstance, false, templateName);
                            DmLog.i(TAG, "startCapturing(restart after stopCapturing): after nativeStartCapture in new Thread.");
                            if (captureListener != null) {
                                captureListener.onSuccess();
                            }
                        } catch (CaptureVisionRouterException ce) {
                            if (captureListener != null) {
                                captureListener.onFailure(ce.errorCode, ce.getMessage());
                            }
                        }
                        DmLog.e(TAG, "startCapturing(restart after stopCapturing): errorCode: " + e.errorCode + ", errorMessage: " + e.getMessage() + ".");

                        break;
                    }
                    // Every other error code is reported once and ends the loop without a retry.
                    if (captureListener != null) {
                        captureListener.onFailure(e.errorCode, e.getMessage());
                    }
                    DmLog.e(TAG, "startCapturing: errorCode: " + e.errorCode + ", errorMessage: " + e.getMessage() + ".");
                    break;
                }
            }
        }
    }

    /**
     * Stop capturing images and processing them.
     * You should only call the method if the running startCapturing method is already in progress.
     */
    public void stopCapturing() {
        DmLog.i(TAG, "stopCapturing: Func start.");

        // Set before the native stop so that a start task still waiting on the license exits
        // rather than starting after this stop.
        mRouterState.stopped = true;
        nativeStopCapture(mInstance, true);

        DmLog.i(TAG, "stopCapturing: Func end.");
    }

    /**
     * Pauses capturing images and processing them.
     * You should only call the method if the running startCapturing method is already in progress.
     */
    public void pauseCapturing() {
        DmLog.i(TAG, "pauseCapturing: Func start.");

        // paused is set before the native pause and cleared before the native resume, so the gate
        // does not drop the first results of the resumed capture.
        mRouterState.paused = true;
        nativePauseCapturing(mInstance);

        DmLog.i(TAG, "pauseCapturing: Func end.");
    }

    /**
     * Resume capturing images and processing them.
     * You should only call the method if the running startCapturing method is already in progress.
     */
    public void resumeCapturing() {
        DmLog.i(TAG, "resumeCapturing: Func start.");

        mRouterState.paused = false;
        nativeResumeCapturing(mInstance);
        DmLog.i(TAG, "resumeCapturing: Func end.");
    }

    private void removeAllImageSourceStateListeners() {
        // Native removal goes by the stored address, not the listener object. ConcurrentHashMap
        // iteration is weakly consistent, so concurrent adds or removes do not throw here.
        for (Map.Entry<ImageSourceStateListener, Long> entry : mapISSL.entrySet()) {
            nativeRemoveImageSourceStateListener(mInstance, entry.getValue());
        }
        mapISSL.clear();
    }

    private void removeAllCaptureStateListeners() {
        for (Map.Entry<CaptureStateListener, Long> entry : mapCSL.entrySet()) {
            nativeRemoveCaptureStateListener(mInstance, entry.getValue());
        }
        mapCSL.clear();
    }

    private void removeAllResultFilter() {
        for (Map.Entry<CapturedResultFilter, Long> entry : mapCRF.entrySet()) {
            nativeRemoveResultFilter(mInstance, entry.getValue());
        }
        mapCRF.clear();
    }

    private void removeResultReceiverController() {
        if (nativeCRR != null) {
            nativeRemoveResultReceiver(mInstance, nativeCRR.nativeHandle);
            nativeCRR = null;
        }
    }
    /**
     * Updates the settings of the specified template.
     *
     * @param captureVisionSettings A SimplifiedCaptureVisionSettings instance to apply to the template.
     */
    public void updateSettings(String templateName, SimplifiedCaptureVisionSettings captureVisionSettings) {
        // captureVisionSettings is dereferenced for logging, so it must be non-null.
        DmLog.i(TAG, "updateSettings: Func start. " + "Called with: templateName = [" + templateName + "] settings = [" + captureVisionSettings.toString().replace(",", " ") + "]");

        nativeUpdateSettings(mInstance, captureVisionSettings, templateName);
        DmLog.i(TAG, "updateSettings: Func end.");
    }

    /**
     * Gets the names of the loaded templates.
     *
     * @return The template names array.
     */
    public String[] getTemplateNames() {
        return nativeGetTemplateNames(mInstance);
    }
    /**
     * Gets currently used settings of the CaptureVisionRouter instance.
     *
     * @param templateName The template name used to obtain settings.
     * @return returns the current template parameters
     * @throws CaptureVisionRouterException template initialization exception
     */
    public SimplifiedCaptureVisionSettings getSimplifiedSettings(String templateName) throws CaptureVisionRouterException {
        DmLog.i(TAG, "getSimplifiedSettings: Func start. " + "Called with: templateName = [" + templateName + "]");

        try {
            SimplifiedCaptureVisionSettings simplifiedCaptureVisionSettings = nativeGetSimplifiedSettings(mInstance, templateName);
            DmLog.i(TAG, "getSimplifiedSettings: Func end. " + "Returned: " + simplifiedCaptureVisionSettings.toString().replace(",", " "));

            return simplifiedCaptureVisionSettings;
        } catch (CaptureVisionRouterException e) {
            DmLog.e(TAG, "getSimplifiedSettings: errorCode: " + e.errorCode + " errorMessage: " + e.getMessage());
            throw e;
        }
    }

    /**
     * Initializes the settings from a JSON string.
     *
     * @param content This parameter should be a JSON string.
     * @throws CaptureVisionRouterException Template initialization exception
     */
    public void initSettings(String content) throws CaptureVisionRouterException {
        DmLog.i(TAG, "initSettings: Func start. " + "Called with: content = [" + content + "]");

        try {
            nativeInitSettings(mInstance, content);
        } catch (CaptureVisionRouterException e) {
            DmLog.e(TAG, "initSettings: errorCode: " + e.errorCode + " errorMessage: " + e.getMessage());
            throw e;
        }
        DmLog.i(TAG, "initSettings: Func end.");
    }

    /**
     * Initializes the settings from a JSON file. A plain file name without a path separator is read
     * from the "Templates" directory of the assets.
     *
     * @param file A {@link String} instance containing the path or asset name of the template file.
     * @throws CaptureVisionRouterException template initialization exception
     * @see #initSettings(String)
     */
    public void initSettingsFromFile(String file) throws CaptureVisionRouterException {
        DmLog.i(TAG, "initSettingsFromFile: Func start. " + "Called with: file = [" + file + "]");

        try {
            // Any '/' or '\\' marks a path, which is handed to native file loading. A bare name is
            // read from the assets instead, so "a.json" becomes "Templates/a.json". A missing
            // asset throws -10005, the code that resetSettings checks for its fallback.
            if (file.contains("/") || file.contains("\\")) {
                nativeInitSettingsFromFile(mInstance, file);
            } else {
                file = "Templates/" + file;
                String content = AssetReader.readText(ContextProvider.application, file);
                if (content != null) {
                    nativeInitSettings(mInstance, content);
                } else {
                    DmLog.e(TAG, "initSettingsFromFile: errorCode: " + -10005 + " errorMessage: " + file + " in assets directory is not found.");
                    throw new CaptureVisionRouterException(-10005, file + " in assets directory is not found.");
                }
            }
        } catch (CaptureVisionRouterException e) {
            DmLog.e(TAG, "initSettingsFromFile: errorCode: " + e.errorCode + " errorMessage: " + e.getMessage());
            throw e;
        }
        DmLog.i(TAG, "initSettingsFromFile: Func end.");
    }

    /**
     * Exports the settings of a template to a {@link String}.
     *
     * @param templateName       Denotes the name of the template to be outputted.
     * @param includeDefaultOnes A boolean value indicates whether to export the default settings.
     * @throws CaptureVisionRouterException Export exception
     */
    public String outputSettings(String templateName, boolean includeDefaultOnes) throws CaptureVisionRouterException {
        DmLog.i(TAG, "outputSettings: Func start. " + "Called with: templateName = [" + templateName + "] " + "includeDefaultValues = [" + includeDefaultOnes + "]");

        try {
            String content = nativeOutputSettings(mInstance, templateName, includeDefaultOnes);
            DmLog.i(TAG, "outputSettings: Func end. Returned: " + content);
            return content;
        } catch (CaptureVisionRouterException e) {
            DmLog.e(TAG, "outputSettings: errorCode: " + e.errorCode + " ," + "errorMessage: " + e.getMessage());
            throw e;
        }
    }

    /**
     * Exports the settings of a template to a file.
     *
     * @param templateName       Denotes the name of the template to be outputted.
     * @param filePath           The path of the file to write.
     * @param includeDefaultOnes A boolean value indicates whether to export the default settings.
     * @throws CaptureVisionRouterException Export exception
     */
    public void outputSettingsToFile(String templateName, String filePath, boolean includeDefaultOnes) throws CaptureVisionRouterException {
        DmLog.i(TAG, "outputSettingsToFile: Func start. " + "Called with: templateName = [" + templateName + "] " + "filePath = [" + filePath + "] " + "includeDefaultValues = [" + includeDefaultOnes + "]");

        try {
            nativeOutputSettingsToFile(mInstance, filePath, templateName, includeDefaultOnes);
        } catch (CaptureVisionRouterException e) {
            DmLog.e(TAG, "outputSettingsToFile: errorCode: " + e.errorCode + " errorMessage: " + e.getMessage());
            throw e;
        }

        DmLog.i(TAG, "outputSettingsToFile: Func end.");
    }

    /**
     * This method returns the ImageSourceAdapter instance that serves as the image source for the current session.
     *
     * @return The ImageSourceAdapter object that is being used as the image source.
     */
    public ImageSourceAdapter getInput() {
        return mImageSourceAdapter;
    }

    /**
     * Sets the image source from which the images are read.
     *
     * @param imageSourceAdapter Image fetcher from file or other sources.
     * @see ImageSourceAdapter
     */
    public void setInput(ImageSourceAdapter imageSourceAdapter) {
        DmLog.i(TAG, "setInput: Func start. " + "Called with: imageSourceAdapter = [" + imageSourceAdapter + "]");

        // nativeSetInput and both add calls receive the previous CRR and IRR addresses. Each add
        // returns the address for the new adapter, which is kept for the next setInput and for
        // destroy. A CRR address of 0 is logged as a failed setInput.
        nativeSetInput(mInstance, imageSourceAdapter, mAddressCRRForDCE);
        mAddressCRRForDCE = nativeAddCapturedResultReceiverForDCE(mInstance, imageSourceAdapter, mAddressCRRForDCE);
        mAddressIRRForDCE = nativeAddIntermediateResultReceiverForDCE(mInstance, imageSourceAdapter, mAddressIRRForDCE);

        // The adapter is stored only after the native registration and is what getInput returns.
        mImageSourceAdapter = imageSourceAdapter;

        DmLog.i(TAG, "setInput: Func end. " + "Is setInput successfully: " + (mAddressCRRForDCE != 0));
    }

    /**
     * Adds a listener for receiving notifications about the source state.
     *
     * @param listener It is used for receiving image source information.
     */
    public void addImageSourceStateListener(ImageSourceStateListener listener) {
        // An address of 0 means native registration failed. The listener is then not stored, and a
        // later remove skips the native call. Adding the same listener again replaces its stored
        // address.
        long address = nativeAddImageSourceStateListener(mInstance, listener);
        if (address != 0) {
            mapISSL.put(listener, address);
        }
    }

    /**
     * Removes the listener.
     *
     * @param listener It is used for receiving image source information.
     */
    public void removeImageSourceStateListener(ImageSourceStateListener listener) {
        // Null is ignored. An unknown listener causes only a map remove, with no native call.
        if (listener != null) {
            Long address = mapISSL.get(listener);
            if (address != null) {
                nativeRemoveImageSourceStateListener(mInstance, address);
            }
            mapISSL.remove(listener);
        }
    }

    /**
     * Adds a listener for receiving notifications about the capture state.
     *
     * @param captureStateListener It is used for notifications about the capture state.
     */
    public void addCaptureStateListener(CaptureStateListener captureStateListener) {
        long address = nativeAddCaptureStateListener(mInstance, captureStateListener);
        // The same rules as addImageSourceStateListener apply: 0 is not stored, and a repeat add
        // replaces the address.
        if (address != 0) {
            mapCSL.put(captureStateListener, address);
        }
    }

    /**
     * Removes the listener.
     *
     * @param captureStateListener It is used for notifications about the capture state.
     */
    public void removeCaptureStateListener(CaptureStateListener captureStateListener) {
        if (captureStateListener != null) {
            Long address = mapCSL.get(captureStateListener);
            if (address != null) {
                nativeRemoveCaptureStateListener(mInstance, address);
            }
            mapCSL.remove(captureStateListener);
        }
    }

    /**
     * This method is to register a callback for returning captured results.
     *
     * @param capturedResultReceiver An object which fits the CapturedResultReceiver protocol.
     * @see CapturedResultReceiver
     */
    public void addResultReceiver(CapturedResultReceiver capturedResultReceiver) {
        DmLog.i(TAG, "addResultReceiver: Func start. " + "Called with: capturedResultReceiver = [" + capturedResultReceiver + "]");

        // Receivers go through the single NativeResultDispatcher registered in the constructor.
        // Once nativeCRR is null, adds and removes are ignored.
        if (nativeCRR != null) {
            nativeCRR.addReceiver(capturedResultReceiver);
        }
    }

    /**
     * Cancels the callback which regards a registered CapturedResultReceiver instance for returning captured results.
     *
     * @param capturedResultReceiver An object which fits the CapturedResultReceiver protocol.
     * @see CapturedResultReceiver
     */
    public void removeResultReceiver(CapturedResultReceiver capturedResultReceiver) {
        DmLog.i(TAG, "removeResultReceiver: Func start. Called with: capturedResultReceiver = [" + capturedResultReceiver + "]");

        if (nativeCRR != null) {
            nativeCRR.removeReceiver(capturedResultReceiver);
        }
    }

    /**
     * When setting CapturedResultFilter, you can choose which part of the result you want to receive.
     *
     * @param filter Receives a parameter of type CapturedResultFilter.
     * @see CapturedResultFilter
     */
    public void addResultFilter(CapturedResultFilter filter) {
        long address = nativeAddResultFilter(mInstance, filter);
        // The same rules apply here: an address of 0 is not stored, and adding the same filter
        // again replaces its address.
        if (address != 0) {
            mapCRF.put(filter, address);
        }
    }

    /**
     * Removes the filter.
     *
     * @param filter Receives a parameter of type CapturedResultFilter.
     * @see CapturedResultFilter
     */
    public void removeResultFilter(CapturedResultFilter filter) {
        if (filter != null) {
            Long address = mapCRF.get(filter);
            if (address != null) {
                nativeRemoveResultFilter(mInstance, address);
            }
            mapCRF.remove(filter);
        }
    }

    /**
     * Resets the settings from the bundled template files.
     *
     * @throws CaptureVisionRouterException Template initialization exception
     */
    public void resetSettings() throws CaptureVisionRouterException {
        DmLog.i(TAG, "resetSettings: Func start.");

        try {
            // dcv-mobile-templates.json is tried first. Only error -10005, a missing asset,
            // switches to dbr-mobile-templates.json. Any exception from the fallback, and every
            // other error, propagates to the caller.
            initSettingsFromFile("dcv-mobile-templates.json");
            DmLog.i(TAG, "resetSettings: init from dcv-mobile-templates.json");
        } catch (CaptureVisionRouterException e) {
            if (e.errorCode == -10005) {
                initSettingsFromFile("dbr-mobile-templates.json");
                DmLog.i(TAG, "resetSettings: init from dbr-mobile-templates.json");
            } else {
                DmLog.e(TAG, "resetSettings: errorCode: " + e.errorCode + " errorMessage: " + e.getMessage());
                throw e;
            }
        } finally {
            DmLog.i(TAG, "resetSettings: Func end.");
        }
    }

    /**
     * Returns the BufferedItemsManager instance that serves as the cache manager for the current session.
     */
    public BufferedItemsManager getBufferedItemsManager() {
        // Created once on the first call and reused for the router's lifetime.
        if (mBIMgr == null) {
            mBIMgr = BufferedItemsManager.newInstance(mInstance);
        }
        return mBIMgr;
    }

    /**
     * Returns the IntermediateResultManager instance that serves as the result manager for the current session.
     */
    public IntermediateResultManager getIntermediateResultManager() {
        // A null from native is not cached, so the next call asks native again. A returned manager
        // is given this router's state object.
        if (mIRMgr == null) {
            mIRMgr = nativeGetIntermediateResultManager(mInstance);
            if (mIRMgr != null) {
                mIRMgr.setRouterState(mRouterState);
            }
        }
        return mIRMgr;
    }

    private native long nativeCreateInstance();

    private native long nativeDestroyInstance(long instance);

    private native void nativeStartCapture(long instance, boolean synchronousMode, String templateName) throws CaptureVisionRouterException;

    private native void nativeStopCapture(long instance, boolean asynchronous);

    private native void nativePauseCapturing(long instance);

    private native void nativeResumeCapturing(long instance);

    private native void nativeUpdateSettings(long instance, SimplifiedCaptureVisionSettings simplifiedCaptureVisionSettings, String templateName);

    private native String nativeOutputSettings(long instance, String templateName, boolean includeDefaultOnes) throws CaptureVisionRouterException;

    private native void nativeOutputSettingsToFile(long instance, String filePath, String templateName, boolean includedDefaultOnes) throws CaptureVisionRouterException;

    private native void nativeInitSettingsFromFile(long instance, String filePath) throws CaptureVisionRouterException;

    private native void nativeInitSettings(long instance, String template) throws CaptureVisionRouterException;

    private native long nativeAddImageSourceStateListener(long instance, ImageSourceStateListener imageSourceStateListener);

    private native void nativeRemoveImageSourceStateListener(long instance, long imageSourceStateListener);

    private native long nativeAddCaptureStateListener(long instance, CaptureStateListener captureStateListener);

    private native void nativeRemoveCaptureStateListener(long instance, long captureStateListener);

    private native void nativeAddResultReceiver(long instance, long capturedResultReceiver);

    private native void nativeRemoveResultReceiver(long instance, long capturedResultReceiver);

    private native long nativeAddResultFilter(long instance, CapturedResultFilter capturedResultFilter);

    private native void nativeRemoveResultFilter(long instance, long capturedResultFilter);

    private native void nativeSetInput(long instance, ImageSourceAdapter imageSourceAdapter, long addressCRRForDCE);

    private native String[] nativeGetTemplateNames(long instance);

    private native SimplifiedCaptureVisionSettings nativeGetSimplifiedSettings(long instance, String templateName) throws CaptureVisionRouterException;

    private native IntermediateResultManager nativeGetIntermediateResultManager(long instance);

    private native DCVResources nativeGetDCVResources(long instance, String templateName);

    private native CapturedResult nativeCaptureImageData(long instance, ImageData imageData, String templateName);

    private native CapturedResult nativeCaptureFileBytes(long instance, byte[] file, String templateName);

    private native CapturedResult nativeCaptureFile(long instance, String fileName, String templateName);

    // DCE
    private native long nativeAddCapturedResultReceiverForDCE(long instance, ImageSourceAdapter imageSourceAdapter, long addressCRRForDCE);

    private native void nativeRemoveCapturedResultReceiverForDCE(long instance, long addressCRRForDCE);

    private native long nativeAddIntermediateResultReceiverForDCE(long instance, ImageSourceAdapter imageSourceAdapter, long addressIRRForDCE);

    private native void nativeRemoveIntermediateResultReceiverForDCE(long instance, long addressIRRForDCE);

}
