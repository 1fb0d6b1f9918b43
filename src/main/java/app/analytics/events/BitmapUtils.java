/*
 * Provides bitmap helpers that load an image from a content Uri, undo its EXIF rotation, scale it
 * into a target size and encode it as JPEG bytes. rotate recycles its input, and fixOrientation
 * may call rotate, so after either call the caller must use only the returned bitmap. loadBitmap
 * reports any decoding failure as null, while fixOrientation rethrows failures unwrapped.
 */
package app.analytics.events;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Size;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;

public final class BitmapUtils {
   public static final Rect getBounds(Bitmap bitmap) {
      Intrinsics.checkNotNullParameter(bitmap, "<this>");
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      // The Rect covers the whole bitmap, from (0,0) to (width,height), in the bitmap's own pixel
      // coordinates.
      Rect bounds = new Rect(0, 0, width, height);
      return bounds;
   }

   public static final Bitmap rotate(Bitmap bitmap, int degrees) {
      Matrix matrix = new Matrix();
      matrix.postRotate((float)degrees);
      // Passing true filters the pixels while rotating. The source is recycled right after, so the
      // caller's original reference must not be drawn again.
      Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
      bitmap.recycle();
      Intrinsics.checkNotNullExpressionValue(rotated, "rotatedImg");
      return rotated;
   }

   public static final Bitmap scaleToFit(Bitmap bitmap, Size size) {
      double target;
      int source;
      // Matches width when the bitmap is at least as wide, relative to its height, as the target,
      // and matches height otherwise. This keeps the aspect ratio and fits inside size. With a
      // target ratio of 1 and a width of 100, a 400x200 bitmap (ratio 2) is scaled by 100/400 =
      // 0.25 to 100x50.
      if ((float)bitmap.getWidth() / (float)bitmap.getHeight() >= ViewUtils.aspectRatio(size)) {
         target = (double)size.getWidth();
         source = bitmap.getWidth();
      } else {
         target = (double)size.getHeight();
         source = bitmap.getHeight();
      }

      double scale = target / source;
      // The int casts truncate, so a scaled side of 66.7 becomes 66.
      Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int)((double)bitmap.getWidth() * scale), (int)((double)bitmap.getHeight() * scale), true);
      Intrinsics.checkNotNullExpressionValue(scaled, "createScaledBitmap(\n    …Int(),\n        true\n    )");
      return scaled;
   }

   public static final Bitmap fixOrientation(Bitmap bitmap, Uri uri, Context context) {
      try {
         ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
         // If the provider gives no descriptor, the bitmap comes back unrotated.
         if (descriptor == null) {
            return bitmap;
         }

         FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
         Intrinsics.checkNotNullExpressionValue(fileDescriptor, "parcelFileDescriptor.fileDescriptor");
         int orientation;
         try {
            // A missing Orientation tag reads as 1, which falls through to returning the bitmap
            // unchanged.
            orientation = (new ExifInterface(fileDescriptor)).getAttributeInt("Orientation", 1);
         } finally {
            // Closing in finally releases the descriptor even when EXIF parsing throws.
            descriptor.close();
         }
         int degrees;
         // Only the EXIF values 3, 6 and 8 lead to a rotation, by 180, 90 and 270 degrees. Any
         // other value returns the input bitmap untouched.
         if (orientation != 3) {
            if (orientation != 6) {
               if (orientation != 8) {
                  return bitmap;
               }

               degrees = 270;
            } else {
               degrees = 90;
            }
         } else {
            degrees = 180;
         }

         bitmap = rotate(bitmap, degrees);
         return bitmap;
      } catch (Throwable thrown) {
         // The original exception, including a checked IOException from opening or reading,
         // propagates as is rather than wrapped.
         throw sneakyThrow(thrown);
      }
   }

   public static final Bitmap loadBitmap(Context context, Uri uri) {
      if (uri == null) {
         return null;
      } else {
         Bitmap bitmap = null;
         Object result;
         try {
            // ImageDecoder exists from API 28. Older devices fall back to
            // MediaStore.Images.Media.getBitmap.
            if (Build.VERSION.SDK_INT >= 28) {
               ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), uri);
               Intrinsics.checkNotNullExpressionValue(source, "createSource(context.contentResolver, u)");
               result = ImageDecoder.decodeBitmap(source);
            } else {
               result = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            }
         } catch (Throwable e) {
            // Because Throwable is caught, even errors such as OutOfMemoryError end in a null
            // return instead of propagating.
            result = ViewUtils.createFailure(e);
         }

         // A failed decode yields null.
         if (!(result instanceof Result.Failure)) {
            bitmap = (Bitmap)result;
         }

         return bitmap;
      }
   }

   public static final byte[] toByteArray(Bitmap bitmap) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      // JPEG drops any alpha channel. The fixed quality of 75 trades detail for size.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
      byte[] bytes = stream.toByteArray();
      Intrinsics.checkNotNullExpressionValue(bytes, "out.toByteArray()");
      return bytes;
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Erasure makes the cast a no-op at runtime, so the given throwable is thrown unchanged. The
      // RuntimeException return type exists only so callers can write "throw sneakyThrow(...)".
      throw (T) thrown;
   }
}
