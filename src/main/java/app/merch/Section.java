/*
 * Three row kinds: a Cell for one orderable with a title and subtitle, a VariationSection for one
 * variation, and a field-less Spacer with a shared INSTANCE. Cell and VariationSection compare and
 * hash by value, so two rows built from equal data are equal and hash alike. Spacer keeps Object
 * identity, so spacers are equal only when they are the same object, such as INSTANCE.
 */
package app.merch;

import com.solbevia.fespli.model.MerchOrderable;
import com.solbevia.fespli.model.Variation;

import kotlin.jvm.internal.Intrinsics;

public abstract class Section {

    public static final class Cell extends Section {
        public final MerchOrderable orderable;
        public final String title, subtitle;

        public Cell(MerchOrderable orderable, String title, String subtitle) {
            this.orderable = orderable;
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override
        public String toString() {
            return "Cell(orderable=" + orderable + ", title=" + title + ", subtitle=" + subtitle + ')';
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Section.Cell)) return false;
            final Section.Cell other = (Section.Cell) obj;
            // areEqual treats two nulls as equal and null against non-null as unequal, so each
            // field is compared without a null check.
            if (!Intrinsics.areEqual(orderable, other.orderable)) return false;
            if (!Intrinsics.areEqual(title, other.title)) return false;
            if (!Intrinsics.areEqual(subtitle, other.subtitle)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // orderable must be non-null here, while a null title or subtitle hashes as 0; the
            // result is (orderable hash × 31 + title hash) × 31 + subtitle hash.
            int result = orderable.hashCode();
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
            return result;
        }
    }

    public static final class VariationSection extends Section {
        public final Variation variation;

        public VariationSection(Variation variation) {
            this.variation = variation;
        }

        @Override
        public String toString() {
            return "VariationSection(variation=" + variation + ')';
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Section.VariationSection)) return false;
            final Section.VariationSection other = (Section.VariationSection) obj;
            if (!Intrinsics.areEqual(variation, other.variation)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // variation must be non-null, since its hash is returned directly.
            return variation.hashCode();
        }
    }

    public static final class Spacer extends Section {
        public static final Section.Spacer INSTANCE = new Section.Spacer();
    }
}
