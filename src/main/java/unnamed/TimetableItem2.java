/*
 * Models timetable entries as a tree: CategoryItem groups child entries under a StageCategory, and
 * StageItem is a leaf for one Stage whose height, item count and row span are each 1. Category
 * sizes are computed from their children on each call, so height and row span are sums over
 * leaves, while getItemCount measures nesting depth. A category whose united flag is TRUE is
 * presented as one unit: it reports no children, an item count of 1, and the flattened stages of
 * its subtree. removeStage edits the mutable item lists in place and prunes categories that become
 * empty.
 */
package unnamed;

import android.content.Context;

import app.theme.StageColors;

import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.Stage;
import com.solbevia.fespli.model.StageCategory;

import java.util.ArrayList;
import java.util.List;

import util.ViewUtils;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public abstract class TimetableItem2 {
    public abstract Integer findPosition(Stage stage, int i);

    public abstract int getHeight();

    public abstract Image getImage();

    public abstract String getTitle();

    public abstract int getId();

    public abstract ArrayList<TimetableItem2> getChildren();

    public abstract int getItemCount();

    public abstract StageColors getColor(Context context);

    public abstract List<Stage> getStages();

    public abstract void removeStage(Stage stage);

    public abstract int getRowSpan();

    public abstract boolean isEmpty();

    public static final class CategoryItem extends TimetableItem2 {
        /**
         * Supplies the title, logo, colour name, priority used as id, and the united flag.
         */
        public final StageCategory category;
        public final ArrayList<TimetableItem2> items;

        public CategoryItem(StageCategory stageCategory, ArrayList<TimetableItem2> items) {
            this.category = stageCategory;
            this.items = items;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CategoryItem)) {
                return false;
            }
            CategoryItem categoryItem = (CategoryItem) other;
            return Intrinsics.areEqual(this.category, categoryItem.category) && Intrinsics.areEqual(this.items, categoryItem.items);
        }

        @Override
        public final int hashCode() {
            return (this.category.hashCode() * 31) + this.items.hashCode();
        }

        @Override
        public final Image getImage() {
            return this.category.logoImage;
        }

        @Override
        public final String getTitle() {
            return this.category.getName();
        }

        @Override
        public final ArrayList<TimetableItem2> getChildren() {
            // A united category shows no children, returning a new empty list each call; otherwise
            // the live items list is handed out, so changes to it alter this category.
            return Intrinsics.areEqual(this.category.united, Boolean.TRUE) ? new ArrayList<>() : this.items;
        }

        @Override
        public final Integer findPosition(Stage stage, int position) {
            // Same walk as TimetableHeader.findPosition, starting from this category's own first
            // row, so nested offsets add up to an absolute row.
            int i = position;
            for (TimetableItem2 timetableItem2 : this.items) {
                Integer findPosition = timetableItem2.findPosition(stage, i);
                if (findPosition != null) {
                    return findPosition;
                }
                i += timetableItem2.getHeight();
            }
            return null;
        }

        @Override
        public final void removeStage(Stage stage) {
            // Iterate backwards so removals don't shift the indices still to be visited.
            for (int size = this.items.size() - 1; size >= 0; size--) {
                // Stages match by getId, not equals; nested categories are cleaned recursively and
                // dropped once empty, and items of any other subclass are left as they are.
                TimetableItem2 item = this.items.get(size);
                if (item instanceof StageItem) {
                    if (((StageItem) item).stage.getId() == stage.getId()) {
                        this.items.remove(size);
                    }
                } else if (item instanceof CategoryItem) {
                    this.items.get(size).removeStage(stage);
                    if (this.items.get(size).isEmpty()) {
                        this.items.remove(size);
                    }
                }
            }
        }

        @Override
        public final String toString() {
            return "CategoryValue(category=" + this.category + ", items=" + this.items + ')';
        }

        @Override
        public final int getHeight() {
            // Height is the number of leaf rows below: a category holding two stages and a
            // subcategory of three has height 5; an empty category has 0.
            int i = 0;
            for (TimetableItem2 timetableItem2 : this.items) {
                i += timetableItem2.getHeight();
            }
            return i;
        }

        @Override
        public final int getId() {
            // Uses the category priority as id, so two categories with equal priority share an id.
            return this.category.priority;
        }

        @Override
        public final int getItemCount() {
            // A united category counts as one level with no depth below it.
            if (Intrinsics.areEqual(this.category.united, Boolean.TRUE)) {
                return 1;
            }
            ArrayList counts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.items, 10));
            for (TimetableItem2 item : this.items) {
                counts.add(Integer.valueOf(item.getItemCount()));
            }
            Integer num = (Integer) CollectionsKt.maxOrNull((Iterable<Integer>) counts);
            // One level for the category plus the deepest child: stages alone give 1 + 1 = 2, a
            // category of categories of stages gives 3, and an empty non-united category gives 1.
            return 1 + (num == null ? 0 : num.intValue());
        }

        @Override
        public final StageColors getColor(Context context) {
            StageColors colors = ViewUtils.findStageColors(context, this.category.colorName);
            // Falls back to StageColors.DEFAULT when ViewUtils.findStageColors returns null for
            // the colour name.
            return colors == null ? StageColors.DEFAULT : colors;
        }

        @Override
        public final List<Stage> getStages() {
            // Only united categories report stages, gathered depth-first from all children in
            // order; other categories return the shared empty list and expose their content
            // through getChildren instead.
            if (!Intrinsics.areEqual(this.category.united, Boolean.TRUE)) {
                return EmptyList.INSTANCE;
            }
            ArrayList<Stage> stages = new ArrayList<>();
            for (TimetableItem2 timetableItem2 : this.items) {
                CollectionsKt.addAll(stages, timetableItem2.getStages());
            }
            return stages;
        }

        @Override
        public final int getRowSpan() {
            int i = 0;
            for (TimetableItem2 timetableItem2 : this.items) {
                i += timetableItem2.getRowSpan();
            }
            return i;
        }

        @Override
        public final boolean isEmpty() {
            // Checks only the direct list, so a category holding only empty subcategories would
            // not count as empty; removeStage prunes such subcategories.
            return this.items.isEmpty();
        }
    }

    public static final class StageItem extends TimetableItem2 {
        /**
         * Leaf entry for one stage; count, height and span are fixed at 1.
         */
        public final Stage stage;
        public final int count = 1;
        public final int height = 1;
        public final int id;
        public final Image image;
        public final int span = 1;
        public final String title;

        public StageItem(Stage stage) {
            this.stage = stage;
            // The id, title and image are read once here from the stage.
            this.id = stage.priority;
            this.title = stage.getName();
            this.image = stage.logoImage;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StageItem)) {
                return false;
            }
            // Equality uses the whole Stage, whereas findPosition and CategoryItem.removeStage
            // compare stage ids only.
            return Intrinsics.areEqual(this.stage, ((StageItem) other).stage);
        }

        @Override
        public final int hashCode() {
            return this.stage.hashCode();
        }

        @Override
        public final Image getImage() {
            return this.image;
        }

        @Override
        public final String getTitle() {
            return this.title;
        }

        @Override
        public final ArrayList<TimetableItem2> getChildren() {
            // A leaf has no children; a new empty list is returned on each call.
            return new ArrayList<>();
        }

        @Override
        public final void removeStage(Stage stage) {
        }

        @Override
        public final Integer findPosition(Stage stage, int position) {
            if (this.stage.getId() == stage.getId()) {
                return Integer.valueOf(position);
            }
            return null;
        }

        @Override
        public final String toString() {
            return "StageValue(stage=" + this.stage + ')';
        }

        @Override
        public final int getHeight() {
            return this.height;
        }

        @Override
        public final int getId() {
            return this.id;
        }

        @Override
        public final int getItemCount() {
            return this.count;
        }

        @Override
        public final StageColors getColor(Context context) {
            StageColors colors = ViewUtils.findStageColors(context, this.stage.colorName);
            return colors == null ? StageColors.DEFAULT : colors;
        }

        @Override
        public final List<Stage> getStages() {
            return CollectionsKt.listOf(this.stage);
        }

        @Override
        public final int getRowSpan() {
            return this.span;
        }

        @Override
        public final boolean isEmpty() {
            return false;
        }
    }
}
