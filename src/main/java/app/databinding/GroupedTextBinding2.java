/*
 * Colors a grouped block: a container background plus a title and a subtitle text, each taken from
 * a named color of a bound Colors object. setColors registers the object, sets dirty bit 0x1 and
 * schedules a rebind, and invalidateAll sets 0x2. executeBindings clears the bits under the lock,
 * looks up three colors through the root context and applies them, so the title and subtitle
 * differ in shade.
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

public final class GroupedTextBinding2 extends TwoTextColorsBaseBinding {
  private static final ViewDataBinding.IncludedLayouts LAYOUT_INCLUDES = null;

  private static final SparseIntArray VIEW_IDS = null;
  public final LinearLayout container;

  public long mDirtyFlags = -1L;
  public GroupedTextBinding2(DataBindingComponent bindingComponent, View root) {
    // Three slots: slot 0 is the container, and slots 2 and 1 are passed to the base class in that
    // order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, LAYOUT_INCLUDES, VIEW_IDS));
  }

  private GroupedTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // Forces an initial pass; before setColors is called, every view receives color 0.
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
      // Any set bit means executeBindings still has work to do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the colors id is handled; other ids return false and leave the binding untouched.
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
    // Slot 0 ties the object's change events to onFieldChange with localFieldId 0.
    updateRegistration(0, colors);
    this.mColors = colors;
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
        // A whole-object change sets 0x1 and returns true to request a rebind; single-property
        // changes return false.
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
      // Reading and clearing in one locked step means bits set during the pass trigger another
      // one.
      mDirtyFlags = 0;
    }
    Colors colors = mColors;
    int colorsGroupedBackgroundGetRootContext = 0;
    int colorsTextColorTertiaryGetRootContext = 0;
    int colorsTextColorSecondaryGetRootContext = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      // With null colors all three values stay 0, so the container and texts become transparent.
      if (colors != null) {
        colorsGroupedBackgroundGetRootContext = colors.getColor("groupedBackground", getRoot().getContext());
        // The title uses the tertiary text color and the subtitle the secondary one.
        colorsTextColorTertiaryGetRootContext = colors.getColor("textColorTertiary", getRoot().getContext());
        colorsTextColorSecondaryGetRootContext = colors.getColor("textColorSecondary", getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      BackgroundBindingAdapter.setBackgroundColor(colorsGroupedBackgroundGetRootContext, this.container);
      this.titleText.setTextColor(colorsTextColorTertiaryGetRootContext);
      this.subtitleText.setTextColor(colorsTextColorSecondaryGetRootContext);
    }
  }
}
