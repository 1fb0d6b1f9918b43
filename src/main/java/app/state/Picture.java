/*
 * Models a picture as either an in-memory Android Bitmap or a model Image, using two final
 * subclasses of one abstract base. Each subclass compares, hashes and prints by its single wrapped
 * value, with short B(...) and I(...) labels in toString.
 */
package app.state;

import android.graphics.Bitmap;

import com.solbevia.fespli.model.Image;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public abstract class Picture {
    public static final class BitmapPicture extends Picture {
        /**
         * May be null: the constructor accepts null, and hashCode maps it to 0.
         */
        public final Bitmap bitmap;

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("B(bitmap=");
            sb.append(bitmap);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            // A BitmapPicture never equals an ImagePicture, because each subclass checks for its
            // own type.
            if (!(o instanceof BitmapPicture)) return false;

            BitmapPicture bitmapPicture = (BitmapPicture) o;

            // Two BitmapPictures holding null bitmaps compare as equal.
            if (!Intrinsics.areEqual(bitmap, bitmapPicture.bitmap)) return false;

            return true;
        }

        @Override
        public final int hashCode() {
            return bitmap == null ? 0 : bitmap.hashCode();
        }

        public BitmapPicture(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    public static final class ImagePicture extends Picture {
        @NotNull
        public final Image image;

        @Override
        public final String toString() {
            return "I(image=" + image + ')';
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ImagePicture)) return false;

            ImagePicture picture = (ImagePicture) o;

            if (!Intrinsics.areEqual(image, picture.image)) return false;

            return true;
        }

        @Override
        public final int hashCode() {
            return image.hashCode();
        }

        /**
         * Requires a non-null Image and throws an exception naming the parameter otherwise.
         */
        public ImagePicture(@NotNull Image image) {
            Intrinsics.checkNotNullParameter(image, "image");
            this.image = image;
        }
    }
}
