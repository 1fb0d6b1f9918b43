/*
 * Binds a ticket registration frame, holding a swipe-refresh layout and a list view, to the window
 * background color. setColors stores the model, registers it in slot 0, sets bit 0x1 and requests
 * a rebind. A whole-object change on that model sets the same bit through onFieldChange.
 * executeBindings takes and clears the flags under the lock and recolors the frame when 0x1 or the
 * invalidate-all bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import unnamed.TicketUtils;

public final class TicketRegistrationBinding3 extends ColorBinding3 {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * Starts with every bit set. invalidateAll in the constructor replaces it with 0x2.
   */
  public long mDirtyFlags = -1L;
  
  public final FrameLayout rootFrame;
  
  static {
    // Takes slots 1 and 2 of the three-slot array. Slot 0 is the tagged root frame.
    sViewsWithIds.put(R.id.ticket_registration_tickets_swipe_refresh_layout, 1);
    sViewsWithIds.put(R.id.ticket_registration_tickets_recycler_view, 2);
  }

  public TicketRegistrationBinding3(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
  }

  private TicketRegistrationBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view);
    // views bound by id only; the casts check their types
    RecyclerView recyclerView = (RecyclerView) bindings[2];
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    int background = 0;
    Colors colors = this.colors;
    // Mask 0x3 is colors or invalidate-all. If colors is null, the frame still gets background 0.
    if ((dirtyFlags & 0x3L) != 0L && colors != null) {
      background = colors.getColor("windowBackground", getRoot().getContext());
    } 
    if ((dirtyFlags & 0x3L) != 0L)
      TicketUtils.setBackgroundColor(background, this.rootFrame); 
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
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Only slot 0, colors, is registered, so other slots return false. Only BR._all marks the bit.
    if (localFieldId != 0)
      return false; 
    Colors colors = (Colors)object;
    if (fieldId == BR._all)
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        changed = true;
      }  
    return changed;
  }

  @Override
  public final void setColors(Colors colors) {
    updateRegistration(0, colors);
    this.colors = colors;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    super.notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  // variable id 2: colors
  @Override
  public final boolean setVariable(int variableId, Object value) {
    // Any id other than colors returns false without calling setColors. A colors value of the
    // wrong type throws on the cast.
    boolean handled = true;
    if (BR.colors != variableId)
      handled = false; 
    if (handled)
      setColors((Colors)value); 
    return handled;
  }
}
