/*
 * Binds the settings layout, a frame container holding a RecyclerView and a child container, to a
 * Colors object, and paints only the container background. The layout accepts drawables, colors
 * and strings variables, but only colors is stored and registered. setDrawables and setStrings do
 * nothing, and setVariable casts those two values without keeping them. Dirty bits from setColors
 * and invalidateAll decide when executeBindings reapplies the groupedBackground color.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.StringBuilders;
public final class SettingsBinding extends StylesBinding {
  public static final SparseIntArray viewIds;

  /**
   * Bit 0 is drawables, bit 1 colors, bit 2 strings and bit 3 a full rebind; invalidateAll sets 8.
   */
  public long dirtyFlags = -1;

  public final FrameLayout container;

  static {
    // Both id-only views sit after the tagged container at index 0 of the three-slot array. They
    // are fetched in the constructor but not kept.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.settings_recycler_view, 1);
    viewIds.put(R.id.setting_child_container, 2);
  }

  public SettingsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, null, viewIds);
    FrameLayout childContainer = (FrameLayout) bindings[2];
    RecyclerView recyclerView = (RecyclerView) bindings[1];
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 8;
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
      if (BR.drawables == variableId) {
          // The value is only cast, not kept, yet the method still reports the variable as set.
          Drawables drawables = (Drawables) variable;
      }
      else if (BR.colors == variableId) {
          setColors((Colors) variable);
      }
      else if (BR.strings == variableId) {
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
        case LOCAL_FIELD_DRAWABLES:
            return onChangeDrawables((Drawables) object, fieldId);
        case LOCAL_FIELD_COLORS:
            return onChangeColors((Colors) object, fieldId);
        case LOCAL_FIELD_STRINGS:
            return onChangeStrings((LocalizableStrings) object, fieldId);
    }
    return false;
  }
  /**
   * Sets bit 0, which the 0xa mask in executeBindings does not test.
   */
  private boolean onChangeDrawables(Drawables drawables, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= PFLAG_LOCAL_FIELD_DRAWABLES;
      }
      return true;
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
  public final void setDrawables(Drawables drawables) {
    // drawables are not bound in this layout
  }
  @Override
  public final void setColors(Colors colors) {
    // Registers at local field 1, so whole-object changes on this Colors arrive through
    // onFieldChange as LOCAL_FIELD_COLORS.
    updateRegistration(LOCAL_FIELD_COLORS, colors);
    this.colors = colors;
    synchronized(this) {
        dirtyFlags |= PFLAG_LOCAL_FIELD_COLORS;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }
  @Override
  public final void setStrings(LocalizableStrings strings) {
    // strings are not bound in this layout
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    int settingsColorsContainer = 0;
    Colors colors = this.colors;
    // 0xa is 2 (colors) plus 8 (invalidateAll). After the constructor dirtyFlags is 8, and 8 & 0xa
    // = 8, so the first bind paints the container, using 0 if colors is still null.
    if ((dirtyFlags & 0xaL) != 0) {

            if (colors != null) {
                settingsColorsContainer = colors.getColor("groupedBackground", getRoot().getContext());
            }
    }
    if ((dirtyFlags & 0xaL) != 0) {
        StringBuilders.setBackgroundColor(settingsColorsContainer, this.container);
    }
  }
  // dirty flag
  private   long PFLAG_LOCAL_FIELD_DRAWABLES = 1L << LOCAL_FIELD_DRAWABLES;
  private   long PFLAG_LOCAL_FIELD_COLORS = 1L << LOCAL_FIELD_COLORS;
  private   long PFLAG_LOCAL_FIELD_STRINGS = 1L << LOCAL_FIELD_STRINGS;
  /**
   * These ids are the bit positions behind the PFLAG values: id 0 gives 1, id 1 gives 2 and id 2
   * gives 4.
   */
  private   static final int LOCAL_FIELD_DRAWABLES = 0;
  private   static final int LOCAL_FIELD_COLORS = 1;
  private   static final int LOCAL_FIELD_STRINGS = 2;
}
