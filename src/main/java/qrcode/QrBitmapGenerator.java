package qrcode;

import android.graphics.Bitmap;

/** The QR code writer under the name the merch order cells use. */
public class QrBitmapGenerator extends QrCodeWriter {
    public Bitmap generate(String contents, int width, int height) {
        return encodeBitmap(contents, width, height);
    }
}
