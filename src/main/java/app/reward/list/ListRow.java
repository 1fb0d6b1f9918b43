/*
 * Models the two kinds of row in the reward list as immutable value types: a section header with a
 * title and an optional subtitle, and a row wrapping a single reward. RewardListAdapter maps each
 * kind to its own view type and holder, and its view-type check throws on any other subtype. A new
 * row kind therefore has to be handled there as well.
 */
package app.reward.list;

import com.solbevia.fespli.model.Reward;

import unnamed.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

public abstract class ListRow {

    public static final class SectionHeader extends ListRow {
        public final String title;
        /**
         * May be null. hashCode maps a null subtitle to 0, and the adapter passes it unchanged to
         * setTextOrHide.
         */
        public final String subtitle;

        public SectionHeader(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override
        public final String toString() {
            StringBuilder builder = StringBuilders.startBuilder("SectionHeader(title=");
            builder.append(this.title);
            builder.append(", subtitle=");
            return StringBuilders.appendStringAndChar(builder, this.subtitle, ')');
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true ;
            }
            if (!(obj instanceof SectionHeader)) {
                return false ;
            }
            SectionHeader sectionHeader = (SectionHeader) obj;
            if (!Intrinsics.areEqual(this.title, sectionHeader.title)) {
                return false ;
            }
            if (!Intrinsics.areEqual(this.subtitle, sectionHeader.subtitle)) {
                return false ;
            }
            return true ;
        }

        @Override
        public final int hashCode() {
            // The title hash is multiplied by 31 and the subtitle hash is added. For example, a
            // title hash of 3 with a null subtitle gives 93. The title itself must be non-null.
            int hashCode = this.title.hashCode() * 31;
            String str = this.subtitle;
            return hashCode + (str == null ? 0 : str.hashCode());
        }
    }

    public static final class RewardItem extends ListRow {

        public final Reward reward;

        public RewardItem(Reward reward) {
            // Rejects a null reward at construction, so hashCode and the adapter's binding can
            // dereference reward without further checks.
            Intrinsics.checkNotNullParameter(reward, "reward");
            this.reward = reward;
        }

        @Override
        public final String toString() {
            StringBuilder builder = StringBuilders.startBuilder("RewardItem(reward=");
            builder.append(this.reward);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true ;
            }
            if (!(obj instanceof RewardItem)) {
                return false ;
            }
            if (!Intrinsics.areEqual(this.reward, ((RewardItem) obj).reward)) {
                return false ;
            }
            return true ;
        }

        @Override
        public final int hashCode() {
            return this.reward.hashCode();
        }
    }
}
