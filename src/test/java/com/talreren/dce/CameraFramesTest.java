/*
 * Checks what the enhancer delivers from a scene image: frames to listeners and to the buffer,
 * cropping by scan region with the view's mask and laser, and a router on the enhancer that parses
 * an MRZ and draws its lines. The scene is an image file named by the mrz.camera.scene system
 * property. Host.scene writes that property and Host.setUp clears it, so each test sets its scene
 * before opening the camera.
 */
package com.talreren.dce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.talreren.core.basic_structures.DSRect;
import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.VideoFrameTag;
import com.talreren.cvr.CaptureVisionRouter;
import com.talreren.cvr.CapturedResultReceiver;
import com.talreren.dcp.Mrz;
import com.talreren.dcp.ParsedResult;
import com.talreren.dcp.ParsedResultItem;
import com.talreren.license.LicenseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraFramesTest {
    private final List<ImageData> frames = Collections.synchronizedList(new ArrayList<>());
    private CameraEnhancer enhancer;

    @Before
    public void setUp() {
        Host.setUp();
    }

    @After
    public void tearDown() {
        if (enhancer != null) {
            enhancer.close();
        }
    }

    @Test
    public void sceneFramesReachListenerAndBufferUntilClose() throws Exception {
        // An 80x60 scene in uniform grey 77 with no box.
        Host.scene(80, 60, 77, null, 0);
        enhancer = new CameraEnhancer(new Host.Owner());
        enhancer.addListener((frame, time) -> frames.add(frame));
        assertTrue(frames.isEmpty());
        enhancer.open();
        Host.await(() -> frames.size() >= 3);
        ImageData frame = frames.get(0);
        assertEquals(80, frame.width);
        assertEquals(60, frame.height);
        assertEquals(3, frame.format);
        // The first byte equals the scene's grey. The byte right after the 80 * 60 = 4800 luma
        // bytes is 128, the neutral chroma of a grey picture.
        assertEquals(77, frame.bytes[0] & 0xff);
        assertEquals((byte) 128, frame.bytes[80 * 60]);
        assertNotNull(enhancer.getImage());

        // Frames already in flight may still arrive after close. The test first waits for the
        // buffer to empty, then checks that no listener call comes over 300 ms.
        enhancer.close();
        Thread.sleep(150);
        while (enhancer.getImage() != null) {
            Thread.sleep(10);
        }
        int count = frames.size();
        Thread.sleep(300);
        assertEquals(count, frames.size());
        assertNull(enhancer.getImage());
    }

    @Test
    public void scanRegionCropsBufferAndShowsMaskAndLaser() throws Exception {
        CameraView view = Host.show(new CameraView(Host.activity()), 640, 480);
        enhancer = new CameraEnhancer(view, new Host.Owner());
        // The normalised region runs from a quarter to three quarters across and covers the lower
        // half. On 640x480 frames that is (160,240)-(480,480), a 320x240 crop.
        enhancer.setScanRegion(new DSRect(0.25f, 0.5f, 0.75f, 1f, true));
        view.setScanLaserVisible(true);
        enhancer.addListener((frame, time) -> frames.add(frame));
        enhancer.open();
        Host.await(() -> frames.size() > 3);
        // The buffered image is the crop, tagged with its region, while listeners still get the
        // full 640-wide frames.
        ImageData buffered = enhancer.getImage();
        assertEquals(320, buffered.width);
        assertEquals(240, buffered.height);
        VideoFrameTag tag = (VideoFrameTag) buffered.imageTag;
        assertTrue(tag.isCropped());
        assertEquals(new Rect(160, 240, 480, 480), tag.getCropRegion());
        assertEquals(640, frames.get(0).width);
        // 640x480 frames fill a 640x480 view one to one
        assertEquals(new Rect(160, 240, 480, 480), view.mScanRegionView.scanRect);
        // The laser bitmap and its running animator are checked only after the view has been drawn
        // once.
        Host.draw(view);
        assertNotNull(view.mScanRegionView.laserBitmap);
        assertTrue(view.mScanRegionView.laserAnimator.isStarted());
    }

    @Test
    public void aRouterOnTheCameraReadsTheSceneMrzAndDrawsItsLines() throws Exception {
        File scene = File.createTempFile("scene", ".png");
        try (FileOutputStream out = new FileOutputStream(scene)) {
            // A TD3 MRZ image, written as a PNG, becomes the camera scene.
            Mrz.image(Mrz.TD3).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("mrz.camera.scene", scene.getPath());
        // The other package's Host sets up that side. The licence is initialised and awaited
        // before any router is built.
        com.talreren.mrzscanner.Host.setUp();
        LicenseManager.initLicense("no key", null);
        Host.await(LicenseManager::isInitLicenseFinished);
        CameraView view = Host.show(new CameraView(Host.activity()), 640, 480);
        enhancer = new CameraEnhancer(view, new Host.Owner());
        CaptureVisionRouter router = new CaptureVisionRouter();
        // The enhancer is the router's input. Parsed results come only once the camera is open and
        // capturing has started with the ReadPassport template.
        router.setInput(enhancer);
        List<ParsedResultItem> parsed = Collections.synchronizedList(new ArrayList<>());
        router.addResultReceiver(new CapturedResultReceiver() {
            @Override
            public void onParsedResultsReceived(ParsedResult result) {
                parsed.add(result.getItems()[0]);
            }
        });
        enhancer.open();
        router.startCapturing("ReadPassport", null);
        Host.await(() -> !parsed.isEmpty());
        assertEquals("123456789", parsed.get(0).getFieldValue("passportNumber"));
        // Layer 3 is expected to hold one drawing item for each of the two TD3 lines.
        Host.await(() -> view.getDrawingLayer(3).getDrawingItems().size() == 2);
        router.stopCapturing();
    }
}
