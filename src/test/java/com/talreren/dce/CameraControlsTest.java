/*
 * Drives a CameraEnhancer against Robolectric's camera and sensor shadows and checks that its
 * controls and enhanced features change the camera state. Each test builds its own enhancer, with
 * or without a CameraView, on the shadow camera that setUp registers. It reads results either from
 * the enhancer's getters or from the CameraX camera and control it wraps, reached by reflection.
 * Frames reach the shared list from listener callbacks, so tests poll with Host.await, which also
 * steps the main looper. tearDown closes whatever enhancer a test left behind.
 */
package com.talreren.dce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Range;
import android.util.Size;
import android.view.MotionEvent;

import com.talreren.core.basic_structures.DSRect;
import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.VideoFrameTag;
import com.talreren.internal.ContextProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import camerax.CameraXUtil;
import core.CameraControl;

@RunWith(RobolectricTestRunner.class)
public class CameraControlsTest {
    /**
     * Listener callbacks add to this list while the test thread reads it, hence the synchronized
     * list. JUnit builds a new instance for each test, so the list starts empty every time.
     */
    private final List<ImageData> frames = Collections.synchronizedList(new ArrayList<>());
    /**
     * Each test sets this so tearDown can close it. It stays null if a test fails before creating
     * one.
     */
    private CameraEnhancer enhancer;

