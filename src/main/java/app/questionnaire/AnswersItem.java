/*
 * Defines the four row kinds the answers list shows: Result (a count, message and background
 * color), Section (title and description), Button (title and detail with their colors) and the
 * shared Spacer. The first three compare and hash by their fields, so two items built from equal
 * values are equal. Spacer keeps identity equality. AnswersAdapter maps each kind to its own view
 * type and holder.
 */
package app.questionnaire;

import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;
import unnamed.TicketUtils;

public abstract class AnswersItem {
    public static final class Result extends AnswersItem {

        /**
         * Shown as text by the adapter; any int is accepted, including zero or negative values.
         */
        public final int numberOfAnswerers;
        public final String message;
        /**
         * Packed color int applied to the row container.
         */
        public final int backgroundColor;

        public Result(final int numberOfAnswerers, final String message, final int backgroundColor) {
            this.numberOfAnswerers = numberOfAnswerers;
            this.message = message;
            this.backgroundColor = backgroundColor;
        }

        @Override
        public final String toString() {
            // Appends the field names and values in declaration order. The last value and the
            // closing character are passed to the helper.
            final StringBuilder builder = StringBuilders.newBuilder("Result(numberOfAnswerers=");
            builder.append(this.numberOfAnswerers);
            builder.append(", message=");
            builder.append(this.message);
            builder.append(", backgroundColor=");
            return StringBuilders.closeWithInt(builder, this.backgroundColor, ')');
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Result)) {
                return false;
            }
            final Result result = (Result) o;
            // Field-by-field equality. message may be null on either side, and Intrinsics.areEqual
            // treats two nulls as equal.
            return this.numberOfAnswerers == result.numberOfAnswerers && Intrinsics.areEqual(this.message, result.message) && this.backgroundColor == result.backgroundColor;
        }

        @Override
        public final int hashCode() {
            final int hashCode = Integer.hashCode(this.numberOfAnswerers);
            final String message = this.message;
            int hashCode2;
            if (message == null) {
                hashCode2 = 0;
            } else {
                hashCode2 = message.hashCode();
            }
            // Standard 31-multiplier combination, with a null message counting as 0. Example:
            // numberOfAnswerers 2, a null message and backgroundColor 5 give (2*31+0)*31+5 = 1927.
            return (hashCode * 31 + hashCode2) * 31 + Integer.hashCode(this.backgroundColor);
        }
    }

    public static final class Section
            extends AnswersItem {
        public final String title;
        public final String description;

        public Section(final String title, final String description) {
            super();
            this.title = title;
            this.description = description;
        }

        @Override
        public final String toString() {
            final StringBuilder builder = StringBuilders.newBuilder("Section(title=");
            builder.append(this.title);
            builder.append(", description=");
            return StringBuilders.closeWithString(builder, this.description, ')');
        }

        @Override
        public final boolean equals(final Object o) {
            final boolean isSame = this == o;
            boolean isEqual = true;
            if (isSame) {
                return true;
            }
            if (!(o instanceof Section)) {
                return false;
            }
            final Section section = (Section) o;
            if (!Intrinsics.areEqual(this.title, section.title)) {
                return false;
            }
            // Both fields are nullable; sections are equal only when title and description both
            // match.
            if (!Intrinsics.areEqual(this.description, section.description)) {
                isEqual = false;
            }
            return isEqual;
        }

        @Override
        public final int hashCode() {
            final String title = this.title;
            int hashCode = 0;
            int hashCode2;
            if (title == null) {
                hashCode2 = 0;
            } else {
                hashCode2 = title.hashCode();
            }
            final String description = this.description;
            if (description != null) {
                hashCode = description.hashCode();
            }
            // Null fields count as 0, so a Section with both fields null hashes to 0.
            return hashCode2 * 31 + hashCode;
        }
    }

    public static final class Button
            extends AnswersItem {
        /**
         * Always set to "me" by the only constructor, so it never tells two Buttons apart in
         * equals; it still takes part in hashCode and toString.
         */
        public final String category;
        public final String title;
        public final int titleColor;
        public final String detail;
        public final int detailColor;

        public Button(final String title, final int titleColor, final String detail, final int detailColor) {
            super();
            this.category = "me";
            this.title = title;
            this.titleColor = titleColor;
            this.detail = detail;
            this.detailColor = detailColor;
        }

        @Override
        public final int hashCode() {
            // Starts from the fixed category hash, then folds in the title (0 when null), the
            // title color through the helper, the detail (0 when null) and finally the detail
            // color.
            final int hashCode = this.category.hashCode() * 31;
            final String title = this.title;
            int hashCode3;
            if (title == null) {
                hashCode3 = 0;
            } else {
                hashCode3 = title.hashCode();
            }
            final int withTitle = (hashCode + hashCode3) * 31;
            final int hashCombine = TicketUtils.hashCombine(this.titleColor, withTitle, 31);
            final String detail = this.detail;
            int hashCode2 = 0;
            if (detail != null) {
                hashCode2 = detail.hashCode();
            }
            return Integer.hashCode(this.detailColor) + (hashCombine + hashCode2) * 31;
        }

        @Override
        public final String toString() {
            final StringBuilder builder = StringBuilders.newBuilder("Button(category=");
            builder.append(this.category);
            builder.append(", title=");
            builder.append(this.title);
            builder.append(", titleColor=");
            builder.append(this.titleColor);
            builder.append(", detail=");
            builder.append(this.detail);
            builder.append(", detailColor=");
            return StringBuilders.closeWithInt(builder, this.detailColor, ')');
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Button)) {
                return false;
            }
            final Button button = (Button) o;
            if (!Intrinsics.areEqual(this.category, button.category)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, button.title)) {
                return false;
            }
            if (this.titleColor != button.titleColor) {
                return false;
            }
            if (!Intrinsics.areEqual(this.detail, button.detail)) {
                return false;
            }
            // Colors are compared as exact ints.
            return this.detailColor == button.detailColor;
        }
    }

    public static final class Spacer extends AnswersItem {

        /**
         * Single shared instance. Because Spacer does not override equals, Spacers compare by
         * identity.
         */
        public static final Spacer INSTANCE = new Spacer();
    }
}
