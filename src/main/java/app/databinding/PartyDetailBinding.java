/*
 * Binds a Colors object and a LocalizableStrings object to a screen with a container, a recycler
 * list and an action button. Each variable has its own dirty bit, 0x1 for colors and 0x2 for
 * strings, and invalidateAll sets 0x4. executeBindings tests the masks 0x5 and 0x6 so that colors
 * work and strings work run separately, and a full rebind forces both. Colors supply the container
 * background and the button's text and fill colors, and strings supply the button label. Both
 * setters and the whole-object change callbacks set these bits under the instance lock.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;
import app.adapter.ColorBindingAdapters;
import app.text.TextBindingAdapter;

public final class PartyDetailBinding extends ColorsButtonStringsBinding  {
  /**
   * Slots 2 to 4 come from these ids; slot 0 is the root container and slot 1 is the button.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new android.util.SparseIntArray();
      sViewsWithIds.put(R.id.party_detail_swipe_refresh_layout, 2);
      sViewsWithIds.put(R.id.party_detail_recycler_view, 3);
      sViewsWithIds.put(R.id.party_detail_action_button_container, 4);
  }

  // views
  public final LinearLayout container;

  // dirty flag
  public long mDirtyFlags = -1L;
  public PartyDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  // The button is handed to the base class, so the views are mapped before it is built.
  private PartyDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialButton) bindings[1]);
    final FrameLayout partyDetailActionButtonContainer = (FrameLayout) bindings[4];
    final androidx.recyclerview.widget.RecyclerView partyDetailRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
    final androidx.swiperefreshlayout.widget.SwipeRefreshLayout partyDetailSwipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2];
    this.container = (LinearLayout) bindings[0];
      this.container.setTag(null);
    this.button.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
          // The value 4 is bit 0x4, kept apart from both variable bits so that a full rebind
          // refreshes colors and strings alike.
          mDirtyFlags = 4;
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
    else if (BR.strings == variableId) {
      setStrings((LocalizableStrings) variable);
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
  public final void setStrings(LocalizableStrings strings) {
    // Strings use observer slot 1, so onFieldChange routes their changes through case 1.
    updateRegistration(1, strings);
    this.strings = strings;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.strings);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
      case 1 :
        return onChangeStrings((LocalizableStrings) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(Colors colors, int fieldId) {
    // Only a whole-object notification marks colors dirty; a change to a single property id
    // returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Like onChangeColors, only a whole-object notification marks strings dirty, here with bit 0x2.
   */
  private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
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
    int colorsContainerBackgroundColor = 0;
    int colorsColorPrimary = 0;
    int colorsTextColorPrimary = 0;
    Colors colors = this.colors;
    String stringsString = null;
    LocalizableStrings strings = this.strings;

    // Example: a change to strings alone leaves the flags at 0x2. Because 0x2 & 0x5 is 0, the
    // colors are not looked up again, while 0x2 & 0x6 is nonzero, so the label is refreshed.
    if ((dirtyFlags & 0x5L) != 0) {

      if(colors != null) {
        colorsContainerBackgroundColor = colors.getColor("groupedBackground", getRoot().getContext());
        colorsColorPrimary = colors.getColor("colorPrimary", getRoot().getContext());
        colorsTextColorPrimary = colors.getColor("textColorPrimary", getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      if(strings != null) {
        // A null strings object leaves the label text null, and that null is still passed to
        // TextBindingAdapter.
        stringsString = strings.getString("party_detail_action_button", getRoot().getContext());
      }
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {

      BackgroundBindingAdapter.setBackgroundColor(colorsContainerBackgroundColor, this.container);
      // The text color and button color are applied in the same pass, both from the bound colors.
      // With colors null, all three color values are 0.
      this.button.setTextColor(colorsTextColorPrimary);
      ColorBindingAdapters.setButtonColor(this.button, colorsColorPrimary);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      TextBindingAdapter.setText(this.button, stringsString);
    }
  }
}
