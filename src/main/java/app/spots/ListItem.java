/*
 * Models the rows of a map list as subclasses of one abstract type, each returning its own view
 * type number. The value rows define equals and hashCode over their fields, so a rebuilt list
 * compares equal when its content is unchanged. EmptyItem is a single shared instance with no
 * fields, placed before each section header. build walks a MapState in a fixed order and turns its
 * featured groups, location actions, the user's spots and the non-empty categories and areas into
 * these rows.
 */
package app.spots;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.solbevia.fespli.model.Area;
import com.solbevia.fespli.model.Map;
import com.solbevia.fespli.model.Spot;
import com.solbevia.fespli.model.SpotCategory;

import kotlin.jvm.internal.Intrinsics;
import app.state.MapGroup;
import app.state.MapState;
import app.state.UserSpot;
import util.ViewUtils;

public abstract class ListItem {

    /**
     * View type 1; buttonTitle may be null, as in the all-spots header.
     */
    public static final class SectionHeader extends ListItem {
        public final String buttonTitle;
        public final String title;

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof SectionHeader) {
                    SectionHeader sectionHeader = (SectionHeader) obj;
                    // Intrinsics.areEqual treats two nulls as equal, so headers whose fields are
                    // both null match.
                    if (!Intrinsics.areEqual(this.title, sectionHeader.title) || !Intrinsics.areEqual(this.buttonTitle, sectionHeader.buttonTitle)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String title = this.title;
            int buttonTitleHash = 0;
            // Example: title "a" (hash 97) with a null buttonTitle gives 97 * 31 + 0 = 3007.
            int hashCode = (title == null ? 0 : title.hashCode()) * 31;
            String buttonTitle = this.buttonTitle;
            if (buttonTitle != null) {
                buttonTitleHash = buttonTitle.hashCode();
            }
            return hashCode + buttonTitleHash;
        }

        public SectionHeader(String title, String buttonTitle) {
            this.title = title;
            this.buttonTitle = buttonTitle;
        }

        @Override
        public int getViewType() {
            return 1;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("SectionHeader(title=");
            stringBuilder.append(this.title);
            stringBuilder.append(", buttonTitle=");
            stringBuilder.append(this.buttonTitle);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    /**
     * View type 3; build shows it in place of the spots list when there are no spots.
     */
    public static final class DescriptionItem extends ListItem {
        public final String text;

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof DescriptionItem) && Intrinsics.areEqual(this.text, ((DescriptionItem) obj).text);
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            String text = this.text;
            return text == null ? 0 : text.hashCode();
        }

        public DescriptionItem(String text) {
            this.text = text;
        }

        @Override
        public int getViewType() {
            return 3;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Description(text=");
            stringBuilder.append(this.text);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    /**
     * View type 4; the constructor takes the share label first and the save label second.
     */
    public static final class Action extends ListItem {
        public final String saveCurrentLocationButtonTitle;
        public final String shareCurrentLocationButtonTitle;

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Action) {
                    Action action = (Action) obj;
                    // Both labels must match, with null equal only to null.
                    if (!Intrinsics.areEqual(this.shareCurrentLocationButtonTitle, action.shareCurrentLocationButtonTitle) || !Intrinsics.areEqual(this.saveCurrentLocationButtonTitle, action.saveCurrentLocationButtonTitle)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String shareTitle = this.shareCurrentLocationButtonTitle;
            int saveTitleHash = 0;
            int hashCode = (shareTitle == null ? 0 : shareTitle.hashCode()) * 31;
            String saveTitle = this.saveCurrentLocationButtonTitle;
            if (saveTitle != null) {
                saveTitleHash = saveTitle.hashCode();
            }
            return hashCode + saveTitleHash;
        }

        public Action(String shareTitle, String saveTitle) {
            this.shareCurrentLocationButtonTitle = shareTitle;
            this.saveCurrentLocationButtonTitle = saveTitle;
        }

        @Override
        public int getViewType() {
            return 4;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Action(shareCurrentLocationButtonTitle=");
            stringBuilder.append(this.shareCurrentLocationButtonTitle);
            stringBuilder.append(", saveCurrentLocationButtonTitle=");
            stringBuilder.append(this.saveCurrentLocationButtonTitle);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    /**
     * View type 6 is fixed in the constructor; build adds one of these per non-empty group.
     */
    public static final class Item extends ListItem {
        public final MapGroup item;
        public final int viewType;

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                // viewType is always 6, so comparing item alone decides equality.
                return (obj instanceof Item) && Intrinsics.areEqual(this.item, ((Item) obj).item);
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return this.item.hashCode();
        }

        public Item(MapGroup mapGroup) {
            // A null group is rejected here, which lets hashCode call item.hashCode() without a
            // check.
            Intrinsics.checkNotNullParameter(mapGroup, "item");
            this.item = mapGroup;
            this.viewType = 6;
        }

        @Override
        public int getViewType() {
            return this.viewType;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Item(item=");
            stringBuilder.append(this.item);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    /**
     * With no equals override, equality is identity; build only adds INSTANCE, so all such rows
     * compare equal.
     */
    public static final class EmptyItem extends ListItem {
        public static final EmptyItem INSTANCE = new EmptyItem();

        @Override
        public int getViewType() {
            return 7;
        }
    }

    /**
     * View type 2; every featured group shares this one row.
     */
    public static final class FeaturedItems extends ListItem {
        public final List<MapGroup> items;
        public final int viewType;

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof FeaturedItems) && Intrinsics.areEqual(this.items, ((FeaturedItems) obj).items);
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return this.items.hashCode();
        }

        public FeaturedItems(List<? extends MapGroup> list) {
            // The caller's list is kept by reference; build passes a fresh list it does not touch
            // afterwards.
            this.items = (List<MapGroup>) list;
            this.viewType = 2;
        }

        @Override
        public int getViewType() {
            return this.viewType;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("FeaturedItems(items=");
            stringBuilder.append(this.items);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    /**
     * View type 5; holds the user's own spots and the passed spots together as one row.
     */
    public static final class MyItems extends ListItem {
        public final List<SpotListItem> items;
        public final int viewType;

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof MyItems) && Intrinsics.areEqual(this.items, ((MyItems) obj).items);
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return this.items.hashCode();
        }

        public MyItems(List<? extends SpotListItem> list) {
            // The list must be non-null, because hashCode calls items.hashCode() directly.
            Intrinsics.checkNotNullParameter(list, "items");
            this.items = (List<SpotListItem>) list;
            this.viewType = 5;
        }

        @Override
        public int getViewType() {
            return this.viewType;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("My(items=");
            stringBuilder.append(this.items);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    /**
     * The numbers in use are 1 header, 2 featured, 3 description, 4 action, 5 my spots, 6 group
     * and 7 empty, with no two subclasses sharing one.
     */
    public abstract int getViewType();

    /**
     * The map menu rows: featured groups, the location actions (when the map uses GPS), the
     * user's spots with their header (or a description when there are none), then a header over
     * every non-empty category and area. Strings are looked up through owner (a fragment or
     * context). userSpots are the liked spots; the user's own spots from map come first, newest
     * first.
     */
    public static List<ListItem> build(MapState map, List<? extends Spot> userSpots, Object owner) {
        ArrayList<ListItem> rows = new ArrayList<>();
        ArrayList<MapGroup> featured = new ArrayList<>();
        // Categories and areas are gathered in their sorted order, then re-sorted together as one
        // list.
        for (SpotCategory category : map.getSortedCategories()) {
            featured.add(new MapGroup.CategoryGroup(category));
        }
        for (Area area : map.getSortedAreas()) {
            featured.add(new MapGroup.AreaGroup(area));
        }
        // With zero or one group the sort could not change the order, so it is skipped.
        if (featured.size() > 1) {
            Collections.sort(featured, new OrderByKeyDescendingComparator<>());
        }
        // A map with no categories and no areas gets no featured row.
        if (!featured.isEmpty()) {
            rows.add(new FeaturedItems(featured));
        }
        Map mapInfo = map.map;
        // Location actions appear only when map info is present and the map needs GPS.
        if (mapInfo != null && mapInfo.getNeedsGps()) {
            String saveLabel = ViewUtils.getString(owner, "map_save_current_location");
            String shareLabel = ViewUtils.getString(owner, "map_share_current_location");
            // The row is added when at least one label is non-empty. Example: save "Save" and
            // share "" give Action(share "", save "Save").
            if (!(saveLabel == null || saveLabel.length() == 0)
                    || !(shareLabel == null || shareLabel.length() == 0)) {
                rows.add(new Action(shareLabel, saveLabel));
            }
        }
        ArrayList<SpotListItem> mySpots = new ArrayList<>();
        ArrayList<UserSpot> ownSpots = new ArrayList<>();
        for (UserSpot userSpot : map.userSpots) {
            // Deleted spots are left out of the list entirely.
            if (!userSpot.isDeleted) {
                ownSpots.add(userSpot);
            }
        }
        // b is compared with a, so updatedAt runs newest first: spots updated at 10 and at 20 come
        // out as 20, then 10.
        Collections.sort(ownSpots, (a, b) -> b.updatedAt.compareTo(a.updatedAt));
        for (UserSpot userSpot : ownSpots) {
            mySpots.add(new SpotListItem.UserSpotItem(userSpot));
        }
        // The passed spots follow the own spots in the order given, each wrapped with a null first
        // argument.
        for (Spot spot : userSpots) {
            mySpots.add(new SpotListItem.SpotItem(null, spot));
        }
        String mySpotsTitle = ViewUtils.getString(owner, "map_my_spots");
        String mySpotsDescription = ViewUtils.getString(owner, "map_my_spots_description");
        // The section appears if there is any spot or a non-empty description; with neither, no
        // spacer, header or description is added.
        if (!mySpots.isEmpty() || !(mySpotsDescription == null || mySpotsDescription.length() == 0)) {
            rows.add(EmptyItem.INSTANCE);
            rows.add(new SectionHeader(mySpotsTitle, ViewUtils.getString(owner, "map_my_spots_list")));
            // An empty list shows the description row instead of a MyItems row.
            if (mySpots.isEmpty()) {
                rows.add(new DescriptionItem(mySpotsDescription));
            } else {
                rows.add(new MyItems(mySpots));
            }
        }
        // The all-spots spacer and header are always added, even when no groups follow.
        rows.add(EmptyItem.INSTANCE);
        rows.add(new SectionHeader(ViewUtils.getString(owner, "map_all_spots"), null));
        ArrayList<MapGroup> groups = new ArrayList<>();
        // Only non-empty categories, then non-empty areas, are listed; two or more are re-sorted
        // by the sort-index comparator.
        for (SpotCategory category : map.getNonEmptyCategories()) {
            groups.add(new MapGroup.CategoryGroup(category));
        }
        for (Area area : map.getNonEmptyAreas()) {
            groups.add(new MapGroup.AreaGroup(area));
        }
        if (groups.size() > 1) {
            Collections.sort(groups, new OrderBySortIndexDescendingComparator<>());
        }
        // Each group gets its own Item row, unlike the single featured row above.
        for (MapGroup group : groups) {
            rows.add(new Item(group));
        }
        return rows;
    }
}
