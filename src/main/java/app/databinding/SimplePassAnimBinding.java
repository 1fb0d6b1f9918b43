/*
 * Maps a layout made of a frame and one image view, and accepts colors and strings variables.
 * Dirty bits 0x1 and 0x2 mark whole-object changes to colors and strings, 0x4 marks a full
 * invalidation, and executeBindings only clears the dirty word.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class SimplePassAnimBinding extends FrameFrameLayoutBindingPlaceholder {
  private static final ViewDataBinding.IncludedLayouts LAYOUT_INCLUDES = null;

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // The image id maps to slot 1; the frame in slot 0 is found by its binding tag.
    VIEW_IDS.put(R.id.simple_pass_anim_image, 1);
  }

  /**
   * Three bits are used because two variables are tracked: 0x1 for colors, 0x2 for strings and 0x4
   * for full invalidation.
   */
  public long mDirtyFlags = -1L;
  public SimplePassAnimBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the frame at 0 and the image at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, LAYOUT_INCLUDES, VIEW_IDS));
  }

  private SimplePassAnimBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[0]);
    // the image view is only type-checked
    ImageView animImage = (ImageView) bindings[1];
    this.frame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Uses 0x4 rather than 0x2, because 0x2 belongs to the strings variable.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the 0x4 left by the constructor, counts as pending until a pass
      // clears it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Both known ids return true after casting the value, so a value of the wrong type throws
    // ClassCastException; any other id returns false.
    if (BR.colors == variableId) {
      Colors colors = (Colors) variable;
    }
    else if (BR.strings == variableId) {
      LocalizableStrings localizableStrings = (LocalizableStrings) variable;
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
        if (fieldId == BR._all) {
          synchronized(this) {
            mDirtyFlags |= 1L;
          }
          return true;
        }
        return false;
      // Slot 1 carries strings; a whole-object change there sets bit 0x2 and requests a rebind.
      case 1 :
        LocalizableStrings localizableStrings = (LocalizableStrings) object;
        if (fieldId == BR._all) {
          synchronized(this) {
            mDirtyFlags |= 2L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Resets every bit, so hasPendingBindings becomes false; no view is changed.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
