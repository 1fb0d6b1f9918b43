/*
 * Colors a questionnaire text area: both labels and the input text use the secondary text color,
 * and the input hint uses the tertiary one. mDirtyFlags records why a rebind is needed, with bit
 * 0x1 for new colors and 0x2 for a full refresh. executeBindings copies and clears the flags under
 * the lock before applying anything, so a change that arrives during the pass sets a fresh bit and
 * requests another rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class QuestionnaireTextAreaBinding extends TextInputColorBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The input layout view is mapped by id into slot 4 but is neither passed on nor retagged.
    sViewsWithIds.put(R.id.questionnaire_textarea_value_layout, 4);
  }

  public QuestionnaireTextAreaBinding(DataBindingComponent bindingComponent, View root) {
    // Slot 0 is the linear layout root, and slots 1 to 3 go to the parent constructor in the cast
    // order below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private QuestionnaireTextAreaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (TextView) bindings[2]
      , (TextView) bindings[1]
      , (TextInputEditText) bindings[3]
      );
    ((LinearLayout) bindings[0]).setTag(null);
    this.labelOne.setTag(null);
    this.labelTwo.setTag(null);
    this.input.setTag(null);
    setRootTag(root);
    // Forces the first bind, so text colors are set even if setColors is never called; they are
    // then 0.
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
        case BR.colors :
            setColors((Colors) variable);
            return true;
    }
    return false;
  }

  @Override
  public final void setColors(Colors value) {
    updateRegistration(0, value);
    // The field is written before the flag is set, so the pass that requestRebind triggers sees
    // the new object.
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
    int textColorTertiaryColor = 0;
    Colors colorsValue = colors;
    int textColorSecondaryColor = 0;

    // With null colors both ints stay 0, and the labels, input text and hint all become
    // transparent.
    if (((dirtyFlags & 0x3L) != 0) && (colorsValue != null)) {
      // read textColorTertiary
      textColorTertiaryColor = colorsValue.getColor("textColorTertiary", getRoot().getContext());
      // read textColorSecondary
      textColorSecondaryColor = colorsValue.getColor("textColorSecondary", getRoot().getContext());
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.labelOne.setTextColor(textColorSecondaryColor);
      this.labelTwo.setTextColor(textColorSecondaryColor);
      this.input.setTextColor(textColorSecondaryColor);
      this.input.setHintTextColor(textColorTertiaryColor);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;;
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): null
    flag mapping end*/
}
