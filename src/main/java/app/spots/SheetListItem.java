/*
 * Each row subclass returns a fixed view type (1 section header, 2 featured groups, 3 group, 4
 * single spot), so an adapter can choose a layout per row, and each defines equality, hashing and
 * toString from its single payload field. Rows with equal payloads of the same subclass are
 * therefore equal, which suits list diffing.
 */
package app.spots;

import java.util.List;

import app.format.CollectionFormatter;

import kotlin.jvm.internal.Intrinsics;

import app.state.MapGroup;
import app.state.SpotListItem;

import unnamed.StringBuilders;

/**
 * Discriminated union for list rows; each row reports its view type through {@link #getViewType()}.
 */
public abstract class SheetListItem {
  public abstract int getViewType();

  /**
   * Header row, view type 1; equality and hashing use only title, and a null title hashes to 0.
   */
  public static final class SectionHeaderItem extends SheetListItem {
    public final String title = null;

    @Override
    public int getViewType() {
      return 1;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof SectionHeaderItem)) {
        return false;
      }
      SectionHeaderItem otherItem = (SectionHeaderItem) other;
      if (!Intrinsics.areEqual(this.title, otherItem.title)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      String title = this.title;
      return title == null ? 0 : title.hashCode();
    }

    @Override
    public String toString() {
      StringBuilder builder = StringBuilders.newBuilder("SectionHeader(title=");
      return StringBuilders.finishWithString(builder, this.title, ')');
    }

  }

  public static final class FeaturedGroupsItem extends SheetListItem {
    /**
     * Constant field that getViewType returns.
     */
    public final int viewType = 2;
    public final List<MapGroup> groups;

    public FeaturedGroupsItem(List<? extends MapGroup> groups) {
      // The list reference is stored as given, not copied; the unchecked cast only narrows the
      // declared element type for storage.
      this.groups = (List<MapGroup>) groups;
    }

    @Override
    public int getViewType() {
      return viewType;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof FeaturedGroupsItem)) {
        return false;
      }
      FeaturedGroupsItem otherItem = (FeaturedGroupsItem) other;
      // List.equals compares element by element, so two rows holding equal groups in the same
      // order are equal.
      if (!Intrinsics.areEqual(this.groups, otherItem.groups)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Hashing dereferences groups, so it must not be null.
      return this.groups.hashCode();
    }

    @Override
    public String toString() {
      StringBuilder builder = StringBuilders.newBuilder("FeaturedGroups(groups=");
      return CollectionFormatter.finishWithValue(builder, this.groups, ')');
    }

  }

  /**
   * Row for one map group, view type 3; two rows are equal when their groups are equal.
   */
  public static final class GroupItem extends SheetListItem {
    public final int viewType = 3;
    public final MapGroup group;

    public GroupItem(MapGroup group) {
      this.group = group;
    }

    @Override
    public int getViewType() {
      return viewType;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof GroupItem)) {
        return false;
      }
      GroupItem otherItem = (GroupItem) other;
      if (!Intrinsics.areEqual(this.group, otherItem.group)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Hashing dereferences group, so it must not be null.
      return this.group.hashCode();
    }

    @Override
    public String toString() {
      StringBuilder builder = StringBuilders.newBuilder("Group(group=");
      builder.append(this.group);
      builder.append(')');
      return builder.toString();
    }

  }

  /**
   * Row for one spot, view type 4; equality follows the wrapped SpotListItem's equality.
   */
  public static final class ItemRow extends SheetListItem {
    public final int viewType = 4;
    public final SpotListItem item;

    public ItemRow(SpotListItem item) {
      this.item = item;
    }

    @Override
    public int getViewType() {
      return viewType;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof ItemRow)) {
        return false;
      }
      ItemRow otherItem = (ItemRow) other;
      if (!Intrinsics.areEqual(this.item, otherItem.item)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Hashing dereferences item, so it must not be null.
      return this.item.hashCode();
    }

    @Override
    public String toString() {
      // Produces text such as Item(item=...) with the item's own toString inside.
      StringBuilder builder = StringBuilders.newBuilder("Item(item=");
      builder.append(this.item);
      builder.append(')');
      return builder.toString();
    }

  }

}
