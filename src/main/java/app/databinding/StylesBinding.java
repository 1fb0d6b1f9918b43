/*
 * Abstract base for a layout bound to colors, drawables and strings. It declares a setter for each
 * but keeps only colors in a field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class StylesBinding extends ViewDataBinding {
  public Colors colors;
  public StylesBinding(Object _bindingComponent, View _root
  ) {
    // Three observer slots, one per declared variable.
    super(_bindingComponent, _root, 3);
  }
  public abstract void setColors(Colors colors);

  public abstract void setDrawables(Drawables drawables);

  public abstract void setStrings(LocalizableStrings strings);
}
