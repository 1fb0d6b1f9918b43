/*
 * Runs each CameraX analysis frame through an ML Kit scanner limited to QR codes and hands
 * non-empty result lists to the listener given at construction. analyze converts the frame to an
 * InputImage in one of two ways. A JPEG frame is decoded to a Bitmap and rotated upright before
 * scanning, while a YUV_420_888 frame is passed through with its rotation for ML Kit to apply.
 * Scanning is asynchronous, so the ImageProxy stays open until the scan task completes and is
 * closed from the completion callback, whether the scan succeeded or failed.
 */
package app.qrscan;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;


import kotlin.collections.CollectionsKt;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import reactive.ObservableUtils;

public final class BarcodeAnalyzer implements ImageAnalysis.Analyzer {
    public final Function1<List<? extends Barcode>, Unit> listener;
    public final BarcodeScannerImpl scanner;

    public BarcodeAnalyzer(Function1<? super List<? extends Barcode>, Unit> function1) {
        // The raw Function1 cast only changes the declared generic type so the field can be
        // invoked with a List<? extends Barcode>; nothing is converted at runtime.
        this.listener = (Function1<List<? extends Barcode>, Unit>) (Function1) function1;
        // Restricting formats to FORMAT_QR_CODE means other symbologies in the frame are not
        // reported.
        BarcodeScannerOptions scannerOptions = new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build();
        this.scanner = new BarcodeScannerImpl(scannerOptions);
        MultiFormatReader multiFormatReader = new MultiFormatReader();
        DecodeHintType hintType = DecodeHintType.POSSIBLE_FORMATS;
        ArrayList formats = CollectionsKt.arrayListOf(new BarcodeFormat[]{BarcodeFormat.QR_CODE});
        multiFormatReader.setHints(ObservableUtils.mapOf(new Pair<>(hintType, formats)));
    }

    @Override
    @SuppressLint({"UnsafeOptInUsageError"})
    public final void analyze(ImageProxy imageProxy) {
        // With no underlying Image the method returns without scanning.
        Image image = imageProxy.getImage();
        if (image != null) {
            int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Any format other than JPEG or YUV_420_888 throws here.
            Preconditions.checkArgument(image.getFormat() == ImageFormat.JPEG || image.getFormat() == ImageFormat.YUV_420_888, "Only JPEG and YUV_420_888 are supported now");
            Image.Plane[] planes = image.getPlanes();
            InputImage scanImage;
            int limit;
            if (image.getFormat() == ImageFormat.JPEG) {
                limit = image.getPlanes()[0].getBuffer().limit();
                Preconditions.checkArgument(image.getFormat() == ImageFormat.JPEG, "Only JPEG is supported now");
                Image.Plane[] jpegPlanes = image.getPlanes();
                // Re-checks the plane count before reading, since the JPEG path copies only plane
                // 0.
                if (jpegPlanes == null || jpegPlanes.length != 1) {
                    throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
                }
                ByteBuffer jpegBuffer = jpegPlanes[0].getBuffer();
                ((Buffer) jpegBuffer).rewind();
                int remaining = jpegBuffer.remaining();
                byte[] jpegBytes = new byte[remaining];
                jpegBuffer.get(jpegBytes);
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(jpegBytes, 0, remaining);
                int width = decodeByteArray.getWidth();
                int height = decodeByteArray.getHeight();
                Bitmap createBitmap;
                // A rotation of 0 copies the bitmap as is; otherwise the matrix rotates it with
                // filtering, so a 640x480 frame at 90 degrees becomes 480x640.
                if (rotationDegrees == 0) {
                    createBitmap = Bitmap.createBitmap(decodeByteArray, 0, 0, width, height);
                } else {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotationDegrees);
                    createBitmap = Bitmap.createBitmap(decodeByteArray, 0, 0, width, height, matrix, true);
                }
                // Rotation 0 here because the bitmap was already turned upright above; passing
                // rotationDegrees again would rotate it twice.
                scanImage = InputImage.fromBitmap(createBitmap, 0);
            } else {
                // Each YUV plane is rewound so ML Kit reads it from the start.
                for (Image.Plane plane : planes) {
                    if (plane.getBuffer() != null) {
                        ((Buffer) plane.getBuffer()).rewind();
                    }
                }
                int width = image.getWidth();
                int height = image.getHeight();
                // ML Kit applies rotationDegrees itself for media images, so no pixels are rotated
                // on this path.
                scanImage = InputImage.fromMediaImage(image, rotationDegrees);
                limit = image.getPlanes()[0].getBuffer().limit() * 3 / 2;
            }
            Task task = this.scanner.process(scanImage);
            // Results reach the listener on the main thread, and only on success. An empty list
            // posts nothing; a non-empty one goes to the listener from the main looper.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, result -> {
                List barcodes = (List) result;
                if (!barcodes.isEmpty()) {
                    new Handler(Looper.getMainLooper()).post(() -> this.listener.invoke(barcodes));
                }
            });
            // Closing on completion rather than on success releases the frame after failures too;
            // closing before the task finishes would free the Image while the asynchronous scan
            // still uses it.
            task.addOnCompleteListener(done -> imageProxy.close());
        }
    }
}
