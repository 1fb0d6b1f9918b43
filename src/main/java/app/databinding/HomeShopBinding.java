/*
 * Binds a shop section (a container, a title text, a button and a list view) to theme colors and
 * localized strings. Each setter stores its model, moves that slot's change registration to it,
 * sets the model's dirty bit and requests a rebind. onFieldChange sets the same bit when a
 * registered model reports a whole-object change. executeBindings then takes and clears the dirty
 * bits under the instance lock and applies only the groups those bits select. The bits are 0x1
 * drawables, 0x2 colors, 0x4 strings and 0x8 invalidate-all, so a full rebind passes every group's
 * mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import app.text.TextBindingAdapter;

public final class HomeShopBinding extends ButtonBinding4 {
  /**
   * Maps the list view's id to slot 3 of the bindings array, after the tagged views in slots 0 to
   * 2. mapBindings uses it to find views that carry no binding expressions.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public final LinearLayout container;
  
  /**
   * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x8, so the
   * first pass applies every group. Reads and writes happen under this object's lock.
   */
  public long mDirtyFlags = -1L;
  
  public final TextView titleText;
  
  static {
    sViewsWithIds.put(R.id.home_shop_recycler_view, 3);
  }

  public HomeShopBinding(DataBindingComponent bindingComponent, View view) {
    // Asks mapBindings for a four-slot array filled from the view tree and the id table above.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
  }

  private HomeShopBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, (AppCompatButton) bindings[2]);
    // view bound by id only; the cast checks its type
    RecyclerView recyclerView = (RecyclerView) bindings[3];
    // Resets the tags that mapBindings used to locate each bound view.
    this.button.setTag(null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    setRootTag(view);
    // Marks everything dirty and schedules the first bind.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Reads and clears the flags in one locked step, so a setter that runs during this pass sets
    // new bits that survive for the next pass instead of being wiped.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    Colors colors = this.colors;
    LocalizableStrings localizableStrings = this.strings;
    int colorPrimary = 0;
    int background = 0;
    int textColorSecondary = 0;
    // Mask 0xA is colors or invalidate-all. Example: after setColors alone the flags are 0x2. Then
    // 0x2 & 0xA = 0x2, so the colors are reread, while 0x2 & 0xC = 0 leaves the texts alone. If
    // colors is null, the three values stay 0 and are still applied below.
    if ((dirtyFlags & 0xAL) != 0L && colors != null) {
      colorPrimary = colors.getColor("colorPrimary", getRoot().getContext());
      background = colors.getColor("windowBackground", getRoot().getContext());
      textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
    } 
    String viewAllText = null;
    String shopTitle = null;
    // Mask 0xC is strings or invalidate-all. If strings is null, both texts are set to null below.
    if ((dirtyFlags & 0xCL) != 0L && localizableStrings != null) {
      viewAllText = localizableStrings.getString("view_all_button", getRoot().getContext());
      shopTitle = localizableStrings.getString("shop_title", getRoot().getContext());
    } 
    if ((dirtyFlags & 0xCL) != 0L) {
      TextBindingAdapter.setText(this.button, viewAllText);
      TextBindingAdapter.setText(this.titleText, shopTitle);
    } 
    if ((dirtyFlags & 0xAL) != 0L) {
      this.button.setTextColor(colorPrimary);
      BackgroundBindingAdapter.setBackground(background, this.container);
      this.titleText.setTextColor(textColorSecondary);
    } 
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
    synchronized (this) {
      // Replaces the flags with 0x8 rather than ORing into them, and every group mask in
      // executeBindings includes 0x8.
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
    // Slot numbers match updateRegistration: 0 drawables, 1 colors, 2 strings. Only a BR._all
    // notification marks the group dirty and returns true. Any other field id returns false and
    // leaves the flags unchanged.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2)
          return false; 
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
    // Re-points slot 1's change registration to the new object, so onFieldChange hears about its
    // later whole-object changes.
    updateRegistration(1, colors);
    this.colors = colors;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    super.notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  @Override
  public final void setDrawables(Drawables drawables) {}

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
    // A drawables value is cast, so a wrong type throws ClassCastException, and is then discarded.
    // The id still counts as handled and returns true. Unknown ids return false.
    if (BR.drawables == variableId) {
      Drawables drawables = (Drawables)value;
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
