/*
 * Colors the root frame of a layout with the "windowBackground" color from a bound Colors object.
 * Here setVariable itself registers the object, sets the dirty bit and requests the rebind instead
 * of delegating to a setter. The dirty bits split the usual way: 0x1 for colors and 0x2 for
 * invalidateAll, both cleared and tested together in executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.TicketUtils;

public final class MedicalChildBinding extends ColorsFrameBinding2  {
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new android.util.SparseIntArray();
      sViewsWithIds.put(R.id.medical_questionnaire_child_container, 1);
  }

  // views
  public final FrameLayout frameLayout;

  // dirty flag
  public long mDirtyFlags = -1L;
  public MedicalChildBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Two slots: slot 0 is the root frame and slot 1 is the container listed in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
    final FrameLayout medicalQuestionnaireChildContainer = (FrameLayout) bindings[1];
    this.frameLayout = (FrameLayout) bindings[0];
      this.frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 2;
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
    boolean variableSet = false;
    if (BR.colors == variableId) {
      Colors colors = (Colors) variable;
      // Registering the new object in slot 0 drops the listener on any previous object, so only
      // the current colors can trigger onFieldChange.
      updateRegistration(0, colors);
      this.colors = colors;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.colors);
      super.requestRebind();
      variableSet = true;
    }
      return variableSet;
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
    // Only a whole-object notification sets bit 0x1; any single property id returns false and
    // causes no rebind.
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
    int colorsWindowBackground = 0;
    Colors colors = this.colors;

    // Example: setVariable alone leaves the flags at 0x1, and the constructor's invalidateAll
    // leaves them at 0x2. Both 0x1 & 0x3 and 0x2 & 0x3 are nonzero, so either case recomputes and
    // applies the color.
    if ((dirtyFlags & 0x3L) != 0) {

      if(colors != null) {
        colorsWindowBackground = colors.getColor("windowBackground", getRoot().getContext());
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      TicketUtils.setBackgroundColor(colorsWindowBackground, this.frameLayout);
    }
  }
}
