/*
 * Colors and labels a ticket registration form with a container, a header text, four text inputs
 * and two Material buttons. setColors and setStrings each record a dirty bit, register for change
 * events and request a rebind. executeBindings later applies only the groups whose bits are set,
 * where 0x1 stands for colors, 0x2 for strings and 0x4 for a full refresh.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;
import app.text.TextBindingAdapter;

public final class TicketRegistrationBinding extends TicketRegistrationBindingBase {
  public final LinearLayout containerLayout;

  public long dirtyFlags = -1;

  public TicketRegistrationBinding(DataBindingComponent bindingComponent,
       View root) {
    // No id map is passed, so every slot of the 9-slot array is filled from binding tags in the
    // layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
  }

  private TicketRegistrationBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 2 to 8 go to the base constructor; slot 0 is the root frame and slot 1 the container
    // kept by this class.
    super(bindingComponent, root,
    (TextView) bindings[2],
            (TextInputEditText) bindings[3],
            (TextInputEditText) bindings[4],
            (TextInputEditText) bindings[5],
            (TextInputEditText) bindings[6],
            (MaterialButton) bindings[7],
            (MaterialButton) bindings[8]);
    ((FrameLayout) bindings[0]).setTag(null);
    this.containerLayout = (LinearLayout) bindings[1];
    this.containerLayout.setTag(null);
    this.headerView.setTag(null);
    this.emailInput.setTag(null);
    this.nameInput.setTag(null);
    this.phoneInput.setTag(null);
    this.addressInput.setTag(null);
    this.cancelButton.setTag(null);
    this.saveButton.setTag(null);
    setRootTag(root);
    // Until this call dirtyFlags holds -1; afterwards it holds only the full-refresh bit, and a
    // pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replacing the bits with 0x4 makes the next pass match both the 0x5 and 0x6 masks.
      dirtyFlags = 0x4l;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Unknown variable ids return false; a value of the wrong type fails the cast.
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
  public void setColors(Colors colors) {
    // Local field 0 is the colors slot, so change events from this object arrive as case 0 in
    // onFieldChange.
    updateRegistration(0, colors);
    this.colors = colors;
    synchronized(this) {
      dirtyFlags |= 0x1l;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  @Override
  public void setStrings(LocalizableStrings strings) {
    updateRegistration(1, strings);
    this.strings = strings;
    synchronized(this) {
      dirtyFlags |= 0x2l;
    }
    notifyPropertyChanged(BR.strings);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
      case 1 :
        return onChangeStrings((LocalizableStrings) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(Colors colors, int fieldId) {
    // A whole-object change marks colors dirty and returns true so the base class rebinds. Any
    // other field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2l;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The bits are read and zeroed together under the lock, so a setter racing this pass sets new
    // bits for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Colors colors = this.colors;
    LocalizableStrings strings = this.strings;
    int colorsColorPrimary = 0;
    int colorsTextColorSecondary = 0;
    int colorsTextColorPrimary = 0;
    int colorsWindowBackground = 0;
    java.lang.String StringsTicketRegistrationSendAuthCode = null;
    java.lang.String StringsTicketRegistrationAuthCodeHelp = null;
    java.lang.String StringsTicketRegistrationAuthCode = null;

    // Example: after invalidateAll the flags are 0x4; 0x4 & 0x5 and 0x4 & 0x6 are both nonzero, so
    // colors and strings are both read. A null colors object leaves every color at 0.
    if (((dirtyFlags & 0x5l) != 0) && colors != null) {
      colorsColorPrimary = colors.getColor("colorPrimary", getRoot().getContext());
      colorsTextColorPrimary = colors.getColor("textColorPrimary", getRoot().getContext());
      colorsWindowBackground = colors.getColor("windowBackground", getRoot().getContext());
      colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
    }
    // A null strings object leaves all three texts null, and null is what gets applied.
    if (((dirtyFlags & 0x6l) != 0) && strings != null) {

      StringsTicketRegistrationSendAuthCode = strings.getString("ticket_registration_send_auth_code", getRoot().getContext());

      StringsTicketRegistrationAuthCodeHelp = strings.getString("ticket_registration_auth_code_help", getRoot().getContext());

      StringsTicketRegistrationAuthCode = strings.getString("ticket_registration_auth_code", getRoot().getContext());


    }
    // The header and all four inputs share the secondary text color. The save button's text uses
    // the primary color, and the cancel button gets the primary text color plus the primary tint.
    if ((dirtyFlags & 0x5l) != 0) {

      BackgroundBindingAdapter.setBackgroundColor(colorsWindowBackground, this.containerLayout);

      this.headerView.setTextColor(colorsTextColorSecondary);

      this.emailInput.setTextColor(colorsTextColorSecondary);

      this.nameInput.setTextColor(colorsTextColorSecondary);

      this.phoneInput.setTextColor(colorsTextColorSecondary);

      this.addressInput.setTextColor(colorsTextColorSecondary);

      this.saveButton.setTextColor(colorsColorPrimary);


      this.cancelButton.setTextColor(colorsTextColorPrimary);

      ColorBindingAdapters.setTint(this.cancelButton, colorsColorPrimary);

    }
    // Only the header and the two buttons receive text here; the four inputs get no text or hint
    // from this binding.
    if ((dirtyFlags & 0x6l) != 0) {

      TextBindingAdapter.setText(this.headerView, StringsTicketRegistrationAuthCode);

      TextBindingAdapter.setText(this.saveButton, StringsTicketRegistrationAuthCodeHelp);

      TextBindingAdapter.setText(this.cancelButton, StringsTicketRegistrationSendAuthCode);

    }
  }
}
