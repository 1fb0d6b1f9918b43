/*
 * Defines the five row kinds that UserEditAdapter shows. SocialItem, ProfileItem and ImageItem
 * compare and hash by their fields through Intrinsics.areEqual. SpaceItem and AccountItem keep
 * Object identity equality, and SpaceItem is shared through one INSTANCE.
 */
package app.useredit;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Identity;
import com.solbevia.fespli.model.Image;

public abstract class UserEditItem {

    public static final class SpaceItem extends UserEditItem {
        /**
         * SpaceItem has no fields, so one shared instance is enough. Any other instance created
         * later would not equal it.
         */
        public static final SpaceItem INSTANCE = new SpaceItem();
    }

    /**
     * Declares no equals, so two AccountItem objects are equal only when they are the same object.
     */
    public static final class AccountItem extends UserEditItem {
    }

    public static final class SocialItem extends UserEditItem {
        /**
         * Unlike the other items, these fields are public, non-final and set by assignment, so
         * changing them changes equals and hashCode for an existing item.
         */
        public String key;
        public Identity identity;

        @NonNull
        @Override
        public String toString() {
            return "SocialItem(key=" + key + ", identity=" + identity + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SocialItem)) return false;

            SocialItem that = (SocialItem) o;

            if (!Intrinsics.areEqual(key, that.key)) return false;
            if (!Intrinsics.areEqual(identity, that.identity))
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            // key is dereferenced directly, so hashCode needs a non-null key, while a null
            // identity adds 0.
            int result = key.hashCode();
            result = 31 * result + (identity != null ? identity.hashCode() : 0);
            return result;
        }
    }

    public static final class ProfileItem extends UserEditItem {
        public final String key;
        public final String value;

        public ProfileItem(String key, String value) {
            super();
            this.key = key;
            this.value = value;
        }

        @NonNull
        @Override
        public String toString() {
            return "ProfileItem(key=" + key + ", value=" + value + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ProfileItem)) return false;

            ProfileItem that = (ProfileItem) o;

            if (!Intrinsics.areEqual(key, that.key)) return false;
            if (!Intrinsics.areEqual(value, that.value))
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            // As in SocialItem, key must be non-null for hashCode, while a null value adds 0.
            int result = key.hashCode();
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }
    }

    public static final class ImageItem extends UserEditItem {
        public final Image image;
        public final Bitmap bitmap;

        /**
         * The adapter shows bitmap when it is non-null and falls back to image otherwise.
         */
        public ImageItem(Image img, Bitmap bitmap) {
            super();
            image = img;
            this.bitmap = bitmap;
        }

        @NonNull
        @Override
        public String toString() {
            return "Img(img=" + image + ", bitmap=" + bitmap + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ImageItem)) return false;

            ImageItem that = (ImageItem) o;

            if (!Intrinsics.areEqual(image, that.image)) return false;
            if (!Intrinsics.areEqual(bitmap, that.bitmap))
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = image != null ? image.hashCode() : 0;
            result = 31 * result + (bitmap != null ? bitmap.hashCode() : 0);
            return result;
        }
    }
}
