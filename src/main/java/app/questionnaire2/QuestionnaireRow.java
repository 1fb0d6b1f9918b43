/*
 * Models the rows of a questionnaire screen as a fixed family of value classes with final fields.
 * The rows are a header with title and notice, a plain title, a text field that may or may not be
 * editable, helper text, and two choice-list rows that carry a QuestionnaireItem with its current
 * QuestionnaireAnswer. Each subclass overrides equals, hashCode and toString over all of its
 * fields, so two rows built from the same data compare equal and print their contents. Equality
 * goes through Intrinsics.areEqual, which treats two nulls as equal and otherwise defers to
 * equals.
 */
package app.questionnaire2;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.QuestionnaireAnswer;
import com.solbevia.fespli.model.QuestionnaireItem;

/**
 * Has no members of its own, so rows are told apart only by their concrete subclass. The
 * instanceof check in each equals keeps rows of different kinds from ever comparing equal.
 */
public abstract class QuestionnaireRow {

    /**
     * Both title and notice may be null, and hashCode maps a null field to 0.
     */
    public static final class Header extends QuestionnaireRow {
        public final String title;
        public final String notice;

        public Header(String title, String notice) {
            super();
            this.title = title;
            this.notice = notice;
        }

        @NonNull
        @Override
        public String toString() {
            return "Header(title=" +
                    title +
                    ", notice=" +
                    notice +
                    ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Header)) return false;

            Header header = (Header) o;

            if (!Intrinsics.areEqual(title, header.title)) return false;
            if (!Intrinsics.areEqual(notice, header.notice))
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier combination: a title hash of 5 with a null notice gives
            // 31 * 5 + 0 = 155, and two null fields give 0.
            int result = title != null ? title.hashCode() : 0;
            result = 31 * result + (notice != null ? notice.hashCode() : 0);
            return result;
        }
    }

    public static final class Title extends QuestionnaireRow {
        public final String title;

        public Title(String title) {
            super();
            this.title = title;
        }

        @NonNull
        @Override
        public String toString() {
            return "Title(title=" + title + ')';

        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Title)) return false;

            Title other = (Title) o;

            if (!Intrinsics.areEqual(title, other.title)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return title != null ? title.hashCode() : 0;
        }
    }

    /**
     * canEdit takes part in equality, so the same item and answer with canEdit flipped count as a
     * different row.
     */
    public static final class TextField extends QuestionnaireRow {
        public final QuestionnaireItem item;
        public final QuestionnaireAnswer answer;
        public final boolean canEdit;

        public TextField(QuestionnaireItem item, QuestionnaireAnswer answer, boolean canEdit) {
            super();
            this.item = item;
            this.answer = answer;
            this.canEdit = canEdit;
        }

        @NonNull
        @Override
        public String toString() {
            return "TextField(item=" + item + ", answer=" + answer + ", canEdit=" + canEdit + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TextField)) return false;

            TextField that = (TextField) o;

            if (!Intrinsics.areEqual(item, that.item)) return false;
            if (!Intrinsics.areEqual(answer, that.answer))
                return false;
            return canEdit == that.canEdit;
        }

        @Override
        public int hashCode() {
            // item is dereferenced without a null check, so hashCode needs a non-null item even
            // though equals accepts a null one. A null answer adds 0.
            int result = item.hashCode();
            result = 31 * result + (answer != null ? answer.hashCode() : 0);
            // canEdit adds 1 or 0 last: an item hash of 2, a null answer and canEdit true give 31
            // * (31 * 2 + 0) + 1 = 1923.
            result = 31 * result + (canEdit ? 1 : 0);
            return result;
        }
    }

    public static final class HelperText extends QuestionnaireRow {
        public final String text;

        public HelperText(String text) {
            super();
            this.text = text;
        }

        @NonNull
        @Override
        public String toString() {
            return "HelperText(text=" + text + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HelperText)) return false;

            HelperText that = (HelperText) o;

            if (!Intrinsics.areEqual(text, that.text)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return text != null ? text.hashCode() : 0;
        }
    }

    /**
     * Choices and Checkboxes hold the same two fields and hash identically. The instanceof check
     * in equals still keeps a Choices from equalling a Checkboxes built from the same item and
     * answer.
     */
    public static final class Choices extends QuestionnaireRow {
        public final QuestionnaireItem item;
        public final QuestionnaireAnswer answer;

        public Choices(QuestionnaireItem item, QuestionnaireAnswer answer) {
            super();
            this.item = item;
            this.answer = answer;
        }

        @NonNull
        @Override
        public String toString() {
            return "Choices(item=" + item + ", answer=" + answer + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Choices)) return false;

            Choices choices = (Choices) o;

            if (!Intrinsics.areEqual(item, choices.item)) return false;
            if (!Intrinsics.areEqual(answer, choices.answer))
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            // As in TextField, item must be non-null here, while a null answer contributes 0.
            int result = item.hashCode();
            result = 31 * result + (answer != null ? answer.hashCode() : 0);
            return result;
        }
    }


    /**
     * Has the same shape as Choices, and only the class distinguishes the two.
     */
    public static final class Checkboxes extends QuestionnaireRow {
        public final QuestionnaireItem item;
        public final QuestionnaireAnswer answer;

        public Checkboxes(QuestionnaireItem item, QuestionnaireAnswer answer) {
            super();
            this.item = item;
            this.answer = answer;
        }

        @NonNull
        @Override
        public String toString() {
            return "Checkboxes(item=" + item + ", answer=" + answer + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Checkboxes)) return false;

            Checkboxes that = (Checkboxes) o;

            if (!Intrinsics.areEqual(item, that.item)) return false;
            if (!Intrinsics.areEqual(answer, that.answer))
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = item.hashCode();
            result = 31 * result + (answer != null ? answer.hashCode() : 0);
            return result;
        }
    }
}
