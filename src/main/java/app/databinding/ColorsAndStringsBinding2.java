/*
 * Abstract base for a layout bound to colors and strings; it stores mColors, reserves two
 * observable slots and leaves both setters to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ColorsAndStringsBinding2 extends ViewDataBinding {
  public Colors mColors;

  public ColorsAndStringsBinding2(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 2);
  }

  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);

}
