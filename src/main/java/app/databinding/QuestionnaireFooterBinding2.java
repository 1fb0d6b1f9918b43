/*
 * Colors a toolbar footer from one bound Colors object: the title text gets the
 * "textColorSecondary" color and the toolbar gets the "navigationBarBackground" color. setColors
 * and whole-object change callbacks set dirty bit 0x1, and invalidateAll sets 0x2. executeBindings
 * clears the bits under the lock and applies both colors whenever either bit is set. The left and
 * right buttons and the questionnaire container are looked up but get no bound values here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.Helpers;

public final class QuestionnaireFooterBinding2 extends ColorsToolbarBinding  {
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
      // Slots 3 to 5 come from these ids; slot 0 is the root linear layout, slot 1 the toolbar and
      // slot 2 the title.
      sViewsWithIds = new android.util.SparseIntArray();
      sViewsWithIds.put(R.id.quesitonnaire_left_button, 3);
      sViewsWithIds.put(R.id.questionnaire_right_button, 4);
      sViewsWithIds.put(R.id.questionnaire_container, 5);
  }

  // dirty flag
  public long mDirtyFlags = -1L;
  public QuestionnaireFooterBinding2(DataBindingComponent bindingComponent, View root) {
    // Six slots are mapped, the highest index being 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  // The title and toolbar are handed to the base class, so the views are mapped before it is built.
  private QuestionnaireFooterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[2], (Toolbar) bindings[1]);
    final android.widget.ImageButton leftButton = (android.widget.ImageButton) bindings[3];
    final FrameLayout questionnaireContainer = (FrameLayout) bindings[5];
    final MaterialButton rightButton = (MaterialButton) bindings[4];
    ((LinearLayout) bindings[0]).setTag(null);
      this.title.setTag(null);
      this.toolbar.setTag(null);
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
    boolean variableSet = true;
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
    int colorsNavigationBarBackground = 0;
    int colorsTextColorSecondary = 0;
    Colors colors = this.colors;

    if ((dirtyFlags & 0x3L) != 0) {

      // Both colors are read under one null check. With colors null, both stay 0 and are still
      // applied to the title and toolbar.
      if(colors != null) {
        colorsNavigationBarBackground = colors.getColor("navigationBarBackground", getRoot().getContext());
        colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      this.title.setTextColor(colorsTextColorSecondary);
      // The toolbar color goes through Helpers rather than being set directly on the view.
      Helpers.setToolbarColor(colorsNavigationBarBackground, this.toolbar);
    }
  }
}
