/*
 * Turns a CameraX camera into a frame source. Each analysis frame arrives at processImageProxy, is
 * rebuilt as an NV21-style byte array, and passes through processSmartTorch and then processFrame.
 * processFrame runs the enhancement algorithm, tags the frame's quality, hands the frame to
 * listeners and pushes a cropped copy into the inherited buffer with addImageToBuffer. Camera
 * binding goes through mCameraXUtil and the internal mCameraLifecycle, which open, close and the
 * caller's LifecycleOwner advance; calls that touch binding or the view run on the main looper,
 * either directly or posted through UiHandler. Manual exposure, ISO, focus distance, frame rate
 * and torch are kept in fields and applied again by initCameraSettings whenever a camera reports
 * state type 3, while the feature bits in mFeaturesEnabled switch flags here and in
 * mCameraFocusUtil.
 */
package com.talreren.dce;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.WindowManager;

import androidx.appcompat.app.q0_2;
import androidx.camera.core.ImageProxy;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talreren.core.basic_structures.DSRect;
import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.ImageSourceAdapter;
import com.talreren.core.basic_structures.VideoFrameTag;
import com.talreren.core.log.DmLog;
import com.talreren.internal.ContextProvider;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import camerax.AutoZoomUtil;
import camerax.CameraIdInfo;
import camerax.CameraStateSwitchMap;
import camerax.CameraXTask;
import camerax.CameraXUtil;
import camerax.PhotoCaptureCallback;

import control.Camera2CameraControl;

import core.Camera;
import core.CameraControl;
import core.CameraExecutors;
import core.CameraSelector;
import core.CameraState;
import core.CameraStateValue;
import core.FocusMeteringAction;
import core.MeteringPoint;

import enums.EnumOrdinals;

import images.YuvUtils;

import impl.CameraInfo;
import impl.ConfigOption;

import interop.CaptureOptionFactory;
import interop.CaptureRequestBuilder;

import util.UiHandler;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"UnsafeOptInUsageError", "RestrictedApi"})
public class CameraEnhancer extends ImageSourceAdapter {
    // Receives every non-dropped frame through analyzeFrame and is also handed to mCameraFocusUtil
    // at construction. Its initAlgorithm result is stored in mErrorCode, which gates the focus,
    // quality and smart-torch logic.
    private final CameraEnhancerAlgorithm mCamAlgorithm;
    private CameraView mCameraView;
    // Its flags are set by the enable* helpers, and its moving, sensorEnabled and stable fields
    // decide each frame's quality tag in processFrame. finalize sets it to null.
    private MotionFocusController mCameraFocusUtil;
    // Stays null until the first addListener call; processFrame skips all callbacks while it is
    // null.
    private List<VideoFrameListener> mVideoFrameListeners;

    private static final String TAG = "CameraEnhancer";

    // Starts from the defaults and is merged with each JSON that is loaded. parseEnhancedSettings
    // copies its timing, zoom and sensitivity values into the focus and zoom helpers.
    private EnhancedSettings mEnhancedSettings = EnhancedSettings.getDefault();

    // Reused crop buffer that is reallocated only when the needed size changes, so every cropped
    // frame of the same size is written into the same array.
    private byte[] mCroppedImageBytesData;
    // Reused frame buffer for the two-plane chroma path, reallocated only when totalLength
    // changes. A listener that keeps imageData.bytes after its callback can see it overwritten by
    // a later frame of the same size.
    private byte[] mImageBytesData;
    // Stays at -1 until initAlgorithm returns 0. Only the value 0 lets processFrame call
    // checkFocus, filter frames by quality, and lets processSmartTorch run.
    private int mErrorCode = -1;
    // Set only here and cleared by the first processImageProxy call, so only the very first frame
    // of this instance is dropped, not the first frame after each open.
    private boolean mFilterFirstFrame = true;
    // Cache keyed by camera id, filled by getAvailableResolutions; an empty list is cached too, so
    // a camera without sizes is not queried again.
    private final HashMap<String, List<Size>> mCameraID_ResolutionList_Map = new HashMap<>();
    // Holds the last mode passed to setFocus(point, mode); the one-argument setFocus leaves it
    // unchanged.
    private int mFocusMode = 1;
    // Bitmask of enabled features: 1 frame filter, 2 sensor control, 4 regular and sharpness
    // focus, 0x10 auto zoom, 0x20 smart torch. enableSensorControl can clear bit 2 on its own.
    private int mFeaturesEnabled;

    // The value -1 means unset. initCameraSettings applies these four only when they are greater
    // than zero, so manual values survive a camera reopen.
    private int mISO = -1;
    private long mExposureTime = -1;
    private int mFrameRateValue  =-1;
    private float mFocalLength = -1;
    private CameraStateListener mCameraStateListener;
    // Desired torch state. It is kept even while no camera is bound and is applied again by
    // initCameraSettings.
    private boolean mIfTorchOn = false;
    private boolean mIfUseSmartTorch;

    // Receives zoom ratio changes; setZoomFactorChangeListener stores the listener in
    // mCameraXUtil, not in this class.
    public interface ZoomFactorChangeListener {
        void onZoomFactorChange(float zoomFactor);
    }
    private final CameraManager mCameraManager;

    // The lifecycle that the use cases are bound to. open and close move it to START or STOP, and
    // the caller's owner forwards its CREATE, STOP and DESTROY events to it.
    private final LifecycleOwnerHolder mCameraLifecycle = new LifecycleOwnerHolder();
    // Counts frames that produced image data, so the dropped first frame is not counted. It serves
    // as the tag's image id and drives the retry schedule in processFrame.
    private int mFrameId = 0;
    // Copied into every frame's VideoFrameTag; changing it affects only frames processed
    // afterwards.
    private int mDistanceMode = 0;


    private boolean mIfUseClarityFocus;
    private boolean mIfUseTimeFocus;
    private boolean mIfUseFrameFilter;
    private boolean mIfAutoZoom;
    private boolean mIfSensorControl;
    private DSRect mScanRegion;
    // Torch state seen at the previous brightness check. A check made while the torch is on, or
    // right after it was on, records no dark sample, so light from the torch does not count as a
    // bright scene.
    private boolean mIsTorchOnLastDetect;
    // Ring of the last four dark-scene samples, starting all true. The torch button is shown only
    // while every entry is true.
    private final boolean[] mIsDarkEnvList = new boolean[]{true, true, true, true};
    // Time of the last brightness check; processSmartTorch runs at most once per 200 ms.
    private long mLastBrightnessDetectTime = 0;
    private int mDarkEnvIndex = 0;

    private final CameraXUtil mCameraXUtil;
    private final AutoZoomUtil mAutoZoomUtil;

    private final float mDefaultMaxAutoZoomRatio = 6f;
    // Runs on the main looper; handleAutoZoomRect posts barcode rectangles to it, and finalize
    // drops any pending messages.
    private final Handler mAutoZoomHandler = new AutoZoomHandler(this, Looper.getMainLooper());
    // Zoom range in ratio terms, [1, 6] until setAutoZoomRange or parseEnhancedSettings replaces
    // it; getAutoZoomRange clips it to the camera's maximum when read.
    private Range<Float> mAutoZoomRangeInRatio = new Range<>(1f, mDefaultMaxAutoZoomRatio);


