/*
 * Binds a Colors object to one button inside a frame, giving the button text one color and its
 * tint another. setColors, a whole-object change and invalidateAll each set a bit in mDirtyFlags
 * and lead to a rebind. executeBindings then takes and clears those bits under the lock, reads
 * both colors and passes them to ColorBindingAdapters. The constructor ends with invalidateAll so
 * the first pass runs even before any colors arrive.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

import app.adapter.ColorBindingAdapters;

public final class ButtonColorBinding2 extends AppButtonColorBinding {

  public ButtonColorBinding2(DataBindingComponent bindingComponent, View root) {
    // mapBindings scans the inflated tree into a two-slot array; slot 0 is the frame root and slot
    // 1 the button handed to the parent.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }
  private ButtonColorBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (AppCompatButton) bindings[1]
      );
    ((FrameLayout) bindings[0]).setTag(null);
    this.button.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so the button gets its colors even if setColors is never called.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means a full refresh with no variable changed; it still falls inside the 0x3
        // mask checked in executeBindings.
        mDirtyFlags = 0x2L;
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
    switch(variableId) {
        case BR.colors :
            setColors((Colors) variable);
            return true;
    }
    return false;
  }

  @Override
  public final void setColors(Colors value) {
    updateRegistration(0, value);
    this.colors = value;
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
            // Only a whole-object change counts; a change to a single property returns false and
            // leaves the flags untouched.
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int tertiaryGroupedBackgroundColor = 0;
    Colors colorsValue = colors;
    int textColorSecondaryColor = 0;

    // When colors is null both values stay 0, which as an Android color int is fully transparent,
    // and they are still applied below.
    if (((dirtyFlags & 0x3L) != 0) && (colorsValue != null)) {
      // read tertiaryGroupedBackground
      tertiaryGroupedBackgroundColor = colorsValue.getColor("tertiaryGroupedBackground", getRoot().getContext());
      // read textColorSecondary
      textColorSecondaryColor = colorsValue.getColor("textColorSecondary", getRoot().getContext());
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ColorBindingAdapters.setTextColor(this.button, textColorSecondaryColor);
      ColorBindingAdapters.setTintColor(this.button, tertiaryGroupedBackgroundColor);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;;
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): null
    flag mapping end*/
}
