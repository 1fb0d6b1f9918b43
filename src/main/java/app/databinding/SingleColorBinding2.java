/*
 * Holds a Colors value for a layout that exposes no views and leaves setColors to a subclass. The
 * base class is given one observable slot.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class SingleColorBinding2 extends ViewDataBinding {
  // variables
  public Colors colors;

  public SingleColorBinding2(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 1);
  }

  public abstract void setColors(Colors colors);
}
