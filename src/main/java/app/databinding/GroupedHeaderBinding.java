/*
 * Binds a header layout to a Colors object: the LinearLayout container gets a background color and
 * the title TextView gets a text color, both read by name from Colors. Calling setColors, or a
 * whole-object change reported through the observer on local field 0, sets dirty bit 0x1, while
 * invalidateAll sets 0x2. executeBindings later takes and clears these bits under the lock, and it
 * repaints only when either bit is set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.backgrounds.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;

public final class GroupedHeaderBinding extends ColorsTextBinding2 {
  public final LinearLayout container0;

  public GroupedHeaderBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings gathers the 2 tagged views into an array: index 0 is the container and index 1
    // is the title TextView handed to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private GroupedHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1]);
    this.container0 = (LinearLayout) bindings[0];
    this.container0.setTag(null);
    ((TextView) bindings[1]).setTag(null);
    setRootTag(root);
    // Field initializers have already put -1 in mDirtyFlags by this point; invalidateAll replaces
    // it with 2 so the first pass binds everything.
    invalidateAll();
  }

  public long mDirtyFlags = -1L;

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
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
      // variable id 2 is the colors variable
      if (BR.colors == variableId) {
        setColors((Colors) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final void setColors(Colors colors) {
    // Moves the observer onto the new object so that later whole-object notifications reach
    // onFieldChange as local id 0.
    updateRegistration(0, colors);
    this.colors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(Colors colors, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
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
    com.solbevia.fespli.model.Colors colors = this.colors;
    int colorsGetColorColorsTextBindingRootContext = 0;
    int colorsGetColorColorsTextBindingRootContext1 = 0;

    // Mask 0x3 covers both the setColors bit and the invalidateAll bit; if colors is null, both
    // values stay 0 and are still applied.
    if ((dirtyFlags & 0x3L) != 0) {
      if (colors != null) {
        colorsGetColorColorsTextBindingRootContext = colors.getColor("groupedBackground", getRoot().getContext());
        colorsGetColorColorsTextBindingRootContext1 = colors.getColor("textColorTertiary", getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      BackgroundBindingAdapter.setBackgroundColor(colorsGetColorColorsTextBindingRootContext, container0);
      this.titleText.setTextColor(colorsGetColorColorsTextBindingRootContext1);
    }
  }
}
