/*
 * Binds a grouped section layout, a linear container plus the title text view from
 * TextColorBinding5, to a Colors object. setColors and onFieldChange only set bits in dirtyFlags
 * and request a rebind. executeBindings later copies and clears those bits under the lock, reads
 * three colors and paints the container background, the title background and the title text. The
 * strings variable is accepted by setVariable but never stored, so only colors and invalidateAll
 * change what is drawn.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;

public final class GroupedSectionBinding extends TextColorBinding5 {
  /**
   * Bit 0 marks colors, bit 1 strings and bit 2 a full rebind. The initial -1 sets every bit until
   * the constructor's invalidateAll replaces it with 4.
   */
  public long dirtyFlags = -1;

  public final LinearLayout container;

  public GroupedSectionBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects the layout's views into a two-slot array that the private constructor
    // reads by index: 0 is the container and 1 is the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private GroupedSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1]);
    this.container = (LinearLayout) bindings[0];
    // Clearing the tags drops the binding markers that mapBindings relied on, and invalidateAll
    // then schedules the first bind.
    this.container.setTag(null);
    this.titleText.setTag(null);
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
          // The value is cast, so a non-LocalizableStrings argument throws ClassCastException, but
          // it is not kept, and the method still returns true.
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
    // Only a whole-object change notice marks the field dirty; a change to a single property
    // returns false and triggers nothing.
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
  public final void setColors(Colors colors) {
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
    int titleColorsTitleBackgroundColor = 0;
    int titleColorsTitleTextColor = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    Colors colors = this.colors;
    // Mask 0x5 is bit 0 (colors) plus bit 2 (invalidateAll), so bit 1 from onChangeStrings alone
    // binds nothing. With null colors all three values stay 0, which is a fully transparent color.
    if ((dirtyFlags & 0x5L) != 0) {
            if (colors != null) {
                titleColorsContainerColor = colors.getColor("groupedBackground", getRoot().getContext());
                titleColorsTitleBackgroundColor = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                titleColorsTitleTextColor = colors.getColor("textColorSecondary", getRoot().getContext());
            }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        BackgroundBindingAdapter.setBackgroundColor(titleColorsContainerColor, this.container);
        ColorBindingAdapters.setTextViewBackground(this.titleText, titleColorsTitleBackgroundColor);
        this.titleText.setTextColor(titleColorsTitleTextColor);
    }
  }
  // dirty flag
  private   long PFLAG_LOCAL_FIELD_COLORS = 1L << LOCAL_FIELD_COLORS;
  private   long PFLAG_LOCAL_FIELD_STRINGS = 1L << LOCAL_FIELD_STRINGS;
  private   static final int LOCAL_FIELD_COLORS = 0;
  private   static final int LOCAL_FIELD_STRINGS = 1;
}
