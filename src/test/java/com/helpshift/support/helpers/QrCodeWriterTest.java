/*
 * Encodes text with QrCodeWriter into ZXing BitMatrix values and reads them back with ZXing's
 * QRCodeReader. The decode helper first repaints each matrix as pixels. One test checks a matrix
 * that already has the requested size and one requested far too small, the second with a margin
 * hint. The other test checks that a non-QR format and a negative width are refused.
 */
package com.helpshift.support.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Map;

import org.junit.Test;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * The support screen's QR code: the text drawn into a bitmap of at least the size asked for reads
 * back with a QR reader, with the margin asked for; other formats and sizes below zero are refused.
 */
public class QrCodeWriterTest {

    /**
     * Set bits become opaque black (0xff000000) and unset bits opaque white, stored row by row.
     * PURE_BARCODE tells the reader that the image holds only the code on a plain border.
     */
    private static String decode(final BitMatrix matrix) throws Exception {
        final int width = matrix.getWidth();
        final int height = matrix.getHeight();
        final int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row: at width 200, pixel x=3, y=1 goes to index 1*200+3
                // = 203.
                pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        final BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        final Result result = new QRCodeReader().decode(bitmap, Map.of(DecodeHintType.PURE_BARCODE, true));
        return result.getText();
    }

    @Test
    public void theTextReadsBackFromABitmapOfAtLeastTheSizeAskedFor() throws Exception {
        final String text = "https://support.example/issue?id=4711&user=player-9";
        // A non-square request of 200 by 150 keeps both dimensions exactly.
        final BitMatrix matrix = new QrCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 150);
        assertEquals(200, matrix.getWidth());
        assertEquals(150, matrix.getHeight());
        assertEquals(text, decode(matrix));

        // A 1 by 1 request is smaller than the code itself, so the matrix is expected to grow to
        // the code's own size plus the requested margin of 2.
        final BitMatrix tiny = new QrCodeWriter().encode(text, BarcodeFormat.QR_CODE, 1, 1, Map.of(EncodeHintType.MARGIN, 2));
        assertEquals(text, decode(tiny));
        // getEnclosingRectangle returns left, top, width and height of the set bits. A left edge
        // of 2 and a width 4 less than the matrix's mean two blank modules of one pixel each on
        // both sides.
        final int[] box = tiny.getEnclosingRectangle();
        assertEquals("the margin asked for, in modules of one pixel", 2, box[0]);
        assertEquals(tiny.getWidth() - 4, box[2]);
    }

    @Test
    public void otherFormatsAndNegativeSizesAreRefused() throws Exception {
        try {
            // Any format other than QR_CODE must throw IllegalArgumentException.
            new QrCodeWriter().encode("x", BarcodeFormat.AZTEC, 10, 10);
            fail();
        } catch (IllegalArgumentException expected) {
            // only QR codes
        }
        try {
            // A width below zero must also throw IllegalArgumentException.
            new QrCodeWriter().encode("x", BarcodeFormat.QR_CODE, -1, 10);
            fail();
        } catch (IllegalArgumentException expected) {
            // no room
        }
    }
}
