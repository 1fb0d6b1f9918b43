/*
 * Value types for the rows of the batch order list: a section header per priority, a batch row
 * with a title, priority and index, and a footer holding an int mode. Each overrides equals and
 * hashCode over all of its fields.
 */
package app.reservations;

import app.state.Priority;

import format.BatchQuantityFormatter;

import java.util.Objects;

import unnamed.EnumUtils;
public abstract class BatchOrderItem {
    public static final class SectionHeaderItem extends BatchOrderItem {
        public final Priority priority;

        public SectionHeaderItem(Priority priority) {
            this.priority = priority;
        }

        @Override
        public final String toString() {
            return "SectionHeader(priority=" + priority + ")";
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SectionHeaderItem)) {
                return false;
            }
            SectionHeaderItem other = (SectionHeaderItem) o;
            // Priorities are compared by identity, so two headers are equal only when they hold
            // the same Priority instance.
            return priority == other.priority;
        }

        @Override
        public final int hashCode() {
            return priority.hashCode();
        }
    }

    public static final class BatchItem extends BatchOrderItem {
        public final String title;
        public final Priority priority;
        /**
         * Position passed back to onBatchItemClick together with the priority.
         */
        public final int index;

        public BatchItem(String title, Priority priority, int index) {
            this.title = title;
            this.priority = priority;
            this.index = index;
        }

        @Override
        public final String toString() {
            return "Item(title=" + title + ", priority=" + priority + ", index=" + index + ")";
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof BatchItem)) {
                return false;
            }
            BatchItem other = (BatchItem) o;
            if (!Objects.equals(title, other.title)) {
                return false;
            }
            if (priority != other.priority) {
                return false;
            }
            return index == other.index;
        }

        @Override
        public final int hashCode() {
            // Combines title, priority and index with factor 31, with a null title counting as 0;
            // for example a null title, priority hash 7 and index 4 give (0*31+7)*31+4 = 221.
            int result = (title == null ? 0 : title.hashCode()) * 31;
            result = (priority.hashCode() + result) * 31;
            return Integer.hashCode(index) + result;
        }
    }

    public static final class FooterItem extends BatchOrderItem {
        public final int mode;

        public FooterItem(int mode) {
            this.mode = mode;
        }

        @Override
        public final String toString() {
            // The mode is printed through BatchQuantityFormatter.modeName rather than as its raw
            // int.
            return "Footer(mode=" + BatchQuantityFormatter.modeName(mode) + ")";
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FooterItem)) {
                return false;
            }
            FooterItem other = (FooterItem) o;
            return mode == other.mode;
        }

        @Override
        public final int hashCode() {
            // Hashes the mode's EnumUtils ordinal while equals compares the raw mode, so equal
            // footers still get equal hashes.
            return EnumUtils.ordinal(mode);
        }
    }
}