    /**
     * Constructor
     * @param lifecycleOwner LifecycleOwner
     */
    public CameraEnhancer(LifecycleOwner lifecycleOwner) {
        mCamAlgorithm = new CameraEnhancerAlgorithm();
        mCameraFocusUtil = new MotionFocusController(this, mCamAlgorithm);
        // Inherited buffer setting, applied before any frame can reach addImageToBuffer.
        setBufferOverflowProtectionMode(1);
        // Registers processImageProxy as the analysis callback, so every camera frame enters this
        // class there.
        mCameraXUtil = new CameraXUtil(mCameraLifecycle, this::processImageProxy);
        mAutoZoomUtil = new AutoZoomUtil(mCameraXUtil);
        mCameraManager = (CameraManager) ContextProvider.application.
                getSystemService(Context.CAMERA_SERVICE);
        // processLifecycleOwner adds lifecycle observers, so it runs on the main looper, directly
        // when already there and otherwise posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            processLifecycleOwner(lifecycleOwner);
        } else {
            UiHandler.handler.post(() -> processLifecycleOwner(lifecycleOwner));
        }
    }

    /**
     * Constructor
     * @param cameraView CameraView
     * @param lifecycleOwner LifecycleOwner
     */
    public CameraEnhancer(CameraView cameraView, LifecycleOwner lifecycleOwner){
        // Runs the lifecycle setup first, so setCameraView can wire its listeners to a fully built
        // instance.
        this(lifecycleOwner);
        setCameraView(cameraView);
    }

    /**
     * Add listener
     * @param listener VideoFrameListener
     * @return 0
     */
    public int addListener(VideoFrameListener listener) {
        // The list is created lazily. Duplicates are not checked, so a listener added twice
        // receives each frame twice. The return value is always 0.
        if (mVideoFrameListeners == null)
            mVideoFrameListeners = new ArrayList<>();
        mVideoFrameListeners.add(listener);
        return 0;
    }

    /**
     * Close camera
     */
    public void close() {
        // Fetching is stopped and the inherited buffer cleared before the internal lifecycle moves
        // to STOP, the reverse of the order used in open.
        stopFetching();
        clearBuffer();
        mCameraLifecycle.addObserverOnMainThread(Lifecycle.Event.ON_STOP);
        DmLog.d(TAG, "Camera close.");
    }

    /**
     *
     * @param point Point
     * @return Point
     */
    public Point convertPointToViewCoordinates(Point point) {
        // Without a CameraView there is no view geometry to map into, so the result is null.
        if (mCameraView != null) {
            return mCameraView.convertPointToViewCoordinates(point);
        } else {
            return null;
        }
    }

    /**
     *
     * @param dsRect DsRect
     * @return Rect
     */
    public Rect convertRectToViewCoordinates(DSRect dsRect) {
        // Maps the rect using the current camera resolution, so the result changes after
        // setResolution or a camera switch.
        if (mCameraView != null) {
            return mCameraView.convertRectToViewCoordinates(dsRect,
                    mCameraXUtil.resolution);
        } else {
            return null;
        }
    }

    /**
     * Disable enhanced features
     * @param enhancer Enhanced_Feature_...
     */
    public void disableEnhancedFeatures(int enhancer) {
        // Clears the bits first and then switches each matching feature off. For example, 0x14
        // turns off both regular and sharpness focus and auto zoom; the auto-zoom step also resets
        // zoom to 1 when a camera is bound.
        mFeaturesEnabled = mFeaturesEnabled&(~enhancer);

        if ((enhancer&1) != 0) {
            enableFrameFilter(false);
        }

        if ((enhancer&4) != 0) {
            enableRegularAutoFocus(false);
            enableAutoFocusOnSharpnessChange(false);
        }

        if ((enhancer&0x10) != 0) {
            enableAutoZoom(false);
        }
        if ((enhancer&0x20) != 0) {
            mIfUseSmartTorch = false;
        }

        // On a device without an accelerometer, disabling still succeeds: enableSensorControl
        // clears bit 2 and throws only when enabling.
        if ((enhancer&2) != 0) {
            enableSensorControl(false);
        }
    }

    /**
     * Enable enhanced features
     * @param enhancer Enhanced_Feature_...
     */
    public void enableEnhancedFeatures(int enhancer) {
        // The bits are set before the features are applied. Bit 2 is handled last, so when
        // enableSensorControl throws for a missing accelerometer, the other bits in the same call
        // are already in effect while bit 2 has been cleared again.
        mFeaturesEnabled = mFeaturesEnabled|enhancer;

        if ((enhancer&1) != 0) {
            enableFrameFilter(true);
        }

        if ((enhancer&4) != 0) {
            enableRegularAutoFocus(true);
            enableAutoFocusOnSharpnessChange(true);
        }

        if ((enhancer&0x10) != 0) {
            enableAutoZoom(true);
        }
        if ((enhancer&0x20) != 0) {
            mIfUseSmartTorch = true;
        }

        if ((enhancer&2) != 0) {
            // enableSensorControl can throw a CameraEnhancerException through sneakyThrow even
            // though this method declares no exception.
            enableSensorControl(true);
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        mCameraFocusUtil = null;
        // Pending auto-zoom messages hold rectangles that target this instance, so they are
        // dropped here.
        mAutoZoomHandler.removeCallbacksAndMessages(null);
    }

    /**
     *
     * @return Cameras Id
     */
    @Deprecated
    public String[] getAllCameras() {
        // Deprecated; the strings returned here are the same values that selectCamera(String)
        // compares its argument against.
        return mCameraXUtil.idMapper.b.values().toArray(new String[0]);
    }

    /**
     * Get the float range that the maximum and minimum zoom ratio are restricted to, ranging from 1.0 to getCapabilities().maxZoomFactor
     * @return Float Range
     */
    public Range<Float> getAutoZoomRange() {
        // Clips the stored range to [1, max]. Range.intersect throws when the two ranges do not
        // overlap, so the non-overlapping cases are handled first. With max 4: a stored [5, 8]
        // gives [4, 4], [0.2, 0.5] gives [1, 1], and [2, 6] gives [2, 4].
        Range<Float> range = new Range<>(1f, getMaxZoomFactor());
        if (mAutoZoomRangeInRatio.getLower() > range.getUpper()) {
            return Range.create(range.getUpper(), range.getUpper());
        } else if (mAutoZoomRangeInRatio.getUpper() < range.getLower()) {
            return Range.create(range.getLower(), range.getLower());
        } else {
            return range.intersect(mAutoZoomRangeInRatio);
        }
    }

    /**
     *
     * @return Available resolutions
     */
    public List<Size> getAvailableResolutions() {
        String cameraID =  mCameraXUtil.idMapper.o(
                mCameraXUtil.cameraSelector);
        // When no id can be found for the selector, the characteristics of camera "0" are used
        // instead.
        if (cameraID == null)
            cameraID = "0";

        List<Size> rtPreviewSize = mCameraID_ResolutionList_Map.get(cameraID);
        if (rtPreviewSize == null) {
            List<Size> resolution169 = new ArrayList<>();
            CameraCharacteristics characteristics;
            try {
                characteristics = mCameraManager.getCameraCharacteristics(cameraID);
            } catch (Exception e) {
                // A failed lookup returns null and caches nothing, so the next call queries the
                // camera again.
                return null;
            }

            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                mCameraID_ResolutionList_Map.put(cameraID, resolution169);
            } else {
                Size[] outputSizes = map.getOutputSizes(ImageFormat.YUV_420_888);
                if (outputSizes != null) {
                    // Rational reduces its fraction, so 1920x1080 and 1280x720 both equal 16/9,
                    // while 1280x960 (4/3) is skipped.
                    Rational ratio169 = new Rational(16, 9);
                    Rational ratio916 = new Rational(9, 16);
                    for (Size size : outputSizes) {
                        Rational rational = new Rational(size.getWidth(), size.getHeight());
                        if (rational.equals(ratio169)) {
                            resolution169.add(size);
                        } else if (rational.equals(ratio916)) {
                            resolution169.add(size);
                        }
                    }
                    // If no size is 16:9 or 9:16, every YUV size is kept rather than returning an
                    // empty list.
                    if (resolution169.isEmpty()) {
                        Collections.addAll(resolution169, outputSizes);
                    }
                }
                mCameraID_ResolutionList_Map.put(cameraID, resolution169);
            }

            return resolution169;
        } else {
            return rtPreviewSize;
        }
    }

    /**
     * The current camera position
     * @return CAMERA_POSITION_...
     */
    public int getCameraPosition() {
        // A lens facing of 0 maps to position 1, and any other non-null value maps to 0. Only
        // selectors without a lens facing fall through to the name check below.
        Integer lensFacing = mCameraXUtil.cameraSelector.getLensFacing();
        if (lensFacing != null) {
            if (lensFacing == 0) {
                return 1;
            }
            return 0;
        }
        String cameraId = mCameraXUtil.idMapper.o(mCameraXUtil.cameraSelector);
        String cameraName;
        if (cameraId != null) {
            cameraName = mCameraXUtil.idMapper.b.get(cameraId);
        } else {
            cameraName = null;
        }
        // Selectors built from an id, as selectCamera(String) builds them, have no lens facing, so
        // the mapped name decides whether position 1 is returned.
        if (cameraName != null && cameraName.contains("FACING_FRONT_CAMERA_")) {
            return 1;
        }
        return 0;
    }

    /**
     *
     * @return CameraView
     */
    public CameraView getCameraView() {
        return mCameraView;
    }

    /**
     *
     * @return Capabilities
     */
    public Capabilities getCapabilities() {
        // Zoom comes from the bound camera, while exposure, ISO and focus values are read from the
        // first id in getCameraIdList, not from the selected camera.
        Capabilities capabilities = new Capabilities();
        capabilities.maxZoomFactor = getMaxZoomFactor();
        capabilities.minFocalLength = getMinFocalLength();
        capabilities.maxFocalLength = getMaxFocalLength();
        Range<Long> range = getExposureRange();
        capabilities.minExposureTime = range.getLower();
        capabilities.maxExposureTime = range.getUpper();
        Range<Integer> isoRange = getISORange();
        capabilities.minISO = isoRange.getLower();
        capabilities.maxISO = isoRange.getUpper();
        return capabilities;
    }

    /**
     * The current camera state
     * @return Camera state
     */
    public int getCameraState() {
        // Returns 3 when no camera is bound or it has no state yet. Otherwise the state type is
        // mapped through the switch table: 1 gives 1, 2 or 3 give 0, 4 gives 2, and anything else
        // gives 3.
        if (mCameraXUtil.camera != null &&
                mCameraXUtil.camera.getCameraInfo().getCameraState().getValue() != null) {
            int stateType = ((CameraStateValue) mCameraXUtil.camera.getCameraInfo().getCameraState().
                    getValue()).type;
            switch (CameraStateSwitchMap.stateTypes[EnumOrdinals.ordinal(stateType)]) {
                case 1:
                    return 1;
                case 2:
                case 3:
                    return 0;
                case 4:
                    return 2;
                default:
                    return 3;
            }
        }
        return 3;
    }

    /**
     *
     * @return Enabled_Enhancer_...
     */
    public int getEnabledEnhancedFeatures() {
        return mFeaturesEnabled;
    }

    /**
     *
     * @return Range
     */
    public Range<Long> getExposureRange() {
        // Reads the first camera in the id list. A missing key or a CameraAccessException yields
        // [0, 0], which getCapabilities then reports as both bounds.
        try {
            String[]cameraList =  mCameraManager.getCameraIdList();
            CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(cameraList[0]);
            Range<Long> range = characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
            if (range != null) {
                return range;
            } else {
                return new Range<>(0l, 0l);
            }
        } catch (CameraAccessException e) {
            return new Range<>(0l, 0l);
        }
    }

    /**
     * Get the current camera focus mode
     * @return Focusmode
     */
    public int getFocusMode() {
        return mFocusMode;
    }

    /**
     *
     * @return Frame rate
     */
    public int getFrameRate() {
        // Reports the rate kept by mCameraXUtil, not the value stored by setFrameRate.
        return mCameraXUtil.frameRate;
    }

    /**
     *
     * @return Range
     */
    public Range<Integer> getISORange() {
        try {
            String[]cameraList =  mCameraManager.getCameraIdList();
            CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(cameraList[0]);
            Range<Integer> range =characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
            if (range != null) {
                return range;
            } else {
                return new Range<>(0, 0);
            }
        } catch (CameraAccessException e) {
            return new Range<>(0, 0);
        }
    }

    /**
     *
     * @return ImageCapture DistanceMode
     */
    public int getImageCaptureDistanceMode() {
        return mDistanceMode;
    }

    /**
     *
     * @return Max Focal Length
     */
    public Float getMaxFocalLength() {
        try {
            String[]cameraList =  mCameraManager.getCameraIdList();
            CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(cameraList[0]);

            // Returns the minimum focus distance key, in diopters (the nearest focus, so the
            // largest value), or 0 when it is absent.
            Float value = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
            return value != null ? value : 0;
        } catch (CameraAccessException e) {
            return 0f;
        }
    }

    /**
     *
     * @return Min Focal Length
     */
    public Float getMinFocalLength() {
        try {
            String[]cameraList =  mCameraManager.getCameraIdList();
            CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(cameraList[0]);
            // Returns the hyperfocal distance key, in diopters; 0 when it is absent.
            Float range = characteristics.get(CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE);
            return range != null ? range : 0;
        } catch (CameraAccessException e) {
            return 0f;
        }
    }

    /**
     *
     * @return CameraSize
     */
    public Size getResolution() {
        // Null until mCameraXUtil has chosen a resolution.
        return mCameraXUtil.resolution;
    }

    /**
     *
     * @return DsRect
     */
    public DSRect getScanRegion() {
        return mScanRegion;
    }

    @Deprecated
    public String getSelectedCamera() {
        return mCameraXUtil.idMapper.o(
                mCameraXUtil.cameraSelector);
    }

    public float getZoomFactor() {
        return mCameraXUtil.zoomRatio;
    }

    @Override
    public boolean hasNextImageToFetch() {
        // This source never runs out of images; fetching ends only through stopFetching in close.
        return true;
    }

    /**
     * Set configuration of Image Enhancement
     * @param json Configuration in json format
     */
    public void initEnhancedSettings(String json) throws CameraEnhancerException {
        // The new values are merged into the current settings rather than replacing them, and the
        // helpers are refreshed before the raw JSON is passed to the algorithm, whose return code
        // is not checked here.
        EnhancedSettings newSettings = EnhancedSettings.fromJson(json);

        mEnhancedSettings.mergeNew(newSettings);
        parseEnhancedSettings(mEnhancedSettings);
        mCamAlgorithm.initSettings(json);
    }

    /**
     * Set the configuration file of image enhancement
     * @param path Enhanced Setting File Path
     */
    public void initEnhancedSettingsFromFile(String path) throws CameraEnhancerException{

        String jsonStr = null;
        // The lines are joined without separators, which JSON parsing tolerates.
        try (FileInputStream fis = new FileInputStream(path);
             InputStreamReader isr = new InputStreamReader(fis);
             BufferedReader br = new BufferedReader(isr)) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            jsonStr = sb.toString();
        } catch (IOException e) {
            // Only a missing file is reported. Any other IOException leaves jsonStr null, and
            // nothing is applied.
            if (e instanceof FileNotFoundException) {
                throw new CameraEnhancerException(-10005, "Can not find the file.");
            }
        }
        if (jsonStr != null) {
            EnhancedSettings newSettings = EnhancedSettings.fromJson(jsonStr);

            mEnhancedSettings.mergeNew(newSettings);
            parseEnhancedSettings(mEnhancedSettings);
            // Unlike initEnhancedSettings, the algorithm gets the file text exactly as read.
            mCamAlgorithm.initSettings(jsonStr);
        }
    }

    /**
     * Set the configuration of camera system parameters
     * @param json Configuration in json format
     */

    public void initSystemSettings(String json) throws CameraEnhancerException {
        JSONObject jsonObject;

        try {
            // The JSON is parsed once up front, so malformed input throws -10030 before any camera
            // setting changes.
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            throw new CameraEnhancerException(-10030, "Failed to parse the JSON data.");
        }
        // The values are stored and, if a camera is bound, applied at once; the normalised JSON
        // text is then passed to the algorithm, and its -10030 result is rethrown.
        parseSystemSettingsJson(jsonObject);
        int errorCode = mCamAlgorithm.initSettings(jsonObject.toString());
        if (errorCode == -10030) {
            throw new CameraEnhancerException(errorCode, "Failed to parse the JSON data.");
        }
    }

    /**
     * Set the configuration file by reading a text file in JSON format
     * @param path System Setting File Path
     */
    public void initSystemSettingsFromFile(String path) throws CameraEnhancerException{
        String jsonStr = null;
        try (FileInputStream fis = new FileInputStream(path);
             InputStreamReader isr = new InputStreamReader(fis);
             BufferedReader br = new BufferedReader(isr)) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            jsonStr = sb.toString();
        } catch (IOException e) {
            if (e instanceof FileNotFoundException) {
                throw new CameraEnhancerException(-10005, "Can not find the file.");
            }
        }
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(jsonStr);
        } catch (JSONException e) {
            throw new CameraEnhancerException(-10030, "Failed to parse the JSON data.");
        }
        // Unlike initSystemSettings, the file content is applied to the camera fields only and is
        // never passed to mCamAlgorithm.
        parseSystemSettingsJson(jsonObject);
    }

    /**
     * Open camera
     */
    public void open() {
        // Fetching starts before the internal lifecycle reaches START, so the buffer is ready when
        // the first frames arrive.
        startFetching();
        mCameraLifecycle.addObserverOnMainThread(Lifecycle.Event.ON_START);
        DmLog.d(TAG, "Camera open.");
    }

    /**
     * Returns the current configuration in json format
     * @return Current enhanced settings in json format
     */
    public String outputEnhancedSettings() {
        return mEnhancedSettings.toJsonString();
    }

    /**
     * Outputs the current configuration to the file
     * @param path FilePath
     */
    public void outputEnhancedSettingsToFile(String path){
        String data = mEnhancedSettings.toJsonString();
        // FileWriter replaces any existing file. Write errors are printed and not thrown to the
        // caller.
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(path))) {
            bw.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Remove listener
     * @param listener VideoFrameListener
     */
    public void removeListener(VideoFrameListener listener) {
        if (mVideoFrameListeners != null) {
            mVideoFrameListeners.remove(listener);
        }
    }

    /**
     * Reset to default configuration
     */
    public void resetEnhancedSettings() {
        // Replaces the settings with the defaults instead of merging, and re-sends the default
        // JSON so the algorithm matches the helpers.
        mEnhancedSettings = EnhancedSettings.getDefault();
        parseEnhancedSettings(mEnhancedSettings);
        mCamAlgorithm.initSettings(mEnhancedSettings.toJsonString());
    }

    /**
     * Reset to default configuration
     */
    public void resetSystemSettings() {
        // Does nothing without a bound camera. It restores continuous autofocus and auto exposure,
        // but mISO, mExposureTime and mFocalLength keep their values, so initCameraSettings
        // applies them again on the next camera open.
        if (mCameraXUtil.camera == null)
            return;
        CaptureRequestBuilder builder = new CaptureRequestBuilder(1);
        builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        builder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);

        q0_2 config = builder.build();

        Camera2CameraControl.getInstance(mCameraXUtil.camera.getCameraControl())
                .setCaptureRequestOptions(config);
    }

    /**
     * Select the front or the back camera
     * @param position CAMERA_POSITION_...
     */
    public void selectCamera(int position) {
        // Rebinding must happen on the main looper, so calls from other threads are posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyCameraSelect(position);
        } else {
            UiHandler.handler.post(() -> applyCameraSelect(position));
        }
    }

    /**
     * Select a camera by its id
     * @param cameraId Camera id
     * @throws CameraEnhancerException CameraEnhancerException
     */
    @Deprecated
    public void selectCamera(String cameraId) throws CameraEnhancerException {
        LinkedHashMap<?, ?> cameraIds = mCameraXUtil.idMapper.b;
        CameraSelector selector = null;
        // Finds the first key whose mapped value equals cameraId and builds a selector that
        // filters on that key; if none matches, -60006 is thrown.
        for (Object key : cameraIds.keySet()) {
            String mappedId = (String) key;
            if (!cameraId.equals(cameraIds.get(mappedId))) {
                continue;
            }
            if (cameraIds.containsKey(mappedId)) {
                LinkedHashSet filters = new LinkedHashSet<>();
                filters.add(new CameraIdInfo(mappedId));
                selector = new CameraSelector(filters);
            }
            break;
        }
        if (selector == null) {
            throw new CameraEnhancerException(-60006, "The input value does not exist in the camera ID list.");
        }
        // Rebinding happens only when the selector actually changes, which avoids restarting the
        // camera for a repeated selection.
        if (!mCameraXUtil.cameraSelector.equals(selector)) {
            mCameraXUtil.cameraSelector = selector;
            mCameraXUtil.rebindCamera();
        }
    }


    /**
     * Set the float range that the maximum and minimum zoom ratio are restricted to, ranging from 1.0 to getCapabilities().maxZoomFactor
     * @param range Auto Zoom Range
     */
    public void setAutoZoomRange(Range<Float> range) {
        // Clipped to [1, max] when set; for example [0.5, 3] with max 6 becomes [1, 3]. A range
        // that lies entirely above the maximum, such as [8, 10] with max 6, makes Range.intersect
        // throw IllegalArgumentException.
        mAutoZoomRangeInRatio = range.intersect(new Range<>(1f, getMaxZoomFactor()));
        mAutoZoomUtil.range = mAutoZoomRangeInRatio;
    }

    /**
     * Set the listener to monitor the camera state
     * @param cameraStateListener CameraStateListener
     */
    public void setCameraStateListener(CameraStateListener cameraStateListener) {
        mCameraStateListener = cameraStateListener;
    }

    /**
     * Set a CameraView to to display the video.
     * @param cameraView CameraView
     */
    public void setCameraView(CameraView cameraView){
        // The previous view loses its mCameraXUtil reference before the new one is attached;
        // passing null only detaches.
        if (mCameraView != null) {
            mCameraView.mCameraXUtil = null;
        }

        if (cameraView == null) {
            mCameraView = null;
            return;
        }
        mCameraView = cameraView;
        mCameraView.mCameraXUtil = mCameraXUtil;
        WindowManager windowManager = (WindowManager)ContextProvider.application.getSystemService(Context.WINDOW_SERVICE);
        // The rotation is read on the calling thread, but binding runs on the main looper or is
        // posted to the view's thread.
        int rotation = windowManager.getDefaultDisplay().getRotation();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bindPreviewRotation(rotation);
        } else {
            cameraView.post(() -> bindPreviewRotation(rotation));
        }
        // Taps focus at view pixels, pinches scale the zoom, and the torch button starts from the
        // current mIfTorchOn.
        cameraView.setTapPreviewViewListener(this::focusAtViewPoint);
        cameraView.setOnScaleListener(this::scaleZoom);
        cameraView.setTorchButtonListener(this::applyTorchState, mIfTorchOn);
    }

    /**
     * Focus at a point given relative to the preview size
     * @param point Focus point
     */
    public void setFocus(PointF point) {
        // Always posted, even from the main thread. The point is a fraction of the preview size,
        // so (0.5, 0.5) on a 1080x1920 preview focuses at (540, 960).
        UiHandler.handler.post(() -> applyFocus(point));
    }

    /**
     * Focus at a point given relative to the preview size
     * @param point Focus point
     * @param focusMode Focus mode
     */
    public void setFocus(PointF point, int focusMode) {
        // The mode is stored at once, even though the focus itself runs later on the main looper.
        mFocusMode = focusMode;
        UiHandler.handler.post(() -> applyFocus(point, focusMode));
    }

    /**
     * Set the image capture distance mode
     * @param mode ImageCaptureDistanceMode
     */
    public void setImageCaptureDistanceMode(int mode) {
        mDistanceMode = mode;
    }

    /**
     * Set the camera resolution
     * @param resolution Resolution
     */
    public void setResolution(int resolution) {
        // 0 is treated as 3, and an unchanged mode triggers no update.
        if (resolution == 0) {
            resolution = 3;
        }
        if (resolution != mCameraXUtil.resolutionMode) {
            mCameraXUtil.resolutionMode = resolution;
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mCameraXUtil.updateResolution();
            } else {
                // Off the main looper the update is posted as a CameraXTask instead of being run
                // here.
                UiHandler.handler.post(new CameraXTask(mCameraXUtil, 2));
            }
        }
    }

    /**
     * Set rect to indicate the ROI of camera
     * @param scanRegion ScanRegion
     * @throws CameraEnhancerException CameraEnhancerException
     */

    public void setScanRegion(DSRect scanRegion) throws CameraEnhancerException {
        DmLog.d(TAG, "Set scan region start. scanRegion = " + scanRegion);
        // Rejects inverted edges but accepts equal ones, so a zero-area region passes; null clears
        // the region. The new region applies from the next frame.
        if (scanRegion != null &&
                (scanRegion.left > scanRegion.right || scanRegion.top > scanRegion.bottom)) {
            DmLog.d(TAG, "Set scan region: scanRegion is invalid.");
            throw new CameraEnhancerException(-10038, "The input parameter is invalid.");
        }
        DmLog.d(TAG, "Set scan region: scanRegion is valid. scanRegion = " + scanRegion);
        mScanRegion = scanRegion;
    }

    /**
     * Set zoom factor of camera
     * @param factor Zoom Factor
     */
    public void setZoomFactor(float factor) {
        mCameraXUtil.setZoomRatio(factor);
    }

    /**
     *
     * @param zoomFactorChangeListener ZoomFactorChangeListener
     */
    public void setZoomFactorChangeListener(ZoomFactorChangeListener zoomFactorChangeListener) {
        mCameraXUtil.zoomFactorChangeListener = zoomFactorChangeListener;
    }

    /**
     * Captures a photo.
     * @param listener PhotoListener
     */
    public void takePhoto(PhotoListener listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            capturePhoto(listener);
        } else {
            UiHandler.handler.post(() -> capturePhoto(listener));
        }
    }

    /**
     * Turn off torch
     */
    public void turnOffTorch() {
        // The flag changes even without a camera, so initCameraSettings turns the torch on or off
        // once one is bound; the button update is posted to the view's thread.
        mIfTorchOn = false;
        if (mCameraXUtil.camera != null) {
            Camera camera = mCameraXUtil.camera;
            camera.getCameraControl().enableTorch(false);
        }

        if (mCameraView != null) {
            mCameraView.post(this::applyTorchOff);
        }
    }

    /**
     * Turn on torch
     */
    public void turnOnTorch() {
        mIfTorchOn = true;
        if (mCameraXUtil.camera != null) {
            Camera camera = mCameraXUtil.camera;
            camera.getCameraControl().enableTorch(true);
        }

        if (mCameraView != null) {
            mCameraView.post(this::applyTorchOn);
        }
    }

    private void processLifecycleOwner(LifecycleOwner owner) {
        // Only CREATE, STOP and DESTROY are forwarded, so the owner reaching START does not start
        // the camera; open does.
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event.equals(Lifecycle.Event.ON_CREATE)
                        || event.equals(Lifecycle.Event.ON_STOP)) {
                    mCameraLifecycle.addObserverOnMainThread(event);
                } else if (event.equals(Lifecycle.Event.ON_DESTROY)) {
                    // DESTROY unbinds all three use cases, detaches the analyzer and the preview
                    // surface, stops sensor listening and drops the view, then stops observing the
                    // owner.
                    mCameraLifecycle.addObserverOnMainThread(event);
                    mCameraXUtil.cameraProvider.unbind(mCameraXUtil.preview);
                    mCameraXUtil.cameraProvider.unbind(mCameraXUtil.imageAnalysis);
                    mCameraXUtil.cameraProvider.unbind(mCameraXUtil.imageCapture);
                    mCameraXUtil.imageAnalysis.clearAnalyzer();
                    mCameraXUtil.preview.setSurfaceProvider(null);
                    mCameraFocusUtil.stopSensorListening();
                    mCameraView = null;
                    owner.getLifecycle().removeObserver(this);
                }
            }
        });

        // Every available camera's state is observed, not only the selected one, so
        // handleCameraState can run for any of them.
        List<CameraInfo> cameraInfo = mCameraXUtil.cameraProvider.getAvailableCameraInfos();
        for (CameraInfo info : cameraInfo) {
            info.getCameraState().observe(owner, this::handleCameraState);
        }
    }

    private void handleCameraState(CameraState state) {
        // State type 3 re-applies the stored manual settings, torch and zoom; the listener then
        // receives the value mapped by getCameraState.
        if (((CameraStateValue) state).type == 3) {
            initCameraSettings();
        }
        if (mCameraStateListener != null)
            mCameraStateListener.onCameraStateChanged(getCameraState());
    }

    private void processSmartTorch(ImageData imageData) {
        long currTime = System.currentTimeMillis();
        // Runs only with smart torch on, a view attached, the algorithm ready, and at least 200 ms
        // since the last check.
        if (mIfUseSmartTorch &&
                mCameraView != null &&
                currTime - mLastBrightnessDetectTime > 200 &&
                mErrorCode == 0) {
            mLastBrightnessDetectTime = currTime;
            boolean ifTorchOn = mCameraXUtil.camera.getCameraInfo().getTorchState().getValue() != null
                    && ((Integer) mCameraXUtil.camera.getCameraInfo().getTorchState().getValue()) == 1;

            boolean ifOpenTorch = true;
            // A sample is recorded only when the torch is off now and was off at the previous
            // check. Because the ring starts all true, a single dark first sample shows the button
            // at once, while a later sequence such as true, true, false, true hides it.
            if (!ifTorchOn && !mIsTorchOnLastDetect) {
                mIsDarkEnvList[mDarkEnvIndex % mIsDarkEnvList.length] =
                        isInDarkEnvironment(imageData.bytes, imageData.width,
                                imageData.height);
                mDarkEnvIndex++;
                for (boolean isDark: mIsDarkEnvList) {

                    if (!isDark) {
                        ifOpenTorch = false;
                        break;
                    }
                }
                mCameraView.setTorchButtonVisible(ifOpenTorch);
            }
            mIsTorchOnLastDetect = ifTorchOn;
        }
    }

    // Samples every 100th byte of the first width*height bytes, which are the luma values, and
    // divides the sum by width*height/100. For 1280x720, 9216 samples are averaged, and the scene
    // counts as dark when that average is below 60.
    private boolean isInDarkEnvironment(byte[] yuvData, int width, int height) {
        if (yuvData == null) {
            return false;
        }
        int step = 100;
        long y = 0;
        int size = width * height;
        // scan 1/step of image y values
        for (int i=0; i<size; i+=step) {
            int yNumber = 0xff & yuvData[i];
            y += yNumber;
        }

        // get the average y value
        y /= size/step;
        if (y < 60) {
            return true;
        }
        return false;
    }

    private void initCameraSettings() {
        if (mCameraXUtil.camera != null) {
            CaptureRequestBuilder builder = new CaptureRequestBuilder(1);

            // A frame rate of f becomes the fixed target range [f, f], for example [30, 30].
            if (mFrameRateValue > 0) {
                builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                        new Range<>(mFrameRateValue, mFrameRateValue));
            }

            // A stored focus distance turns autofocus off so the lens stays at that distance.
            if (mFocalLength > 0) {
                builder.set(CaptureRequest.CONTROL_AF_MODE,
                        CameraMetadata.CONTROL_AF_MODE_OFF);
                builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, mFocalLength);
            }

            if (mExposureTime > 0 || mISO > 0) {
                builder.set(CaptureRequest.CONTROL_AE_MODE,
                        CameraMetadata.CONTROL_AE_MODE_OFF);

                // When only exposure is set, ISO 100 is used; when only ISO is set, the exposure
                // is 33,333,333 ns (about 33.3 ms). Both are needed because auto exposure is off.
                if (mExposureTime > 0) {
                    builder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, mExposureTime);
                    if (mISO < 0) {
                        builder.set(CaptureRequest.SENSOR_SENSITIVITY, 100);
                    }
                }

                if (mISO > 0) {
                    builder.set(CaptureRequest.SENSOR_SENSITIVITY, mISO);
                    if (mExposureTime < 0) {
                        builder.set(CaptureRequest.SENSOR_EXPOSURE_TIME,
                                33333333L);
                    }
                }
            }
            q0_2 config = builder.build();

            Camera2CameraControl.getInstance(mCameraXUtil.camera.getCameraControl())
                    .setCaptureRequestOptions(config);

            // Goes through turnOnTorch or turnOffTorch so the view's torch button is updated as
            // well.
            if (mIfTorchOn) {
                turnOnTorch();
            } else {
                turnOffTorch();
            }

            // Zoom is sent again only when it differs from 1.
            if (mCameraXUtil.zoomRatio != 1) {
                mCameraXUtil.setZoomRatio(mCameraXUtil.zoomRatio);
            }
        }
    }

    private void capturePhoto(PhotoListener listener) {
        // Analysis and capture are unbound and capture alone is bound again, so this call leaves
        // the analysis stream unbound while the photo is taken; preview is not touched.
        mCameraXUtil.cameraProvider.unbind(mCameraXUtil.imageAnalysis);
        mCameraXUtil.cameraProvider.unbind(mCameraXUtil.imageCapture);
        mCameraXUtil.camera = mCameraXUtil.cameraProvider.bindToLifecycle(
                mCameraXUtil.lifecycleOwner,
                mCameraXUtil.cameraSelector,
                mCameraXUtil.imageCapture);
        mCameraXUtil.imageCapture.takePicture(CameraExecutors.mainThreadExecutor(),
                new PhotoCaptureCallback(mCameraXUtil, listener));
    }

    private void applyCameraSelect(int position) {
        CameraSelector selector;
        // 0 selects the back camera, and any other value selects the front one.
        if (position == 0) {
            selector = CameraSelector.DEFAULT_BACK_CAMERA;
        } else {
            selector = CameraSelector.DEFAULT_FRONT_CAMERA;
        }
        if (!selector.equals(mCameraXUtil.cameraSelector)) {
            mCameraXUtil.cameraSelector = selector;
            mCameraXUtil.rebindCamera();
        }
    }

    private void scaleZoom(float scaleFactor, float focusX, float focusY) {
        // A current zoom of 0 or below is treated as 1; for example zoom 2 with a pinch scale of
        // 1.5 requests 3.
        setZoomFactor((getZoomFactor() > 0 ? getZoomFactor() : 1) * scaleFactor);
    }

    private void applyFocus(PointF point, int lockFocus) {
        // Does nothing without a camera, view and preview; the fractional point is scaled to
        // preview pixels before the metering point is built.
        if (mCameraXUtil.camera != null && mCameraView != null &&
                mCameraView.mPreviewView != null) {
            MeteringPoint meteringPoint = mCameraView.mPreviewView.getMeteringPointFactory()
                    .createPoint(point.x * mCameraView.mPreviewView.getWidth(),
                            point.y * mCameraView.mPreviewView.getHeight());
            FocusMeteringAction action = new FocusMeteringAction(meteringPoint);
            // Mode 1 sets an auto-cancel duration of Long.MAX_VALUE milliseconds, so the focus
            // action does not time out.
            if (lockFocus == 1) {
                action.autoCancelDuration = TimeUnit.MILLISECONDS.toMillis(Long.MAX_VALUE);
            }

            mCameraXUtil.camera.getCameraControl().startFocusAndMetering(new FocusMeteringAction(action, 0));
        }
    }

    private void applyFocus(PointF point) {
        if (mCameraXUtil.camera != null && mCameraView != null &&
                mCameraView.mPreviewView != null) {
            MeteringPoint meteringPoint = mCameraView.mPreviewView.getMeteringPointFactory()
                    .createPoint(point.x * mCameraView.mPreviewView.getWidth(),
                            point.y * mCameraView.mPreviewView.getHeight());
            FocusMeteringAction action = new FocusMeteringAction(meteringPoint);
            mCameraXUtil.camera.getCameraControl().startFocusAndMetering(new FocusMeteringAction(action, 0));
        }
    }

    // Takes view pixels directly, unlike setFocus. The camera, mCameraView and its preview view
    // must already be set, because nothing here checks for null.
    private void focusAtViewPoint(float x, float y) {
        MeteringPoint point = mCameraView.mPreviewView.getMeteringPointFactory()
                .createPoint(x, y);
        CameraControl cameraControl = mCameraXUtil.camera.getCameraControl();
        FocusMeteringAction action = new FocusMeteringAction(point);
        cameraControl.startFocusAndMetering(new FocusMeteringAction(action, 0));
    }

    private void processImageProxy(ImageProxy imageProxy) {
        ImageData imageData = null;
        try {
            if (mCameraView != null) {
                // The transform is refreshed for every frame, before the scan region is mapped
                // into view coordinates.
                mCameraView.updateRoutedBufferToSensorTransformMatrix(imageProxy);
                Rect viewRoi;

                if (mScanRegion == null) {
                    mCameraView.setScanRegion(null);
                    // With no scan region, the view's region is cleared and a default DSRect is
                    // converted for the overlay rectangle.
                    viewRoi = convertRectToViewCoordinates(new DSRect());
                } else {
                    viewRoi = convertRectToViewCoordinates(mScanRegion);
                    if (viewRoi != null) {
                        mCameraView.setScanRegion(viewRoi);
                    }
                }
                RectF viewRectF = new RectF(viewRoi);
                mCameraView.mLayerCanvas.viewRect = viewRectF;
            }

            if (mFilterFirstFrame) {
                mFilterFirstFrame = false;
            } else {
                ByteBuffer yBuffer = imageProxy.getPlanes()[0].getBuffer();
                // Row stride divided by pixel stride gives the row length in pixels; for a
                // 1344-byte row with pixel stride 1, the stride is 1344.
                int cameraStride = imageProxy.getPlanes()[0].getRowStride() / imageProxy.getPlanes()[0].getPixelStride();
                ByteBuffer vuBuffer = imageProxy.getPlanes()[1].getBuffer();
                ByteBuffer uBuffer = imageProxy.getPlanes()[2].getBuffer();
                // If plane 0's buffer ends at the last row's last pixel, that is
                // rowStride*(height-1)+width, adding yPaddingStride places the chroma at
                // rowStride*height, the offset cropFrame reads it from.
                int yPaddingStride = imageProxy.getPlanes()[0].getRowStride() - imageProxy.getWidth();
                // Chroma row padding: with width 1280, pixel stride 2 and a 1280-byte row stride,
                // this is 1280 - 1280*2/2 = 0.
                int uvPaddingStride = imageProxy.getPlanes()[1].getRowStride() - imageProxy.getWidth()* imageProxy.getPlanes()[1].getPixelStride()/2;
                if (imageProxy.getPlanes()[1].getPixelStride() == 2) {
                    // The extra byte holds plane 2's first sample, placed just before plane 1's
                    // interleaved samples, so the chroma data begins with a plane-2 (V) byte as
                    // NV21 does.
                    int totalLength = yBuffer.limit() + vuBuffer.limit() + 1 + yPaddingStride +
                            uvPaddingStride;
                    if (mImageBytesData == null || mImageBytesData.length != totalLength) {
                        mImageBytesData = new byte[totalLength];
                    }

                    uBuffer.get(mImageBytesData, yBuffer.limit() + yPaddingStride, 1);
                    vuBuffer.get(mImageBytesData, yBuffer.limit() + yPaddingStride + 1, vuBuffer.limit());
                    yBuffer.get(mImageBytesData, 0, yBuffer.limit());
                } else if (imageProxy.getPlanes()[1].getPixelStride() == 1) {
                    // Planar chroma with pixel stride 1 is converted by YuvUtils instead of being
                    // copied here.
                    mImageBytesData = YuvUtils.toNv21(imageProxy);
                }

                imageData = new ImageData();
                imageData.bytes = mImageBytesData;
                imageData.width = imageProxy.getWidth();
                imageData.height = imageProxy.getHeight();
                imageData.stride = cameraStride;
                // The ImageData gets its own fixed format code; orientation keeps the rotation
                // degrees that setCropedRect uses to map the scan region.
                imageData.format = 3;
                imageData.orientation = imageProxy.getImageInfo().getRotationDegrees();
            }
        } catch (Throwable e) {
            // The proxy is closed before the error is rethrown, so the analysis stream can still
            // deliver later frames.
            if (imageProxy != null) {
                imageProxy.close();
            }
            throw e;
        }

        // the first frame is dropped
        if (imageData == null) {
            if (imageProxy != null) {
                imageProxy.close();
            }
            return;
        }

        // The proxy is released before the slower frame processing. In the two-plane branch the
        // bytes were already copied into mImageBytesData.
        imageProxy.close();
        processSmartTorch(imageData);
        processFrame(imageData, mFrameId);
        // mFrameId is read again inside processFrame for the tag, so it is incremented only after
        // processing.
        mFrameId++;
    }

    private void processFrame(ImageData imageData, int imageId) {
        try {
            if (imageData == null) {
                return;
            }
            boolean algorithmSuccess = mErrorCode == 0;
            // retry the algorithm every 15 frames during the first 150 frames
            if (!algorithmSuccess &&
                    imageId % 15 == 0 && imageId <= 150) {
                mErrorCode = mCamAlgorithm.initAlgorithm();
                algorithmSuccess = mErrorCode == 0;
            }
            mCamAlgorithm.analyzeFrame(imageData.bytes,
                    imageData.width,
                    imageData.height,
                    imageData.stride,
                    imageId);

            // Focus checks need the algorithm ready and at least one of the frame filter,
            // sharpness focus or timed focus features on.
            if (algorithmSuccess &&
                    (mIfUseFrameFilter || mIfUseClarityFocus || mIfUseTimeFocus)) {
                mCameraFocusUtil.checkFocus();
            }


            imageData.imageTag = new VideoFrameTag();
            imageData.imageTag.setImageId(mFrameId);
            imageData.imageTag.setDistanceMode(mDistanceMode);
            ((VideoFrameTag)imageData.imageTag).setOriginalWidth(imageData.width);
            ((VideoFrameTag)imageData.imageTag).setOriginalHeight(imageData.height);

            if (algorithmSuccess &&
                    (mIfUseFrameFilter || mIfSensorControl)) {
                // A frame counts as unstable when motion is detected with sensors on, or when the
                // focus helper reports it unstable. Such a frame is tagged 1 and given to
                // listeners but is neither cropped nor buffered.
                if (mCameraFocusUtil.moving && mCameraFocusUtil.sensorEnabled ||
                        !mCameraFocusUtil.stable) {
                    ((VideoFrameTag)imageData.imageTag).setQuality(1);
                    if (mVideoFrameListeners != null) {
                        long currentTime =System.currentTimeMillis();
                        for (VideoFrameListener listener : mVideoFrameListeners) {
                            listener.onFrameOutput(imageData, currentTime);
                        }
                    }
                    return;
                }
                ((VideoFrameTag)imageData.imageTag).setQuality(0);
            } else {
                ((VideoFrameTag)imageData.imageTag).setQuality(2);
            }

            // Starts as the full frame. The cropped flag is set only when the mapped region covers
            // a smaller area than the frame.
            Rect cropRect = new Rect(0, 0, imageData.width, imageData.height);
            if (mScanRegion != null) {
                cropRect = setCropedRect(mScanRegion, imageData);
                if (cropRect.height() * cropRect.width() !=
                        imageData.height * imageData.width) {
                    ((VideoFrameTag)imageData.imageTag).setCropped(true);
                    ((VideoFrameTag)imageData.imageTag).setCropRegion(cropRect);
                }
            }

            // Listeners receive the uncropped frame. Only the buffered copy is cropped, because
            // cropFrame replaces localCopy.bytes and leaves imageData.bytes as it is.
            if (mVideoFrameListeners != null) {
                long currentTime =System.currentTimeMillis();
                for (VideoFrameListener listener : mVideoFrameListeners) {
                    listener.onFrameOutput(imageData, currentTime);
                }
            }

            // A shallow copy, so cropping can change width, height, stride and bytes without
            // touching the object listeners saw; the tag is shared by both.
            ImageData localCopy = new ImageData();
            localCopy.bytes = imageData.bytes;
            localCopy.stride = imageData.stride;
            localCopy.width = imageData.width;
            localCopy.height = imageData.height;
            localCopy.orientation = imageData.orientation;
            localCopy.format = imageData.format;
            localCopy.imageTag = imageData.imageTag;

            // The region was intersected with the frame, so an equal area can only mean the full
            // frame and no crop is needed.
            if (cropRect.height() * cropRect.width() !=
                    imageData.height * imageData.width) {
                cropFrame(localCopy, cropRect);
            }

            addImageToBuffer(localCopy);
        } catch (Exception e) {
            // Any failure is logged and the frame is dropped, so the analysis stream keeps
            // running.
            DmLog.e(TAG, "processFrame: something went wrong. " + e.getMessage());
        }
    }

    private Rect setCropedRect(DSRect cropRegion, ImageData imageData) {
        float left;
        float right;
        float top;
        float bottom;
        // Pixel regions are used as given, while percentage regions are scaled by the frame size.
        // For 90 and 270 degrees the axes are swapped so the region given in display orientation
        // lands on the sensor image.
        if (!cropRegion.measuredInPercentage) {
            if (imageData.orientation % 180 == 0) {
                left = cropRegion.left;
                right = cropRegion.right;
                top = cropRegion.top;
                bottom = cropRegion.bottom;
            }else {
                left = cropRegion.top;
                right = cropRegion.bottom;
                top = imageData.height - cropRegion.right;
                bottom = imageData.height - cropRegion.left;
            }
        } else {
            if (imageData.orientation % 180 == 0) {
                left = cropRegion.left * imageData.width;
                right = cropRegion.right * imageData.width;
                top = cropRegion.top * imageData.height;
                bottom = cropRegion.bottom * imageData.height;
            } else {
                // Example for a 1280x720 frame at 90 degrees with left 0.1, right 0.9, top 0.2,
                // bottom 0.4: left 256, right 512, top 72, bottom 648.
                left = cropRegion.top * imageData.width;
                right = cropRegion.bottom * imageData.width;
                top = (1 - cropRegion.right) * imageData.height;
                bottom = (1 - cropRegion.left) * imageData.height;
            }
        }

        // The float edges are truncated toward zero. A region that misses the frame entirely
        // becomes an empty Rect.
        Rect cropRect = new Rect((int) left, (int) top, (int) right, (int) bottom);
        if (!cropRect.intersect(new Rect(0, 0, imageData.width, imageData.height))) {
            cropRect = new Rect();
        }
        // 180 and 270 also flip both axes; the 270-degree example above becomes left 768, top 72,
        // right 1024, bottom 648.
        if (imageData.orientation == 180 || imageData.orientation == 270) {
            int l = imageData.width - cropRect.right;
            int r = imageData.width - cropRect.left;
            int t = imageData.height - cropRect.bottom;
            int b = imageData.height - cropRect.top;
            cropRect.set(l, t, r, b);
        }
        return cropRect;
    }

    private void cropFrame(ImageData imageData, Rect cropRect) {
        if (imageData.bytes == null) {
            return;
        }
        // An array no longer than width*height holds luma only and is cropped by cropData.
        // Otherwise the NV21 chroma is cropped too, into a buffer of width*height*3/2 bytes.
        if (imageData.width * imageData.height >= imageData.bytes.length) {
            imageData.bytes = cropData(imageData.bytes, imageData.stride, imageData.height,
                    cropRect);
        } else {
            int rectSize = cropRect.width() * cropRect.height();
            int totalSize = rectSize * 3 / 2;
            if (totalSize != 0) {

                if (mCroppedImageBytesData == null || mCroppedImageBytesData.length != totalSize) {
                    mCroppedImageBytesData = new byte[totalSize];
                }
                int uvStartPos = imageData.stride * imageData.height;
                int uvSize = rectSize / 2;

                // Luma rows are copied one crop-width slice at a time, starting at
                // stride*row+left.
                for (int i = cropRect.top; i < cropRect.bottom; i++) {

                    System.arraycopy(imageData.bytes, imageData.stride * i + cropRect.left,
                            mCroppedImageBytesData,
                            (i - cropRect.top) * cropRect.width(),
                            cropRect.width());
                }

                //Crop rect must have even width and unoffset to get correct chroma data from NV21 image data
                for (int i = cropRect.top / 2; i < cropRect.bottom / 2 && uvSize > 0; i++) {
                    // Each chroma row serves two luma rows, so rows top/2 to bottom/2 are copied.
                    // The start column is rounded down to even, so left 101 reads from 100 and
                    // each V/U pair stays whole.
                    if (i < cropRect.bottom / 2 - 1) {
                        System.arraycopy(imageData.bytes, uvStartPos + imageData.stride * i + cropRect.left - cropRect.left % 2,
                                mCroppedImageBytesData,
                                rectSize + (i - cropRect.top / 2) * cropRect.width(),
                                cropRect.width());
                    } else {
                        int actualWidth = cropRect.width();
                        // For an odd crop height only half a row fits at the end. For example top
                        // 11 and bottom 60 give 49 rows: 4900 luma bytes, 2450 chroma bytes, and
                        // 24 full rows plus 50 bytes.
                        if (cropRect.height() % 2 == 1) {
                            actualWidth = actualWidth / 2;
                        }
                        System.arraycopy(imageData.bytes, uvStartPos + imageData.stride * i + cropRect.left - cropRect.left % 2,
                                mCroppedImageBytesData,
                                rectSize + (i - cropRect.top / 2) * cropRect.width(),
                                actualWidth);
                    }
                }
            }
            imageData.bytes = mCroppedImageBytesData;
        }
        // The cropped data is packed, so the stride equals the new width.
        imageData.width = cropRect.width();
        imageData.height = cropRect.height();
        imageData.stride = cropRect.width();
    }

    private byte[] cropData(byte[] data, int stride, int height, Rect cropArea) {
        if (mCroppedImageBytesData == null ||
                mCroppedImageBytesData.length != cropArea.width() * cropArea.height()) {
            mCroppedImageBytesData = new byte[cropArea.width() * cropArea.height() * 3 / 2 - 1];
        }

        // Copies only the luma rows, each one crop width long, starting at stride*row+left.
        for (int i = cropArea.top; i < cropArea.bottom; i++) {
            System.arraycopy(data, stride * i + cropArea.left, mCroppedImageBytesData, (i - cropArea.top) * cropArea.width(), cropArea.width());
        }

        return mCroppedImageBytesData;
    }

    private void setFocalLength(float focalLength) {
        // Unlike setISO and setExposureTime, the value is stored only while a camera is bound. A
        // negative value, such as the -1 default from JSON, is stored but applies nothing.
        if (mCameraXUtil.camera != null) {
            mFocalLength = focalLength;
            if (focalLength >= 0) {
                CaptureRequestBuilder builder = new CaptureRequestBuilder(1);
                builder.set(
                        CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_OFF);
                builder.set(
                        CaptureRequest.LENS_FOCUS_DISTANCE,
                        focalLength);
                q0_2 config = builder.build();
                ConfigOption focusDistanceOption = CaptureOptionFactory.
                        fromKey(CaptureRequest.LENS_FOCUS_DISTANCE);
                config.b.setCaptureRequestOption(focusDistanceOption, null);

                Camera2CameraControl.getInstance(mCameraXUtil.camera.getCameraControl())
                        .setCaptureRequestOptions(config);
            }
        }
    }

    private float getMaxZoomFactor() {
        return mCameraXUtil.getMaxZoomRatio();
    }

    private void applyTorchOff() {
        CameraView.setTorchOn(mCameraView, false);
        mCameraView.btnTorch.setBackground(mCameraView.imgTorchClose);
    }

    private void applyTorchOn() {
        CameraView.setTorchOn(mCameraView, true);
        mCameraView.btnTorch.setBackground(mCameraView.imgTorchOpen);
    }

    // Shared by the view's torch button and the static wrapper, so both paths update the flag, the
    // camera and the button.
    private void applyTorchState(boolean ifTorchOn) {
        if (ifTorchOn) {
            turnOnTorch();
        } else {
            turnOffTorch();
        }
    }

    private void enableAutoFocusOnSharpnessChange(boolean enable) {
        mIfUseClarityFocus = enable;
        // Sets the field in the focus helper as well, so it takes effect on the next checkFocus
        // call.
        mCameraFocusUtil.useAlgorithmFocus = enable;
    }

    private void enableAutoZoom(boolean enable) {
        mIfAutoZoom = enable;
        // Turning auto zoom off also returns a bound camera to zoom 1.
        if (!enable && mCameraXUtil.camera != null) {
            setZoomFactor(1);
        }
    }

    private void enableFrameFilter(boolean enable) {
        mIfUseFrameFilter = enable;
        mCameraFocusUtil.algorithmMode = enable;
    }

    private void enableSensorControl(boolean enable) {
        SensorManager sensorManager = (SensorManager) ContextProvider.application.
                getSystemService(Context.SENSOR_SERVICE);
        boolean ifHasSensor = false;
        if (sensorManager != null) {
            // Sensor control needs an accelerometer. Without one, bit 2 is cleared, and enabling
            // throws -60045 through sneakyThrow while disabling returns quietly.
            for (Sensor sensor : sensorManager.getSensorList(Sensor.TYPE_ALL)) {
                if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    ifHasSensor = true;
                    break;
                }
            }
        }

        if (ifHasSensor) {
            mIfSensorControl = enable;
            mCameraFocusUtil.setSensorEnabled(enable);
        } else {
            mFeaturesEnabled &= (~2);
            if (enable) {
                throw sneakyThrow(new CameraEnhancerException(-60045, "No sensor Available."));
            }
        }
    }

    private void enableRegularAutoFocus(boolean enable) {
        mIfUseTimeFocus = enable;
        mCameraFocusUtil.useTimedFocus = enable;
    }

    // Maps a zoom ratio to 0..1 on a reciprocal scale: 1 gives 0 and the maximum gives 1. With max
    // 6, ratio 2 gives (0.5 - 1)/(1/6 - 1) = 0.6.
    private float getPercentageByRatio(float ratio) {
        float maxZoomRatio = getMaxZoomFactor();
        if (ratio == maxZoomRatio) {
            return 1;
        } else if (ratio == 1) {
            return 0;
        } else {
            return (1.0f / ratio - 1.0f)/(1.0f / maxZoomRatio - 1.0f);
        }
    }

    private void parseEnhancedSettings(EnhancedSettings enhancedSettings) {
        // The timing and sensitivity values are read from the field, not from the parameter; every
        // caller in this class passes the field itself, so both refer to the same object.
        mCameraFocusUtil.focusTimeout =
                mEnhancedSettings.enhancedFocus.periodicalFocus.interval;
        mCameraFocusUtil.focusHoldTime =
                mEnhancedSettings.enhancedFocus.minFocusRestTime;


        mEnhancedSettings.autoZoom.maxAutoZoomFactor =
                enhancedSettings.autoZoom.maxAutoZoomFactor;
        mEnhancedSettings.autoZoom.minAutoZoomFactor =
                enhancedSettings.autoZoom.minAutoZoomFactor;

        // Unlike setAutoZoomRange, this range is not clipped to the camera's maximum zoom.
        // getAutoZoomRange clips it when read.
        mAutoZoomRangeInRatio = new Range<>(
                (float) mEnhancedSettings.autoZoom.minAutoZoomFactor,
                (float) mEnhancedSettings.autoZoom.maxAutoZoomFactor
        );
        mAutoZoomUtil.range = mAutoZoomRangeInRatio;


        mCameraFocusUtil.motionThreshold =
                mEnhancedSettings.sensorControl.sensorControlSensitivity;
    }

    private void parseSystemSettingsJson(JSONObject jsonObject) {
        try {
            // Missing keys give -1, which the setters treat as unset. Exposure is applied before
            // ISO, so setISO sees the new exposure: {"ISO":400} with no earlier exposure sends ISO
            // 400 with auto exposure off and the default exposure time, if that is above 0.
            setExposureTime(jsonObject.optLong("AndroidExposureTime", -1));
        } catch(Exception ignored) {}

        try {
            setISO(jsonObject.optInt("ISO", -1));
        } catch(Exception ignored) {}

        // Unlike the two calls above, this one is not wrapped, so an exception from setFocalLength
        // reaches the caller.
        setFocalLength((float)jsonObject.optDouble("FocalLength", -1));
    }

    private void handleAutoZoomRect(Rect rtBarcode) {
        // A null rectangle is ignored, and others are handed to the main-looper handler.
        if (rtBarcode != null) {
            Message msg = mAutoZoomHandler.obtainMessage();
            msg.obj = rtBarcode;
            mAutoZoomHandler.sendMessage(msg);
        }
    }

    private boolean ifNeedInternalIRRCallback() {
        // True when the auto-zoom bit 0x10 is set in mFeaturesEnabled.
        return (mFeaturesEnabled & 0x10) !=0;
    }

    private void bindPreviewRotation(int rotation) {
        // The preview must have its surface before rebinding, and the rotation is set after the
        // camera is bound again; mCameraView and its preview view must be present.
        mCameraXUtil.preview.setSurfaceProvider(
                mCameraView.mPreviewView.getSurfaceProvider());
        mCameraXUtil.rebindCamera();
        mCameraXUtil.setRotation(rotation);
    }

    private void setFrameRate(int frameRate) {
        // Stored even without a camera, so initCameraSettings applies it later; values of 0 or
        // below only clear the stored rate.
        mFrameRateValue = frameRate;
        if (mCameraXUtil.camera != null && frameRate > 0) {
            CaptureRequestBuilder builder = new CaptureRequestBuilder(1);
            builder.set(
                    CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                    new Range<Integer>(frameRate, frameRate));
            q0_2 config = builder.build();
            Camera2CameraControl.getInstance(mCameraXUtil.camera.getCameraControl())
                    .setCaptureRequestOptions(config);
        }
    }

    private void setExposureTime(long exposureTime) {
        // Stored first, so initCameraSettings applies it even when no camera is bound yet.
        mExposureTime = exposureTime;
        long realExposureTime;
        if (mCameraXUtil.camera != null) {
            CaptureRequestBuilder builder = new CaptureRequestBuilder(1);
            if (exposureTime > 0) {
                try{
                    String cameraId = mCameraXUtil.idMapper.o(mCameraXUtil.cameraSelector);
                    if (cameraId == null) {
                        cameraId = "0";
                    }
                    // Clamped to the selected camera's range; with a range of [100000, 1000000000]
                    // ns, 5000000000 becomes 1000000000. A missing range throws
                    // NullPointerException, which is logged, and no request is sent although the
                    // value stays stored.
                    realExposureTime = mCameraManager.getCameraCharacteristics(cameraId).
                            get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE).
                            clamp(exposureTime);
                } catch (CameraAccessException | NullPointerException e) {
                    Log.e(TAG, "setExposureTime: something went wrong.", e);
                    return;
                }
                builder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_OFF);
                builder.set(CaptureRequest.SENSOR_EXPOSURE_TIME,
                        realExposureTime);
                // With auto exposure off, a sensitivity is also needed, so mCameraXUtil's default
                // ISO is used when no ISO has been set.
                if (mISO < 0 && mCameraXUtil.defaultIso >= 0) {
                    builder.set(CaptureRequest.SENSOR_SENSITIVITY,
                            mCameraXUtil.defaultIso);
                }
            } else if (mISO < 0) {
                builder.set(
                        CaptureRequest.CONTROL_AE_MODE,
                        CameraMetadata.CONTROL_AE_MODE_ON);
            }
            Camera2CameraControl.getInstance(mCameraXUtil.camera.getCameraControl())
                    .setCaptureRequestOptions(builder.build());
        }
    }

    private void setISO(int iso) {
        // Mirrors setExposureTime: the ISO is stored first, clamped to the selected camera's
        // sensitivity range, and paired with mCameraXUtil's default exposure time when no exposure
        // is set.
        mISO = iso;
        int realISO;
        if (mCameraXUtil.camera != null) {
            CaptureRequestBuilder builder = new CaptureRequestBuilder(1);
            if (iso > 0) {
                try{
                    String cameraId = mCameraXUtil.idMapper.o(mCameraXUtil.cameraSelector);
                    if (cameraId == null) {
                        cameraId = "0";
                    }
                    realISO = mCameraManager.getCameraCharacteristics(cameraId).
                            get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE).
                            clamp(iso);
                } catch (CameraAccessException | NullPointerException e) {
                    Log.e(TAG, "setISO: something went wrong.", e);
                    return;
                }

                builder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_OFF);
                builder.set(CaptureRequest.SENSOR_SENSITIVITY,
                        realISO);

                if (mExposureTime < 0 && mCameraXUtil.defaultExposureTime > 0) {
                    builder.set(CaptureRequest.SENSOR_EXPOSURE_TIME,
                            mCameraXUtil.defaultExposureTime);
                }
            } else if (mExposureTime < 0) {
                builder.set(
                        CaptureRequest.CONTROL_AE_MODE,
                        CameraMetadata.CONTROL_AE_MODE_ON);
            }
            Camera2CameraControl.getInstance(mCameraXUtil.camera.getCameraControl()).
                    setCaptureRequestOptions(builder.build());
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original checked exception is thrown
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    // Entry points used by the auto zoom handler, the callback and task classes.
    static int getErrorCode(CameraEnhancer enhancer) {
        // Only 0 means the algorithm initialised successfully.
        return enhancer.mErrorCode;
    }

    static boolean isAutoZoomEnabled(CameraEnhancer enhancer) {
        return enhancer.mIfAutoZoom;
    }

    static AutoZoomUtil getAutoZoomUtil(CameraEnhancer enhancer) {
        return enhancer.mAutoZoomUtil;
    }

    static void focusAtMeteringPoint(CameraEnhancer enhancer, float x, float y) {
        // Takes view pixels and has the same preconditions as focusAtViewPoint.
        enhancer.focusAtViewPoint(x, y);
    }

    static void onCameraStateEvent(CameraEnhancer enhancer, CameraState state) {
        enhancer.handleCameraState(state);
    }

    static void zoomByScale(CameraEnhancer enhancer, float scaleFactor, float focusX, float focusY) {
        // Forwards to scaleZoom, which multiplies the current zoom by scaleFactor.
        enhancer.scaleZoom(scaleFactor, focusX, focusY);
    }

    static void applyTorchState(CameraEnhancer enhancer, boolean ifTorchOn) {
        enhancer.applyTorchState(ifTorchOn);
    }

    static void forwardImageProxy(CameraEnhancer enhancer, ImageProxy imageProxy) {
        // Same path as the analysis callback, including dropping the first frame and closing the
        // proxy.
        enhancer.processImageProxy(imageProxy);
    }

    static void bindPreviewRotation(CameraEnhancer enhancer, int rotation) {
        enhancer.bindPreviewRotation(rotation);
    }

    static void selectCameraByIndex(CameraEnhancer enhancer, int position) {
        // 0 selects the back camera and any other value the front one; unlike selectCamera(int),
        // this does not switch to the main looper.
        enhancer.applyCameraSelect(position);
    }

    static void applyTorchOff(CameraEnhancer enhancer) {
        // Runs the button update directly, so mCameraView must be non-null and the call must come
        // from the view's thread.
        enhancer.applyTorchOff();
    }

    static void applyTorchOn(CameraEnhancer enhancer) {
        enhancer.applyTorchOn();
    }
}
