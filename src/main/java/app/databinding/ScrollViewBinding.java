/*
 * Colors a scroll view's background with windowBackground and its text view's text with
 * textColorSecondary, both read from a Colors value. setColors and whole-object change callbacks
 * set dirty bit 0x1, and invalidateAll sets 0x2. executeBindings takes and clears the bits under
 * the object lock, then looks up and applies both colors when either bit is set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public final class ScrollViewBinding extends TextColorBinding {
  public long dirtyFlags = -1L;

  public final ScrollView scrollView;

  public ScrollViewBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings returns two slots: the scroll view at 0 and the text view at 1, which goes to
    // the superclass.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private ScrollViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1]);
    this.textView.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    // Sets flag 0x2 so the first pass colors both views even when no Colors is set, in which case
    // both values are 0.
    invalidateAll();
  }

  @Override
  public final void setColors(Colors colors) {
    // Observes the new object as slot 0, so later whole-object changes come back through
    // onFieldChange.
    updateRegistration(0, colors);
    this.colors = colors;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  // variable id 2: colors
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
      case BR.colors : {
        setColors((Colors) variable);
        return true;
      }
    }
    // Ids other than colors are rejected with false.
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
      case 0 : {
        return onChangeColors((Colors) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeColors(Colors colors, int fieldId) {
    // Only BR._all sets 0x1; a per-property change returns false without requesting a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigns 0x2 and discards a pending 0x1. Both bits lead to the same full rebind, so nothing
      // is skipped.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing together under the lock means a setColors call that runs during binding
    // leaves its bit for the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Colors colors = this.colors;
    int ColorsColorsGetColorWindowBackgroundGetContextJavaLangStringAndroidContentContextColorsColorsGetColorTextColorSecondaryGetContextJavaLangStringAndroidContentContextColors = 0;
    int ColorsColorsGetColorTextColorSecondaryGetContextJavaLangStringAndroidContentContextColors = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      if (colors != null) {
        ColorsColorsGetColorWindowBackgroundGetContextJavaLangStringAndroidContentContextColorsColorsGetColorTextColorSecondaryGetContextJavaLangStringAndroidContentContextColors = colors.getColor("windowBackground", getRoot().getContext());
        ColorsColorsGetColorTextColorSecondaryGetContextJavaLangStringAndroidContentContextColors = colors.getColor("textColorSecondary", getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.textView.setTextColor(ColorsColorsGetColorTextColorSecondaryGetContextJavaLangStringAndroidContentContextColors);
      // The background is a new ColorDrawable built from the window color; a value of 0 yields a
      // fully transparent background.
      this.scrollView.setBackground(new ColorDrawable(ColorsColorsGetColorWindowBackgroundGetContextJavaLangStringAndroidContentContextColorsColorsGetColorTextColorSecondaryGetContextJavaLangStringAndroidContentContextColors));
    }
  }
}
