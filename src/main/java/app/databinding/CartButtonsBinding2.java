/*
 * Paints a title text and two buttons inside a LinearLayout from a Colors and a
 * LocalizableStrings. setColors and setStrings store the value, subscribe to it in slots 0 and 1,
 * and set bits 0x1 and 0x2. executeBindings recolours the title for 0x1 or 0x4, and sets the two
 * button labels, registration then sign-in, for 0x2 or 0x4. The constructor ends with
 * invalidateAll, so both groups paint once at start.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import app.adapter.ColorBindingAdapters;
import app.text.TextBindingAdapter;

public final class CartButtonsBinding2 extends ColorsStringsButtonBinding {

  public CartButtonsBinding2(DataBindingComponent bindingComponent, View root) {
    // Four slots are filled from view tags with no id map: 0 root, 1 titleText, 2 primaryButton, 3
    // secondaryButton.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private CartButtonsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1], (MaterialButton) bindings[2], (MaterialButton) bindings[3]);
    ((LinearLayout) bindings[0]).setTag(null);
    ((TextView) bindings[1]).setTag(null);
    ((MaterialButton) bindings[2]).setTag(null);
    ((MaterialButton) bindings[3]).setTag(null);
    setRootTag(root);
    // Called last, after the field initializer has already set the flags to -1; it leaves 0x4, so
    // the first pass paints both groups.
    invalidateAll();
  }

  public long mDirtyFlags = -1L;

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
        // Routed through setColors, so registration, flagging and rebind are the same as for a
        // direct call.
        setColors((Colors) variable);
      }
      else if (BR.strings == variableId) {
        setStrings((LocalizableStrings) variable);
      }
      else {
        // Unknown ids return false and are not stored.
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final void setColors(Colors colors) {
    // Replaces the slot-0 observer, so only the current Colors can set the colour bit.
    updateRegistration(0, colors);
    this.colors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }
  @Override
  public final void setStrings(LocalizableStrings LocalizableStrings) {
    // Slot 1 holds the strings observer; its whole-object changes arrive in onFieldChange as
    // localFieldId 1.
    updateRegistration(1, LocalizableStrings);
    this.strings = LocalizableStrings;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.strings);
    super.requestRebind();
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
    // Only BR._all counts; a change of a single colour entry returns false and schedules no
    // repaint.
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
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Because the flags are read and cleared under the lock, a setter that runs during this pass
    // leaves its bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.solbevia.fespli.model.Colors colors = this.colors;
    com.solbevia.fespli.model.LocalizableStrings strings = this.strings;
    java.lang.String stringsGetStringStringsButtonBinding1RootContext = null;
    int colorsGetColorColorsStringsButtonBinding2RootContext = 0;
    int colorsGetColorColorsStringsButtonBinding2RootContext1 = 0;
    java.lang.String stringsGetStringStringsButtonBindingRootContext = null;

    if ((dirtyFlags & 0x5L) != 0) {
      // A null Colors keeps both values at 0, and they are still applied to the title.
      if (colors != null) {
        colorsGetColorColorsStringsButtonBinding2RootContext = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
        colorsGetColorColorsStringsButtonBinding2RootContext1 = colors.getColor("textColorSecondary", getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // A null LocalizableStrings keeps both labels null, and the adapter receives null for each
      // button.
      if (strings != null) {
        stringsGetStringStringsButtonBinding1RootContext = strings.getString("cart_registration_button", getRoot().getContext());
        stringsGetStringStringsButtonBindingRootContext = strings.getString("cart_signin_button", getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // The title's background goes through the adapter, and its text colour is set directly.
      ColorBindingAdapters.setBackgroundColor(this.titleText, colorsGetColorColorsStringsButtonBinding2RootContext);
      this.titleText.setTextColor(colorsGetColorColorsStringsButtonBinding2RootContext1);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // primaryButton shows the registration label and secondaryButton the sign-in label.
      TextBindingAdapter.setText(this.primaryButton, stringsGetStringStringsButtonBinding1RootContext);
      TextBindingAdapter.setText(this.secondaryButton, stringsGetStringStringsButtonBindingRootContext);
    }
  }
}
