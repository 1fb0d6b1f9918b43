/*
 * Binds the user account layout to a Colors object. The layout holds a frame container and a
 * swipe-refresh layout from SwipeRefreshBinding, plus an id-only RecyclerView. Only colors is
 * stored and observed; strings is accepted by setVariable and then dropped. executeBindings
 * consumes the dirty bits and sets the swipe-refresh layout's background to the groupedBackground
 * color.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class UserAccountBinding2 extends SwipeRefreshBinding {
  public static final SparseIntArray viewIds;

  /**
   * Bit 0 is colors, bit 1 strings and bit 2 a full rebind; invalidateAll sets 4.
   */
  public long dirtyFlags = -1;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.user_account_recycler_view, 2);
  }

  public UserAccountBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
  }

  private UserAccountBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 0 and 1 go to the superclass; slot 2 is the RecyclerView mapped by id.
    super(bindingComponent, root, (FrameLayout) bindings[0], (SwipeRefreshLayout) bindings[1]);
    RecyclerView recyclerView = (RecyclerView) bindings[2];
    this.containerLayout.setTag(null);
    this.swipeRefreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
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
      else if (BR.strings == variableId) {
          // The value is cast without being stored. A wrong type throws ClassCastException;
          // otherwise the call returns true with no effect.
          LocalizableStrings strings = (LocalizableStrings) variable;
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case LOCAL_FIELD_COLORS:
            return onChangeColors((Colors) object, fieldId);
        case LOCAL_FIELD_STRINGS:
            return onChangeStrings((LocalizableStrings) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(Colors colors, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= PFLAG_LOCAL_FIELD_COLORS;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets bit 1, which the 0x5 mask does not test, so a rebind started from here repaints nothing.
   */
  private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= PFLAG_LOCAL_FIELD_STRINGS;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setColors(Colors colors) {
    // Moves the listener to the new Colors at local field 0; null just unregisters it.
    updateRegistration(LOCAL_FIELD_COLORS, colors);
    this.colors = colors;
    synchronized(this) {
        dirtyFlags |= PFLAG_LOCAL_FIELD_COLORS;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    int titleColorsHeaderBackgroundColor = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    Colors colors = this.colors;
    // 0x5 is colors (1) plus invalidateAll (4). The first bind sees 4, and 4 & 5 = 4, so it paints
    // the background, using 0 when colors is null.
    if ((dirtyFlags & 0x5L) != 0) {

            if (colors != null) {
                titleColorsHeaderBackgroundColor = colors.getColor("groupedBackground", getRoot().getContext());
            }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // A fresh ColorDrawable is created on each pass through this branch.
        this.swipeRefreshLayout.setBackground(new ColorDrawable(titleColorsHeaderBackgroundColor));
    }
  }
  // dirty flag
  private   long PFLAG_LOCAL_FIELD_COLORS = 1L << LOCAL_FIELD_COLORS;
  private   long PFLAG_LOCAL_FIELD_STRINGS = 1L << LOCAL_FIELD_STRINGS;
  private   static final int LOCAL_FIELD_COLORS = 0;
  private   static final int LOCAL_FIELD_STRINGS = 1;
}
