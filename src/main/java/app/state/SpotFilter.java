/*
 * Turns a list of spots into the subset that matches a chosen filter, and works out the next
 * filter when the user picks a group. A filter takes one of five shapes: an area, a category, an
 * area plus a category in either order, or the single AllFilter object, which keeps liked spots.
 * filter applies the current shape to a list. applyChange builds a new shape from a MapGroup,
 * keeping the other half when the current filter already holds one. Each shape is Parcelable: it
 * writes its fields in a fixed order, and its Creator reads them back in that same order.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.solbevia.fespli.model.Area;
import com.solbevia.fespli.model.Spot;
import com.solbevia.fespli.model.SpotCategory;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;

/**
 * The permits clause limits the subclasses to these five, which lets filter treat its instanceof
 * chain as complete.
 */
public abstract sealed class SpotFilter implements Parcelable permits SpotFilter.AreaFilter, SpotFilter.CategoryFilter, SpotFilter.AreaCategoryFilter, SpotFilter.CategoryAreaFilter, SpotFilter.AllFilter {

    /** Returns the spots of the list that match this filter. */
    public final List<Spot> filter(List<Spot> list) {
        // AllFilter does not override equals, so this is an identity check against the singleton.
        // It still holds after unparceling because AllFilterCreator returns INSTANCE rather than a
        // new object. Only spots whose isLiked() is true are kept here.
        if (Intrinsics.areEqual(this, AllFilter.INSTANCE)) {
            // Each branch builds a fresh list in input order and never modifies the argument; an
            // empty input gives an empty result.
            ArrayList arrayList = new ArrayList();
            for (Object next : list) {
                if (((Spot) next).isLiked()) {
                    arrayList.add(next);
                }
            }
            return arrayList;
        } else if (this instanceof CategoryFilter) {
            ArrayList arrayList = new ArrayList();
            for (Object next : list) {
                // The filter's category is non-null by construction, so a spot whose category is
                // null never matches.
                if (Intrinsics.areEqual(((Spot) next).category, ((CategoryFilter) this).category)) {
                    arrayList.add(next);
                }
            }
            return arrayList;
        } else if (this instanceof AreaFilter) {
            ArrayList arrayList = new ArrayList();
            for (Object next : list) {
                Area area = ((Spot) next).area;
                // Areas are matched by id alone, not by Area.equals as in AreaFilter.equals, and
                // spots without an area are skipped. Example: a filter on an area with id 4 keeps
                // a spot whose separate Area object also has id 4.
                if (area != null && area.id == ((AreaFilter) this).area.id) {
                    arrayList.add(next);
                }
            }
            return arrayList;
        } else if (this instanceof AreaCategoryFilter) {
            ArrayList arrayList = new ArrayList();
            for (Object next : list) {
                Spot spot = (Spot) next;
                Area area = spot.area;
                // A spot passes only if both its area id and its category match; a missing area or
                // a different category drops it.
                boolean sameArea = false;
                if (area != null && area.id == ((AreaCategoryFilter) this).area.id) {
                    sameArea = true;
                }
                if (sameArea && Intrinsics.areEqual(spot.category, ((AreaCategoryFilter) this).category)) {
                    arrayList.add(next);
                }
            }
            return arrayList;
        } else if (this instanceof CategoryAreaFilter) {
            ArrayList arrayList = new ArrayList();
            for (Object next : list) {
                Spot spot = (Spot) next;
                Area area = spot.area;
                boolean sameArea = false;
                // Same test as the AreaCategoryFilter branch, so the two combined shapes select
                // the same spots. They differ only in field order and in which applyChange path
                // produces them.
                if (area != null && area.id == ((CategoryAreaFilter) this).area.id) {
                    sameArea = true;
                }
                if (sameArea && Intrinsics.areEqual(spot.category, ((CategoryAreaFilter) this).category)) {
                    arrayList.add(next);
                }
            }
            return arrayList;
        } else {
            // All five permitted subclasses are handled above, so this branch only completes the
            // chain.
            throw new NoWhenBranchMatchedException();
        }
    }

