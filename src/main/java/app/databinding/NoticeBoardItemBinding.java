/*
 * Colors the three text views of a notice board row from a Colors object: title and value take the
 * secondary text color and the subtitle the tertiary one. setColors and onFieldChange set bit 0x1
 * and invalidateAll sets 0x2. A later rebind runs executeBindings, which swaps the flags to zero
 * under the lock and reapplies the colors when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class NoticeBoardItemBinding extends FourTextRowBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The indicator view has an id but no binding expression, so it fills slot 4 of the mapped
    // array without being passed on or retagged.
    sViewsWithIds.put(R.id.notice_board_notice_item_indicator, 4);
  }

  public NoticeBoardItemBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots are mapped, and the casts below depend on their order.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private NoticeBoardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (LinearLayout) bindings[0]
      , (TextView) bindings[3]
      , (TextView) bindings[2]
      , (TextView) bindings[1]
      );
    // Clearing the tags removes the markers that the binding scan used to find these views.
    this.row.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.valueView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    }
    return false;
  }

  @Override
  public final void setColors(Colors value) {
    // Hooks the new object into observable slot 0 in place of any earlier one, so its whole-object
    // changes reach onFieldChange.
    updateRegistration(0, value);
    this.colors = value;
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
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
    int textColorTertiaryColor = 0;
    Colors colorsValue = colors;
    int textColorSecondaryColor = 0;

    // Example: after setColors alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so both colors
    // are read. With null colors all three views get 0.
    if (((dirtyFlags & 0x3L) != 0) && (colorsValue != null)) {
      // read textColorTertiary
      textColorTertiaryColor = colorsValue.getColor("textColorTertiary", getRoot().getContext());
      // read textColorSecondary
      textColorSecondaryColor = colorsValue.getColor("textColorSecondary", getRoot().getContext());
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.titleView.setTextColor(textColorSecondaryColor);
      this.subtitleView.setTextColor(textColorTertiaryColor);
      this.valueView.setTextColor(textColorSecondaryColor);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;;
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): null
    flag mapping end*/
}
