/*
 * Binds the purchased-photo screen's empty state and action button. Two TextViews get message
 * strings and text colors, and a floating action button gets a tint, a background color and an
 * image, drawn from LocalizableStrings, Colors and Drawables. The swipe-refresh layout and the
 * recycler view are only located by id. Drawables, colors and strings own dirty bits 0x1, 0x2 and
 * 0x4, and invalidateAll sets 0x8. executeBindings snapshots and clears the bits, then runs each
 * group (strings under 0xc, colors under 0xa, drawables under 0x9) only when its own bit or 0x8 is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.adapter.ColorBindingAdapters;
import app.image.ImageBindingAdapter;
import app.text.TextBindingAdapter;

public final class PurchasedPhotoBinding extends TextFabBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These ids send the untagged refresh layout and the list to slots 4 and 5 of the mapBindings
    // array.
    sViewsWithIds.put(R.id.all_photo_swipe_refresh_layout, 4);
    sViewsWithIds.put(R.id.all_photo_recycler_view, 5);
  }

  public PurchasedPhotoBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: 0 is the root FrameLayout, 1 and 2 are the text views and 3 is the action button,
    // and every view except the root is passed to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private PurchasedPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (FloatingActionButton) bindings[3]
        );
    // views that only have ids are type-checked but not bound
    RecyclerView recyclerView = (RecyclerView) bindings[5];
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[4];
    ((FrameLayout) bindings[0]).setTag(null);
    ((TextView) bindings[1]).setTag(null);
    ((TextView) bindings[2]).setTag(null);
    ((FloatingActionButton) bindings[3]).setTag(null);
    setRootTag(root);
    // Field initialization has put -1 in mDirtyFlags by this point; invalidateAll replaces it with
    // 8, which passes all three masks.
    invalidateAll();
  }

  public long mDirtyFlags = -1L;

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 8L;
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
      // variable ids: 4 is drawables, 2 is colors, 17 is strings
      if (BR.drawables == variableId) {
        setDrawables((Drawables) variable);
      }
      else if (BR.colors == variableId) {
        setColors((Colors) variable);
      }
      else if (BR.strings == variableId) {
        setStrings((LocalizableStrings) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final void setDrawables(Drawables drawables) {
    updateRegistration(0, drawables);
    this.mDrawables = drawables;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.drawables);
    super.requestRebind();
  }
  @Override
  public final void setColors(Colors colors) {
    // Each setter registers its object under its own local id (0 for drawables, 1 for colors, 2
    // for strings), matching the cases in onFieldChange and the bit it sets.
    updateRegistration(1, colors);
    this.mColors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }
  @Override
  public final void setStrings(LocalizableStrings LocalizableStrings) {
    updateRegistration(2, LocalizableStrings);
    this.mStrings = LocalizableStrings;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.strings);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDrawables((Drawables) object, fieldId);
      case 1 :
        return onChangeColors((Colors) object, fieldId);
      case 2 :
        return onChangeStrings((LocalizableStrings) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDrawables(Drawables drawables, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeColors(Colors colors, int fieldId) {
    // A notification for one named property is not handled here; only BR._all marks the colors
    // dirty.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStrings(LocalizableStrings LocalizableStrings, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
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
      // Reading and zeroing under one lock means bits set by a setter during this pass survive for
      // the next one instead of being wiped.
      mDirtyFlags = 0;
    }
    com.solbevia.fespli.model.Drawables drawables = mDrawables;
    com.solbevia.fespli.model.Colors colors = mColors;
    com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
    // When the matching source object is null, these locals keep their defaults (0 for colors,
    // null for text and image), and those defaults are still applied.
    int fabButtonBackgroundColorColorsButtonBindingActionButtonGetContext = 0;
    Image drawablesFindImageQrcodeButtonBindingActionButtonGetContext = null;
    java.lang.String stringsGetStringStringsTextBindingSecondaryTextTextBindingPrimaryText = null;
    java.lang.String stringsGetStringStringsTextBindingPrimaryTextTextBindingSecondaryText = null;
    int fabButtonTintListColorsButtonBindingActionButtonGetContext = 0;
    int colorsGetColorColorsTextBindingSecondaryTextTextBindingPrimaryText = 0;
    int colorsGetColorColorsTextBindingPrimaryTextTextBindingSecondaryText = 0;

    // Example: setStrings alone leaves the flags at 0x4. Since 0x4 & 0xc is nonzero, both strings
    // are fetched; since 0x4 & 0xa and 0x4 & 0x9 are zero, the colors and the image are not
    // touched.
    if ((dirtyFlags & 0xcL) != 0) {
      if (strings != null) {
        // The names of these locals do not match their targets; going by the later calls, the
        // first value goes to primaryText and the second to secondaryText.
        stringsGetStringStringsTextBindingSecondaryTextTextBindingPrimaryText = strings.getString("purchased_photo_empty_message", getRoot().getContext());
        stringsGetStringStringsTextBindingPrimaryTextTextBindingSecondaryText = strings.getString("purchased_photo_empty_message_detail", getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0xaL) != 0) {
      if (colors != null) {
        // In the same way, the tertiary color ends up on secondaryText and the secondary color on
        // primaryText.
        colorsGetColorColorsTextBindingSecondaryTextTextBindingPrimaryText = colors.getColor("textColorTertiary", getRoot().getContext());
        fabButtonTintListColorsButtonBindingActionButtonGetContext = colors.getColor("fabTintColor", getRoot().getContext());
        fabButtonBackgroundColorColorsButtonBindingActionButtonGetContext = colors.getColor("fabBackgroundColor", getRoot().getContext());
        colorsGetColorColorsTextBindingPrimaryTextTextBindingSecondaryText = colors.getColor("textColorSecondary", getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0x9L) != 0) {
      if (drawables != null) {
        drawablesFindImageQrcodeButtonBindingActionButtonGetContext = drawables.findImage("qrcode", getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      TextBindingAdapter.setText(this.primaryText, stringsGetStringStringsTextBindingSecondaryTextTextBindingPrimaryText);
      TextBindingAdapter.setText(this.secondaryText, stringsGetStringStringsTextBindingPrimaryTextTextBindingSecondaryText);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.primaryText.setTextColor(colorsGetColorColorsTextBindingPrimaryTextTextBindingSecondaryText);
      this.secondaryText.setTextColor(colorsGetColorColorsTextBindingSecondaryTextTextBindingPrimaryText);
      ColorBindingAdapters.setFabTintColor(this.actionButton, fabButtonTintListColorsButtonBindingActionButtonGetContext);
      ColorBindingAdapters.setFabBackgroundColor(this.actionButton, fabButtonBackgroundColorColorsButtonBindingActionButtonGetContext);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // The image has its own mask, so a drawables change updates the button icon without
      // refetching colors or strings.
      ImageBindingAdapter.setImage(this.actionButton, drawablesFindImageQrcodeButtonBindingActionButtonGetContext);
    }
  }
}
