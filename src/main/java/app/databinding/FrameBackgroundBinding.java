/*
 * Paints a single frame with the windowBackground color of a bound Colors object. setColors stores
 * the object, registers for its change events and sets bit 0x1, while invalidateAll sets 0x2.
 * Either bit makes executeBindings look up the color and pass it, with the frame, to
 * TicketUtils.setBackgroundColor.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

import unnamed.TicketUtils;

public final class FrameBackgroundBinding extends ColorsBaseBinding2 {
  private static final ViewDataBinding.IncludedLayouts LAYOUT_INCLUDES = null;

  private static final SparseIntArray VIEW_IDS = null;
  public final FrameLayout frame;

  public long mDirtyFlags = -1L;
  public FrameBackgroundBinding(DataBindingComponent bindingComponent, View root) {
    // Only one view is mapped: the frame in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, LAYOUT_INCLUDES, VIEW_IDS));
  }

  private FrameBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    this.frame = (FrameLayout) bindings[0];
    this.frame.setTag(null);
    setRootTag(root);
    // Ensures the first pass runs; without colors, the frame receives color 0.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // A nonzero word means either invalidation or a colors change is still waiting for
      // executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any id other than colors returns false and changes nothing.
    if (BR.colors == variableId) {
      setColors((Colors) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setColors(Colors colors) {
    // Registering slot 0 routes change events from this object to onFieldChange and drops the
    // listener on the previous one.
    updateRegistration(0, colors);
    this.mColors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        Colors colors = (Colors) object;
        // Only BR._all marks the colors dirty; individual property changes return false and do not
        // repaint the frame.
        if (fieldId == BR._all) {
          synchronized(this) {
            mDirtyFlags |= 1L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags in one locked step keeps a concurrent change from being
      // cleared unseen.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Colors colors = mColors;
    int colorsWindowBackgroundGetRootContext = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      // Null colors leave the value at 0, so the frame is painted transparent.
      if (colors != null) {
        colorsWindowBackgroundGetRootContext = colors.getColor("windowBackground", getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TicketUtils.setBackgroundColor(colorsWindowBackgroundGetRootContext, this.frame);
    }
  }
}
