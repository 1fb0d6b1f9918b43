/*
 * Binds a title and two buttons to colors and localized strings: the title takes a background tint
 * and a text color, and the buttons take their labels. Colors use observable slot 0 and flag 0x1,
 * strings use slot 1 and flag 0x2, and invalidateAll sets 0x4, which both groups respond to.
 * executeBindings splits the work by mask, so a change to one variable rereads and reapplies only
 * that variable's part.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import app.adapter.ColorBindingAdapters;
import app.text.TextBindingAdapter;

public final class SignInButtonsBinding2 extends TwoButtonStringsBinding {

  public SignInButtonsBinding2(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 is the linear layout root, then the title and two buttons are cast in the
    // order the parent constructor expects.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }
  private SignInButtonsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (TextView) bindings[1]
      , (MaterialButton) bindings[2]
      , (MaterialButton) bindings[3]
      );
    ((LinearLayout) bindings[0]).setTag(null);
    this.title.setTag(null);
    this.positiveButton.setTag(null);
    this.negativeButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x4 lies outside both variable bits but inside the 0x5 and 0x6 masks, so it refreshes
        // colors and strings together.
        mDirtyFlags = 0x4L;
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
        // Strings are accepted alongside colors; any other id returns false.
        case BR.strings :
            setStrings((LocalizableStrings) variable);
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
  public final void setStrings(LocalizableStrings value) {
    // Slot 1 keeps the strings observer apart from the colors one in slot 0, so onFieldChange can
    // tell them apart by localFieldId.
    updateRegistration(1, value);
    this.strings = value;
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
            Colors colors = (Colors) object;
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        // A whole-object change on the strings slot marks only bit 0x2, so only the button labels
        // are redone.
        case 1 :
            LocalizableStrings strings = (LocalizableStrings) object;
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
    int secondaryGroupedBackgroundColor = 0;
    Colors colorsValue = colors;
    int textColorSecondaryColor = 0;
    java.lang.String stringsShopCartSigninButton = null;
    java.lang.String stringsShopCartRegistrationButton = null;
    LocalizableStrings stringsValue = strings;

    // Mask 0x5 covers colors or a full refresh. Example: flags of 0x2 after setStrings give 0x2 &
    // 0x5 = 0, so the colors stay 0 here and are not reapplied below.
    if ((dirtyFlags & 0x5L) != 0) {
      if(colorsValue != null) {
        // read secondaryGroupedBackground
        secondaryGroupedBackgroundColor = colorsValue.getColor("secondaryGroupedBackground", getRoot().getContext());
        // read textColorSecondary
        textColorSecondaryColor = colorsValue.getColor("textColorSecondary", getRoot().getContext());
      }
    }
    // Mask 0x6 covers strings or a full refresh; with null strings both labels stay null and are
    // still passed on.
    if ((dirtyFlags & 0x6L) != 0) {

        if (stringsValue != null) {
            // read shop_cart_signin_button
            stringsShopCartSigninButton = stringsValue.getString("shop_cart_signin_button", getRoot().getContext());
            // read shop_cart_registration_button
            stringsShopCartRegistrationButton = stringsValue.getString("shop_cart_registration_button", getRoot().getContext());
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ColorBindingAdapters.setBackgroundTint(this.title, secondaryGroupedBackgroundColor);
      this.title.setTextColor(textColorSecondaryColor);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The positive button shows the registration label and the negative button the sign-in
      // label.
      TextBindingAdapter.setText(this.positiveButton, stringsShopCartRegistrationButton);
      TextBindingAdapter.setText(this.negativeButton, stringsShopCartSigninButton);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;;
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): strings
      flag 2 (0x4L): null
    flag mapping end*/
}
