// Engine stand-in: the engine's record behind one captured result item's handle.
package engine;

import com.talreren.core.basic_structures.ImageData;
import com.talreren.core.basic_structures.Quadrilateral;
import com.talreren.dlr.CharacterResult;

/**
 * One result item as the engine keeps it; the CppProxy getters' shadows read these fields.
 * Type bits: 1 original image, 2 barcode, 4 text line, 8 detected quad, 16 deskewed image,
 * 32 parsed result, 64 enhanced image.
 */
public final class Item {
    public final int type;
    public String text;
    public byte[] bytes;
    public long format;
    public String formatString;
    public int confidence;
    public int angle;
    public int moduleSize;
    public Quadrilateral location;
    public CharacterResult[] characters;
    public ImageData image;
    public float[] matrix;
    public int crossVerificationStatus;
    public String specification;
    public String json;

    public Item(int type) {
        this.type = type;
    }
}
