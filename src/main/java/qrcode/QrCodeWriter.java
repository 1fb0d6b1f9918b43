/*
 * encodeBitmap asks ZXing for a module matrix, copies it into a row-major pixel array and wraps
 * that in an ARGB bitmap; encode makes the same call.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** Draws text as a black-on-white QR code bitmap of the given size (ZXing does the encoding). */
public class QrCodeWriter {
    public Bitmap encodeBitmap(String contents, int width, int height) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height);
        } catch (WriterException e) {
            // Rethrown unchecked, so callers need no catch.
            throw new IllegalArgumentException("cannot encode as QR code", e);
        }
        // The size comes from the matrix, which ZXing may make larger than asked when the request
        // is too small for the code.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major: with w = 200, x = 5, y = 2 lands at 405.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    public Bitmap encode(String contents, int width, int height) {
        return encodeBitmap(contents, width, height);
    }
}
