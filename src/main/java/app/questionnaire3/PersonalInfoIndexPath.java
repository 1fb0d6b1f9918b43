/*
 * Immutable pair of indexes with value equality, so equal positions can serve as map keys or be
 * compared directly.
 */
package app.questionnaire3;

import unnamed.StringBuilders;

/**
 * 個人情報欄での位置（セクション番号と項目番号）。
 */
public final class PersonalInfoIndexPath {
    public final int section;
    public final int item;

    public PersonalInfoIndexPath(int section, int item) {
        this.section = section;
        this.item = item;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PersonalInfoIndexPath)) {
            return false;
        }
        PersonalInfoIndexPath other = (PersonalInfoIndexPath) o;
        if (this.section != other.section) {
            return false;
        }
        return this.item == other.item;
    }

    public final int hashCode() {
        // Integer.hashCode returns the int itself, so section 2 and item 5 hash to 2*31+5 = 67,
        // while section 0 and item 67 also give 67.
        return (Integer.hashCode(this.section) * 31) + Integer.hashCode(this.item);
    }

    public final String toString() {
        return StringBuilders.appendIntAndClose(StringBuilders.newBuilder("QuestionnairePersonalInfoIndexPath(section=").append(this.section).append(", item="), this.item, ')');
    }
}