    /** Builds the filter for a picked group, keeping the other part of a combined filter. */
    public final SpotFilter applyChange(MapGroup mapGroup) {
        SpotFilter spotFilter;
        // Example: from an AreaFilter for area A, picking category C gives CategoryAreaFilter(C,
        // A). Picking C from AllFilter or from a CategoryFilter gives CategoryFilter(C).
        if (mapGroup instanceof MapGroup.CategoryGroup) {
            if (this instanceof AreaFilter) {
                spotFilter = new CategoryAreaFilter(((MapGroup.CategoryGroup) mapGroup).category, ((AreaFilter) this).area);
            } else if (this instanceof CategoryAreaFilter) {
                spotFilter = new CategoryAreaFilter(((MapGroup.CategoryGroup) mapGroup).category, ((CategoryAreaFilter) this).area);
            } else {
                // Reached from CategoryFilter, AllFilter and AreaCategoryFilter. In each of these
                // the result holds only the new category, so an area held by an AreaCategoryFilter
                // is not carried over.
                spotFilter = new CategoryFilter(((MapGroup.CategoryGroup) mapGroup).category);
            }
        } else if (mapGroup instanceof MapGroup.AreaGroup) {
            // Mirror of the category case: the existing category is kept only when the current
            // filter is a CategoryFilter or an AreaCategoryFilter.
            if (this instanceof CategoryFilter) {
                spotFilter = new AreaCategoryFilter(((MapGroup.AreaGroup) mapGroup).area, ((CategoryFilter) this).category);
            } else if (this instanceof AreaCategoryFilter) {
                spotFilter = new AreaCategoryFilter(((MapGroup.AreaGroup) mapGroup).area, ((AreaCategoryFilter) this).category);
            } else {
                // Reached from AreaFilter, AllFilter and CategoryAreaFilter; the category of a
                // CategoryAreaFilter is not carried over.
                spotFilter = new AreaFilter(((MapGroup.AreaGroup) mapGroup).area);
            }
        } else {
            // A null mapGroup fails both instanceof tests and also ends here.
            throw new NoWhenBranchMatchedException();
        }
        return spotFilter;
    }

    public static final class AreaFilter extends SpotFilter {
        public static final Parcelable.Creator<AreaFilter> CREATOR = new AreaFilterCreator();
        /**
         * Non-null; filter compares it by id, while equals and hashCode use the whole Area.
         */
        public final Area area;

        public AreaFilter(Area area) {
            super();
            // Throws on a null area, so filter, hashCode and writeToParcel can dereference the
            // area without checks.
            Intrinsics.checkNotNullParameter(area, "area");
            this.area = area;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final String toString() {
            StringBuilder builder = StringBuilders.newBuilder("SLArea(area=");
            builder.append(this.area);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AreaFilter)) {
                return false;
            }
            // Compares the whole Area with equals. Two filters that select the same spots by id
            // can still be unequal.
            if (!Intrinsics.areEqual((Object) this.area, (Object) ((AreaFilter) obj).area)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Derived from the only field used in equals, so equal filters hash alike.
            return this.area.hashCode();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // Writes only the area. AreaFilterCreator reads it back with Area.CREATOR, so both
            // sides must keep the same layout.
            this.area.writeToParcel(parcel, i);
        }

        public static final class AreaFilterCreator implements Parcelable.Creator {
            @Override
            public final AreaFilter createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads exactly what writeToParcel wrote; the constructor's null check still
                // applies to the result.
                return new AreaFilter(Area.CREATOR.createFromParcel(parcel));
            }

