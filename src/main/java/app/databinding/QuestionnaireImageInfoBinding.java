/*
 * Colors a questionnaire image info block: the frame gets the secondary grouped background through
 * TicketUtils, and the label and value texts get the secondary text color. Colors arrive through
 * setColors or setVariable and are watched in observable slot 0. executeBindings applies them
 * whenever bit 0x1 (new colors) or 0x2 (full refresh) is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.TicketUtils;

public final class QuestionnaireImageInfoBinding extends TextPairColorBinding3 {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The background view is only found by id into slot 3 and is not bound.
    sViewsWithIds.put(R.id.questionnaire_image_info_background, 3);
  }
  // views
  public final FrameLayout root;

  public QuestionnaireImageInfoBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private QuestionnaireImageInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (TextView) bindings[2]
      , (AppCompatTextView) bindings[1]
      );
    this.root = (FrameLayout) bindings[0];
    this.root.setTag(null);
    this.label.setTag(null);
    this.value.setTag(null);
    // This passes the View parameter, because the constructor parameter named root shadows this
    // field; this.root is the frame.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    switch(variableId) {
        // Any other variable id returns false, which tells the caller this layout does not use it.
        case BR.colors :
            setColors((Colors) variable);
            return true;
    }
    return false;
  }

  @Override
  public final void setColors(Colors value) {
    updateRegistration(0, value);
    this.colors = value;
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
            Colors colors = (Colors) object;
            // Per-property notifications are ignored; only BR._all marks colors dirty.
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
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
    int textColorSecondaryColor = 0;
    Colors colorsValue = colors;
    int secondaryGroupedBackgroundColor = 0;

    // Both colors are read under the same condition, so even a full refresh with null colors
    // applies 0 to the background and both texts.
    if (((dirtyFlags & 0x3L) != 0) && (colorsValue != null)) {
      // read secondaryGroupedBackground
      secondaryGroupedBackgroundColor = colorsValue.getColor("secondaryGroupedBackground", getRoot().getContext());
      // read textColorSecondary
      textColorSecondaryColor = colorsValue.getColor("textColorSecondary", getRoot().getContext());
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The argument order is color first, then the view.
      TicketUtils.setBackgroundColor(secondaryGroupedBackgroundColor, this.root);
      this.label.setTextColor(textColorSecondaryColor);
      this.value.setTextColor(textColorSecondaryColor);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;;
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): null
    flag mapping end*/
}
