/*
 * Binds a Colors value to a header container, a content container and a text view, reading three
 * colors again whenever the value is replaced, reports a whole-object change, or all bindings are
 * invalidated. Setters and change callbacks only set bits in dirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears those bits and writes the colors to the
 * views. Bit 0x1 marks colors, 0x2 strings and 0x4 a full invalidation; a strings variable is
 * accepted but not stored, and a strings change sets only bit 0x2, which executeBindings does not
 * test.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public final class GroupedColorsLayoutBinding extends TextViewColorBinding {
  /**
   * Starts with every bit set, then the constructor's invalidateAll narrows it to 0x4. Within this
   * class it is read and written only inside synchronized(this).
   */
  public long dirtyFlags = -1L;

  // views
  public final LinearLayout headerContainer;

  public final LinearLayout contentContainer;

  public GroupedColorsLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a three-element array from the root's tagged views: index 0 is the header
    // container, 1 the content container and 2 the text view, as the private constructor reads
    // them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private GroupedColorsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[2]);
    this.headerContainer = (LinearLayout) bindings[0];
    // Clears the binding tag that let mapBindings find this view; the same is done for the other
    // two bound views.
    this.headerContainer.setTag(null);
    this.contentContainer = (LinearLayout) bindings[1];
    this.contentContainer.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    // Forces the first pass. Flag 0x4 is inside the 0x5 mask that executeBindings tests, so all
    // three views get colors even before setColors is called, and in that case they receive 0.
    invalidateAll();
  }

  @Override
  public final void setColors(Colors colors) {
    // Registers the new object as observed slot 0, so its change callbacks reach onFieldChange
    // with localFieldId 0 and go on to onChangeColors.
    updateRegistration(0, colors);
    this.colors = colors;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies listeners on this binding itself, then schedules executeBindings. The dirty bit is
    // set before the rebind request so the pending pass sees it.
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  // variable ids: 2 is colors, 17 is strings
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
      case BR.colors : {
        setColors((Colors) variable);
        return true;
      }
    case BR.strings : {
      // strings are accepted but not bound in this layout
      LocalizableStrings strings = (LocalizableStrings) variable;
      return true;
    }
    }
    // Unknown ids return false, so the caller can tell that the variable does not belong to this
    // layout.
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
      case 0 : {
        return onChangeColors((Colors) object, fieldId);
      }
      case 1 : {
        return onChangeStrings((LocalizableStrings) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeColors(Colors colors, int fieldId) {
    // Only a whole-object notification (BR._all) marks colors dirty and returns true. A change
    // reported for a single property returns false and leaves the views as they are.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeStrings(LocalizableStrings LocalizableStrings, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // Bit 0x2 lies outside the 0x5 mask, so this records the change without causing any view
        // update.
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true while any bit is set, including the 0x2 strings bit, which executeBindings
      // clears without using.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so any pending colors or strings bits are dropped. 0x4 alone is
      // enough because executeBindings rebinds on either 0x1 or 0x4.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step. A change that arrives while the views are
    // being updated then sets bits for the next pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Colors colors = this.colors;
    int ColorsColorsGetColorGroupedBackgroundGetContextJavaLangStringAndroidContentContextColorsColorsGetColorSecondaryGroupedBackgroundGetContextJavaLangStringAndroidContentContextColorsColorsGetColorTextColorSecondaryGetContextJavaLangStringAndroidContentContextColors = 0;
    int ColorsColorsGetColorSecondaryGroupedBackgroundGetContextJavaLangStringAndroidContentContextColors = 0;
    int ColorsColorsGetColorTextColorSecondaryGetContextJavaLangStringAndroidContentContextColors = 0;

    // Mask 0x5 covers colors (0x1) and full invalidation (0x4). For example, flags of 0x2 give 0x2
    // & 0x5 = 0, so nothing is read or written.
    if ((dirtyFlags & 0x5L) != 0) {
      // With no Colors set, all three locals stay 0, and 0 is what gets written to the views
      // below.
      if (colors != null) {
        ColorsColorsGetColorGroupedBackgroundGetContextJavaLangStringAndroidContentContextColorsColorsGetColorSecondaryGroupedBackgroundGetContextJavaLangStringAndroidContentContextColorsColorsGetColorTextColorSecondaryGetContextJavaLangStringAndroidContentContextColors = colors.getColor("groupedBackground", getRoot().getContext());
        ColorsColorsGetColorSecondaryGroupedBackgroundGetContextJavaLangStringAndroidContentContextColors = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
        ColorsColorsGetColorTextColorSecondaryGetContextJavaLangStringAndroidContentContextColors = colors.getColor("textColorSecondary", getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      BackgroundBindingAdapter.setBackgroundColor(ColorsColorsGetColorGroupedBackgroundGetContextJavaLangStringAndroidContentContextColorsColorsGetColorSecondaryGroupedBackgroundGetContextJavaLangStringAndroidContentContextColorsColorsGetColorTextColorSecondaryGetContextJavaLangStringAndroidContentContextColors, this.headerContainer);
      ColorBindingAdapters.applyBackgroundColor(this.contentContainer, ColorsColorsGetColorSecondaryGroupedBackgroundGetContextJavaLangStringAndroidContentContextColors);
      // The text color is set directly on the view rather than through an adapter.
      this.textView.setTextColor(ColorsColorsGetColorTextColorSecondaryGetContextJavaLangStringAndroidContentContextColors);
    }
  }
}