            @Override
            public final AreaFilter[] newArray(int i) {
                // Used by the Parcelable framework to allocate typed arrays; the elements start as
                // null.
                return new AreaFilter[i];
            }
        }
    }

    public static final class CategoryFilter extends SpotFilter {
        public static final Parcelable.Creator<CategoryFilter> CREATOR = new CategoryFilterCreator();
        public final SpotCategory category;

        public CategoryFilter(SpotCategory spotCategory) {
            super();
            // Throws on a null category, which filter and hashCode rely on.
            Intrinsics.checkNotNullParameter(spotCategory, "category");
            this.category = spotCategory;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final String toString() {
            StringBuilder builder = StringBuilders.newBuilder("SLCategory(category=");
            builder.append(this.category);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CategoryFilter)) {
                return false;
            }
            // Uses SpotCategory.equals, the same comparison that filter applies to each spot.
            if (!Intrinsics.areEqual((Object) this.category, (Object) ((CategoryFilter) obj).category)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.category.hashCode();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // The category is the whole payload; CategoryFilterCreator reads it back with
            // SpotCategory.CREATOR.
            this.category.writeToParcel(parcel, i);
        }

        public static final class CategoryFilterCreator implements Parcelable.Creator {
            @Override
            public final CategoryFilter createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new CategoryFilter(SpotCategory.CREATOR.createFromParcel(parcel));
            }

            @Override
            public final CategoryFilter[] newArray(int i) {
                return new CategoryFilter[i];
            }
        }
    }

    public static final class AreaCategoryFilter extends SpotFilter {
        public static final Parcelable.Creator<AreaCategoryFilter> CREATOR = new AreaCategoryFilterCreator();
        public final Area area;
        public final SpotCategory category;

        /**
         * Argument order is area first, matching the parcel layout and the way applyChange calls
         * it.
         */
        public AreaCategoryFilter(Area area, SpotCategory spotCategory) {
            super();
            Intrinsics.checkNotNullParameter(area, "area");
            Intrinsics.checkNotNullParameter(spotCategory, "category");
            this.area = area;
            this.category = spotCategory;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final String toString() {
            StringBuilder builder = StringBuilders.newBuilder("SLAreaCategory(area=");
            builder.append(this.area);
            builder.append(", category=");
            builder.append(this.category);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AreaCategoryFilter)) {
                return false;
            }
            AreaCategoryFilter areaCategoryFilter = (AreaCategoryFilter) obj;
            // Both fields must be equal, checked area first and then category.
            if (!Intrinsics.areEqual((Object) this.area, (Object) areaCategoryFilter.area)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.category, (Object) areaCategoryFilter.category)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the fields in declaration order with multiplier 31: 31 × area hash +
            // category hash.
            return this.category.hashCode() + (this.area.hashCode() * 31);
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // The area is written before the category, and createFromParcel reads them in that
            // order. Changing one side without the other would misread the parcel.
            this.area.writeToParcel(parcel, i);
            this.category.writeToParcel(parcel, i);
        }

        public static final class AreaCategoryFilterCreator implements Parcelable.Creator {
            @Override
            public final AreaCategoryFilter createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates arguments left to right, so the area is read before the category,
                // matching writeToParcel.
                return new AreaCategoryFilter(Area.CREATOR.createFromParcel(parcel), SpotCategory.CREATOR.createFromParcel(parcel));
            }

            @Override
            public final AreaCategoryFilter[] newArray(int i) {
                return new AreaCategoryFilter[i];
            }
        }
    }

    public static final class CategoryAreaFilter extends SpotFilter {
        public static final Parcelable.Creator<CategoryAreaFilter> CREATOR = new CategoryAreaFilterCreator();
        public final SpotCategory category;
        public final Area area;

        /**
         * Argument order is category first; applyChange builds this shape when a category is
         * picked while an area is held.
         */
        public CategoryAreaFilter(SpotCategory spotCategory, Area area) {
            super();
            Intrinsics.checkNotNullParameter(spotCategory, "category");
            Intrinsics.checkNotNullParameter(area, "area");
            this.category = spotCategory;
            this.area = area;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final String toString() {
            StringBuilder builder = StringBuilders.newBuilder("SLCategoryArea(category=");
            builder.append(this.category);
            builder.append(", area=");
            builder.append(this.area);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CategoryAreaFilter)) {
                return false;
            }
            CategoryAreaFilter categoryAreaFilter = (CategoryAreaFilter) obj;
            // An AreaCategoryFilter with the same pair is never equal to this one, because the
            // instanceof test above rejects it.
            if (!Intrinsics.areEqual((Object) this.category, (Object) categoryAreaFilter.category)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.area, (Object) categoryAreaFilter.area)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Mirrors AreaCategoryFilter with the roles swapped: 31 × category hash + area hash.
            return this.area.hashCode() + (this.category.hashCode() * 31);
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // The category is written before the area, the reverse of AreaCategoryFilter, and
            // CategoryAreaFilterCreator reads them in this order.
            this.category.writeToParcel(parcel, i);
            this.area.writeToParcel(parcel, i);
        }

        public static final class CategoryAreaFilterCreator implements Parcelable.Creator {
            @Override
            public final CategoryAreaFilter createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Category then area, evaluated left to right to match writeToParcel.
                return new CategoryAreaFilter(SpotCategory.CREATOR.createFromParcel(parcel), Area.CREATOR.createFromParcel(parcel));
            }

            @Override
            public final CategoryAreaFilter[] newArray(int i) {
                return new CategoryAreaFilter[i];
            }
        }
    }

    public static final class AllFilter extends SpotFilter {
        /**
         * The single shared object; filter and AllFilterCreator depend on every AllFilter being
         * this one.
         */
        public static final AllFilter INSTANCE = new AllFilter();
        /**
         * A second name for the same object.
         */
        public static final AllFilter instance = INSTANCE;
        public static final Parcelable.Creator<AllFilter> CREATOR = new AllFilterCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // Writes the constant int 1 so that this shape adds one value to the parcel. Reading
            // discards the value.
            parcel.writeInt(1);
        }

        public static final class AllFilterCreator implements Parcelable.Creator {
            @Override
            public final AllFilter createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Consumes the int written above so later reads from the same parcel stay aligned,
                // then returns the singleton instead of creating a new object.
                parcel.readInt();
                return SpotFilter.AllFilter.INSTANCE;
            }

            @Override
            public final AllFilter[] newArray(int i) {
                return new AllFilter[i];
            }
        }
    }
}
