/*
 * Binds a Colors object to the frame's background colour. Setters and change notifications only
 * set bits in dirtyFlags under the instance lock and request a rebind. executeBindings later takes
 * and clears those bits and applies the colour. Bit 0x1 means colors or its contents changed, and
 * 0x2 means everything must be rebound.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

import unnamed.TicketUtils;

public final class ColorsBindingImpl extends ColorsBinding {
  public long dirtyFlags = -1L;

  public ColorsBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    super(_bindingComponent, _root, (FrameLayout) ViewDataBinding.mapBindings(_bindingComponent, _root, 1, null, null)[0]);
    this.frame.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so right after construction exactly the full-rebind bit is
        // pending.
        dirtyFlags = 0x2L;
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
    if (2 == variableId) {
      setColors((Colors) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setColors(Colors Colors) {
    // Slot 0 is the slot onFieldChange checks, so later changes inside colors also set 0x1.
    updateRegistration(0, Colors);
    this.colors = Colors;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing in one locked step means changes during binding set fresh bits for
      // another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Colors colors = this.colors;
    int colorsBackground = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      if(colors != null) {
        // With colors null the colour stays 0 and is still applied, because mask 0x3 covers both
        // bits.
        colorsBackground = colors.getColor("windowBackground",ColorsBindingImpl.this.getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TicketUtils.setBackgroundColor(colorsBackground, this.frame);
    }
  }
}
