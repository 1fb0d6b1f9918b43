/*
 * Binds a user verification form (a container, four text inputs, three buttons and a message text)
 * to theme colors and localized strings. setColors and setStrings store their model, register it
 * in slot 0 or 1, set bit 0x1 or 0x2 and request a rebind. onFieldChange sets the same bits on
 * whole-object changes. executeBindings snapshots and clears the flags under the lock, reads six
 * colors and two strings only for the dirty groups, and applies them. 0x4 is the invalidate-all
 * bit and is part of both masks.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import app.text.TextBindingAdapter;

public final class UserVerificationBinding2 extends FormInputBinding {
  public final LinearLayout container;
  
  /**
   * Starts with every bit set. invalidateAll in the constructor replaces it with 0x4.
   */
  public long mDirtyFlags = -1L;

  public UserVerificationBinding2(DataBindingComponent bindingComponent, View view) {
    // Uses nine slots and no id table: every view kept here is located through its binding tag.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, null));
  }

  private UserVerificationBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (MaterialButton) bindings[8], (TextInputEditText) bindings[2], (TextInputEditText) bindings[3],
        (TextInputEditText) bindings[4], (TextInputEditText) bindings[5], (MaterialButton) bindings[7], (MaterialButton) bindings[6],
        (TextView) bindings[1]);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.button.setTag(null);
    this.nameInput.setTag(null);
    this.emailInput.setTag(null);
    this.phoneInput.setTag(null);
    this.addressInput.setTag(null);
    this.cancelButton.setTag(null);
    this.okButton.setTag(null);
    this.messageText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    Colors colors = this.colors;
    LocalizableStrings localizableStrings = this.strings;
    int groupedBackground = 0;
    int colorLink = 0;
    int secondaryGroupedBackground = 0;
    int colorPrimary = 0;
    int textColorPrimary = 0;
    int textColorSecondary = 0;
    // Mask 0x5 is colors or invalidate-all. If colors is null, all six values stay 0 and are still
    // applied, so the views get color 0.
    if ((5L & dirtyFlags) != 0L && colors != null) {
      groupedBackground = colors.getColor("groupedBackground", getRoot().getContext());
      colorLink = colors.getColor("colorLink", getRoot().getContext());
      secondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
      colorPrimary = colors.getColor("colorPrimary", getRoot().getContext());
      textColorPrimary = colors.getColor("textColorPrimary", getRoot().getContext());
      textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
    } 
    String authText = null;
    String resendText = null;
    // Mask 0x6 is strings or invalidate-all. Example: setStrings alone leaves the flags at 0x2, so
    // 0x2 & 0x6 passes while 0x2 & 0x5 = 0 skips the color block.
    if ((dirtyFlags & 0x6L) != 0L && localizableStrings != null) {
      authText = localizableStrings.getString("user_verification_confirm_auth", getRoot().getContext());
      resendText = localizableStrings.getString("user_verification_confirm_resend", getRoot().getContext());
    } 
    if ((dirtyFlags & 0x5L) != 0L) {
      // textColorSecondary is shared by the four inputs and the message text, while cancelButton
      // and okButton take colorLink.
      BackgroundBindingAdapter.setBackground(groupedBackground, this.container);
      this.button.setTextColor(textColorPrimary);
      ColorBindingAdapters.setButtonTint(this.button, colorPrimary);
      this.nameInput.setTextColor(textColorSecondary);
      this.emailInput.setTextColor(textColorSecondary);
      this.phoneInput.setTextColor(textColorSecondary);
      this.addressInput.setTextColor(textColorSecondary);
      this.cancelButton.setTextColor(colorLink);
      this.okButton.setTextColor(colorLink);
      ColorBindingAdapters.setBackgroundTint(this.messageText, secondaryGroupedBackground);
      this.messageText.setTextColor(textColorSecondary);
    } 
    if ((dirtyFlags & 0x6L) != 0L) {
      // The first button shows the confirm-auth text and okButton the resend text. If strings is
      // null, both get null.
      TextBindingAdapter.setText(this.button, authText);
      TextBindingAdapter.setText(this.okButton, resendText);
    } 
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Replaces the flags with 0x4, so both groups run on the next pass.
      this.mDirtyFlags = 4L;
    } 
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    Colors colors;
    LocalizableStrings localizableStrings;
    boolean changed = false;
    // Slot 0 is colors and slot 1 is strings, matching updateRegistration. Only BR._all marks a
    // bit and returns true.
    if (localFieldId != 0) {
      if (localFieldId != 1)
        return false; 
      localizableStrings = (LocalizableStrings)object;
      if (fieldId == BR._all)
        synchronized (this) {
          this.mDirtyFlags |= 0x2L;
          changed = true;
        }  
      return changed;
    } 
    colors = (Colors)object;
    if (fieldId == BR._all)
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        changed = true;
      }  
    return changed;
  }

  @Override
  public final void setColors(Colors colors) {
    updateRegistration(0, colors);
    this.colors = colors;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    super.notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  @Override
  public final void setStrings(LocalizableStrings strings) {
    updateRegistration(1, strings);
    this.strings = strings;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    super.notifyPropertyChanged(BR.strings);
    super.requestRebind();
  }

  // variable ids: 2 colors, 17 strings
  @Override
  public final boolean setVariable(int variableId, Object value) {
    // Handles the colors and strings ids through their setters. Any other id returns false.
    if (BR.colors == variableId) {
      setColors((Colors)value);
    } else {
      if (BR.strings != variableId)
        return false; 
      setStrings((LocalizableStrings)value);
    } 
    return true;
  }
}
