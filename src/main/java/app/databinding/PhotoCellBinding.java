/*
 * Binding for a photo cell whose only bound view is the frame container; the image, overlay and
 * status views are found by id into slots 1 to 4 but receive nothing. setColors ignores its
 * argument, so no Colors is stored or observed. executeBindings only clears the dirty flags, which
 * makes hasPendingBindings false again after each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class PhotoCellBinding extends FrameOnlyBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.photo_cell_image, 1);
    sViewsWithIds.put(R.id.photo_cell_overlay, 2);
    sViewsWithIds.put(R.id.photo_cell_status_image, 3);
    sViewsWithIds.put(R.id.photo_cell_status_text, 4);
  }

  public PhotoCellBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots are mapped; only slot 0, the frame, is handed to the parent.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private PhotoCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (FrameLayout) bindings[0]
      );
    this.container.setTag(null);
    setRootTag(root);
    // Sets flag 0x2, so hasPendingBindings reports true until the first executeBindings clears it.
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
    // This layout binds no colors.
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            Colors colors = (Colors) object;
            // A whole-object change marks bit 0x1, which still only leads to the flags being
            // cleared.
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;;
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): null
    flag mapping end*/
}
