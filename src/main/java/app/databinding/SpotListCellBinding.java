/*
 * Colors a spot list cell: the icon gets a solid background from the window background tint, the
 * title the tertiary text color and the subtitle the secondary one. setColors or a whole-object
 * change on slot 0 sets bit 0x1, and invalidateAll sets 0x2. executeBindings clears both bits and
 * reapplies all three colors if either was set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class SpotListCellBinding extends ImageTextColorBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The tags view is only found by id into slot 4 and stays unbound.
    sViewsWithIds.put(R.id.spot_list_cell_tags, 4);
  }

  public SpotListCellBinding(DataBindingComponent bindingComponent, View root) {
    // Slot 0 is the constraint layout root; slots 1 to 3 feed the icon and the two text views
    // through the parent constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private SpotListCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (ImageView) bindings[1]
      , (AppCompatTextView) bindings[3]
      , (AppCompatTextView) bindings[2]
      );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.icon.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    // Needed so the icon background and text colors are set on the first pass, even with no colors
    // yet.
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
    // Replaces whatever object slot 0 watched, so changes from an older Colors no longer mark this
    // binding dirty.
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
    int tertiaryColor = 0;
    Colors colorsValue = colors;
    int secondaryColor = 0;
    int windowBackgroundTintColor = 0;

    // Three colors are read here. tertiaryColor comes from textColorTertiary and goes to the
    // title, and secondaryColor goes to the subtitle.
    if (((dirtyFlags & 0x3L) != 0) && (colorsValue != null)) {
      // read windowBackgroundTint
      windowBackgroundTintColor = colorsValue.getColor("windowBackgroundTint", getRoot().getContext());
      // read textColorTertiary
      tertiaryColor = colorsValue.getColor("textColorTertiary", getRoot().getContext());
      // read textColorSecondary
      secondaryColor = colorsValue.getColor("textColorSecondary", getRoot().getContext());
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // A new ColorDrawable replaces the icon background on every pass; with null colors it uses
      // color 0, which is transparent.
      this.icon.setBackground(new ColorDrawable(windowBackgroundTintColor));
      this.titleView.setTextColor(tertiaryColor);
      this.subtitleView.setTextColor(secondaryColor);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;;
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): null
    flag mapping end*/
}
