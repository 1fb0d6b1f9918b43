/*
 * Binds a reservation-space screen (a container with an instruction text, plus a toolbar with a
 * title and back button) to theme colors, drawables and strings. Each setter stores its model,
 * moves that slot's change registration to it, sets the model's dirty bit and requests a rebind.
 * onFieldChange sets the same bit on a whole-object change. executeBindings snapshots and clears
 * the bits under the lock, fetches only the values whose group is dirty, and then applies them.
 * The bits are 0x1 drawables, 0x2 colors, 0x4 strings and 0x8 invalidate-all.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import app.image.ImageBindingAdapter;
import app.text.TextBindingAdapter;
import unnamed.Helpers;

public final class ReservationSpaceBinding extends ToolbarBinding5 {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public final LinearLayout container;
  
  /**
   * Starts with every bit set. invalidateAll in the constructor replaces it with 0x8.
   */
  public long mDirtyFlags = -1L;
  
  public final TextView instructionText;
  
  static {
    // Views with ids but no bindings get slots 5 and 6 of the seven-slot array, after the tagged
    // views in slots 0 to 4.
    sViewsWithIds.put(R.id.reservation_space_content_toolbar_icon, 5);
    sViewsWithIds.put(R.id.reservation_space_content, 6);
  }

  public ReservationSpaceBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
  }

  private ReservationSpaceBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slots 3, 4 and 2 become the parent's toolbar, title and backButton fields.
    super(bindingComponent, view, (Toolbar) bindings[3], (TextView) bindings[4], (ImageButton) bindings[2]);
    // views bound by id only; the casts check their types
    FrameLayout content = (FrameLayout) bindings[6];
    ImageView toolbarIcon = (ImageView) bindings[5];
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.instructionText = (TextView) bindings[1];
    this.instructionText.setTag(null);
    // Binding tags are cleared on all five bound views once they are found.
    this.toolbar.setTag(null);
    this.title.setTag(null);
    this.backButton.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Flags are read and zeroed together under the lock, so bits set by a setter during this pass
    // are kept for the next one.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    Drawables drawables = this.drawables;
    Colors colors = this.colors;
    LocalizableStrings localizableStrings = this.strings;
    Image image = null;
    // Mask 0x9 is drawables or invalidate-all. If drawables is null, the image stays null and is
    // still applied to the back button below.
    if ((dirtyFlags & 0x9L) != 0L && drawables != null) {
      image = drawables.findImage("spot_pin", getRoot().getContext());
    } 
    int textColorSecondary = 0;
    int background = 0;
    int mapButtonTint = 0;
    // Mask 0xA is colors or invalidate-all. The windowBackground color is used for both the
    // container background and the toolbar color.
    if ((dirtyFlags & 0xAL) != 0L && colors != null) {
      background = colors.getColor("windowBackground", getRoot().getContext());
      mapButtonTint = colors.getColor("mapButtonTint", getRoot().getContext());
      textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
    } 
    String instruction = null;
    if ((dirtyFlags & 0xCL) != 0L && localizableStrings != null) {
      instruction = localizableStrings.getString("reservation_space_map_instruction", getRoot().getContext());
    } 
    // Example: after setColors and setStrings the flags are 0x6. Both 0x6 & 0xA and 0x6 & 0xC are
    // non-zero, so colors and text are applied, but 0x6 & 0x9 = 0, so the back-button image is not
    // reset.
    if ((0xAL & dirtyFlags) != 0L) {
      BackgroundBindingAdapter.setBackground(background, this.container);
      Helpers.setToolbarColor(background, this.toolbar);
      this.title.setTextColor(textColorSecondary);
      // The back button gets a tint here and an image below. The two belong to separate groups, so
      // either can change without the other.
      ColorBindingAdapters.setTint(this.backButton, mapButtonTint);
    } 
    if ((0xCL & dirtyFlags) != 0L)
      TextBindingAdapter.setText(this.instructionText, instruction); 
    if ((dirtyFlags & 0x9L) != 0L)
      ImageBindingAdapter.setImage(this.backButton, image); 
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
    // Sets exactly 0x8, which is included in each of the masks 0x9, 0xA and 0xC, so all three
    // groups run.
    synchronized (this) {
      this.mDirtyFlags = 8L;
    } 
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    Drawables drawables;
    Colors colors;
    LocalizableStrings localizableStrings;
    boolean changed = false;
    // Slot numbers match the updateRegistration calls: 0 drawables, 1 colors, 2 strings. Only
    // BR._all sets a bit and returns true.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          return false;
        }
        localizableStrings = (LocalizableStrings)object;
        if (fieldId == BR._all)
          synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            changed = true;
          }  
        return changed;
      } 
      colors = (Colors)object;
      if (fieldId == BR._all)
        synchronized (this) {
          this.mDirtyFlags |= 0x2L;
          changed = true;
        }  
      return changed;
    } 
    drawables = (Drawables)object;
    if (fieldId == BR._all)
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        changed = true;
      }  
    return changed;
  }

  @Override
  public final void setColors(Colors colors) {
    updateRegistration(1, colors);
    this.colors = colors;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    super.notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  @Override
  public final void setDrawables(Drawables drawables) {
    // Moves the slot 0 registration to the new drawables, so later whole-object changes reach
    // onFieldChange.
    updateRegistration(0, drawables);
    this.drawables = drawables;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    super.notifyPropertyChanged(BR.drawables);
    super.requestRebind();
  }

  @Override
  public final void setStrings(LocalizableStrings strings) {
    updateRegistration(2, strings);
    this.strings = strings;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    super.notifyPropertyChanged(BR.strings);
    super.requestRebind();
  }

  // variable ids: 2 colors, 4 drawables, 17 strings
  @Override
  public final boolean setVariable(int variableId, Object value) {
    // Routes each known id to its setter, whose cast throws on a wrong value type. Unknown ids
    // return false without changing anything.
    if (BR.drawables == variableId) {
      setDrawables((Drawables)value);
    } else if (BR.colors == variableId) {
      setColors((Colors)value);
    } else {
      if (BR.strings != variableId)
        return false; 
      setStrings((LocalizableStrings)value);
    } 
    return true;
  }
}
