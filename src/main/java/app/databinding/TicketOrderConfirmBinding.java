/*
 * Binds the ticket order confirmation layout to a Colors object and a LocalizableStrings object.
 * The layout holds a container, an action button, a title and an action container. Both variables
 * are stored and registered, each with its own dirty bit, so executeBindings can redo the colors
 * and the button label independently. The colors style the container, the button text and tint,
 * the title and the action container, and the strings supply the payment button label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;
import app.adapter.ColorBindingAdapters;
import app.text.TextBindingAdapter;

public final class TicketOrderConfirmBinding extends ActionButtonBinding2 {
  public static final SparseIntArray viewIds;

  /**
   * Bit 0 is colors, bit 1 strings and bit 2 a full rebind; invalidateAll sets 4.
   */
  public long dirtyFlags = -1;

  public final LinearLayout container;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.ticket_order_confirm_recycler_view, 5);
  }

  public TicketOrderConfirmBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills six slots: five tagged views, plus the RecyclerView at index 5 from
    // viewIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
  }

  private TicketOrderConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 4, 3, 0 and 2 go to the superclass in that order. Slot 1 is the container kept here,
    // and slot 5 is the id-only RecyclerView.
    super(bindingComponent, root, (MaterialButton) bindings[4], (TextView) bindings[3], (FrameLayout) bindings[0], (LinearLayout) bindings[2]);
    RecyclerView recyclerView = (RecyclerView) bindings[5];
    this.container = (LinearLayout) bindings[1];
    this.container.setTag(null);
    this.actionButton.setTag(null);
    this.titleText.setTag(null);
    this.containerLayout.setTag(null);
    this.actionContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 4;
    }
    requestRebind();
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
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      if (BR.colors == variableId) {
          setColors((Colors) variable);
      }
      else if (BR.strings == variableId) {
          // The strings value goes through setStrings, so it is stored and observed.
          setStrings((LocalizableStrings) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case LOCAL_FIELD_COLORS:
            return onChangeColors((Colors) object, fieldId);
        case LOCAL_FIELD_STRINGS:
            return onChangeStrings((LocalizableStrings) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(Colors colors, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= PFLAG_LOCAL_FIELD_COLORS;
      }
      return true;
    }
    return false;
  }
  /**
   * This runs only for an object that setStrings registered. It sets bit 1, which the 0x6 mask
   * picks up.
   */
  private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= PFLAG_LOCAL_FIELD_STRINGS;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setColors(Colors colors) {
    // Registering at local field 0 routes later whole-object changes on colors to onChangeColors.
    updateRegistration(LOCAL_FIELD_COLORS, colors);
    this.colors = colors;
    synchronized(this) {
        dirtyFlags |= PFLAG_LOCAL_FIELD_COLORS;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }
  @Override
  public final void setStrings(LocalizableStrings strings) {
    updateRegistration(LOCAL_FIELD_STRINGS, strings);
    // Stores into the inherited strings field that executeBindings reads.
    this.strings = strings;
    synchronized(this) {
        dirtyFlags |= PFLAG_LOCAL_FIELD_STRINGS;
    }
    notifyPropertyChanged(BR.strings);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    int titleColorsSubHeaderTextColor = 0;
    String stringsTicketOrderPaymentButton = null;
    int titleColorsPrimaryColor = 0;
    int titleColorsSubHeaderBackgroundColor = 0;
    int titleColorsHeaderBackgroundColor = 0;
    int titleColorsHeaderTextColor = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    Colors colors = this.colors;
    LocalizableStrings strings = this.strings;
    // 0x5 is colors (1) plus invalidateAll (4), and 0x6 is strings (2) plus invalidateAll. For
    // example, setStrings alone sets 2: 2 & 0x5 = 0 skips the colors, while 2 & 0x6 = 2 refreshes
    // only the button text.
    if ((dirtyFlags & 0x5L) != 0) {

            if (colors != null) {
                titleColorsSubHeaderTextColor = colors.getColor("textColorSecondary", getRoot().getContext());
                titleColorsPrimaryColor = colors.getColor("colorPrimary", getRoot().getContext());
                titleColorsSubHeaderBackgroundColor = colors.getColor("tabBarBackground", getRoot().getContext());
                titleColorsHeaderBackgroundColor = colors.getColor("groupedBackground", getRoot().getContext());
                titleColorsHeaderTextColor = colors.getColor("textColorPrimary", getRoot().getContext());
            }
    }
    if ((dirtyFlags & 0x6L) != 0) {
            // With null strings the label passed to TextBindingAdapter.setText stays null.
            if (strings != null) {
                stringsTicketOrderPaymentButton = strings.getString("ticket_order_payment_button", getRoot().getContext());
            }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        BackgroundBindingAdapter.setBackgroundColor(titleColorsHeaderBackgroundColor, this.container);
        // The button text uses textColorPrimary, while its tint uses colorPrimary.
        this.actionButton.setTextColor(titleColorsHeaderTextColor);
        ColorBindingAdapters.setButtonTint(this.actionButton, titleColorsPrimaryColor);
        this.titleText.setTextColor(titleColorsSubHeaderTextColor);
        BackgroundBindingAdapter.setBackgroundColor(titleColorsSubHeaderBackgroundColor, this.actionContainer);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        TextBindingAdapter.setText(this.actionButton, stringsTicketOrderPaymentButton);
    }
  }
  // dirty flag
  private   long PFLAG_LOCAL_FIELD_COLORS = 1L << LOCAL_FIELD_COLORS;
  private   long PFLAG_LOCAL_FIELD_STRINGS = 1L << LOCAL_FIELD_STRINGS;
  private   static final int LOCAL_FIELD_COLORS = 0;
  private   static final int LOCAL_FIELD_STRINGS = 1;
}
