/*
 * Binds a Colors object to a label and its container. The label gets the "textColorTertiary"
 * color, and the container gets the "windowBackground" color through BackgroundBindingAdapter.
 * setColors and whole-object change callbacks set dirty bit 0x1, and invalidateAll sets 0x2.
 * executeBindings clears both bits under the lock and applies the two colors whenever either bit
 * was set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;

import app.backgrounds.BackgroundBindingAdapter;

public final class TertiaryTextBinding3 extends ColorsLabelBinding  {
  // views
  public final LinearLayout container;

  // dirty flag
  public long mDirtyFlags = -1L;
  public TertiaryTextBinding3(DataBindingComponent bindingComponent, View root) {
    // Two slots with no id-only views: slot 0 is the root container and slot 1 is the label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }
  // The label is handed to the base class, so the views are mapped before it is built.
  private TertiaryTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1]);
      // The label's tag can only be cleared after super has run, since the base constructor is
      // what stores the label field.
      this.label.setTag(null);
    this.container = (LinearLayout) bindings[0];
      this.container.setTag(null);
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
    // Any id other than colors returns false, so the caller learns that the variable does not
    // belong to this layout.
    boolean variableSet = true;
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
    // Only a whole-object notification sets bit 0x1; a single property change returns false and
    // causes no rebind.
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
    int colorsWindowBackground = 0;
    int colorsTextColorTertiary = 0;
    Colors colors = this.colors;

    if ((dirtyFlags & 0x3L) != 0) {

      if(colors != null) {
        colorsWindowBackground = colors.getColor("windowBackground", getRoot().getContext());
        colorsTextColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      // With colors null, both values are 0, a fully transparent color, and both are still
      // applied.
      this.label.setTextColor(colorsTextColorTertiary);
      BackgroundBindingAdapter.setBackgroundColor(colorsWindowBackground, this.container);
    }
  }
}
