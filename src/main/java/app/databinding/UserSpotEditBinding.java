/*
 * Binds colors and localized strings onto a spot editing form with a toolbar, labelled title and
 * description inputs, and a counter text. Setters and observed whole-object changes OR a bit into
 * dirtyFlags and request a rebind, and executeBindings clears those bits and refreshes the color
 * group, the text group, or both. The 0x4 bit, set by invalidateAll from the constructor, forces
 * both groups.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;
import app.text.TextBindingAdapter;
import unnamed.Helpers;

public final class UserSpotEditBinding extends UserSpotEditBindingBase {
  public static final SparseIntArray sViewsWithIds;

  public final LinearLayout rootLayout;

  public final TextView titleText;

  public final TextView descriptionText;

  /**
   * Starts at -1, then holds only bits 0x1 (colors), 0x2 (strings) and 0x4 (full refresh) once the
   * constructor runs.
   */
  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    // Five views without binding tags are found by id and placed in slots 7 to 11 of the 12-slot
    // array.
    sViewsWithIds.put(R.id.user_spot_edit_left_button, 7);
    sViewsWithIds.put(R.id.user_spot_edit_right_button, 8);
    sViewsWithIds.put(R.id.user_spot_edit_container, 9);
    sViewsWithIds.put(R.id.user_spot_edit_image, 10);
    sViewsWithIds.put(R.id.user_spot_edit_image_button, 11);
  }

  public UserSpotEditBinding(DataBindingComponent bindingComponent,
       View root) {
    // mapBindings places tagged views by their index and the id-mapped views by the slots listed
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private UserSpotEditBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 1, 6, 4 and 2 go to the base constructor; slots 0, 3 and 5 become the fields of this
    // class.
    super(bindingComponent, root,
    (Toolbar) bindings[1],
            (TextInputEditText) bindings[6],
            (TextInputEditText) bindings[4],
            (TextView) bindings[2]);
    // views that are only bound by id
    LinearLayout container = (LinearLayout) bindings[9];
    ImageView image = (ImageView) bindings[10];
    FloatingActionButton imageButton = (FloatingActionButton) bindings[11];
    ImageButton leftButton = (ImageButton) bindings[7];
    MaterialButton rightButton = (MaterialButton) bindings[8];
    // The root layout and the two label texts are kept as fields because executeBindings colors
    // them and sets their text.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[3];
    this.titleText.setTag(null);
    this.descriptionText = (TextView) bindings[5];
    this.descriptionText.setTag(null);
    this.toolbar.setTag(null);
    this.titleInput.setTag(null);
    this.descriptionInput.setTag(null);
    this.counterView.setTag(null);
    setRootTag(root);
    // Schedules the first full bind so every view is filled once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment replaces any pending bits with the single full-refresh bit, which both masks in
      // executeBindings match.
      dirtyFlags = 0x4l;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Returns false for ids other than colors and strings; a value of the wrong type fails the
    // cast.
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
  public void setColors(Colors colors) {
    // Listens on the new colors object as local field 0, which onFieldChange routes to
    // onChangeColors.
    updateRegistration(0, colors);
    this.colors = colors;
    synchronized(this) {
      dirtyFlags |= 0x1l;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  @Override
  public void setStrings(LocalizableStrings strings) {
    // Local field 1 is the strings slot.
    updateRegistration(1, strings);
    this.strings = strings;
    synchronized(this) {
      dirtyFlags |= 0x2l;
    }
    notifyPropertyChanged(BR.strings);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
      case 1 :
        return onChangeStrings((LocalizableStrings) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(Colors colors, int fieldId) {
    // Only BR._all marks colors dirty and returns true, which leads the base class to rebind.
    // Other field ids change nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
    // Same rule as for colors, using bit 0x2.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2l;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Taking and clearing the bits in one locked step means updates made during the pass set new
    // bits for another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Colors colors = this.colors;
    LocalizableStrings strings = this.strings;
    int colorsTextColorTertiary = 0;
    int colorsNavigationBarBackground = 0;
    int colorsWindowBackground = 0;
    int colorsTextColorSecondary = 0;
    java.lang.String StringsUserSpotEditSpotName = null;
    java.lang.String StringsUserSpotEditSpotDescriptionPlaceholder = null;
    java.lang.String StringsUserSpotEditTitle = null;
    java.lang.String StringsUserSpotEditSpotNamePlaceholder = null;
    java.lang.String StringsUserSpotEditSpotDescription = null;

    // Example: after only setStrings the flags are 0x2. 0x2 & 0x5 is 0, so colors are not read,
    // and 0x2 & 0x6 is 0x2, so strings are read.
    if (((dirtyFlags & 0x5l) != 0) && colors != null) {
      colorsTextColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
      colorsNavigationBarBackground = colors.getColor("navigationBarBackground", getRoot().getContext());
      colorsWindowBackground = colors.getColor("windowBackground", getRoot().getContext());
      colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
    }
    // With strings null, every label, hint and counter text below becomes null.
    if (((dirtyFlags & 0x6l) != 0) && strings != null) {

      StringsUserSpotEditSpotName = strings.getString("user_spot_edit_spot_name", getRoot().getContext());

      StringsUserSpotEditSpotDescriptionPlaceholder = strings.getString("user_spot_edit_spot_description_placeholder", getRoot().getContext());

      StringsUserSpotEditTitle = strings.getString("user_spot_edit_title", getRoot().getContext());

      StringsUserSpotEditSpotNamePlaceholder = strings.getString("user_spot_edit_spot_name_placeholder", getRoot().getContext());

      StringsUserSpotEditSpotDescription = strings.getString("user_spot_edit_spot_description", getRoot().getContext());

    }
    // This branch depends on the mask only, so a null colors object still applies 0 to every
    // color.
    if ((dirtyFlags & 0x5l) != 0) {

      BackgroundBindingAdapter.setBackgroundColor(colorsWindowBackground, this.rootLayout);

      this.titleText.setTextColor(colorsTextColorSecondary);

      this.descriptionText.setTextColor(colorsTextColorSecondary);

      Helpers.setToolbarColor(colorsNavigationBarBackground, this.toolbar);

      this.titleInput.setTextColor(colorsTextColorSecondary);

      // The inputs use the secondary color for entered text and the tertiary color for hints.
      this.titleInput.setHintTextColor(colorsTextColorTertiary);

      this.descriptionInput.setTextColor(colorsTextColorSecondary);

      this.descriptionInput.setHintTextColor(colorsTextColorTertiary);

      this.counterView.setTextColor(colorsTextColorSecondary);

    }
    // Labels and the counter are set through TextBindingAdapter, while the two input hints are set
    // directly on the views.
    if ((dirtyFlags & 0x6l) != 0) {

      TextBindingAdapter.setText(this.titleText, StringsUserSpotEditSpotName);

      TextBindingAdapter.setText(this.descriptionText, StringsUserSpotEditSpotDescription);

      this.titleInput.setHint(StringsUserSpotEditSpotDescriptionPlaceholder);

      this.descriptionInput.setHint(StringsUserSpotEditSpotNamePlaceholder);

      TextBindingAdapter.setText(this.counterView, StringsUserSpotEditTitle);

    }
  }
}
