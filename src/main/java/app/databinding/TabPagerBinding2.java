/*
 * Colors a tab layout, its pager and a divider from a Colors value. colorUnselected goes to the
 * divider, windowBackground to the tab and pager backgrounds, and colorPrimary to the tabs through
 * ColorBindingAdapters.applyTabColor. The container, tab layout and pager are handed to the
 * superclass, and the divider is kept here. setColors and whole-object changes set dirty bit 0x1
 * and invalidateAll sets 0x2; executeBindings consumes both under the object lock and applies all
 * four writes when either is present.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.model.Colors;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;

public final class TabPagerBinding2 extends TabPagerBinding {
  public long dirtyFlags = -1L;

  // views
  public final View divider;

  public TabPagerBinding2(DataBindingComponent bindingComponent, View root) {
    // Four slots from the root's tags: container at 0, tab layout at 1, divider at 2 and pager at
    // 3, as the private constructor casts them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  private TabPagerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[0], (TabLayout) bindings[1], (ViewPager) bindings[3]);
    this.divider = (View) bindings[2];
    // Tags are cleared on each of the four bound views after mapBindings has located them.
    this.divider.setTag(null);
    this.container.setTag(null);
    this.tabLayout.setTag(null);
    this.viewPager.setTag(null);
    setRootTag(root);
    // The first pass with 0x2 colors every view even before setColors; without Colors each value
    // is 0.
    invalidateAll();
  }

  @Override
  public final void setColors(Colors colors) {
    // Registers the object in observable slot 0, so its change callbacks route to onChangeColors.
    updateRegistration(0, colors);
    this.colors = colors;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    // Requested after the dirty bit is set, so the pass applies the new colors.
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
    // Returns false for any other id.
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
    // Only a whole-object notification marks 0x1; a single-property change returns false.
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
      // Replacing the flags with 0x2 is enough, since 0x2 and 0x1 lead to the same rebind.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot and clears the flags in one locked step, so changes made during binding
    // survive to the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Colors colors = this.colors;
    int ColorsColorsGetColorColorUnselectedGetContextJavaLangStringAndroidContentContextColorsColorsGetColorColorPrimaryGetContextJavaLangStringAndroidContentContextColorsColorsGetColorWindowBackgroundGetContextJavaLangStringAndroidContentContextColor = 0;
    int ColorsColorsGetColorColorPrimaryGetContextJavaLangStringAndroidContentContextColor = 0;
    int ColorsColorsGetColorWindowBackgroundGetContextJavaLangStringAndroidContentContextColor = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      if (colors != null) {
        ColorsColorsGetColorColorUnselectedGetContextJavaLangStringAndroidContentContextColorsColorsGetColorColorPrimaryGetContextJavaLangStringAndroidContentContextColorsColorsGetColorWindowBackgroundGetContextJavaLangStringAndroidContentContextColor = colors.getColor("colorUnselected", getRoot().getContext());
        ColorsColorsGetColorColorPrimaryGetContextJavaLangStringAndroidContentContextColor = colors.getColor("colorPrimary", getRoot().getContext());
        ColorsColorsGetColorWindowBackgroundGetContextJavaLangStringAndroidContentContextColor = colors.getColor("windowBackground", getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      BackgroundBindingAdapter.setBackgroundColor(ColorsColorsGetColorColorUnselectedGetContextJavaLangStringAndroidContentContextColorsColorsGetColorColorPrimaryGetContextJavaLangStringAndroidContentContextColorsColorsGetColorWindowBackgroundGetContextJavaLangStringAndroidContentContextColor, this.divider);
      // The tab layout and pager each get their own ColorDrawable with the same windowBackground
      // color; with color 0 both are fully transparent.
      this.tabLayout.setBackground(new ColorDrawable(ColorsColorsGetColorWindowBackgroundGetContextJavaLangStringAndroidContentContextColor));
      ColorBindingAdapters.applyTabColor(this.tabLayout, ColorsColorsGetColorColorPrimaryGetContextJavaLangStringAndroidContentContextColor);
      this.viewPager.setBackground(new ColorDrawable(ColorsColorsGetColorWindowBackgroundGetContextJavaLangStringAndroidContentContextColor));
    }
  }
}
