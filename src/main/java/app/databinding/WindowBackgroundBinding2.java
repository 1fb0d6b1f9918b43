/*
 * Sets one FrameLayout's background color from a Colors object. setColors registers and stores the
 * Colors, marks bit 0x1 and schedules a rebind. invalidateAll marks 0x2, and a whole-object
 * notification from the registered Colors also marks 0x1. executeBindings reads "windowBackground"
 * and passes it to TicketUtils.setBackgroundColor for the container.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class WindowBackgroundBinding2 extends app.databinding.WindowBackgroundBindingBase  {
  public final android.widget.FrameLayout container;

  public WindowBackgroundBinding2(DataBindingComponent bindingComponent, View root) {
    // mapBindings with one slot and no id map yields just the tagged container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private WindowBackgroundBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    this.container = (android.widget.FrameLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    // Flags become 0x2 and the first pass is queued, so the container gets 0 until colors is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // variable id 2 = colors
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.colors == variableId) {
      setColors((com.solbevia.fespli.model.Colors) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setColors(com.solbevia.fespli.model.Colors colors) {
    updateRegistration(0, colors);
    this.mColors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    // Queues executeBindings instead of setting the background at once, so several changes before
    // the next pass are applied together.
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
    // A fieldId other than BR._all returns false and leaves the flags unchanged.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed inside the lock, so a change that arrives mid-pass
      // survives into the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int colorsWindowBackgroundGetColorColorsContextInt0 = 0;
    com.solbevia.fespli.model.Colors colors = mColors;

    // 0x3 is the colors bit plus rebind-all. Flags 0x1 after setColors give 0x1 & 0x3 = 1, so the
    // color is read.
    if ((dirtyFlags & 0x3L) != 0) {
        if (colors != null) {
          colorsWindowBackgroundGetColorColorsContextInt0 = colors.getColor("windowBackground", getRoot().getContext());
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      unnamed.TicketUtils.setBackgroundColor(colorsWindowBackgroundGetColorColorsContextInt0, this.container);
    }
  }
  // 0x1L: colors changed, 0x2L: rebind everything
  public long mDirtyFlags = 0xffffffffffffffffL;
}
