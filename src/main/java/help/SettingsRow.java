/*
 * Rows of the settings list: a HelpRow wrapping one non-null Help entry, or a HeaderRow with a
 * name that may be null. Each reports a fixed view type, 2 for help rows and 1 for headers, which
 * SettingsAdapter turns into its layout choice.
 */
package help;

import com.solbevia.fespli.model.Help;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringBuilders;

public abstract class SettingsRow {
    public abstract int getViewType();

    public static final class HelpRow extends SettingsRow {
        public final Help help;
        /**
         * Always 2, set in the constructor; it is left out of equals and hashCode, which use help
         * only.
         */
        public final int viewType;
        @Override public final int getViewType() { return viewType; }

        public HelpRow(final Help help){
            super();
            Intrinsics.checkNotNullParameter(help, "help");
            this.help = help;
            this.viewType = 2;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof HelpRow)) return false;
            HelpRow that = (HelpRow) other;
            if (!Intrinsics.areEqual(help, that.help)) return false;
            return true;
        }

        @Override
        public String toString() {
            return StringBuilders.newBuilder("Item(help=").append(help).append(')').toString();
        }

        @Override
        public int hashCode() {
            return help.hashCode();
        }
    }

    public static final class HeaderRow extends SettingsRow {
        public final String name;
        @Override public final int getViewType() { return 1; }

        public HeaderRow(final String name){
            super();
            // Unlike in HelpRow, the name is not null-checked; equals treats two null names as
            // equal, and hashCode gives a null name 0.
            this.name = name;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof HeaderRow)) return false;
            HeaderRow that = (HeaderRow) other;
            if (!Intrinsics.areEqual(name, that.name)) return false;
            return true;
        }

        @Override
        public String toString() {
            return StringBuilders.appendAndBuild(StringBuilders.newBuilder("Header(name="), name, ')');
        }

        @Override
        public int hashCode() {
            return name == null ? 0 : name.hashCode();
        }
    }
}
