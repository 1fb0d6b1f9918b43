/*
 * Binds a ticket section header to a Colors object; the header is a linear container with three
 * text views from ThreeTextBinding6 and an id-only icon. setColors and whole-object change notices
 * set dirty bit 0 and request a rebind. executeBindings then reads three colors and paints the
 * container background, all three text colors and a solid background behind the first text view.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;

public final class TicketSectionHeaderBinding extends ThreeTextBinding6 {
  public static final SparseIntArray viewIds;

  /**
   * Bit 0 is colors and bit 1 a full rebind; invalidateAll sets 2.
   */
  public long dirtyFlags = -1;

  public final LinearLayout container;

  static {
    viewIds = new SparseIntArray();
    // The icon is mapped by id to slot 4 of the five-slot array and is not kept as a field.
    viewIds.put(R.id.id_ticket_section_header_icon, 4);
  }

  public TicketSectionHeaderBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
  }

  private TicketSectionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 3, 1 and 2 go to the superclass in that order; slot 0 is the container.
    super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
    ImageView icon = (ImageView) bindings[4];
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.thirdText.setTag(null);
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
  /**
   * Only a BR._all notice counts. A change to one property of Colors returns false and does not
   * rebind.
   */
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
    // Passing null unregisters the listener from the previous Colors. The field is still set and a
    // rebind requested, which paints zeros.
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
    int titleColorsSubHeaderTextColor = 0;
    int titleColorsHeaderBackgroundColor = 0;
    int titleColorsSubHeaderBackgroundColor = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    Colors colors = this.colors;
    // Mask 0x3 covers colors (1) and invalidateAll (2). Null colors leaves all three values 0, a
    // transparent color.
    if ((dirtyFlags & 0x3L) != 0) {

            if (colors != null) {
                titleColorsSubHeaderTextColor = colors.getColor("textColorSecondary", getRoot().getContext());
                titleColorsHeaderBackgroundColor = colors.getColor("groupedBackground", getRoot().getContext());
                titleColorsSubHeaderBackgroundColor = colors.getColor("tertiaryGroupedBackground", getRoot().getContext());
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.firstText.setTextColor(titleColorsSubHeaderTextColor);
        // A new ColorDrawable is built on each pass through this branch and replaces the previous
        // background.
        this.firstText.setBackground(new ColorDrawable(titleColorsSubHeaderBackgroundColor));
        // The second and third texts reuse the textColorSecondary value read for the first.
        this.secondText.setTextColor(titleColorsSubHeaderTextColor);
        this.thirdText.setTextColor(titleColorsSubHeaderTextColor);
        BackgroundBindingAdapter.setBackgroundColor(titleColorsHeaderBackgroundColor, this.container);
    }
  }
  // dirty flag
  private   long PFLAG_LOCAL_FIELD_COLORS = 1L << LOCAL_FIELD_COLORS;
  private   static final int LOCAL_FIELD_COLORS = 0;
}
