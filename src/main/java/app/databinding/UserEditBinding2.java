/*
 * Colors a user-edit screen's LinearLayout container and MaterialButton from a Colors object; a
 * ShapeableImageView thumbnail is found by id but left unbound. setColors or a whole-object
 * notification sets bit 0x1, and invalidateAll sets 0x2. executeBindings applies
 * "groupedBackground" to the container through BackgroundBindingAdapter. It uses "colorPrimary" as
 * the button's text color.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class UserEditBinding2 extends app.databinding.UserEditBindingBase  {
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The thumbnail takes index 2 of the bindings array, after the tagged container at 0 and the
    // button at 1.
    sViewsWithIds.put(com.quarizo.fes.R.id.user_edit_image_thumb, 2);
  }
  public final android.widget.LinearLayout container;

  public UserEditBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private UserEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialButton) bindings[1]);
    ShapeableImageView userEditImageThumb = (ShapeableImageView) bindings[2];
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.button.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting flags with 0x2 and queues the first pass; while colors is
    // still null, both setters receive 0.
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
    // Registers the Colors as observed object 0 and drops any earlier one, so its notifications
    // come back through onFieldChange case 0.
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
    // Only whole-object notifications mark the colors dirty; any other field id returns false.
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
      // The snapshot and the clear happen together under the lock, so concurrent changes are kept
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.solbevia.fespli.model.Colors colors = mColors;
    int colorsGroupedBackgroundGetColorColorsContextInt0 = 0;
    int colorsColorPrimaryGetColorColorsContextInt0 = 0;

    // 0x3 covers bit 0x1 and bit 0x2. After invalidateAll, 0x2 & 0x3 = 2 and the lookup runs.
    if ((dirtyFlags & 0x3L) != 0) {
        if (colors != null) {
          colorsGroupedBackgroundGetColorColorsContextInt0 = colors.getColor("groupedBackground", getRoot().getContext());
          colorsColorPrimaryGetColorColorsContextInt0 = colors.getColor("colorPrimary", getRoot().getContext());
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      app.backgrounds.BackgroundBindingAdapter.setBackground(colorsGroupedBackgroundGetColorColorsContextInt0, this.container);
      this.button.setTextColor(colorsColorPrimaryGetColorColorsContextInt0);
    }
  }
  // 0x1L: colors changed, 0x2L: rebind everything
  public long mDirtyFlags = 0xffffffffffffffffL;
}
