/*
 * Abstract base for a layout bound only to colors; it holds mColors and reserves a single
 * observable slot.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsOnlyBinding6 extends ViewDataBinding {
  public Colors mColors;

  public ColorsOnlyBinding6(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 1);
  }

  public abstract void setColors(Colors colors);

}
