/*
 * Colors a LinearLayout container and two text views from a Colors object, and also accepts a
 * LocalizableStrings variable. A colors change sets bit 0x1, a whole-object strings notification
 * sets 0x2, and invalidateAll sets 0x4. executeBindings reads "secondaryGroupedBackground" and
 * "textColorSecondary". The background goes through BackgroundBindingAdapter, and the one text
 * color goes to both the title and the subtitle.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class SecondaryGroupedBinding extends app.databinding.SecondaryGroupedBindingBase  {
  public final android.widget.LinearLayout container;

  public SecondaryGroupedBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: bindings[0] is the container, and bindings[2] and bindings[1] are handed to the
    // base constructor as text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private SecondaryGroupedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // Starts with only the rebind-all bit 0x4 set and queues the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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

  // variable ids: 2 = colors, 17 = strings
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.colors == variableId) {
      setColors((com.solbevia.fespli.model.Colors) variable);
    }
    else if (BR.strings == variableId) {
      // setVariable reports true for both recognised ids; any other id returns false and leaves
      // the binding untouched.
      setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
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
    super.requestRebind();
  }
  @Override
  public void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
      case 1 :
        // Local id 1 is the strings slot; a whole-object notification there sets bit 0x2.
        return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshotting and clearing under the lock keeps any change made during the pass for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.solbevia.fespli.model.Colors colors = mColors;
    int colorsSecondaryGroupedBackgroundGetColorColorsContextInt0 = 0;
    int colorsTextColorSecondaryGetColorColorsContextInt0 = 0;

    // Mask 0x5 is the colors bit plus rebind-all and leaves out the strings bit 0x2. For example,
    // flags 0x2 alone give 0x2 & 0x5 = 0, so no view is touched, while 0x4 after construction
    // gives 4.
    if ((dirtyFlags & 0x5L) != 0) {
        if (colors != null) {
          colorsSecondaryGroupedBackgroundGetColorColorsContextInt0 = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
          // With colors null both values stay 0, and the setters below still run with 0.
          colorsTextColorSecondaryGetColorColorsContextInt0 = colors.getColor("textColorSecondary", getRoot().getContext());
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      app.backgrounds.BackgroundBindingAdapter.setBackground(colorsSecondaryGroupedBackgroundGetColorColorsContextInt0, this.container);
      this.subtitleView.setTextColor(colorsTextColorSecondaryGetColorColorsContextInt0);
      this.titleView.setTextColor(colorsTextColorSecondaryGetColorColorsContextInt0);
    }
  }
  // 0x1L: colors changed, 0x2L: strings changed, 0x4L: rebind everything
  public long mDirtyFlags = 0xffffffffffffffffL;
}
