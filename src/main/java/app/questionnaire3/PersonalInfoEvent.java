/*
 * Defines three kinds of event for the personal-information section: a title string, a whole
 * questionnaire section, or an inline choices row. Each subclass holds one field and behaves as a
 * value type. equals compares that field with Intrinsics.areEqual, which treats two nulls as
 * equal, hashCode delegates to the same field, and toString prints it in a Name(field=value) form.
 * ChoiceItemMatcher looks only at the ChoicesInline case to find rows by item id.
 */
package app.questionnaire3;

import kotlin.jvm.internal.Intrinsics;

import app.state.QuestionnaireRow;
import app.state.QuestionnaireSection;

import unnamed.StringBuilders;

public abstract class PersonalInfoEvent {

    public static final class Title extends PersonalInfoEvent {
        /**
         * The title may be null; equals, hashCode and toString all accept a null title.
         */
        public final String title;

        public Title(String title) {
            this.title = title;
        }

        public final String toString() {
            return StringBuilders.appendStringAndClose(StringBuilders.newBuilder("Title(title="), this.title, ')');
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Title)) {
                return false;
            }
            Title other = (Title) obj;
            if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            String str = this.title;
            // A null title hashes to 0, which keeps hashCode consistent with equals treating two
            // null titles as equal.
            return str == null ? 0 : str.hashCode();
        }
    }

    public static final class Section extends PersonalInfoEvent {
        public final QuestionnaireSection section;

        public Section(QuestionnaireSection questionnaireSection) {
            this.section = questionnaireSection;
        }

        public final String toString() {
            return StringBuilders.newBuilder("Section(section=").append(this.section).append(')').toString();
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Section)) {
                return false;
            }
            Section other = (Section) obj;
            // Equality depends on the section's own equals, not on identity, so two events built
            // from equal sections compare equal.
            if (!Intrinsics.areEqual(this.section, other.section)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return this.section.hashCode();
        }
    }

    public static final class ChoicesInline extends PersonalInfoEvent {
        /**
         * ChoiceItemMatcher reads viewItem.item.getId() from this field when it matches events
         * against a row.
         */
        public final QuestionnaireRow.ChoicesInline viewItem;

        public ChoicesInline(QuestionnaireRow.ChoicesInline choicesInline) {
            this.viewItem = choicesInline;
        }

        public final String toString() {
            return StringBuilders.newBuilder("ChoicesInline(viewItem=").append(this.viewItem).append(')').toString();
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChoicesInline)) {
                return false;
            }
            ChoicesInline other = (ChoicesInline) obj;
            // As with Section, two events wrapping equal inline rows are equal even when they are
            // different objects.
            if (!Intrinsics.areEqual(this.viewItem, other.viewItem)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return this.viewItem.hashCode();
        }
    }
}
