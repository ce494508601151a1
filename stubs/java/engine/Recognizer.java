// Engine stand-in: what the native engine does with one image under one template.
package engine;

import android.graphics.Point;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.talreren.core.basic_structures.CapturedResultItem;
import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.OriginalImageResultItem;
import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.cvr.CapturedResult;
import com.talreren.dbr.BarcodeResultItem;
import com.talreren.dcp.ParsedResultItem;
import com.talreren.ddn.DeskewedImageResultItem;
import com.talreren.ddn.DetectedQuadResultItem;
import com.talreren.ddn.EnhancedImageResultItem;
import com.talreren.dlr.CharacterResult;
import com.talreren.dlr.TextLineResultItem;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * Processes one image with a template into a CapturedResult. The template's CapturedResultItemTypes
 * bits choose the items: 1 original image (when Settings.outputOriginalImage), 2 barcodes, 4 text
 * lines, 8 detected quad, 16 deskewed image, 32 parsed results, 64 enhanced image. A barcode's format
 * is the bit 1 &lt;&lt; (ZXing BarcodeFormat ordinal); Settings.barcodeSettings.barcodeFormatIds
 * (0 = all) picks the formats by the same bits.
 */
public final class Recognizer {
    private static final float[] IDENTITY = {1, 0, 0, 0, 1, 0, 0, 0, 1};

    private Recognizer() {
    }

    public static CapturedResult capture(ImageData image, JsonObject template, String imageHashId) {
        int types = template.get("CapturedResultItemTypes").getAsInt();
        JsonObject settings = template.has("Settings") ? template.getAsJsonObject("Settings") : new JsonObject();
        Luma luma = new Luma(image);
        List<CapturedResultItem> items = new ArrayList<>();
        if (member(settings, "outputOriginalImage") != null && settings.get("outputOriginalImage").getAsBoolean()) {
            Item original = new Item(1);
            original.image = image;
            items.add(wrap(OriginalImageResultItem.class, original));
        }
        if ((types & 2) != 0) {
            JsonElement formats = member(settings, "barcodeSettings", "barcodeFormatIds");
            barcodes(luma, formats == null ? 0 : formats.getAsLong(), items);
        }
        if ((types & (4 | 32)) != 0) {
            JsonElement pattern = member(settings, "labelSettings", "lineStringRegExPattern");
            List<String> lines = new ArrayList<>();
            // A row counts as a text line only when its luminance bytes are themselves printable
            // codes, so no glyph shapes are read as a real text recognizer does; each character
            // then gets confidence 100 and a one-pixel box.
            for (int y = 0; y < luma.height; y++) {
                String text = luma.textRow(y);
                if (text != null && (pattern == null || text.matches(pattern.getAsString()))) {
                    lines.add(text);
                    if ((types & 4) != 0) {
                        items.add(wrap(TextLineResultItem.class, textLine(text, y)));
                    }
                }
            }
            List<String> specs = new ArrayList<>();
            if (template.has("CodeSpecifications")) {
                template.getAsJsonArray("CodeSpecifications").forEach(spec -> specs.add(spec.getAsString()));
            }
            Item parsed = (types & 32) != 0 ? Parser.parse(lines, specs) : null;
            if (parsed != null) {
                items.add(wrap(ParsedResultItem.class, parsed));
            }
        }
        if ((types & (8 | 16 | 64)) != 0) {
            JsonElement mode = member(settings, "documentSettings", "colourMode");
            document(image, luma, mode == null ? 0 : mode.getAsInt(), types, items);
        }
        return new CapturedResult(imageHashId, image.imageTag, items.toArray(new CapturedResultItem[0]), IDENTITY.clone(), 0, "Successful.");
    }

