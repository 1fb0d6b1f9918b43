/*
 * Groups a bottom sheet's container, shadow and drag handle with the BottomSheetBehavior attached
 * to the container and the fragment currently shown. Equality, hashing and toString use the three
 * views and the fragment but not the behavior.
 */
package app.spots;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringBuilders;

/**
 * Helper for retaining state on a bottom sheet instance. The sheet's active content can be
 * swapped through {@link #fragment}.
 */
public final class BottomSheetHolder {
  public final FrameLayout container;
  public final View shadow;
  /**
   * Starts as null and may be reassigned; because equals and hashCode read it, reassigning it
   * changes the holder's hash, so a holder kept in a hash-based collection should not have its
   * fragment changed.
   */
  public Fragment fragment;
  public final View dragHandle;
  public final BottomSheetBehavior<FrameLayout> behavior;

  public BottomSheetHolder(FrameLayout container, View shadow, View dragHandle) {
    this.container = container;
    this.shadow = shadow;
    this.dragHandle = dragHandle;
    this.fragment = null;
    // BottomSheetBehavior.from throws IllegalArgumentException unless the container's layout
    // params carry a BottomSheetBehavior.
    BottomSheetBehavior<FrameLayout> from = BottomSheetBehavior.from(container);
    this.behavior = from;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof BottomSheetHolder)) {
      return false;
    }
    BottomSheetHolder other2 = (BottomSheetHolder) other;
    if (!Intrinsics.areEqual(this.container, other2.container)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.shadow, other2.shadow)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.dragHandle, other2.dragHandle)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.fragment, other2.fragment)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    Fragment fragment = this.fragment;
    // A null fragment hashes as 0; the fields are folded in the order container, shadow,
    // dragHandle, fragment with multiplier 31.
    return (fragment == null ? 0 : fragment.hashCode()) + ((this.dragHandle.hashCode() + ((this.shadow.hashCode() + (this.container.hashCode() * 31)) * 31)) * 31);
  }

  @Override
  public String toString() {
    // The printed label is "BottomSheet", not the class name.
    StringBuilder builder = StringBuilders.newBuilder("BottomSheet(container=");
    builder.append(this.container);
    builder.append(", shadow=");
    builder.append(this.shadow);
    builder.append(", dragHandle=");
    builder.append(this.dragHandle);
    builder.append(", fragment=");
    builder.append(this.fragment);
    builder.append(')');
    return builder.toString();
  }

}
