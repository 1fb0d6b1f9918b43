/*
 * Binds a spot detail header (a container, two text lines and a button) to theme colors and
 * drawables; a tags row and a list view are only located. Each setter stores its model, registers
 * it in its slot, sets its dirty bit and requests a rebind. onFieldChange marks the same bit for a
 * whole-object change. executeBindings snapshots and clears the bits under the lock, then applies
 * colors and the button image only when their masks hit. The bits here are 0x1 drawables, 0x2
 * colors and 0x4 invalidate-all; there is no strings bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.Image;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import app.image.ImageBindingAdapter;

public final class SpotDetailBinding extends TwoLineHeaderBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public final LinearLayout container;
  
  /**
   * Starts with every bit set. The constructor's invalidateAll narrows it to 0x4.
   */
  public long mDirtyFlags = -1L;
  
  static {
    // Id-only views fill slots 4 and 5 of the six-slot array, after the tagged views in slots 0 to
    // 3.
    sViewsWithIds.put(R.id.spot_detail_tags, 4);
    sViewsWithIds.put(R.id.spot_detail_recycler_view, 5);
  }

  public SpotDetailBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
  }

  private SpotDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Slots 3, 2 and 1 become the parent's button, firstLine and secondLine fields.
    super(bindingComponent, view, (ImageButton) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
    // views bound by id only; the casts check their types
    RecyclerView recyclerView = (RecyclerView) bindings[5];
    LinearLayout tags = (LinearLayout) bindings[4];
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.button.setTag(null);
    this.firstLine.setTag(null);
    this.secondLine.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    Drawables drawables = this.drawables;
    Colors colors = this.colors;
    Image image = null;
    // Mask 0x5 is drawables or invalidate-all. If drawables is null, the image stays null and is
    // still set on the button.
    if ((dirtyFlags & 0x5L) != 0L && drawables != null) {
      image = drawables.findImage("close", getRoot().getContext());
    } 
    int textColorTertiary = 0;
    int secondaryGroupedBackground = 0;
    int textColorSecondary = 0;
    // Mask 0x6 is colors or invalidate-all. Example: after setDrawables alone the flags are 0x1,
    // and 0x1 & 0x6 = 0, so the colors are left as they were.
    if ((dirtyFlags & 0x6L) != 0L && colors != null) {
      textColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
      secondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
      textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
    } 
    if ((dirtyFlags & 0x6L) != 0L) {
      BackgroundBindingAdapter.setBackground(secondaryGroupedBackground, this.container);
      this.firstLine.setTextColor(textColorTertiary);
      this.secondLine.setTextColor(textColorSecondary);
    } 
    if ((0x5L & dirtyFlags) != 0L)
      ImageBindingAdapter.setImage(this.button, image); 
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
      // 0x4 is this class's invalidate-all bit, and it is present in both 0x5 and 0x6.
      this.mDirtyFlags = 4L;
    } 
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    Drawables drawables;
    Colors colors;
    boolean changed = false;
    // Slot 0 is drawables and slot 1 is colors; any other slot returns false. Only BR._all marks a
    // bit.
    if (localFieldId != 0) {
      if (localFieldId != 1)
        return false; 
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
    updateRegistration(0, drawables);
    this.drawables = drawables;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    super.notifyPropertyChanged(BR.drawables);
    super.requestRebind();
  }

  // variable ids: 2 colors, 4 drawables
  @Override
  public final boolean setVariable(int variableId, Object value) {
    // Only the drawables and colors ids are handled. Any other id, including strings, returns
    // false.
    if (BR.drawables == variableId) {
      setDrawables((Drawables)value);
    } else {
      if (BR.colors != variableId)
        return false; 
      setColors((Colors)value);
    } 
    return true;
  }
}
