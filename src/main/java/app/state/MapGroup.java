/*
 * Represents a map grouping as either an area or a spot category. It answers display questions by
 * checking which of the two it holds and reading the matching field of the Area or SpotCategory.
 * Icon and color resolve resource names built from a prefix and the model's icon or colorName,
 * with a fixed gray fallback for color. Name, sort index and key are read directly from the model.
 */
package app.state;

import android.content.Context;

import com.solbevia.fespli.model.Area;
import com.solbevia.fespli.model.Color;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.SpotCategory;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;
import util.ViewUtils;

/**
 * Being sealed with only AreaGroup and CategoryGroup permitted, every instance is one of the two,
 * so the NoWhenBranchMatchedException branches below serve only as a guard for the instanceof
 * chains.
 */
public abstract sealed class MapGroup permits MapGroup.AreaGroup, MapGroup.CategoryGroup {

    /**
     * Value wrapper around one Area; equality and hashing go by the area alone.
     */
    public static final class AreaGroup extends MapGroup {
        public final Area area;

        public AreaGroup(Area area) {
            Intrinsics.checkNotNullParameter(area, "value");
            this.area = area;
        }

        public final String toString() {
            StringBuilder sb = StringBuilders.startBuilder("AreaGroup(value=");
            sb.append(this.area);
            sb.append(')');
            return sb.toString();
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AreaGroup)) {
                return false;
            }
            return Intrinsics.areEqual(this.area, ((AreaGroup) obj).area);
        }

        public final int hashCode() {
            return this.area.hashCode();
        }
    }

    /**
     * Value wrapper around one SpotCategory; equality and hashing go by the category alone.
     */
    public static final class CategoryGroup extends MapGroup {
        public final SpotCategory category;

        public CategoryGroup(SpotCategory spotCategory) {
            Intrinsics.checkNotNullParameter(spotCategory, "value");
            this.category = spotCategory;
        }

        public final String toString() {
            StringBuilder sb = StringBuilders.startBuilder("CategoryGroup(value=");
            sb.append(this.category);
            sb.append(')');
            return sb.toString();
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CategoryGroup)) {
                return false;
            }
            return Intrinsics.areEqual(this.category, ((CategoryGroup) obj).category);
        }

        public final int hashCode() {
            return this.category.hashCode();
        }
    }

    /**
     * Resolves an image resource named "map_icon_" followed by the model's icon, e.g. icon "food"
     * gives "map_icon_food". What happens when no such resource exists is left to
     * ViewUtils.findImageResource.
     */
    public final Image getMapIcon(Context context) {
        String str;
        if (this instanceof CategoryGroup) {
            CategoryGroup categoryGroup = (CategoryGroup) this;
            Objects.requireNonNull(categoryGroup.category);
            str = categoryGroup.category.icon;
        } else if (this instanceof AreaGroup) {
            AreaGroup areaGroup = (AreaGroup) this;
            Objects.requireNonNull(areaGroup.area);
            str = areaGroup.area.icon;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return ViewUtils.findImageResource(context, Intrinsics.stringPlus("map_icon_", str));
    }

    /**
     * Localizes the name through the model for the given context.
     */
    public final String getName(Context context) {
        if (this instanceof CategoryGroup) {
            return ((CategoryGroup) this).category.localizedName(context);
        } else if (this instanceof AreaGroup) {
            return ((AreaGroup) this).area.localizedName(context);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the model's priority value unchanged.
     */
    public final int getSortIndex() {
        if (this instanceof CategoryGroup) {
            return ((CategoryGroup) this).category.priority;
        }
        if (this instanceof AreaGroup) {
            return ((AreaGroup) this).area.priority;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Looks up an integer resource named "spotColor_" plus the model's colorName, and falls back
     * to the color parsed from "#CCCCCC" when none is found.
     */
    public final int getColor(Context context) {
        String str;
        if (this instanceof CategoryGroup) {
            CategoryGroup categoryGroup = (CategoryGroup) this;
            Objects.requireNonNull(categoryGroup.category);
            str = categoryGroup.category.colorName;
        } else if (this instanceof AreaGroup) {
            AreaGroup areaGroup = (AreaGroup) this;
            Objects.requireNonNull(areaGroup.area);
            str = areaGroup.area.colorName;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        Integer findIntegerResource = ViewUtils.findIntegerResource(context, Intrinsics.stringPlus("spotColor_", str));
        if (findIntegerResource != null) {
            return findIntegerResource.intValue();
        }
        return new Color("#CCCCCC").toColorInt();
    }

    /**
     * Returns the model's featuredPriority, which as an Integer may be null.
     */
    public final Integer getKey() {
        if (this instanceof CategoryGroup) {
            return ((CategoryGroup) this).category.featuredPriority;
        }
        if (this instanceof AreaGroup) {
            return ((AreaGroup) this).area.featuredPriority;
        }
        throw new NoWhenBranchMatchedException();
    }
}
