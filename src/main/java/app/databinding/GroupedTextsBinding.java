/*
 * Colors a grouped block of three text views on a container, using one background color and one
 * secondary text color from a bound Colors object. setColors registers the object for change
 * events, sets dirty bit 0x1 and schedules a rebind, while invalidateAll sets 0x2. executeBindings
 * takes and clears the bits under the lock, looks the two colors up through the root context and
 * applies them.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

import app.backgrounds.BackgroundBindingAdapter;

public final class GroupedTextsBinding extends ColorsTextBinding {
  private static final ViewDataBinding.IncludedLayouts LAYOUT_INCLUDES = null;

  private static final SparseIntArray VIEW_IDS = null;
  public final LinearLayout container;

  public long mDirtyFlags = -1L;
  public GroupedTextsBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: slot 0 is the container, and slots 3, 2 and 1 are passed to the base class in
    // that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, LAYOUT_INCLUDES, VIEW_IDS));
  }

  private GroupedTextsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.detailText.setTag(null);
    setRootTag(root);
    // Forces an initial pass; until colors are set, every view receives color 0.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a binding pass is pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Other variable ids return false and change nothing.
    if (BR.colors == variableId) {
      setColors((Colors) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setColors(Colors colors) {
    // Slot 0 links this object's change events to onFieldChange and replaces any listener on the
    // previous object.
    updateRegistration(0, colors);
    this.colors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        Colors colors = (Colors) object;
        // Only a whole-object change marks colors dirty; individual property changes return false
        // and cause no rebind.
        if (fieldId == BR._all) {
          synchronized(this) {
            mDirtyFlags |= 1L;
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
      // Clearing the flags inside the same lock as the read keeps a change made mid-pass from
      // being dropped.
      mDirtyFlags = 0;
    }
    Colors colors = this.colors;
    int colorsGroupedBackgroundGetRootContext = 0;
    int colorsTextColorSecondaryGetRootContext = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      // Null colors leave both values at 0, which makes the container and all three texts
      // transparent.
      if (colors != null) {
        colorsGroupedBackgroundGetRootContext = colors.getColor("groupedBackground", getRoot().getContext());
        colorsTextColorSecondaryGetRootContext = colors.getColor("textColorSecondary", getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      BackgroundBindingAdapter.setBackgroundColor(colorsGroupedBackgroundGetRootContext, this.container);
      // The title, subtitle and detail texts all share the single textColorSecondary value.
      this.titleText.setTextColor(colorsTextColorSecondaryGetRootContext);
      this.subtitleText.setTextColor(colorsTextColorSecondaryGetRootContext);
      this.detailText.setTextColor(colorsTextColorSecondaryGetRootContext);
    }
  }
}
