/*
 * Abstract base for a layout bound only to one Colors variable, with a single observer slot
 * reserved in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsOnlyBinding11 extends ViewDataBinding {
  public Colors mColors;
  public ColorsOnlyBinding11(Object _bindingComponent, View _root
  ) {
    super(_bindingComponent, _root, 1);
  }
  public abstract void setColors(Colors colors);
}
