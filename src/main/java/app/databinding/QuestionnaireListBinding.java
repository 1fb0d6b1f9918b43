/*
 * Sets the background of a coordinator root layout to the "windowBackground" color from a bound
 * Colors object. Dirty bit 0x1 records a colors change from setColors or a whole-object change
 * callback, and bit 0x2 records a full invalidation. executeBindings takes and clears both bits
 * under the instance lock and rebuilds the background when either is set. The recycler view listed
 * in sViewsWithIds is only looked up.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class QuestionnaireListBinding extends ColorsSimpleBinding  {
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new android.util.SparseIntArray();
      sViewsWithIds.put(R.id.questionnaire_recycler_view, 1);
  }

  // views
  public final CoordinatorLayout rootLayout;

  // dirty flag
  public long mDirtyFlags = -1L;
  public QuestionnaireListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Two slots: 0 for the coordinator root and 1 for the recycler view from sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
    final androidx.recyclerview.widget.RecyclerView questionnaireRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
    this.rootLayout = (CoordinatorLayout) bindings[0];
      this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 2;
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
    updateRegistration(0, colors);
    this.colors = colors;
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
    // Only a whole-object notification marks colors dirty; a single property change returns false.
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
    // Reading and zeroing the flags in one locked block means a change that arrives while the
    // views are being updated sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int colorsWindowBackground = 0;
    Colors colors = this.colors;

    if ((dirtyFlags & 0x3L) != 0) {

      if(colors != null) {
        colorsWindowBackground = colors.getColor("windowBackground", getRoot().getContext());
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // A new ColorDrawable is built on each pass that touches colors. With colors null it wraps
      // 0, a fully transparent color.
      this.rootLayout.setBackground(new ColorDrawable(colorsWindowBackground));
    }
  }
}
