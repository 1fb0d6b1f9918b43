/*
 * Colors a floating action button row: a container, three text views and the button each take
 * named colors from a bound Colors object. Setting the colors variable registers the object for
 * change events, sets dirty bit 0x1 and schedules a rebind. executeBindings then looks up five
 * colors through the root context and applies them as backgrounds, text colors and button tints.
 * Bit 0x2, set by invalidateAll, forces the same pass without a new object.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;

public final class FloatingActionBinding extends FabTextsBindingBase {
  private static final ViewDataBinding.IncludedLayouts LAYOUT_INCLUDES = null;

  /**
   * No views are located by id; every mapped view is found through its binding tag.
   */
  private static final SparseIntArray VIEW_IDS = null;
  public final LinearLayout container;

  /**
   * Dirty bits: 0x1 when the colors change, 0x2 for a full redraw; reset to 2 by the constructor's
   * invalidateAll.
   */
  public long mDirtyFlags = -1L;
  public FloatingActionBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: slot 0 is the container, and slots 1 to 4 are passed to the base class in the
    // order its constructor expects.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, LAYOUT_INCLUDES, VIEW_IDS));
  }

  private FloatingActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[3], (FloatingActionButton) bindings[1], (TextView) bindings[2]);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.fab.setTag(null);
    this.thirdText.setTag(null);
    setRootTag(root);
    // Forces the first binding pass even if no colors are ever set; every view then receives color
    // 0.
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
      // Any set bit means a binding pass is still due.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // The colors setter is written inline: it registers slot 0, stores the object, sets 0x1,
    // notifies observers and requests a rebind, so the scheduled pass sees the flag.
    if (BR.colors == variableId) {
      Colors colors = (Colors) variable;
      updateRegistration(0, colors);
      this.colors = colors;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.colors);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        Colors colors = (Colors) object;
        // Only a whole-object change marks the colors dirty; a single-property change returns
        // false and causes no rebind.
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
      // Reading and clearing under the lock lets a change that arrives during the pass set fresh
      // bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Colors colors = this.colors;
    int colorsGroupedBackgroundGetRootContext = 0;
    int colorsTextColorSecondaryGetRootContext = 0;
    int colorsTertiaryGroupedBackgroundGetRootContext = 0;
    int colorsSecondaryGroupedBackgroundGetRootContext = 0;
    int colorsColorAccentGetRootContext = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      // With null colors all five ints stay 0, so every view gets a transparent color.
      if (colors != null) {
        colorsGroupedBackgroundGetRootContext = colors.getColor("groupedBackground", getRoot().getContext());
        // textColorSecondary is looked up once and reused for the second and third texts and for
        // the button's icon tint.
        colorsTextColorSecondaryGetRootContext = colors.getColor("textColorSecondary", getRoot().getContext());
        colorsTertiaryGroupedBackgroundGetRootContext = colors.getColor("tertiaryGroupedBackground", getRoot().getContext());
        colorsSecondaryGroupedBackgroundGetRootContext = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
        colorsColorAccentGetRootContext = colors.getColor("colorAccent", getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      BackgroundBindingAdapter.setBackgroundColor(colorsGroupedBackgroundGetRootContext, this.container);
      this.firstText.setTextColor(colorsColorAccentGetRootContext);
      this.secondText.setTextColor(colorsTextColorSecondaryGetRootContext);
      // The second text's background is replaced with a new ColorDrawable on each pass rather than
      // tinted.
      this.secondText.setBackground(new ColorDrawable(colorsTertiaryGroupedBackgroundGetRootContext));
      // The button's icon and background colors go through ColorBindingAdapters tints rather than
      // being set directly on the button.
      ColorBindingAdapters.setIconTint(this.fab, colorsTextColorSecondaryGetRootContext);
      ColorBindingAdapters.setBackgroundTint(this.fab, colorsSecondaryGroupedBackgroundGetRootContext);
      this.thirdText.setTextColor(colorsTextColorSecondaryGetRootContext);
    }
  }
}
