/*
 * Defines the four row kinds of the questionnaire image list as small immutable subclasses, and
 * the adapter maps exactly these four to view types. Each kind compares, hashes and prints itself
 * by its fields. So two distinct objects with equal fields count as equal.
 */
package questionnaire;

import android.graphics.Bitmap;

import java.util.Date;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * The base class has no members, so code that needs a row's data must first check which subclass
 * it has.
 */
public abstract class QuestionnaireItem2 {

    public static final class HeaderItem extends QuestionnaireItem2 {
        /**
         * Text passed to the header's HTML setter; it may be null.
         */
        public final String description;

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof HeaderItem)) {
                return false;
            }
            // Intrinsics.areEqual treats two nulls as equal, so two headers without a description
            // are equal.
            if (!Intrinsics.areEqual(this.description, ((HeaderItem) o).description)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String str = this.description;
            // A null description hashes to 0, which stays consistent with equals treating two
            // nulls as equal.
            return (str == null ? 0 : str.hashCode());
        }

        @Override
        public final String toString() {
            return "Header(description=" + this.description + ')';
        }

        public HeaderItem(String str) {
            this.description = str;
        }
    }

    public static final class InfoItem extends QuestionnaireItem2 {
        /**
         * Both fields may be null; the adapter writes them directly into the row's two text views.
         */
        public final String detail;
        public final String title;

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof InfoItem)) {
                return false;
            }
            InfoItem infoItem = (InfoItem) o;
            if (!Intrinsics.areEqual(this.title, infoItem.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.detail, infoItem.detail)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String str = this.title;
            int i = 0;
            // The title hash is multiplied by 31 before the detail hash is added. For example, a
            // null title and null detail give 0, and a null title alone leaves just the detail's
            // hash.
            int hashCode = (str == null ? 0 : str.hashCode()) * 31;
            String str2 = this.detail;
            if (str2 != null) {
                i = str2.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public final String toString() {
            return "Info(title=" + this.title + ", detail=" + this.detail + ')';
        }

        /**
         * The arguments come in the order title, detail, which is the reverse of the field
         * declaration order.
         */
        public InfoItem(String str, String str2) {
            this.title = str;
            this.detail = str2;
        }
    }

    public static final class ImageItem extends QuestionnaireItem2 {
        /**
         * This is null until a photo exists, and the adapter uses that null to choose between
         * showing the capture button and showing the picture.
         */
        public final Bitmap bitmap;
        /**
         * Optional capture time; when it is null, the row's date view receives null.
         */
        public final Date date;
        public final String description;

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ImageItem)) {
                return false;
            }
            ImageItem imageItem = (ImageItem) o;
            if (!Intrinsics.areEqual(this.bitmap, imageItem.bitmap)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.date, imageItem.date)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.description, imageItem.description)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            Bitmap bitmap2 = this.bitmap;
            int i = 0;
            int hashCode = (bitmap2 == null ? 0 : bitmap2.hashCode()) * 31;
            Date date2 = this.date;
            if (date2 == null) {
                i = 0;
            } else {
                i = date2.hashCode();
            }
            String description2 = this.description;
            // Uses the same 31-weighted scheme over bitmap, date and description, in that order.
            // Each null field counts as 0, so an item with all three fields null hashes to 0.
            return ((hashCode + i) * 31) + (description2 != null ? description2.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "Image(bitmap=" + this.bitmap + ", date=" + this.date + ", description=" + this.description + ')';
        }

        public ImageItem(Bitmap bitmap2, Date date2, String str) {
            this.bitmap = bitmap2;
            this.date = date2;
            this.description = str;
        }
    }

    /**
     * Carries no fields, so every ConfirmItem equals every other one and all of them hash to 0.
     */
    public static final class ConfirmItem extends QuestionnaireItem2 {
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ConfirmItem)) {
                return false;
            }
            // After the type check only comparisons of null with null remain, so this returns true
            // for any ConfirmItem.
            Objects.requireNonNull((ConfirmItem) o);
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 0;
        }

        @Override
        public final String toString() {
            // Fixed text, because the instance has no fields to print.
            return "Confirm(title=null, subtitle=null, content=null, checkButtonTitle=null, isChecked=false)";
        }
    }
}
