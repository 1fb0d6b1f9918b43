/*
 * Binding for a FrameLayout holding a TimeView found by id, built on FrameColorStringsBinding. It
 * accepts colors and strings variables through setVariable. It keeps dirty bits 0x1 for colors,
 * 0x2 for strings and 0x4 for rebind-all. executeBindings clears those bits and sets no view
 * property.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.view.TimeView;

public final class TimePassBinding extends FrameColorStringsBinding  {
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.quarizo.fes.R.id.time_pass_view, 1);
  }

  public TimePassBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the tagged FrameLayout at 0 is passed to the base constructor, and the TimeView
    // found by id sits at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private TimePassBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[0]);
    TimeView timePassView = (TimeView) bindings[1];
    // container comes from the base class; its locating tag is cleared once the binding holds it.
    this.container.setTag(null);
    setRootTag(root);
    // Sets the flags to the rebind-all bit 0x4 and queues a pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // variable ids: 2 = colors, 17 = strings
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Returns true for the colors and strings ids and false for any other id.
    if (BR.colors == variableId) {
      setColors((com.solbevia.fespli.model.Colors) variable);
    }
    else if (BR.strings == variableId) {
      setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setColors(com.solbevia.fespli.model.Colors colors) {
  }
  @Override
  public void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
      case 1 :
        // Local id 1 is the strings slot; a whole-object notification there sets bit 0x2.
        return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
    // As with colors, only BR._all counts; any other field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clears every pending bit, so hasPendingBindings reports false after the pass.
      mDirtyFlags = 0;
    }
  }
  // 0x1L: colors changed, 0x2L: strings changed, 0x4L: rebind everything
  public long mDirtyFlags = 0xffffffffffffffffL;
}
