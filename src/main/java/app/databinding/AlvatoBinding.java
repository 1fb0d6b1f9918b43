/*
 * Binds a Colors object to the window background of a layout's root frame. setColors registers the
 * object for change callbacks, sets dirty bit 0x1 and asks for a rebind. A whole-object change
 * notification sets the same bit through onFieldChange. executeBindings later takes and clears the
 * dirty bits under the instance lock, looks up the "windowBackground" color and passes it to
 * TicketUtils for the frame. Bit 0x2, set by invalidateAll, forces the same work on the first
 * pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.TicketUtils;

public final class AlvatoBinding extends ColorsPanelBinding2  {
  /**
   * Maps the swipe-refresh layout and recycler view ids to slots 1 and 2 of the array that
   * mapBindings returns, so the constructor can find them by index.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new android.util.SparseIntArray();
      sViewsWithIds.put(R.id.alvato_swipe_refresh_layout, 1);
      sViewsWithIds.put(R.id.alvato_recycler_view, 2);
  }

  // views
  public final FrameLayout frameLayout;

  // dirty flag
  public long mDirtyFlags = -1L;
  public AlvatoBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Three slots: slot 0 is the root frame, and slots 1 and 2 come from sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
    final androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
    final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
    this.frameLayout = (FrameLayout) bindings[0];
      this.frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
          // Sets only bit 0x2, the full-rebind bit. The 0x3 mask in executeBindings picks it up
          // even when colors has never been set.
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
      TicketUtils.setBackgroundColor(colorsWindowBackground, this.frameLayout);
    }
  }
}
