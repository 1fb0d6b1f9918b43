/*
 * Binds the image viewer layout's toolbar to a Colors object, while the zoomable image view and
 * the progress bar are only located by id and left unbound. setColors and whole-object changes set
 * dirty bit 0x1, and invalidateAll sets 0x2. executeBindings reads and clears the bits under the
 * lock and fetches three named colors. It applies them to the toolbar through a helper, to its
 * title color and, on API 21 or later, to its background tint.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.Helpers;

public final class ImageViewerBinding extends ToolbarBinding3 {
  /**
   * Maps the layout ids of untagged views to their slots in the mapBindings array, so they land at
   * indices 2 and 3.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_viewer_scale_image, 2);
    sViewsWithIds.put(R.id.image_viewer_progress_bar, 3);
  }

  public ImageViewerBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 is the root LinearLayout, 1 the toolbar, 2 the scale image view and 3 the
    // progress bar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ImageViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (Toolbar) bindings[1]
        );
    // views that only have ids are type-checked but not bound
    ProgressBar progressBar = (ProgressBar) bindings[3];
    SubsamplingScaleImageView scaleImageView = (SubsamplingScaleImageView) bindings[2];
    ((LinearLayout) bindings[0]).setTag(null);
    ((Toolbar) bindings[1]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public long mDirtyFlags = -1L;

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // This replaces the flags rather than ORing into them; 2 on its own still passes the 0x3
        // mask in executeBindings.
        mDirtyFlags = 2L;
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
    boolean variableSet = true;
      // variable id 2 is the colors variable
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
    // Registers this binding as an observer of the new Colors under local id 0, which
    // onFieldChange routes to onChangeColors.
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
        return onChangeColors((Colors) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(Colors colors, int fieldId) {
    // Only whole-object changes mark the colors dirty; a notification for a single property
    // returns false and is ignored here.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags inside one lock means a setter that runs during the binding
    // pass sets fresh bits for the next pass instead of losing them.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.solbevia.fespli.model.Colors colors = mColors;
    int colorsGetColorColorsToolbarBindingRootContext = 0;
    int colorsGetColorColorsToolbarBindingRootContext1 = 0;
    int colorsGetColorColorsToolbarBindingRootContext2 = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      if (colors != null) {
        colorsGetColorColorsToolbarBindingRootContext = colors.getColor("windowBackground", getRoot().getContext());
        colorsGetColorColorsToolbarBindingRootContext1 = colors.getColor("navigationBarBackground", getRoot().getContext());
        colorsGetColorColorsToolbarBindingRootContext2 = colors.getColor("textColorSecondary", getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      Helpers.setToolbarColor(colorsGetColorColorsToolbarBindingRootContext1, this.toolbar);
      this.toolbar.setTitleTextColor(colorsGetColorColorsToolbarBindingRootContext2);
      // setBackgroundTintList exists only from API 21, so older devices get the toolbar and title
      // colors but skip the windowBackground tint.
      if (getBuildSdkInt() >= 21) {
        this.toolbar.setBackgroundTintList(ColorStateList.valueOf(colorsGetColorColorsToolbarBindingRootContext));
      }
    }
  }
}
