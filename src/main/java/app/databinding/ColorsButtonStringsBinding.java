/*
 * Abstract data-binding base for a layout with one MaterialButton, holding nullable colors and
 * strings variables that a concrete subclass stores and applies through the abstract setColors and
 * setStrings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ColorsButtonStringsBinding extends ViewDataBinding {
  public final MaterialButton button;

  @Nullable
  public Colors colors;
  @Nullable
  public LocalizableStrings strings;

  public abstract void setColors(@Nullable Colors colors);
  public abstract void setStrings(@Nullable LocalizableStrings strings);

  public ColorsButtonStringsBinding(Object _bindingComponent, View _root, MaterialButton button) {
    // Two local observable slots are reserved, one for each bindable variable.
    super(_bindingComponent, _root, 2);
    this.button = button;
  }

}