    /** Builds a result item as JNI does: its (long) constructor with the handle of the record. */
    public static <T> T wrap(Class<T> type, Item item) {
        try {
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor(long.class);
            constructor.setAccessible(true);
            return constructor.newInstance(Records.put(item));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The non-null value at the path of member names, else null. */
    private static JsonElement member(JsonObject object, String... path) {
        JsonElement element = object;
        for (String name : path) {
            element = element != null && element.isJsonObject() ? element.getAsJsonObject().get(name) : null;
        }
        return element == null || element.isJsonNull() ? null : element;
    }

    private static Quadrilateral box(int left, int top, int right, int bottom) {
        return new Quadrilateral(new Point(left, top), new Point(right, top), new Point(right, bottom), new Point(left, bottom));
    }

    private static Item textLine(String text, int y) {
        Item line = new Item(4);
        line.text = text;
        line.specification = "";
        line.confidence = 100;
        line.location = box(0, y, text.length() - 1, y);
        line.characters = new CharacterResult[text.length()];
        for (int x = 0; x < text.length(); x++) {
            line.characters[x] = new CharacterResult(text.charAt(x), '\0', '\0', 100, 0, 0, box(x, y, x, y));
        }
        return line;
    }

    private static void barcodes(Luma luma, long formatIds, List<CapturedResultItem> items) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (formatIds != 0) {
            EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
            for (BarcodeFormat format : BarcodeFormat.values()) {
                if ((formatIds & 1L << format.ordinal()) != 0) {
                    formats.add(format);
                }
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(
                    new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(luma.values, luma.width, luma.height,
                            0, 0, luma.width, luma.height, false))), hints);
        } catch (NotFoundException e) {
            return;
        }
        for (Result result : results) {
            Item barcode = new Item(2);
            barcode.text = result.getText();
            Object segments = result.getResultMetadata() == null ? null : result.getResultMetadata().get(ResultMetadataType.BYTE_SEGMENTS);
            barcode.bytes = segments instanceof List && !((List<?>) segments).isEmpty()
                    ? (byte[]) ((List<?>) segments).get(0) : result.getText().getBytes(StandardCharsets.UTF_8);
            barcode.format = 1L << result.getBarcodeFormat().ordinal();
            barcode.formatString = result.getBarcodeFormat().name();
            barcode.confidence = 100;
            ResultPoint[] p = result.getResultPoints();
            if (p.length >= 3 && result.getBarcodeFormat() == BarcodeFormat.QR_CODE) {
                // QR: bottom-left, top-left, top-right finder centres, which lie 3.5 modules inside the corners.
                float module = moduleSize(luma, p[1], p[2]);
                barcode.moduleSize = Math.round(module);
                float d = 3.5f * module;
                float ux = p[2].getX() - p[1].getX(), uy = p[2].getY() - p[1].getY();
                float vx = p[0].getX() - p[1].getX(), vy = p[0].getY() - p[1].getY();
                float ul = (float) Math.hypot(ux, uy) / d, vl = (float) Math.hypot(vx, vy) / d;
                ux /= ul;
                uy /= ul;
                vx /= vl;
                vy /= vl;
                barcode.location = new Quadrilateral(point(p[1].getX() - ux - vx, p[1].getY() - uy - vy),
                        point(p[2].getX() + ux - vx, p[2].getY() + uy - vy),
                        point(p[2].getX() + p[0].getX() - p[1].getX() + ux + vx, p[2].getY() + p[0].getY() - p[1].getY() + uy + vy),
                        point(p[0].getX() - ux + vx, p[0].getY() - uy + vy));
                barcode.angle = ((int) Math.round(Math.toDegrees(Math.atan2(uy, ux))) + 360) % 360;
            } else {
                float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -1, bottom = -1;
                for (ResultPoint point : p) {
                    left = Math.min(left, point.getX());
                    top = Math.min(top, point.getY());
                    right = Math.max(right, point.getX());
                    bottom = Math.max(bottom, point.getY());
                }
                barcode.location = p.length == 0 ? box(0, 0, 0, 0) : box(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
                Object orientation = result.getResultMetadata() == null ? null : result.getResultMetadata().get(ResultMetadataType.ORIENTATION);
                barcode.angle = orientation instanceof Integer ? (Integer) orientation : 0;
            }
            items.add(wrap(BarcodeResultItem.class, barcode));
        }
    }

    /**
     * A finder pattern's dark centre is 3 modules wide: measures that run through the centre, on the
     * way to the other finder, against the midpoint of the luminance between the two.
     */
    private static float moduleSize(Luma luma, ResultPoint from, ResultPoint to) {
        float length = ResultPoint.distance(from, to);
        float dx = (to.getX() - from.getX()) / length, dy = (to.getY() - from.getY()) / length;
        int min = 255, max = 0;
        for (int t = 0; t < length; t++) {
            int v = luma.at(Math.round(from.getX() + t * dx), Math.round(from.getY() + t * dy));
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        int run = 0;
        for (int sign = -1; sign <= 1; sign += 2) {
            for (int t = sign < 0 ? 1 : 0; ; t++) {
                int x = Math.round(from.getX() + sign * t * dx), y = Math.round(from.getY() + sign * t * dy);
                if (x < 0 || y < 0 || x >= luma.width || y >= luma.height || luma.at(x, y) > (min + max) / 2) {
                    break;
                }
                run++;
            }
        }
        return run / 3f;
    }

    private static Point point(float x, float y) {
        return new Point(Math.round(x), Math.round(y));
    }

    /**
     * The document is the bounding box of the pixels whose luminance differs from the top-left
     * border pixel by more than 32; it is cut out (deskewed) and turned to the colour mode
     * (0 binary at the crop's mean luminance, 1 grayscale, 2 colour) for the enhanced image.
     */
    private static void document(ImageData image, Luma luma, int colourMode, int types, List<CapturedResultItem> items) {
        int background = luma.width > 0 && luma.height > 0 ? luma.at(0, 0) : 0;
        int left = luma.width, top = luma.height, right = -1, bottom = -1;
        for (int y = 0; y < luma.height; y++) {
            for (int x = 0; x < luma.width; x++) {
                if (Math.abs(luma.at(x, y) - background) > 32) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return;
        }
        // The detected quad is the axis-aligned bounding box and this transform only a
        // translation, so the deskewed image is a plain crop with no rotation or perspective
        // correction, which real document normalization applies.
        float[] matrix = {1, 0, -left, 0, 1, -top, 0, 0, 1};
        if ((types & 8) != 0) {
            Item quad = new Item(8);
            quad.location = box(left, top, right, bottom);
            quad.confidence = 100;
            items.add(wrap(DetectedQuadResultItem.class, quad));
        }
        int w = right - left + 1, h = bottom - top + 1;
        boolean colour = image.format == 7;
        ImageData crop = new ImageData();
        crop.width = w;
        crop.height = h;
        crop.format = colour ? 7 : 2;
        crop.stride = colour ? w * 4 : w;
        crop.bytes = new byte[crop.stride * h];
        long sum = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                sum += luma.at(left + x, top + y);
                if (colour) {
                    System.arraycopy(image.bytes, (top + y) * image.stride + (left + x) * 4, crop.bytes, y * crop.stride + x * 4, 4);
                } else {
                    crop.bytes[y * w + x] = (byte) luma.at(left + x, top + y);
                }
            }
        }
        if ((types & 16) != 0) {
            Item deskewed = new Item(16);
            deskewed.image = crop;
            deskewed.location = box(left, top, right, bottom);
            deskewed.matrix = matrix.clone();
            items.add(wrap(DeskewedImageResultItem.class, deskewed));
        }
        if ((types & 64) != 0) {
            Item enhanced = new Item(64);
            enhanced.matrix = matrix.clone();
            enhanced.image = crop;
            if (colourMode != 2 || !colour) {
                enhanced.image = new ImageData();
                enhanced.image.width = w;
                enhanced.image.height = h;
                enhanced.image.stride = w;
                enhanced.image.format = 2;
                enhanced.image.bytes = new byte[w * h];
                long mean = sum / ((long) w * h);
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int grey = luma.at(left + x, top + y);
                        enhanced.image.bytes[y * w + x] = (byte) (colourMode == 0 ? (grey > mean ? 255 : 0) : grey);
                    }
                }
            }
            items.add(wrap(EnhancedImageResultItem.class, enhanced));
        }
    }
}
