/*
 * Value type whose equals, hashCode and toString each use both fields, so two instances match only
 * when they hold equal fragments and the same state.
 */
package app.spots;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringBuilders;

/**
 * Pairs a bottom sheet content fragment with a state value.
 */
public final class BottomSheetContentState {
  public final Fragment fragment;
  public final int state;

  public BottomSheetContentState(Fragment fragment, int state) {
    this.fragment = fragment;
    this.state = state;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof BottomSheetContentState)) {
      return false;
    }
    BottomSheetContentState other2 = (BottomSheetContentState) other;
    if (!Intrinsics.areEqual(this.fragment, other2.fragment)) {
      return false;
    }
    if (this.state != other2.state) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Computed as 31 times the fragment's hash plus the state's hash; fragment must not be null
    // when hashing.
    return Integer.hashCode(this.state) + (this.fragment.hashCode() * 31);
  }

  @Override
  public String toString() {
    StringBuilder builder = StringBuilders.newBuilder("BottomSheetContentState(fragment=");
    builder.append(this.fragment);
    builder.append(", state=");
    return StringBuilders.finishWithInt(builder, this.state, ')');
  }

}
