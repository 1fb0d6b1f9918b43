/*
 * Abstract base for a layout bound to colors and localizable strings through abstract setters; it
 * keeps the colors in mColors and reserves two observed-field slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ColorsStringsBinding extends ViewDataBinding {
  public Colors mColors;

  public ColorsStringsBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 2);
  }

  public abstract void setLocalizableStrings(LocalizableStrings localizableStrings);
  public abstract void setColors(Colors colors);
}
