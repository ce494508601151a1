package com.talreren.dce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.talreren.core.basic_structures.DSRect;
import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.VideoFrameTag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals(77, frame.bytes[0] & 0xff);
        assertEquals((byte) 128, frame.bytes[80 * 60]);
        assertNotNull(enhancer.getImage());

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
        enhancer.setScanRegion(new DSRect(0.25f, 0.5f, 0.75f, 1f, true));
        view.setScanLaserVisible(true);
        enhancer.addListener((frame, time) -> frames.add(frame));
        enhancer.open();
        Host.await(() -> frames.size() > 3);
        ImageData buffered = enhancer.getImage();
        assertEquals(320, buffered.width);
        assertEquals(240, buffered.height);
        VideoFrameTag tag = (VideoFrameTag) buffered.imageTag;
        assertTrue(tag.isCropped());
        assertEquals(new Rect(160, 240, 480, 480), tag.getCropRegion());
        assertEquals(640, frames.get(0).width);
        // 640x480 frames fill a 640x480 view one to one
        assertEquals(new Rect(160, 240, 480, 480), view.mScanRegionView.scanRect);
        Host.draw(view);
        assertNotNull(view.mScanRegionView.laserBitmap);
        assertTrue(view.mScanRegionView.laserAnimator.isStarted());
    }
}
