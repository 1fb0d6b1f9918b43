/*
 * Converts an ML Kit InputImage into one buffer holding every luma byte followed by interleaved
 * chroma bytes in V, U order. toByteBuffer branches on frame.getFormat(): -1 reads the frame's
 * bitmap and computes the bytes from its ARGB pixels, and 35 copies from the image's three planes,
 * either in bulk when the U and V planes overlap in one buffer or plane by plane through
 * copyPlane; every other format throws. The catch-all hands any exception to sneakyThrow, so
 * callers receive it unchanged.
 */
package app.vision;

import android.graphics.Bitmap;
import android.media.Image;
import android.os.Build;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import unnamed.Helpers;
public final class ImageConverter {
   // Converts a frame to an NV21 byte buffer.
   public static final ByteBuffer toByteBuffer(InputImage frame) {
      try {
         int format = frame.getFormat();
         int row = 0;
         if (format != -1) {
            if (format == 17) {
               // Always fails with a NullPointerException.
               Objects.requireNonNull(null, "null reference");
               throw null;
            }
            if (format != 35) {
               if (format != 842094169) {
                  // MlKitException with code 13 for any format that has no branch above.
                  throw new MlKitException("Unsupported image format", 13);
               }
               // Always fails with a NullPointerException.
               Objects.requireNonNull(null, "null reference");
               throw null;
            }
            Image.Plane[] planes = frame.getPlanes();
            Objects.requireNonNull(planes, "null reference");
            int width = frame.getWidth();
            int height = frame.getHeight();
            // Example 640x480: ySize 307200 and quarterSize 76800, so output holds 460800 bytes,
            // half again the luma size.
            int ySize = width * height;
            int quarterSize = ySize / 4;
            byte[] output = new byte[quarterSize + quarterSize + ySize];
            ByteBuffer uBuffer = planes[1].getBuffer();
            ByteBuffer vBuffer = planes[2].getBuffer();
            int vPosition = vBuffer.position();
            int uLimit = uBuffer.limit();
            ((Buffer) vBuffer).position(vPosition + 1);
            ((Buffer) uBuffer).limit(uLimit - 1);
            // Example 4x2: chromaSize is 4, and when V and U interleave, V shifted one byte
            // forward has 2 bytes left and covers the same bytes as U minus its last one, so
            // compareTo returns 0.
            int vRemaining = vBuffer.remaining();
            int chromaSize = (ySize + ySize) / 4;
            // The U and V planes overlap when they share one interleaved VU buffer.
            boolean interleaved = vRemaining == chromaSize - 2 && vBuffer.compareTo(uBuffer) == 0;
            ((Buffer) vBuffer).position(vPosition);
            ((Buffer) uBuffer).limit(uLimit);
            if (interleaved) {
               planes[0].getBuffer().get(output, 0, ySize);
               ByteBuffer interleavedBuffer = planes[1].getBuffer();
               // For 4x2, luma fills 0..7, the first V byte goes to 8, and the three bytes from
               // U's start fill 9..11.
               planes[2].getBuffer().get(output, ySize, 1);
               interleavedBuffer.get(output, ySize + 1, chromaSize - 1);
            } else {
               copyPlane(planes[0], width, height, output, 0, 1);
               // U lands on odd and V on even offsets after the luma, so both paths produce the
               // same V, U order.
               copyPlane(planes[1], width, height, output, ySize + 1, 2);
               copyPlane(planes[2], width, height, output, ySize, 2);
            }
            return ByteBuffer.wrap(output);
         }
         Bitmap source = frame.getBitmapInternal();
         Objects.requireNonNull(source, "null reference");
         // A hardware bitmap's pixels cannot be read with getPixels, so it is first copied into an
         // ARGB_8888 bitmap.
         Bitmap bitmap = Build.VERSION.SDK_INT >= 26 && source.getConfig() == Bitmap.Config.HARDWARE
               ? source.copy(Bitmap.Config.ARGB_8888, source.isMutable()) : source;
         int width = bitmap.getWidth();
         int height = bitmap.getHeight();
         int pixelCount = width * height;
         int[] pixels = new int[pixelCount];
         bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
         int halfHeight = (int) Math.ceil(height / 2.0);
         // Room for every pixel's luma plus a V, U pair per 2x2 block, rounded up: 4x2 gives 8 +
         // 2·1·2 = 12 bytes.
         ByteBuffer buffer = ByteBuffer.allocateDirect((halfHeight + halfHeight) * (int) Math.ceil(width / 2.0) + pixelCount);
         int uvIndex = pixelCount;
         int column = 0;
         int yIndex = 0;
         int pixelIndex = 0;
         while (row < height) {
            while (column < width) {
               int argb = pixels[pixelIndex];
               int blue = argb & 0xff;
               int nextYIndex = yIndex + 1;
               int red = argb >> 16 & 0xff;
               int green = argb >> 8 & 0xff;
               buffer.put(yIndex, (byte) Math.min(255, (Helpers.multiplyAndSum(blue, 25, green * 129 + red * 66, 128) >> 8) + 16));
               // One V and one U sample per 2x2 block.
               if (row % 2 == 0 && pixelIndex % 2 == 0) {
                  int uIndex = uvIndex + 1;
                  // V is written before U, and both use absolute puts, so the buffer's position
                  // stays 0. A white pixel gives V = U = 128.
                  buffer.put(uvIndex, (byte) Math.min(255, (red * 112 - green * 94 - blue * 18 + 128 >> 8) + 128));
                  uvIndex = uIndex + 1;
                  buffer.put(uIndex, (byte) Math.min(255, (red * -38 - green * 74 + blue * 112 + 128 >> 8) + 128));
               }
               pixelIndex++;
               column++;
               yIndex = nextYIndex;
            }
            row++;
            column = 0;
         }
         return buffer;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static final void copyPlane(Image.Plane plane, int width, int height, byte[] output, int offset, int pixelStride) {
      ByteBuffer buffer = plane.getBuffer();
      ((Buffer) buffer).rewind();
      int bufferSize = buffer.limit();
      // Rounds limit up to whole rows, so a last row shorter than rowStride still counts.
      int numRow = (plane.getRowStride() + bufferSize - 1) / plane.getRowStride();
      if (numRow == 0) {
         return;
      }
      // height / numRow is 1 for a full-size plane and 2 for a half-height chroma plane: 640x480
      // chroma with rowStride 640 and limit 153599 gives numRow 240 and numCol 320.
      int numCol = width / (height / numRow);
      int rowStart = 0;
      for (int rowIndex = 0; rowIndex < numRow; rowIndex++) {
         int inputPos = rowStart;
         for (int col = 0; col < numCol; col++) {
            output[offset] = buffer.get(inputPos);
            offset += pixelStride;
            inputPos += plane.getPixelStride();
         }
         rowStart += plane.getRowStride();
      }
   }

   // Rethrows any throwable unchanged without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