    @Before
    public void setUp() {
        Host.setUp();
        // Camera 0 gets an ISO range of 100 to 1600, which the system settings test expects an
        // over-range ISO to be clamped to.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE, new Range<>(100, 1600));
        // Three YUV sizes and one PRIVATE size are configured. The resolution test expects only
        // 1920x1080 and 1080x1920 to be offered from these.
        StreamConfiguration[] sizes = {new StreamConfiguration(ImageFormat.YUV_420_888, 1920, 1080, false),
                new StreamConfiguration(ImageFormat.YUV_420_888, 1440, 1080, false),
                new StreamConfiguration(ImageFormat.YUV_420_888, 1080, 1920, false),
                new StreamConfiguration(ImageFormat.PRIVATE, 1920, 1080, false)};
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, new StreamConfigurationMap(sizes,
                new StreamConfigurationDuration[0], new StreamConfigurationDuration[0], null, null, null, null, null, null, null, null, null, null, null, null, null, null, false));
        // Registers the characteristics as camera id 0. This must run after Host.setUp, whose
        // provider supplies the application used here.
        shadowOf((CameraManager) ContextProvider.application.getSystemService(Context.CAMERA_SERVICE))
                .addCamera("0", characteristics);
    }

    @After
    public void tearDown() {
        if (enhancer != null) {
            enhancer.close();
        }
    }

    private CameraXUtil util() {
        // Reads the enhancer's private mCameraXUtil field by reflection. Every helper below
        // depends on that field name, so renaming the field breaks them all.
        return ReflectionHelpers.getField(enhancer, "mCameraXUtil");
    }

    private CameraControl control() {
        return util().camera.getCameraControl();
    }

    private int torch() {
        // Gives the torch state as an int from the CameraX camera info; the torch test expects 1
        // after switching on and 0 after switching off.
        return util().camera.getCameraInfo().getTorchState().getValue();
    }

    private CameraView openWithView(int width, int height) {
        // The view is laid out at the given size before the enhancer is attached to it, and every
        // frame is recorded in frames.
        CameraView view = Host.show(new CameraView(Host.activity()), width, height);
        enhancer = new CameraEnhancer(view, new Host.Owner());
        enhancer.addListener((frame, time) -> frames.add(frame));
        return view;
    }

    private static void tap(android.view.View view) {
        long t = SystemClock.uptimeMillis();
        // A down at (5,5) followed 50 ms later by an up at the same point counts as a click on the
        // view. Idling afterwards lets posted torch and background updates run before the asserts.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Host.idle();
    }

    @Test
    public void torchFollowsCallsAndTheButton() {
        CameraView view = openWithView(640, 480);
        // Placing the torch button makes it visible once the looper has run.
        view.setTorchButton(new Point(10, 10));
        Host.idle();
        assertTrue(view.getTorchButtonVisible());
        // A tap turns the torch on and swaps the background to the open image. turnOffTorch,
        // called in code, must switch the same button back, and a later tap turns the torch on
        // again.
        tap(view.btnTorch);
        assertEquals(1, torch());
        assertSame(view.imgTorchOpen, view.btnTorch.getBackground());
        enhancer.turnOffTorch();
        Host.idle();
        assertEquals(0, torch());
        assertSame(view.imgTorchClose, view.btnTorch.getBackground());
        tap(view.btnTorch);
        assertEquals(1, torch());
    }

    @Test
    public void zoomIsKeptWithinTheCapabilities() {
        enhancer = new CameraEnhancer(new Host.Owner());
        // 3 lies within the camera's zoom range, so it reaches the CameraX zoom state unchanged.
        enhancer.setZoomFactor(3f);
        assertEquals(3f, enhancer.getZoomFactor(), 0f);
        assertEquals(3f, util().camera.getCameraInfo().getZoomState().getValue().getZoomRatio(), 0f);
        assertEquals(8f, enhancer.getCapabilities().maxZoomFactor, 0f);
        // 20 is above the reported maximum of 8, so the factor is clamped to 8 rather than
        // rejected.
        enhancer.setZoomFactor(20f);
        assertEquals(8f, enhancer.getZoomFactor(), 0f);
    }

    @Test
    public void focusGoesToTheMeteringPoint() {
        openWithView(640, 480);
        // The normalised point must reach the CameraX focus action unchanged, within 0.001.
        enhancer.setFocus(new PointF(0.25f, 0.5f));
        Host.idle();
        assertEquals(0.25f, control().focusAction.point.x, 1e-3f);
        assertEquals(0.5f, control().focusAction.point.y, 1e-3f);
        // With a second argument of 1, the focus action carries Long.MAX_VALUE as its auto-cancel
        // duration.
        enhancer.setFocus(new PointF(0.5f, 0.5f), 1);
        Host.idle();
        assertEquals(Long.MAX_VALUE, control().focusAction.autoCancelDuration);
    }

    @Test
    public void camerasAndResolutionAreSelected() {
        enhancer = new CameraEnhancer(new Host.Owner());
        enhancer.addListener((frame, time) -> frames.add(frame));
        // Camera names combine facing and id, and index 1 is the front camera with id 1.
        assertArrayEquals(new String[]{"FACING_BACK_CAMERA_0", "FACING_FRONT_CAMERA_1"}, enhancer.getAllCameras());
        enhancer.selectCamera(1);
        assertEquals(1, enhancer.getCameraPosition());
        assertEquals("1", util().camera.getCameraInfo().getCameraId());
        try {
            // Selecting by name declares the checked CameraEnhancerException; if it is thrown, the
            // test fails with its message.
            enhancer.selectCamera("FACING_BACK_CAMERA_0");
        } catch (CameraEnhancerException e) {
            fail(e.getMessage());
        }
        assertEquals(0, enhancer.getCameraPosition());
        assertEquals("0", enhancer.getSelectedCamera());
        assertEquals(Arrays.asList(new Size(1920, 1080), new Size(1080, 1920)), enhancer.getAvailableResolutions());
        // Resolution 2 gives 1280x720, and the first frame delivered after open must be 1280 wide.
        enhancer.setResolution(2);
        assertEquals(new Size(1280, 720), enhancer.getResolution());
        enhancer.open();
        Host.await(() -> !frames.isEmpty());
        assertEquals(1280, frames.get(0).width);
    }

    @Test
    public void systemSettingsReachTheCaptureRequest() {
        enhancer = new CameraEnhancer(new Host.Owner());
        try {
            // 3200 exceeds the 1600 top of the range set up above, so the capture request gets
            // 1600. Setting ISO also leaves auto exposure off in that request.
            enhancer.initSystemSettings("{\"ISO\":3200}");
        } catch (CameraEnhancerException e) {
            fail(e.getMessage());
        }
        assertEquals(1600, control().captureRequest.get(CaptureRequest.SENSOR_SENSITIVITY));
        assertEquals(CameraMetadata.CONTROL_AE_MODE_OFF, control().captureRequest.get(CaptureRequest.CONTROL_AE_MODE));
        try {
            // Malformed JSON must throw with error code -10030, the same code initEnhancedSettings
            // gives further down.
            enhancer.initSystemSettings("{ISO");
            fail();
        } catch (CameraEnhancerException e) {
            assertEquals(-10030, e.getErrorCode());
        }
    }

    @Test
    public void enhancedSettingsMergeOutputAndReset() throws CameraEnhancerException {
        enhancer = new CameraEnhancer(new Host.Owner());
        // Only maxAutoZoomFactor is given, so the range becomes 1 to 4. The output JSON still
        // holds the untouched interval of 3000.
        enhancer.initEnhancedSettings("{\"autoZoom\":{\"maxAutoZoomFactor\":4}}");
        assertEquals(new Range<>(1f, 4f), enhancer.getAutoZoomRange());
        String json = enhancer.outputEnhancedSettings();
        assertTrue(json, json.contains("\"maxAutoZoomFactor\":4.0") && json.contains("\"interval\":3000"));
        // Reset brings back the default range of 1 to 6.
        enhancer.resetEnhancedSettings();
        assertEquals(new Range<>(1f, 6f), enhancer.getAutoZoomRange());
        try {
            enhancer.initEnhancedSettings("[");
            fail();
        } catch (CameraEnhancerException e) {
            assertEquals(-10030, e.getErrorCode());
        }
    }

    @Test
    public void frameFilterDropsFramesWhileTheDeviceShakes() {
        SensorManager sensors = (SensorManager) ContextProvider.application.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the enhancer is built, so the sensor already exists
        // when the feature is enabled.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        enhancer = new CameraEnhancer(new Host.Owner());
        enhancer.addListener((frame, time) -> frames.add(frame));
        enhancer.enableEnhancedFeatures(1 | 2);
        enhancer.open();
        Host.await(() -> frames.size() > 2);
        // While no sensor event has arrived, the last frame is tagged quality 0 and the buffer
        // holds an image.
        assertEquals(0, ((VideoFrameTag) frames.get(frames.size() - 1).imageTag).getQuality());
        assertNotNull(enhancer.getImage());

        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Two readings 50 ms apart, first at rest and then 30 on x, make the jump that counts as
        // shaking.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 0}).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{30, 0, 0}).build());
        int seen = frames.size();
        Host.await(() -> frames.size() > seen + 2);
        // Clearing the buffer once shaken frames are arriving removes images buffered before the
        // shake, so the null check below only sees what came after it.
        enhancer.clearBuffer();
        int shaken = frames.size();
        Host.await(() -> frames.size() > shaken + 2);
        // Frames taken while shaking are tagged quality 1 and still reach listeners, but none of
        // them is buffered.
        assertEquals(1, ((VideoFrameTag) frames.get(frames.size() - 1).imageTag).getQuality());
        assertEquals(null, enhancer.getImage());
    }

    @Test
    public void enhancedFocusFocusesThroughTheController() {
        openWithView(640, 480);
        // Enabling feature 4 must make the enhancer call the CameraX focus on its own, which the
        // control counts.
        enhancer.enableEnhancedFeatures(4);
        enhancer.open();
        Host.await(() -> control().focusCount > 0);
    }

    @Test
    public void autoZoomZoomsTowardsTheReportedRegion() throws Exception {
        // A 640x480 scene in grey 200 has a black 100x60 box centred on (320,240), giving auto
        // zoom a region to zoom towards.
        Host.scene(640, 480, 200, new Rect(270, 210, 370, 270), 0);
        enhancer = new CameraEnhancer(new Host.Owner());
        // A maximum of 2 caps auto zoom. The factor must pass 1.9 and, after another second of
        // looper time, still not exceed 2.
        enhancer.initEnhancedSettings("{\"autoZoom\":{\"maxAutoZoomFactor\":2}}");
        enhancer.enableEnhancedFeatures(0x10);
        enhancer.open();
        Host.await(() -> enhancer.getZoomFactor() > 1.9f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(enhancer.getZoomFactor() <= 2f);
        // zoomed by hand beyond the range, auto zoom brings it back
        enhancer.setZoomFactor(3);
        Host.await(() -> enhancer.getZoomFactor() <= 2f);
    }

    @Test
    public void smartTorchShowsTheButtonInTheDark() throws Exception {
        // A 64x48 scene in grey 20 is dark enough that smart torch shows the button.
        Host.scene(64, 48, 20, null, 0);
        CameraView view = openWithView(640, 480);
        enhancer.enableEnhancedFeatures(0x20);
        enhancer.open();
        Host.await(view::getTorchButtonVisible);
    }

    @Test
    public void cameraStateReachesTheListener() {
        enhancer = new CameraEnhancer(new Host.Owner());
        List<Integer> states = Collections.synchronizedList(new ArrayList<>());
        enhancer.setCameraStateListener(states::add);
        enhancer.open();
        // Every state change reaches the listener, so the test watches the latest entry: 0 once
        // opened and 3 after close.
        Host.await(() -> !states.isEmpty() && states.get(states.size() - 1) == 0);
        assertEquals(0, enhancer.getCameraState());
        enhancer.close();
        Host.await(() -> states.get(states.size() - 1) == 3);
    }

    @Test
    public void photoIsTheCurrentFrameAndFramesGoOn() {
        enhancer = new CameraEnhancer(new Host.Owner());
        enhancer.addListener((frame, time) -> frames.add(frame));
        enhancer.open();
        Host.await(() -> !frames.isEmpty());
        AtomicReference<ImageData> photo = new AtomicReference<>();
        // The photo is the current frame: 640 wide, with 640 * 480 = 307200 luma bytes plus half
        // as many again, 460800 bytes in all. Frames keep coming after it.
        enhancer.takePhoto(photo::set);
        Host.await(() -> photo.get() != null);
        assertEquals(640, photo.get().width);
        assertEquals(480 * 640 * 3 / 2, photo.get().bytes.length);
        int count = frames.size();
        Host.await(() -> frames.size() > count + 2);
    }

    @Test
    public void bufferCoordinatesConvertToTheView() {
        CameraView view = openWithView(320, 240);
        enhancer.open();
        // Conversion needs a delivered frame and the view's buffer-to-preview matrix, and both
        // exist only after streaming starts.
        Host.await(() -> frames.size() > 1 && view.getRoatedBufferToPreviewTransformMatrix() != null);
        // The normalised rect from the centre to the far corner maps to (160,120)-(320,240) on the
        // 320x240 view. The buffer point (100,50) maps to (50,25), a scale of one half.
        assertEquals(new Rect(160, 120, 320, 240), enhancer.convertRectToViewCoordinates(new DSRect(0.5f, 0.5f, 1f, 1f, true)));
        assertEquals(new Point(50, 25), enhancer.convertPointToViewCoordinates(new Point(100, 50)));
    }
}
