/*
 * Paints the title's text color in a two-view layout from a Colors object. Strings are accepted
 * but change nothing. setColors or invalidateAll set dirty bits and request a rebind, then
 * executeBindings takes and clears them and applies textColorPrimary. Change notifications from
 * the registered Colors arrive through onFieldChange.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public final class PrimaryTextBinding2 extends ColorsStringsLayoutBinding {

  public PrimaryTextBinding2(DataBindingComponent bindingComponent, View root) {
    // There are two slots and no id map: slot 0 is the container and slot 1 the text view, and
    // both are passed up to ColorsStringsLayoutBinding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private PrimaryTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) bindings[0], (TextView) bindings[1]);
    this.container.setTag(null);
    ((TextView) bindings[1]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Bit 0x1 is colors, 0x2 strings and 0x4 a full invalidation; the flags hold -1 until the
   * constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 falls inside executeBindings' 0x5 mask, so the first pass paints the text color.
        mDirtyFlags = 4L;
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
      // variable ids: 2 is colors, 17 is strings
      if (BR.colors == variableId) {
        setColors((Colors) variable);
      }
      else if (BR.strings == variableId) {
        setStrings((LocalizableStrings) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final void setColors(Colors colors) {
    // updateRegistration(0, ...) routes this object's change notifications to case 0 of
    // onFieldChange.
    updateRegistration(0, colors);
    this.colors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  // the strings are not used by this layout
  @Override
  public final void setStrings(LocalizableStrings LocalizableStrings) {
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
      case 1 :
        return onChangeStrings((LocalizableStrings) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(Colors colors, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStrings(LocalizableStrings LocalizableStrings, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // Bit 0x2 is outside executeBindings' 0x5 mask, so a strings change on its own repaints
        // nothing.
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock keeps a concurrent setColors from being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.solbevia.fespli.model.Colors colors = this.colors;
    int colorsGetColorColorsStringsLayoutBindingRootContext = 0;

    if ((dirtyFlags & 0x5L) != 0) {
      // With null colors the color stays 0, which draws the title fully transparent.
      if (colors != null) {
        colorsGetColorColorsStringsLayoutBindingRootContext = colors.getColor("textColorPrimary", getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.titleText.setTextColor(colorsGetColorColorsStringsLayoutBindingRootContext);
    }
  }
}
