/*
 * Holds only a Colors value for a layout that exposes no views. A subclass implements setColors,
 * and the base class is given a single observable slot.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorHolderBinding extends ViewDataBinding {
  // variables
  public Colors colors;

  public ColorHolderBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 1);
  }

  public abstract void setColors(Colors colors);
}
