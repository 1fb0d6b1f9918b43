/*
 * Binds a home headline layout, a linear container holding a RecyclerView, to a Colors object, and
 * paints only the container background. Registration and change callbacks set dirty bits and
 * request a rebind. executeBindings consumes the bits and applies the single windowBackground
 * color.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;

public final class HomeHeadlineBinding extends SingleColorBinding5 {
  /**
   * Maps the RecyclerView's layout id so that mapBindings places that view at index 1.
   */
  public static final SparseIntArray viewIds;

  /**
   * Bit 0 marks colors and bit 1 a full rebind. The initial -1 holds until the constructor sets 2.
   */
  public long dirtyFlags = -1;

  public final LinearLayout container;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.home_headline_recycler_view, 1);
  }

  public HomeHeadlineBinding(DataBindingComponent bindingComponent, View root) {
    // The superclass receives only the root, so the binding array is mapped here after super
    // returns. The RecyclerView at index 1 is fetched but not stored.
    super(bindingComponent, root);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, null, viewIds);
    RecyclerView recyclerView = (RecyclerView) bindings[1];
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 2;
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

  @Override
  public final void setColors(Colors colors) {
    // updateRegistration moves the change listener to the new Colors, and null just unregisters
    // it. Later whole-object changes then reach onFieldChange as local field 0.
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
    int titleColorsContainerColor = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    Colors colors = this.colors;
    // Mask 0x3 covers colors (1) and invalidateAll (2). For example, setColors sets 1, and 1 & 3
    // is nonzero, so the container gets the windowBackground color, or 0 when colors is null.
    if ((dirtyFlags & 0x3L) != 0) {

            if (colors != null) {
                titleColorsContainerColor = colors.getColor("windowBackground", getRoot().getContext());
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        BackgroundBindingAdapter.setBackgroundColor(titleColorsContainerColor, this.container);
    }
  }
  // dirty flag
  private   long PFLAG_LOCAL_FIELD_COLORS = 1L << LOCAL_FIELD_COLORS;
  private   static final int LOCAL_FIELD_COLORS = 0;
}
