/*
 * Binds a Colors object to a layout holding a frame and a text view. Setting colors registers the
 * object for change events, sets a dirty bit and schedules a rebind, and executeBindings later
 * reads two named colors and applies them. A dirty-flag word guarded by the instance lock links
 * the setters, the change callback and the binding pass: bit 0x1 means colors changed and bit 0x2
 * means everything must be redrawn.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.TicketUtils;

public final class AdmissionInfoBinding extends TextColorBinding2 {
  private static final ViewDataBinding.IncludedLayouts LAYOUT_INCLUDES = null;

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // Maps the detail view's id to slot 2 of the array that mapBindings fills, so the constructor
    // can read it by index.
    VIEW_IDS.put(R.id.admission_completion_info_detail, 2);
  }
  public final FrameLayout frame;

  /**
   * Dirty bits: 0x1 for a colors change and 0x2 for a full invalidation. It starts with every bit
   * set, and the constructor's invalidateAll resets it to 2.
   */
  public long mDirtyFlags = -1L;
  public AdmissionInfoBinding(DataBindingComponent bindingComponent, View root) {
    // Asks mapBindings for a three-slot array: slot 0 is the frame, slot 1 is the text view passed
    // to the base class, and slot 2 is the detail view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, LAYOUT_INCLUDES, VIEW_IDS));
  }

  private AdmissionInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (AppCompatTextView) bindings[1]);
    // the detail view is only type-checked
    TextView detailView = (TextView) bindings[2];
    // Clears the tags mapBindings used to locate these views.
    this.textView.setTag(null);
    this.frame = (FrameLayout) bindings[0];
    this.frame.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first binding pass runs even before setColors is called; with
    // no colors yet, both color values applied are 0.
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
      // Any set bit, whether from invalidation or a colors change, means executeBindings still has
      // work to do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the colors variable is recognised; any other id leaves the binding untouched and
    // returns false.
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
    // Slot 0 routes change events from the new object to onFieldChange with localFieldId 0,
    // replacing any registration on the previous object.
    updateRegistration(0, colors);
    this.colors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that its colors property changed; requestRebind then
    // schedules the binding pass, which will see the 0x1 bit already set.
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        Colors colors = (Colors) object;
        // Only a whole-object change (BR._all) marks colors dirty and returns true to ask for a
        // rebind; a change to a single property returns false and leaves the views as they are.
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
      // Reading and clearing the flags together under the lock means a change made during the pass
      // sets fresh bits and triggers another rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Colors colors = this.colors;
    int colorsColorsGroupedBackgroundGetRootContext = 0;
    int colorsColorsTextColorSecondary = 0;

    // Mask 0x3 matches either bit. For example, after setColors the flags are 0x1, which passes,
    // so both colors are looked up through the root view's context.
    if ((dirtyFlags & 0x3L) != 0) {
      // With null colors both ints stay 0, which as a color int is fully transparent.
      if (colors != null) {
        colorsColorsGroupedBackgroundGetRootContext = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
        colorsColorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.textView.setTextColor(colorsColorsTextColorSecondary);
      TicketUtils.setBackgroundColor(colorsColorsGroupedBackgroundGetRootContext, this.frame);
    }
  }
}
