/*
 * Colors a reservation-order screen: a LinearLayout container, a FrameLayout and a MaterialButton,
 * plus a RecyclerView that is found by id but given no binding. A change to the Colors object sets
 * bit 0x1, and invalidateAll sets 0x2. executeBindings reads four named colors from Colors. It
 * sets the container background through BackgroundBindingAdapter and the frame background through
 * TicketUtils, then gives the button a text color and a ColorBindingAdapters button color.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ReservationOrderBinding extends app.databinding.ReservationOrderBindingBase  {
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Views that have an id but no expression are placed by this map; the batch RecyclerView lands
    // at index 3 of the bindings array.
    sViewsWithIds.put(com.quarizo.fes.R.id.reservation_order_batch_recycler_view, 3);
  }
  public final android.widget.LinearLayout container;
  public final android.widget.FrameLayout frameContainer;

  public ReservationOrderBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: indices 0 to 2 hold the tagged container, frame and button, and index 3 holds
    // the RecyclerView found through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ReservationOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialButton) bindings[2]);
    RecyclerView batchRecyclerView = (RecyclerView) bindings[3];
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.frameContainer = (android.widget.FrameLayout) bindings[1];
    this.frameContainer.setTag(null);
    this.button.setTag(null);
    setRootTag(root);
    // Replaces the initial all-ones flags with 0x2 and queues the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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

  // variable id 2 = colors
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.colors == variableId) {
      setColors((com.solbevia.fespli.model.Colors) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setColors(com.solbevia.fespli.model.Colors colors) {
    // Observes the new Colors under local id 0; onFieldChange case 0 handles its notifications.
    updateRegistration(0, colors);
    this.mColors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
    // Reacts only to BR._all, the whole-object notification; a single-property change returns
    // false and leaves the flags alone.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are snapshotted and cleared under the lock, so updates that arrive mid-pass set
      // fresh bits for a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.solbevia.fespli.model.Colors colors = mColors;
    int colorsGroupedBackgroundGetColorColorsContextInt0 = 0;
    int colorsColorPrimaryGetColorColorsContextInt0 = 0;
    int colorsTextColorPrimaryGetColorColorsContextInt0 = 0;
    int colorsTabBarBackgroundGetColorColorsContextInt0 = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        // With colors null, all four values stay 0 and are still applied below, because the second
        // check tests only the flags.
        if (colors != null) {
          colorsGroupedBackgroundGetColorColorsContextInt0 = colors.getColor("groupedBackground", getRoot().getContext());
          colorsColorPrimaryGetColorColorsContextInt0 = colors.getColor("colorPrimary", getRoot().getContext());
          colorsTextColorPrimaryGetColorColorsContextInt0 = colors.getColor("textColorPrimary", getRoot().getContext());
          colorsTabBarBackgroundGetColorColorsContextInt0 = colors.getColor("tabBarBackground", getRoot().getContext());
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      app.backgrounds.BackgroundBindingAdapter.setBackground(colorsGroupedBackgroundGetColorColorsContextInt0, this.container);
      unnamed.TicketUtils.setBackgroundColor(colorsTabBarBackgroundGetColorColorsContextInt0, this.frameContainer);
      this.button.setTextColor(colorsTextColorPrimaryGetColorColorsContextInt0);
      app.adapter.ColorBindingAdapters.setButtonColor(this.button, colorsColorPrimaryGetColorColorsContextInt0);
    }
  }
  // 0x1L: colors changed, 0x2L: rebind everything
  public long mDirtyFlags = 0xffffffffffffffffL;
}
