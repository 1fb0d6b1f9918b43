/*
 * Row models for the playlist parameters list: a choices row carrying its type and options, plus
 * one shared instance each for the description and header rows. ParametersAdapter picks view types
 * by checking which subclass an item is.
 */
package app.playlistmaker;

import java.util.ArrayList;

import app.backgrounds.BackgroundBindingAdapter;
import app.state.Choice;
import kotlin.jvm.internal.Intrinsics;
import unnamed.EnumUtils;
import unnamed.StringBuilders;
import unnamed.TypeNames;

public abstract class ParameterItem {

    public static final class ChoicesItem extends ParameterItem {
        public ArrayList<Choice> choices;
        public final int type;

        public ChoicesItem(int type, ArrayList<Choice> choices) {
            BackgroundBindingAdapter.checkEnumParameter(type, "type");
            Intrinsics.checkNotNullParameter(choices, "choices");
            this.type = type;

            // The list is stored by reference, so later changes by the caller show through this
            // item.
            this.choices = choices;
        }

        @Override
        public final String toString() {
            StringBuilder builder = StringBuilders.start("Choices(type=");

            builder.append(TypeNames.labelOf(type));
            builder.append(", choices=");
            return StringBuilders.finish(builder, this.choices, ')');
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Equality needs the same type value and equal lists, compared element by element.
            if (!(other instanceof ChoicesItem) || type != ((ChoicesItem) other).type) {
                return false;
            }

            if (!Intrinsics.areEqual(this.choices, ((ChoicesItem) other).choices)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Example: type ordinal 2 and list hash 5 give 2 × 31 + 5 = 67.
            int i = EnumUtils.ordinal(type) * 31;
            return this.choices.hashCode() + i;
        }
    }

    public static final class DescriptionItem extends ParameterItem {
        /**
         * These rows carry no data and do not override equals, so the shared instance compares by
         * identity.
         */
        public static final DescriptionItem instance = new DescriptionItem();
    }

    public static final class HeaderItem extends ParameterItem {
        public static final HeaderItem instance = new HeaderItem();
    }
}
