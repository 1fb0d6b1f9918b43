/*
 * Models the rows a questionnaire screen is built from as nested value classes: two kinds of
 * choice row, two kinds of text row, a header with a description and a message, and a footer with
 * two flags. Each subclass defines equals, hashCode and toString over its own fields, so two rows
 * with the same content compare equal. getItem on the base class lets callers reach the
 * QuestionnaireItem behind a row without checking its kind first. Only ChoicesDialog can be
 * written to and rebuilt from a Parcel, and its writer and its creator must keep the same field
 * order.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.solbevia.fespli.model.QuestionnaireChoice;
import com.solbevia.fespli.model.QuestionnaireChoiceSection;
import com.solbevia.fespli.model.QuestionnaireItem;

import java.util.ArrayList;
import java.util.Iterator;

import format.BatchQuantityFormatter;
import format.BatchQuantityFormatter;
import unnamed.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

public abstract class QuestionnaireRow {

    /**
     * Tests the runtime subclass in turn and returns the item field of ChoicesInline,
     * ChoicesDialog, TextField or Textarea. Header, Footer and any other subclass carry no item,
     * so the result is null for them and callers must be ready for null.
     */
    public final QuestionnaireItem getItem() {

        QuestionnaireRow questionnaireRow = this;

        if (questionnaireRow instanceof QuestionnaireRow.ChoicesInline) {

            return (((QuestionnaireRow.ChoicesInline) (questionnaireRow)).item);

        } else if (questionnaireRow instanceof QuestionnaireRow.ChoicesDialog) {
            return (((QuestionnaireRow.ChoicesDialog) (questionnaireRow)).item);


        } else if (questionnaireRow instanceof QuestionnaireRow.TextField) {
            return (((QuestionnaireRow.TextField) (questionnaireRow)).item);
        } else {
            if (questionnaireRow instanceof QuestionnaireRow.Textarea) {
                return (((QuestionnaireRow.Textarea) (questionnaireRow)).item);
            } else {
                return (null);
            }
        }
    }

    /**
     * Choice row that holds its choices as a flat list; the constructor rejects a null choices
     * list with NullPointerException.
     */
    public static final class ChoicesInline extends QuestionnaireRow {

        public final QuestionnaireItem item;
        /**
         * The list passed to the constructor is stored as is, so later changes the caller makes to
         * it show up in equals, hashCode and toString.
         */
        public final ArrayList<QuestionnaireChoice> choices;

        public ChoicesInline(QuestionnaireItem item, ArrayList<QuestionnaireChoice> choices) {
            super();
            Intrinsics.checkNotNullParameter(choices, "choices");
            this.item = item;
            this.choices = choices;

        }

        public String toString() {
            return StringBuilders.appendObjectAndChar(StringBuilders.newBuilder("ChoicesInline(item=").append(item).append(", choices="), choices, ')');
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof QuestionnaireRow.ChoicesInline)) {
                return false;
            }
            QuestionnaireRow.ChoicesInline choicesInline = (QuestionnaireRow.ChoicesInline) obj;
            if (!Intrinsics.areEqual(item, choicesInline.item)) {
                return false;
            }
            return Intrinsics.areEqual(choices, choicesInline.choices);
        }

        /**
         * Uses the item hash times 31 plus the choices hash; for example, an item hash of 2 and a
         * choices hash of 5 give 67.
         */
        public int hashCode() {
            int i = item.hashCode() * 31;
            return choices.hashCode() + i;
        }

    }

    /**
     * Choice row whose choices are grouped into sections; the constructor rejects a null item, and
     * the row can travel through a Parcel.
     */
    public static final class ChoicesDialog extends QuestionnaireRow implements Parcelable {

        public final QuestionnaireItem item;
        public final ArrayList<QuestionnaireChoiceSection> sections;

        public ChoicesDialog(QuestionnaireItem item, ArrayList<QuestionnaireChoiceSection> sections) {
            super();
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
            this.sections = sections;

        }

        public String toString() {
            return StringBuilders.appendObjectAndChar(StringBuilders.newBuilder("ChoicesDialog(item=").append(item).append(", sections="), sections, ')');
        }

        /**
         * Returning 0 means, under the Parcelable contract, that no special contents such as file
         * descriptors are flagged.
         */
        public int describeContents() {
            return 0;
        }

        /**
         * The item is written before the sections, and ChoicesDialogCreator.createFromParcel reads
         * them back in this exact order, so the two methods must change together. The flags
         * argument is passed unchanged to each nested writeToParcel.
         */
        public void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            item.writeToParcel(parcel, i);
            // Writes the section count, then each section in order
            Iterator iterator = BatchQuantityFormatter.writeSizeAndIterate(sections, parcel);
            while (iterator.hasNext()) {
                ((QuestionnaireChoiceSection) iterator.next()).writeToParcel(parcel, i);
            }

        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof QuestionnaireRow.ChoicesDialog)) {
                return false;
            }
            QuestionnaireRow.ChoicesDialog choicesDialog = (QuestionnaireRow.ChoicesDialog) obj;
            if (!Intrinsics.areEqual(item, choicesDialog.item)) {
                return false;
            }
            return Intrinsics.areEqual(sections, choicesDialog.sections);
        }

        public int hashCode() {
            int i = item.hashCode() * 31;
            return sections.hashCode() + i;
        }

        /**
         * The Android framework looks up this static CREATOR field by name to rebuild
         * ChoicesDialog instances from a Parcel.
         */
        public static final Parcelable.Creator<QuestionnaireRow.ChoicesDialog> CREATOR = new ChoicesDialogCreator();

        public static final class ChoicesDialogCreator implements Parcelable.Creator {

            public QuestionnaireRow.ChoicesDialog createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The item has to be read first because writeToParcel writes it first.
                QuestionnaireItem item = QuestionnaireItem.CREATOR.createFromParcel(parcel);
                // This is the section count written ahead of the sections, and it also sets the
                // initial list capacity. A negative value makes the ArrayList constructor throw
                // IllegalArgumentException, and with a count of 3 the loop below runs until j
                // reaches 3.
                int i = parcel.readInt();
                ArrayList<QuestionnaireChoiceSection> arrayList = new ArrayList<QuestionnaireChoiceSection>(i);
                // Each step reads one section into the list and advances the index
                for (int j = 0; j != i; j = BatchQuantityFormatter.readItem(QuestionnaireChoiceSection.CREATOR, parcel, arrayList, j, 1)) {

                }
                return new QuestionnaireRow.ChoicesDialog(item, arrayList);

            }

            public QuestionnaireRow.ChoicesDialog[] newArray(int i) {
                return new QuestionnaireRow.ChoicesDialog[i];
            }

        }

    }

    /**
     * Footer row holding two flags and no item, so getItem returns null for it.
     */
    public static final class Footer extends QuestionnaireRow {

        /**
         * Unlike isRequired, this field can be reassigned after construction, and because it feeds
         * equals and hashCode, changing it alters both results.
         */
        public boolean canSubmit;
        public final boolean isRequired;
        public Footer(boolean canSubmit, boolean isRequired) {

            super();
            this.canSubmit = canSubmit;
            this.isRequired = isRequired;

        }

        public String toString() {
            return StringBuilders.finish(StringBuilders.newBuilder("Footer(canSubmit=").append(canSubmit).append(", isRequired="), isRequired, ')');
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof QuestionnaireRow.Footer)) {
                return false;
            }
            QuestionnaireRow.Footer footer = (QuestionnaireRow.Footer) obj;
            if (canSubmit != footer.canSubmit) {
                return false;
            }
            return isRequired == footer.isRequired;

        }

        /**
         * Each boolean counts as 1 or 0: canSubmit true with isRequired false gives 1*31+0 = 31,
         * and both true give 32.
         */
        public int hashCode() {
            int byte1 = canSubmit ? 1 : 0;
            int j = byte1 * 31;
            int byte0 = isRequired ? 1 : 0;
            return j + byte0;
        }

    }

    /**
     * Header row with two strings that may be null and no item, so getItem returns null for it.
     */
    public static final class Header extends QuestionnaireRow {

        public final String description;
        public final String message;

        public Header(String description, String message) {
            super();
            this.description = description;
            this.message = message;

        }

        public String toString() {
            return StringBuilders.appendStringAndChar(StringBuilders.newBuilder("Header(description=").append(description).append(", message="), message, ')');
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof QuestionnaireRow.Header)) {
                return false;
            }
            QuestionnaireRow.Header header = (QuestionnaireRow.Header) obj;
            if (!Intrinsics.areEqual(description, header.description)) {
                return false;
            }
            return Intrinsics.areEqual(message, header.message);

        }

        /**
         * A null string adds 0, which matches equals, since Intrinsics.areEqual treats two nulls
         * as equal; a header with both fields null hashes to 0.
         */
        public int hashCode() {
            String s = description;
            int i = (s == null ? 0 : s.hashCode()) * 31;
            String s1 = message;
            return i + (s1 != null ? s1.hashCode() : 0);
        }

    }

    /**
     * Text row wrapping one item; its equality and hash depend on the item alone.
     */
    public static final class TextField extends QuestionnaireRow {

        public final QuestionnaireItem item;

        public TextField(QuestionnaireItem questionnaireitem) {
            super();
            item = questionnaireitem;

        }

        public String toString() {
            return StringBuilders.newBuilder("TextField(item=").append(item).append(')').toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof QuestionnaireRow.TextField)) {
                return false;
            }
            QuestionnaireRow.TextField textfield = (QuestionnaireRow.TextField) obj;
            if (!Intrinsics.areEqual(item, textfield.item)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return item.hashCode();
        }

    }

    /**
     * Same shape as TextField but a separate class, so the instanceof check in equals keeps a
     * TextField and a Textarea with the same item from ever comparing equal.
     */
    public static final class Textarea extends QuestionnaireRow {

        public final QuestionnaireItem item;

        public Textarea(QuestionnaireItem questionnaireitem) {
            super();
            item = questionnaireitem;

        }

        public String toString() {
            return StringBuilders.newBuilder("Textarea(item=").append(item).append(')').toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof QuestionnaireRow.Textarea)) {
                return false;
            }
            QuestionnaireRow.Textarea textarea = (QuestionnaireRow.Textarea) obj;
            if (!Intrinsics.areEqual(item, textarea.item)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return item.hashCode();
        }

    }

}
