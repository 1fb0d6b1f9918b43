// Stand-in for ML Kit's com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl (ML Kit is
// not served here): the barcode scanner. Decoding is handed on to ZXing core (a served library):
// JPEG frames are decoded to pixels, YUV_420_888 frames are read from their luminance plane.
package com.google.mlkit.vision.barcode.internal;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.MobileVisionBase;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class BarcodeScannerImpl extends MobileVisionBase<List<Barcode>> implements BarcodeScanner {
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    public BarcodeScannerImpl(BarcodeScannerOptions options) {
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (options.getBarcodeFormats() == Barcode.FORMAT_QR_CODE) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        }
    }

    @Override
    protected List<Barcode> detect(InputImage image) throws MlKitException {
        LuminanceSource source = luminance(image);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        List<Barcode> found = new ArrayList<>();
        try {
            // One decode per image, so at most one code comes back, where ML Kit lists every code
            // it finds in the image.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            // Every format but QR is reported as FORMAT_UNKNOWN here, where ML Kit reports each
            // code's own format.
            int format = result.getBarcodeFormat() == BarcodeFormat.QR_CODE ? Barcode.FORMAT_QR_CODE : Barcode.FORMAT_UNKNOWN;
            found.add(new Barcode(format, result.getText()));
        } catch (NotFoundException e) {
            // No code in this image: an empty list.
        }
        return found;
    }

    /**
     * The image's rotation is never read, where ML Kit takes it into account when detecting.
     */
    private static LuminanceSource luminance(InputImage image) throws MlKitException {
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, pixels);
        }
        Image media = image.getMediaImage();
        Image.Plane plane = media.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer().duplicate();
        buffer.rewind();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        if (media.getFormat() == ImageFormat.JPEG) {
            BufferedImage decoded;
            try {
                decoded = ImageIO.read(new ByteArrayInputStream(bytes));
            } catch (IOException e) {
                decoded = null;
            }
            if (decoded == null) {
                throw new MlKitException("The image could not be decoded.", MlKitException.INVALID_ARGUMENT);
            }
            int width = decoded.getWidth();
            int height = decoded.getHeight();
            int[] pixels = decoded.getRGB(0, 0, width, height, null, 0, width);
            return new RGBLuminanceSource(width, height, pixels);
        }
        int width = media.getWidth();
        int height = media.getHeight();
        int rowStride = plane.getRowStride() > 0 ? plane.getRowStride() : width;
        return new PlanarYUVLuminanceSource(bytes, rowStride, height, 0, 0, width, height, false);
    }
}
