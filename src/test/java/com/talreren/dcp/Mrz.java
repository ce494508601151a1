package com.talreren.dcp;

import android.graphics.Bitmap;
import android.graphics.Color;

/** MRZ samples (check digits by ICAO 9303 7-3-1) and images of them: one row per line, grey value = ASCII code. */
public final class Mrz {
    public static final String[] TD3 = {"P<GBRSMITH<<JOHN<PETER<<<<<<<<<<<<<<<<<<<<<<", "1234567897GBR8001151M3001019<<<<<<<<<<<<<<08"};
    public static final String[] TD2 = {"I<FRADUPONT<<MARIE<<<<<<<<<<<<<<<<<<", "X4RTBPFW46FRA9001011F3501014<<<<<<<4"};
    public static final String[] TD1 = {"IDD<<L01X00T471<<<<<<<<<<<<<<<", "6408125F3107313D<<<<<<<<<<<<<8", "MUSTERMANN<<ERIKA<<<<<<<<<<<<<"};

    private Mrz() {
    }

    /** The lines on rows 1, 3, 5...; the other rows are 0. */
    public static Bitmap image(String... lines) {
        Bitmap bitmap = Bitmap.createBitmap(lines[0].length(), lines.length * 2 + 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        for (int i = 0; i < lines.length; i++) {
            for (int x = 0; x < lines[i].length(); x++) {
                int c = lines[i].charAt(x);
                bitmap.setPixel(x, i * 2 + 1, Color.rgb(c, c, c));
            }
        }
        return bitmap;
    }
}
