/*
 * Concrete binding for a tenant list row built on StringsColorsBinding. Its setters ignore their
 * arguments and executeBindings only clears dirtyFlags, so no variable value reaches a view; the
 * class maps the layout's views and tracks whether bindings are pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.R;

public final class TenantListItemBinding extends StringsColorsBinding {
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    // Puts the view with this id at index 1 of the array from mapBindings, after the root frame at
    // index 0.
    viewIds.put(R.id.tenant_list_item_bg, 1);
  }

  public long dirtyFlags = -1L;

  @Override
  public void setColors(Colors Colors) {
  }

  @Override
  public void setStrings(LocalizableStrings LocalizableStrings) {
  }

  public TenantListItemBinding(DataBindingComponent _bindingComponent, View _root) {
    super(_bindingComponent, _root, (FrameLayout) ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, viewIds)[0]);
    this.frame.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses 0x4, above the field bits 0x1 and 0x2, so a full rebind differs from a field
        // change.
        dirtyFlags = 0x4L;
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
    // Ids 2 and 17 route to the colors and strings setters; any other id returns false.
    if (2 == variableId) {
      setColors((Colors) variable);
    }
    else    if (17 == variableId) {
      setStrings((LocalizableStrings) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot 0 sets 0x1 and slot 1 sets 0x2; any fieldId other than 0 leaves the flags alone and
      // returns false.
      case 0 :
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      case 1 :
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x2L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
