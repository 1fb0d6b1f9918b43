/*
 * Paints a root frame with the "groupedBackground" color from a bound Colors object. Setting
 * colors, or a whole-object change on them, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings clears both bits under the lock and reapplies the
 * color whenever either was set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;

import unnamed.TicketUtils;

public final class GroupedFrameBinding extends ColorsOnlyBinding10  {
  // views
  public final FrameLayout frameLayout;

  // dirty flag
  public long mDirtyFlags = -1L;
  public GroupedFrameBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // The layout has one bound view and no id-only views, so slot 0 holds the root frame.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
    this.frameLayout = (FrameLayout) bindings[0];
      this.frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 2;
    }
    requestRebind();
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any variable id other than colors returns false, which tells the caller that this layout
    // does not use the variable.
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
    updateRegistration(0, colors);
    this.colors = colors;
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
        return onChangeColors((Colors) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(Colors colors, int fieldId) {
    // Only a notification for the whole object marks the colors dirty. A change to any single
    // property id returns false, so no rebind follows.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int colorsBackground = 0;
    Colors colors = this.colors;

    if ((dirtyFlags & 0x3L) != 0) {

      // With colors null the color stays 0, a fully transparent ARGB value, and it is still
      // applied.
      if(colors != null) {
        colorsBackground = colors.getColor("groupedBackground", getRoot().getContext());
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      TicketUtils.setBackgroundColor(colorsBackground, this.frameLayout);
    }
  }
}
