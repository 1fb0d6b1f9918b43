/*
 * Abstract binding base with a public Colors field and an abstract setColors; its constructor
 * reserves one observed-object slot for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class WindowColorBinding extends ViewDataBinding {
  public Colors colors;

	public WindowColorBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 1);
  }

  public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
