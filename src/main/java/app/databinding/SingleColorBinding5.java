/*
 * Abstract base for a layout bound to a single Colors variable, which is held in a public field,
 * with one observer slot reserved.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class SingleColorBinding5 extends ViewDataBinding {
  public Colors colors;
  public SingleColorBinding5(Object _bindingComponent, View _root
  ) {
    super(_bindingComponent, _root, 1);
  }
  public abstract void setColors(Colors colors);
}
