/*
 * Binds a colors palette and a localized strings source onto a reservation payment screen with a
 * toolbar, a container, a button bar and three Material buttons. Each setter, and each observed
 * whole-object change, ORs one bit into dirtyFlags and requests a rebind. executeBindings then
 * clears the bits under the object lock and refreshes only the color group, the text group, or
 * both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;
import app.text.TextBindingAdapter;
import unnamed.Helpers;

public final class ReservationOrderPaymentBinding extends ReservationOrderPaymentBindingBase {
  /**
   * Gives slots in the bindings array to views found by id rather than by binding tag: the payment
   * container, the recycler view and the alert message.
   */
  public static final SparseIntArray sViewsWithIds;

  public final LinearLayout containerLayout;

  /**
   * Bit 0x1 marks colors, 0x2 marks strings and 0x4 marks a full refresh. The initial -1 is
   * replaced by 0x4 when the constructor calls invalidateAll.
   */
  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reservation_order_payment_container, 7);
    sViewsWithIds.put(R.id.reservation_order_payment_recycler_view, 8);
    sViewsWithIds.put(R.id.reservation_order_payment_alert_message, 9);
  }

  public ReservationOrderPaymentBinding(DataBindingComponent bindingComponent,
       View root) {
    // mapBindings fills a 10-slot array from the root view, placing tagged views by their binding
    // index and the views listed above by their mapped slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ReservationOrderPaymentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root,
    (MaterialButton) bindings[6],
            (LinearLayout) bindings[3],
            (MaterialButton) bindings[4],
            (MaterialButton) bindings[5],
            (Toolbar) bindings[1]);
    // views that are only bound by id
    TextView alertMessage = (TextView) bindings[9];
    FrameLayout paymentContainer = (FrameLayout) bindings[7];
    RecyclerView paymentRecyclerView = (RecyclerView) bindings[8];
    ((LinearLayout) bindings[0]).setTag(null);
    this.containerLayout = (LinearLayout) bindings[2];
    // Clearing the tags removes the layout's binding markers now that each view is held by
    // reference.
    this.containerLayout.setTag(null);
    this.primaryButton.setTag(null);
    this.buttonContainer.setTag(null);
    this.secondaryButton.setTag(null);
    this.tertiaryButton.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit and schedules the first executeBindings, so every view gets
    // filled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The value is assigned rather than ORed, so pending bits are replaced by 0x4. Both masks in
      // executeBindings match 0x4, so no group is skipped.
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

  /**
   * Returns false for variable ids this layout does not declare. A value of the wrong type fails
   * the cast instead.
   */
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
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
    // Moves change listening to the new colors object under local field 0, so its events reach
    // onFieldChange as case 0.
    updateRegistration(0, colors);
    this.colors = colors;
    synchronized(this) {
      dirtyFlags |= 0x1l;
    }
    // Notifies listeners of this binding, then schedules a rebind. Several setter calls made
    // before the pass share one executeBindings run.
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
    // Only a whole-object change (BR._all) marks colors dirty and returns true, which makes the
    // base class rebind. Changes to other field ids are ignored.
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
    // Copies and clears the bits in one locked step. A setter that runs during this pass sets
    // fresh bits and triggers another pass, so its update is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Colors colors = this.colors;
    LocalizableStrings strings = this.strings;
    int colorsGroupedBackground = 0;
    int colorsTextColorTertiary = 0;
    int colorsNavigationBarBackground = 0;
    int colorsColorPrimary = 0;
    int colorsTextColorPrimary = 0;
    int colorsTabBarBackground = 0;
    int colorsTextColorSecondary = 0;
    java.lang.String StringsReservationOrderPaymentTitle = null;
    java.lang.String StringsReservationOrderPaymentButton = null;
    java.lang.String StringsReservationOrderPaymentSigninButton = null;
    java.lang.String StringsReservationOrderPaymentRegistrationButton = null;

    // 0x5 matches the colors bit or the full-refresh bit. Example: after only setColors the flags
    // are 0x1; 0x1 & 0x5 is 0x1, so colors are read, while 0x1 & 0x6 is 0, so strings are skipped.
    if (((dirtyFlags & 0x5l) != 0) && colors != null) {
      colorsGroupedBackground = colors.getColor("groupedBackground", getRoot().getContext());
      colorsTextColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
      colorsNavigationBarBackground = colors.getColor("navigationBarBackground", getRoot().getContext());
      colorsColorPrimary = colors.getColor("colorPrimary", getRoot().getContext());
      colorsTextColorPrimary = colors.getColor("textColorPrimary", getRoot().getContext());
      colorsTabBarBackground = colors.getColor("tabBarBackground", getRoot().getContext());
      colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
    }

    if (((dirtyFlags & 0x6l) != 0) && strings != null) {

      StringsReservationOrderPaymentTitle = strings.getString("reservation_order_payment_title", getRoot().getContext());

      StringsReservationOrderPaymentButton = strings.getString("reservation_order_payment_button", getRoot().getContext());

      StringsReservationOrderPaymentSigninButton = strings.getString("reservation_order_payment_signin_button", getRoot().getContext());

      StringsReservationOrderPaymentRegistrationButton = strings.getString("reservation_order_payment_registration_button", getRoot().getContext());


    }
    // This branch is keyed on the mask alone, so a null colors object still pushes 0 into every
    // color setter below.
    if ((dirtyFlags & 0x5l) != 0) {

      BackgroundBindingAdapter.setBackgroundColor(colorsGroupedBackground, this.containerLayout);

      // The primary and secondary buttons share the primary text color and the primary tint; the
      // tertiary button gets only a text color.
      this.primaryButton.setTextColor(colorsTextColorPrimary);

      ColorBindingAdapters.setTint(this.primaryButton, colorsColorPrimary);


      BackgroundBindingAdapter.setBackgroundColor(colorsTabBarBackground, this.buttonContainer);

      this.secondaryButton.setTextColor(colorsTextColorPrimary);

      ColorBindingAdapters.setTint(this.secondaryButton, colorsColorPrimary);


      this.tertiaryButton.setTextColor(colorsTextColorTertiary);


      Helpers.setToolbarColor(colorsNavigationBarBackground, this.toolbar);

      this.toolbar.setTitleTextColor(colorsTextColorSecondary);

    }
    // When strings is null, the button texts and the toolbar title are all set to null.
    if ((dirtyFlags & 0x6l) != 0) {

      TextBindingAdapter.setText(this.primaryButton, StringsReservationOrderPaymentButton);

      TextBindingAdapter.setText(this.secondaryButton, StringsReservationOrderPaymentRegistrationButton);

      TextBindingAdapter.setText(this.tertiaryButton, StringsReservationOrderPaymentSigninButton);

      this.toolbar.setTitle(StringsReservationOrderPaymentTitle);

    }
  }
}
