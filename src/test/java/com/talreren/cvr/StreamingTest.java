/*
 * Robolectric tests of CaptureVisionRouter streaming from an ImageSourceAdapter subclass. Images
 * placed in the source's buffer are processed off the test thread and reported to result
 * receivers, filters, state listeners and intermediate receivers. Because delivery is
 * asynchronous, waitFor polls a condition, settle sleeps so that unwanted deliveries have time to
 * show, and events gathers callback reports in a thread-safe list. Each test builds its router on
 * the shared source after setUp's licence check has ended. The last test checks the source's
 * buffer alone.
 */
package com.talreren.cvr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talreren.core.basic_structures.CompletionListener;
import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.ImageSourceAdapter;
import com.talreren.core.basic_structures.VideoFrameTag;
import com.talreren.core.intermediate_results.ColourImageUnit;
import com.talreren.core.intermediate_results.IntermediateResultExtraInfo;
import com.talreren.cvr.intermediate_results.IntermediateResultManager;
import com.talreren.cvr.intermediate_results.IntermediateResultReceiver;
import com.talreren.dcp.Mrz;
import com.talreren.dcp.ParsedResult;
import com.talreren.dlr.RecognizedTextLinesResult;
import com.talreren.license.LicenseManager;
import com.talreren.mrzscanner.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Streaming from an image source. The parsed and text line results need the recognizer (res branch).
 */
@RunWith(RobolectricTestRunner.class)
public class StreamingTest {
    /**
     * The source reports more images while more is true, and a test sets it to false to signal
     * exhaustion.
     */
    private final Source source = new Source();
    /**
     * A copy-on-write list, because callbacks add to it from the worker thread while the test
     * thread reads it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private CaptureVisionRouter router;

    static class Source extends ImageSourceAdapter {
        /**
         * volatile, so the worker thread sees the change made by the test thread.
         */
        volatile boolean more = true;

