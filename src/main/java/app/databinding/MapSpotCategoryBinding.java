/*
 * Binds a map-spot category layout, a frame holding a list view, while keeping the variable
 * plumbing its parent declares. setColors and setVariable accept values without storing them.
 * executeBindings only clears the dirty bits, so this class sets no view property. onFieldChange
 * still marks dirty bits for registered models, and hasPendingBindings reports them until the next
 * pass clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class MapSpotCategoryBinding extends SingleColorBinding3 {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * Starts with every bit set. The constructor's invalidateAll then sets it to 0x8.
   */
  public long mDirtyFlags = -1L;
  
  static {
    // Takes slot 1 of the two-slot array. Slot 0 is the tagged root frame.
    sViewsWithIds.put(R.id.map_spot_category_my_recycler_view, 1);
  }

  public MapSpotCategoryBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
  }

  private MapSpotCategoryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view);
    // view bound by id only; the cast checks its type
    RecyclerView recyclerView = (RecyclerView) bindings[1];
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // No view depends on the flags, so the pass just zeroes them. hasPendingBindings then returns
    // false until a setter or change event sets a bit again.
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 8L;
    } 
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    Drawables drawables;
    Colors colors;
    LocalizableStrings localizableStrings;
    boolean changed = false;
    // Slots are 0 drawables, 1 colors and 2 strings. Only BR._all marks a bit and returns true;
    // any other slot returns false.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2)
          return false; 
        localizableStrings = (LocalizableStrings)object;
        if (fieldId == BR._all)
          synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            changed = true;
          }  
        return changed;
      } 
      colors = (Colors)object;
      if (fieldId == BR._all)
        synchronized (this) {
          this.mDirtyFlags |= 0x2L;
          changed = true;
        }  
      return changed;
    } 
    drawables = (Drawables)object;
    if (fieldId == BR._all)
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        changed = true;
      }  
    return changed;
  }

  @Override
  public final void setColors(Colors colors) {}

  // variable ids: 2 colors, 4 drawables, 17 strings
  @Override
  public final boolean setVariable(int variableId, Object value) {
    // Each known id's value is cast, which throws on a wrong type, and then dropped. Those ids
    // return true, and any other id returns false.
    boolean handled = true;
    if (BR.drawables == variableId) {
      Drawables drawables = (Drawables)value;
    } else if (BR.colors == variableId) {
      Colors colors = (Colors)value;
    } else if (BR.strings == variableId) {
      LocalizableStrings localizableStrings = (LocalizableStrings)value;
    } else {
      handled = false;
    } 
    return handled;
  }
}
