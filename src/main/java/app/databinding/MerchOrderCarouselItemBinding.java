/*
 * Binds a merch order carousel item to a Colors object by tinting a background view, a thumbnail
 * image and three text views inherited from MixedViewBinding. Nine views are mapped: six tagged
 * ones read by index, plus three id-only views at 6 to 8 that are fetched but not used. setColors
 * and onFieldChange set dirty bits and request a rebind. executeBindings then applies four colors
 * from the current Colors in one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.adapter.ColorBindingAdapters;
import unnamed.StringBuilders;
public final class MerchOrderCarouselItemBinding extends MixedViewBinding {
  /**
   * Places three id-only views at indexes 6, 7 and 8 of the nine-slot array, after the tagged
   * views at 0 to 5.
   */
  public static final SparseIntArray viewIds;

  /**
   * Bit 0 is colors and bit 1 a full rebind; invalidateAll sets 2.
   */
  public long dirtyFlags = -1;

  public final View backgroundView;

  public final ImageView thumbnail;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.merch_order_carousel_item_card, 6);
    viewIds.put(R.id.merch_order_carousel_item_background, 7);
    viewIds.put(R.id.merch_order_carousel_item_thumbnail, 8);
  }

  public MerchOrderCarouselItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIds));
  }

  private MerchOrderCarouselItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 0, 4, 3 and 2 are handed to the superclass constructor in that order.
    super(bindingComponent, root, (FrameLayout) bindings[0], (TextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
    View itemBackground = (View) bindings[7];
    CardView card = (CardView) bindings[6];
    ImageView itemThumbnail = (ImageView) bindings[8];
    // Slot 1 is the tagged background view and slot 5 the tagged thumbnail. Both are distinct from
    // the id-only views at 7 and 8.
    this.backgroundView = (View) bindings[1];
    this.backgroundView.setTag(null);
    this.thumbnail = (ImageView) bindings[5];
    this.thumbnail.setTag(null);
    this.frameLayout.setTag(null);
    this.titleText.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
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
    int titleColorsSecondaryAccentColor = 0;
    int titleColorsTertiaryTextColor = 0;
    int titleColorsSecondaryBackgroundColor = 0;
    int titleColorsSecondaryTextColor = 0;
    synchronized(this) {
        // The flags are copied and cleared under the lock. A setColors arriving during binding
        // then sets a fresh bit and schedules another pass instead of being lost.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    Colors colors = this.colors;
    // Mask 0x3 covers colors and invalidateAll. With null colors all four values stay 0, so every
    // view is painted with the transparent 0.
    if ((dirtyFlags & 0x3L) != 0) {

            if (colors != null) {
                // colorPrimary feeds both the thumbnail tint and the title text color below.
                titleColorsSecondaryAccentColor = colors.getColor("colorPrimary", getRoot().getContext());
                titleColorsTertiaryTextColor = colors.getColor("textColorTertiary", getRoot().getContext());
                titleColorsSecondaryBackgroundColor = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                titleColorsSecondaryTextColor = colors.getColor("textColorSecondary", getRoot().getContext());
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        StringBuilders.setBackgroundColor(titleColorsSecondaryBackgroundColor, this.backgroundView);
        ColorBindingAdapters.setImageTint(this.thumbnail, titleColorsSecondaryAccentColor);
        this.titleText.setTextColor(titleColorsSecondaryAccentColor);
        this.firstText.setTextColor(titleColorsTertiaryTextColor);
        this.secondText.setTextColor(titleColorsSecondaryTextColor);
    }
  }
  // dirty flag
  private   long PFLAG_LOCAL_FIELD_COLORS = 1L << LOCAL_FIELD_COLORS;
  private   static final int LOCAL_FIELD_COLORS = 0;
}
