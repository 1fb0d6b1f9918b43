/*
 * Defines the row data for the confirmation list: a singleton button marker, an identity entry
 * with name and email, and three answer kinds. Each answer kind pairs a field name with a value
 * and a validity flag, and the text-area kind also carries a detail value. The identity and answer
 * kinds compare by value in equals and hashCode, so entries with the same contents compare equal.
 * ConfirmAdapter chooses the view type from the concrete class and the text color from isValid.
 */
package app.questionnaire;

import app.shopdetail.MediaDrmHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Helpers;
import unnamed.StringBuilders;

public abstract class ConfirmItem {

    public static final class ButtonItem extends ConfirmItem {
        /**
         * Has no state, so one shared instance serves every button row; it keeps the default
         * identity-based equals.
         */
        public static final ButtonItem instance = new ButtonItem();
    }

    public static final class Identity2 extends ConfirmItem {
        public final String email;
        public final String name;

        /**
         * Takes name first and email second; neither argument is null-checked.
         */
        public Identity2(String name, String email) {
            this.name = name;
            this.email = email;
        }

        @Override
        public final String toString() {
            // The text starts with Identity(nameValue= rather than the class name.
            return Helpers.appendStringAndChar(StringBuilders.create("Identity(nameValue=").append(this.name).append(", email="), this.email, ')');
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Identity2)) {
                return false;
            }
            Identity2 identity = (Identity2) other;
            if (!Intrinsics.areEqual(this.name, identity.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.email, identity.email)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Calls hashCode on both strings, so it needs name and email to be non-null.
            return this.email.hashCode() + (this.name.hashCode() * 31);
        }
    }

    public static final class Normal extends ConfirmItem {
        public final boolean isValid;
        public final String name;
        public final String value;

        /**
         * Only name is null-checked; value and isValid are stored as given.
         */
        public Normal(String name, String value, boolean isValid) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
            this.value = value;
            this.isValid = isValid;
        }

        @Override
        public final int hashCode() {
            // Starts from name.hashCode() * 31, folds value in through StringBuilders.combineHash,
            // then adds 1 when isValid is true; two items that differ only in isValid therefore
            // get hashes exactly one apart.
            int hashCode = StringBuilders.combineHash(this.value, this.name.hashCode() * 31, 31);
            boolean valid = this.isValid;
            if (valid) {
                valid = true;
            }
            return hashCode + (valid ? 1 : 0);
        }

        @Override
        public final String toString() {
            StringBuilder builder = StringBuilders.create("Normal(name=");
            builder.append(this.name);
            builder.append(", value=");
            builder.append(this.value);
            builder.append(", isValid=");
            return MediaDrmHelper.appendBoolAndChar(builder, this.isValid, ')');
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Normal)) {
                return false;
            }
            Normal normal = (Normal) other;
            if (!Intrinsics.areEqual(this.name, normal.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.value, normal.value)) {
                return false;
            }
            // Equal only when name, value and isValid all match; the class check rejects other
            // ConfirmItem kinds even when their fields hold the same values.
            return this.isValid == normal.isValid;
        }
    }

    public static final class TextArea extends ConfirmItem {
        public final String detailValue;
        public final boolean isValid;
        public final String name;
        public final String value;

        /**
         * The adapter shows detailValue only when isValid is false.
         */
        public TextArea(String name, String value, String detailValue, boolean isValid) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
            this.value = value;
            this.detailValue = detailValue;
            this.isValid = isValid;
        }

        @Override
        public final int hashCode() {
            // Same scheme as Normal with one more fold: value is combined onto the name hash,
            // detailValue onto that result, and isValid then adds 1.
            int hashCode = StringBuilders.combineHash(this.detailValue, StringBuilders.combineHash(this.value, this.name.hashCode() * 31, 31), 31);
            boolean valid = this.isValid;
            if (valid) {
                valid = true;
            }
            return hashCode + (valid ? 1 : 0);
        }

        @Override
        public final String toString() {
            StringBuilder builder = StringBuilders.create("TextArea(name=");
            builder.append(this.name);
            builder.append(", value=");
            builder.append(this.value);
            builder.append(", detailValue=");
            builder.append(this.detailValue);
            builder.append(", isValid=");
            return MediaDrmHelper.appendBoolAndChar(builder, this.isValid, ')');
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TextArea)) {
                return false;
            }
            TextArea textArea = (TextArea) other;
            if (!Intrinsics.areEqual(this.name, textArea.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.value, textArea.value)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.detailValue, textArea.detailValue)) {
                return false;
            }
            return this.isValid == textArea.isValid;
        }
    }

    public static final class TextField extends ConfirmItem {
        public final boolean isValid;
        /**
         * Fixed for every instance, so the adapter's label key is always
         * medical_questionnaire_answer_today_temp, and equality between two TextFields depends
         * only on value and isValid.
         */
        public final String name = "today_temp";
        public final String value;

        public TextField(String value, boolean isValid) {
            this.value = value;
            this.isValid = isValid;
        }

        @Override
        public final int hashCode() {
            int hashCode = StringBuilders.combineHash(this.value, this.name.hashCode() * 31, 31);
            boolean valid = this.isValid;
            if (valid) {
                valid = true;
            }
            return hashCode + (valid ? 1 : 0);
        }

        @Override
        public final String toString() {
            StringBuilder builder = StringBuilders.create("TextField(name=");
            builder.append(this.name);
            builder.append(", value=");
            builder.append(this.value);
            builder.append(", isValid=");
            return MediaDrmHelper.appendBoolAndChar(builder, this.isValid, ')');
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TextField)) {
                return false;
            }
            TextField textField = (TextField) other;
            if (!Intrinsics.areEqual(this.name, textField.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.value, textField.value)) {
                return false;
            }
            return this.isValid == textField.isValid;
        }
    }
}
