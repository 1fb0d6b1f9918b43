// Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage (ML Kit is not served here): an
// image handed to a detector, from a camera frame (android.media.Image, JPEG or YUV_420_888) or
// a bitmap, with its rotation.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

public final class InputImage {
    private final Image mediaImage;
    private final Bitmap bitmap;
    private final int width;
    private final int height;
    private final int rotationDegrees;

    private InputImage(Image mediaImage, Bitmap bitmap, int width, int height, int rotationDegrees) {
        this.mediaImage = mediaImage;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        checkRotation(rotationDegrees);
        int format = image.getFormat();
        if (format != ImageFormat.JPEG && format != ImageFormat.YUV_420_888) {
            throw new IllegalArgumentException("Only JPEG and YUV_420_888 are supported now");
        }
        return new InputImage(image, null, image.getWidth(), image.getHeight(), rotationDegrees);
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        checkRotation(rotationDegrees);
        return new InputImage(null, bitmap, bitmap.getWidth(), bitmap.getHeight(), rotationDegrees);
    }

    private static void checkRotation(int rotationDegrees) {
        if (rotationDegrees % 90 != 0 || rotationDegrees < 0 || rotationDegrees >= 360) {
            throw new IllegalArgumentException("Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public Image getMediaImage() {
        return mediaImage;
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    /** The camera frame's ImageFormat, or -1 for an image made from a bitmap. */
    public int getFormat() {
        return mediaImage != null ? mediaImage.getFormat() : -1;
    }

    /** The camera frame's planes, or null for an image made from a bitmap. */
    public Image.Plane[] getPlanes() {
        return mediaImage != null ? mediaImage.getPlanes() : null;
    }
}
