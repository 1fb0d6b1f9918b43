/*
 * Defines the kinds of rows a home listing can hold as immutable value objects under one abstract
 * base. Each subclass stores its constructor arguments in public final fields. Each one overrides
 * equals, hashCode and toString, so two instances with the same field values compare equal. Every
 * subclass's equals checks for its own concrete class, so instances of different kinds never
 * compare equal even when their fields match. There is no shared state and no required call order.
 */
package app.callback;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Quest;
import com.solbevia.fespli.model.QuestStatus;

import java.util.List;

/**
 * Has no members of its own; it only gives the row kinds below a common type.
 */
public abstract class HomeItem2 {

    public static final class Spacer extends HomeItem2 {
        /**
         * Any float is accepted, including zero, negative values and NaN; nothing checks the
         * range.
         */
        public final float height;

        public Spacer(float height) {
            super();
            this.height = height;
        }

        @Override
        public String toString() {
            return "Spacer(height=" + height + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Spacer)) {
                return false;
            }

            Spacer other = (Spacer) o;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==, so Spacer(NaN) equals another Spacer(NaN) and Spacer(0f) does not equal
            // Spacer(-0f).
            if (Float.compare(height, other.height) != 0) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Float.hashCode hashes the float's bit pattern, which agrees with the Float.compare
            // rule in equals, so equal spacers always share a hash.
            return Float.hashCode(height);
        }
    }

    public static final class Message2 extends HomeItem2 {
        public final String text;

        public Message2(String text) {
            super();
            // Rejects a null text, so text.hashCode() below never meets null.
            Intrinsics.checkNotNullParameter(text, "text");

            this.text = text;
        }

        @Override
        public String toString() {
            return "Message(text=" + text + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Message2)) {
                return false;
            }

            Message2 other = (Message2) o;
            if (!Intrinsics.areEqual(this.text, other.text)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return text.hashCode();
        }
    }

    public static final class AchievementStatus extends HomeItem2 {
        /**
         * title may be null; equals and hashCode handle it with a null-safe comparison and a hash
         * of 0.
         */
        public final String title;
        public final String detail;
        /**
         * Nullable boxed colour value; null means no colour was given and contributes 0 to the
         * hash.
         */
        public final Integer detailColor;
        public final boolean isHiddenDisclosure;

        public AchievementStatus(String title, String detail, Integer detailColor, boolean isHiddenDisclosure) {
            super();
            Intrinsics.checkNotNullParameter(detail, "detail");

            this.title = title;
            this.detail = detail;
            this.detailColor = detailColor;
            this.isHiddenDisclosure = isHiddenDisclosure;
        }

        @Override
        public int hashCode() {
            // Combines the fields with the usual 31 multiplier: for title null, detail "a" (hash
            // 97), detailColor null and isHiddenDisclosure true, the result is
            // ((0*31+97)*31+0)*31+1 = 93218.
            int result = title == null ? 0 : title.hashCode();
            result = 31 * result + detail.hashCode();
            result = 31 * result + (detailColor == null ? 0 : detailColor.hashCode());
            result = 31 * result + (isHiddenDisclosure ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "AchievementStatus(title=" + title + ", detail=" + detail + ", detailColor=" + detailColor + ", isHiddenDisclosure=" + isHiddenDisclosure + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AchievementStatus)) {
                return false;
            }

            AchievementStatus other = (AchievementStatus) o;
            if (!Intrinsics.areEqual(title, other.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(detail, other.detail)) {
                return false;
            }
            if (!Intrinsics.areEqual(detailColor, other.detailColor)) {
                return false;
            }
            // Plain == is enough for the primitive boolean.
            return isHiddenDisclosure == other.isHiddenDisclosure;
        }
    }

    public static final class QuestCell extends HomeItem2 {
        public final Quest quest;
        public final QuestStatus questStatus;

        public QuestCell(Quest quest, QuestStatus questStatus) {
            super();
            this.quest = quest;
            this.questStatus = questStatus;
        }

        @Override
        public String toString() {
            return "QuestCell(quest=" + quest + ", questStatus=" + questStatus + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof QuestCell)) {
                return false;
            }

            QuestCell other = (QuestCell) o;
            if (!Intrinsics.areEqual(quest, other.quest)) {
                return false;
            }
            // questStatus is compared by reference with ==, so two cells are equal only if their
            // quests are equal and they hold the same status instance.
            return questStatus == other.questStatus;
        }

        @Override
        public int hashCode() {
            // Quest hash times 31 plus the status hash; this stays consistent with equals because
            // equal cells share the same status instance.
            return quest.hashCode() * 31 + questStatus.hashCode();
        }
    }

    public static final class SpotButton extends HomeItem2 {
        /**
         * title is optional; only url is required to be non-null.
         */
        public final String title;
        public final String url;

        public SpotButton(String title, String url) {
            super();
            Intrinsics.checkNotNullParameter(url, "url");
            this.title = title;
            this.url = url;
        }

        @Override
        public String toString() {
            return "SpotButton(title=" + title + ", url=" + url + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SpotButton)) {
                return false;
            }

            SpotButton other = (SpotButton) o;
            if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(url, other.url)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // When title is null the hash reduces to url.hashCode(), since 31 * 0 adds nothing.
            int result = this.title == null ? 0 : this.title.hashCode();
            result = 31 * result + url.hashCode();
            return result;
        }
    }

    public static final class Banners extends HomeItem2 {
        /**
         * Keeps the list reference as given, with no copy, so later changes to that list also
         * change this row's equals and hashCode results.
         */
        public final List<Banner> items;

        public Banners(List<Banner> items) {
            super();
            Intrinsics.checkNotNullParameter(items, "items");
            this.items = items;
        }

        @Override
        public String toString() {
            return "Banners(items=" + items + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Banners)) {
                return false;
            }

            Banners other = (Banners) o;
            // Delegates to List.equals, which requires the same size and pairwise equal banners in
            // the same order.
            if (!Intrinsics.areEqual(items, other.items)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return items.hashCode();
        }
    }
}
