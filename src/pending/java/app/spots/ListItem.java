package app.spots;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.state.MapGroup;

/**
 * One row of the spot list. View types must stay distinct per subtype: 1 header, 2 featured, 3
 * description, 4 action, 5 my items, 6 item, 7 empty.
 */
public abstract class ListItem {

    public static final class SectionHeader extends ListItem {
        public final String buttonTitle;
        public final String title;

        /**
         * Value equality on title and buttonTitle; two nulls compare equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof SectionHeader) {
                    SectionHeader sectionHeader = (SectionHeader) obj;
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
            String str = this.title;
            int i = 0;
            // 31 times the title hash plus the buttonTitle hash, with null counting as 0. For
            // example, both null gives 0. It must use the same fields as equals.
            int hashCode = (str == null ? 0 : str.hashCode()) * 31;
            String str2 = this.buttonTitle;
            if (str2 != null) {
                i = str2.hashCode();
            }
            return hashCode + i;
        }

        public SectionHeader(String str, String str2) {
            this.title = str;
            this.buttonTitle = str2;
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
            String str = this.text;
            return str == null ? 0 : str.hashCode();
        }

        public DescriptionItem(String str) {
            this.text = str;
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

    public static final class Action extends ListItem {
        public final String saveCurrentLocationButtonTitle;
        public final String shareCurrentLocationButtonTitle;

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Action) {
                    Action action = (Action) obj;
                    // Rows with the same two titles are equal, whatever object holds them.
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
            // Same scheme as SectionHeader: 31 times the share-title hash plus the save-title
            // hash, with null counting as 0.
            String str = this.shareCurrentLocationButtonTitle;
            int i = 0;
            int hashCode = (str == null ? 0 : str.hashCode()) * 31;
            String str2 = this.saveCurrentLocationButtonTitle;
            if (str2 != null) {
                i = str2.hashCode();
            }
            return hashCode + i;
        }

        public Action(String str, String str2) {
            this.shareCurrentLocationButtonTitle = str;
            this.saveCurrentLocationButtonTitle = str2;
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

    public static final class Item extends ListItem {
        public final MapGroup item;
        /**
         * Always 6 and left out of equals and hashCode, so only the group decides equality.
         */
        public final int viewType;

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof Item) && Intrinsics.areEqual(this.item, ((Item) obj).item);
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Cannot see null, because the constructor rejects a null group.
            return this.item.hashCode();
        }

        public Item(MapGroup mapGroup) {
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
     * Does not override equals, so instances compare by identity; INSTANCE is the one to use.
     */
    public static final class EmptyItem extends ListItem {
        public static final EmptyItem INSTANCE = new EmptyItem();

        @Override
        public int getViewType() {
            return 7;
        }
    }

    public static final class FeaturedItems extends ListItem {
        public final List<MapGroup> items;
        public final int viewType;

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                // Equal when the lists are equal element by element, in order.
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
            // Keeps the caller's list reference. Later changes to that list change this row's
            // equality and hash.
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
            // Unlike FeaturedItems, a null list is rejected here.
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
            // Prints as "My(" rather than the class name.
            stringBuilder.append("My(items=");
            stringBuilder.append(this.items);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    public abstract int getViewType();
}