        @Override
        public boolean hasNextImageToFetch() {
            return more;
        }
    }

    class Completion implements CompletionListener {
        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onFailure(int errorCode, String errorString) {
            events.add("failure " + errorCode + " " + errorString);
        }
    }

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        // The app's part: the licence check ends (refused) before capturing starts.
        CountDownLatch licence = new CountDownLatch(1);
        LicenseManager.initLicense("none", (ok, error) -> licence.countDown());
        // Waits up to 5 s for the refused check to call back; the await result is ignored, so
        // setUp goes on even on timeout.
        licence.await(5, TimeUnit.SECONDS);
        router = new CaptureVisionRouter();
        router.setInput(source);
    }

    private static ImageData passport() {
        return ImageData.fromBitmap(Mrz.image(Mrz.TD3));
    }

    private long count(String event) {
        // Counts only exact matches, so "parsed X" and "only parsed" do not mix.
        return events.stream().filter(event::equals).count();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms up to 500 times, about 10 s, then asserts, so a condition that never
        // holds fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Gives the worker time to deliver what it should not. */
    private static void settle() throws InterruptedException {
        // Unlike waitFor, this has no condition; a fixed 400 ms is given so that absent events can
        // be checked.
        Thread.sleep(400);
    }

    @Test
    public void receiversGetTheResultsOfEachImageUntilPausedOrStopped() throws Exception {
        router.addResultReceiver(new CapturedResultReceiver() {
            @Override
            public void onParsedResultsReceived(ParsedResult result) {
                events.add("parsed " + result.getItems()[0].getCodeType());
            }

            @Override
            public void onRecognizedTextLinesReceived(RecognizedTextLinesResult result) {
                events.add("lines " + result.getItems().length);
            }

            @Override
            public void onCapturedResultReceived(CapturedResult result) {
                events.add("captured");
            }
        });
        CapturedResultReceiver onlyParsed = new CapturedResultReceiver() {
            @Override
            public void onParsedResultsReceived(ParsedResult result) {
                events.add("only parsed");
            }
        };
        router.addResultReceiver(onlyParsed);
        // One TD3 passport and one TD1 ID card, each processed once.
        source.addImageToBuffer(passport());
        source.addImageToBuffer(ImageData.fromBitmap(Mrz.image(Mrz.TD1)));
        router.startCapturing("ReadPassportAndId", new Completion());
        // One "captured" event arrives per image.
        waitFor(() -> count("captured") == 2);
        assertEquals(1, count("success"));
        assertEquals(1, count("parsed MRTD_TD3_PASSPORT"));
        assertEquals(1, count("parsed MRTD_TD1_ID"));
        // A TD3 MRZ has two text lines and a TD1 MRZ has three.
        assertEquals(1, count("lines 2"));
        assertEquals(1, count("lines 3"));
        assertEquals(2, count("only parsed"));
        // The total is 9: one success, plus two each of captured, parsed, lines and only parsed.
        assertEquals(9, events.size());

        router.pauseCapturing();
        source.addImageToBuffer(passport());
        // While paused, the new image stays unprocessed; resuming processes it as the third
        // capture.
        settle();
        assertEquals(2, count("captured"));
        router.resumeCapturing();
        waitFor(() -> count("captured") == 3);

        router.removeResultReceiver(onlyParsed);
        source.addImageToBuffer(passport());
        waitFor(() -> count("captured") == 4);
        // Stays at 3: two from the first images and one from the resumed image, none for the
        // fourth after removal.
        assertEquals(3, count("only parsed"));

        router.stopCapturing();
        source.addImageToBuffer(passport());
        settle();
        // After stopCapturing, the added image is never processed.
        assertEquals(4, count("captured"));
    }

    @Test
    public void startingWithAnUnknownTemplateFails() throws Exception {
        router.startCapturing("Nope", new Completion());
        waitFor(() -> !events.isEmpty());
        // An unknown template is reported through onFailure with code -10036 and a message, not
        // thrown.
        assertEquals("failure -10036 The template \"Nope\" is not found.", events.get(0));
    }

    @Test
    public void filtersSeeTheResultsAndListenersHearTheStates() throws Exception {
        router.addResultFilter(new CapturedResultFilter() {
            @Override
            public void onParsedResultsReceived(ParsedResult result) {
                events.add("filtered " + result.getItems().length);
            }
        });
        router.addCaptureStateListener(state -> events.add("capture " + state));
        router.addImageSourceStateListener(state -> events.add("source " + state));
        source.addImageToBuffer(passport());
        router.startCapturing("ReadPassport", null);
        waitFor(() -> events.contains("filtered 1"));
        router.stopCapturing();
        // Capture state 0 is reported on start and 1 on stop; the source listener stays silent
        // while more is true.
        assertArrayEquals(new String[]{"capture 0", "filtered 1", "capture 1"}, events.toArray());

        events.clear();
        source.more = false;
        router.startCapturing("ReadPassport", null);
        waitFor(() -> events.size() == 3);
        // With more false, the source reports state 1 and capturing ends by itself, reporting
        // "capture 1" without stopCapturing.
        assertArrayEquals(new String[]{"capture 0", "source 1", "capture 1"}, events.toArray());
    }

    @Test
    public void intermediateReceiversGetTheColourImageOfEachInput() throws Exception {
        List<ColourImageUnit> units = new CopyOnWriteArrayList<>();
        IntermediateResultManager manager = router.getIntermediateResultManager();
        manager.addResultReceiver(new IntermediateResultReceiver() {
            @Override
            public void onColourImageUnitReceived(ColourImageUnit unit, IntermediateResultExtraInfo info) {
                units.add(unit);
            }
        });
        ImageData image = passport();
        VideoFrameTag tag = new VideoFrameTag();
        tag.setImageId(7);
        // The tag with image id 7 must come back as the same object on the unit.
        image.imageTag = tag;
        source.addImageToBuffer(image);
        router.startCapturing("ReadPassport", null);
        waitFor(() -> units.size() == 1);
        router.stopCapturing();
        ColourImageUnit unit = units.get(0);
        // The unit holds the input instance itself, not a copy.
        assertSame(image, unit.getImageData());
        assertNotNull(unit.getHashId());
        assertSame(tag, unit.getOriginalImageTag());
        assertEquals(1, unit.getType());
        // The colour image is the input unchanged, so its transform is the identity.
        assertTrue(unit.getTransformMatrix(0).isIdentity());
        // The manager maps the unit's original hash id back to the same input image.
        assertSame(image, manager.getOriginalImage(unit.getOriginalImageHashId()));
    }

    @Test
    public void aFullBufferDropsTheNewImageOrWithProtectionModeOneTheOldest() {
        ImageData[] images = new ImageData[12];
        for (int i = 0; i < images.length; i++) {
            images[i] = new ImageData();
            source.addImageToBuffer(images[i]);
            if (i == 10) {
                // Images 0 to 9 fill the buffer, and image 10 arrives while full under the default
                // mode and is dropped. Mode 1 is then set, so image 11 evicts the oldest, image 0.
                source.setBufferOverflowProtectionMode(1);
            }
        }
        List<ImageData> kept = new ArrayList<>();
        // getImage returns null once the buffer is empty, which ends the drain loop.
        for (ImageData image; (image = source.getImage()) != null; ) {
            kept.add(image);
        }
        List<ImageData> expected = new ArrayList<>(Arrays.asList(images).subList(1, 10));
        expected.add(images[11]);
        // The buffer is left holding images 1 to 9 followed by image 11, in order.
        assertEquals(expected, kept);
    }
}
