/*
 * Abstract data-binding base holding one toolbar and a colors field. Subclasses implement
 * setColors, and the constructor reserves one observable local field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ToolbarColorsBinding2 extends ViewDataBinding {
  public final Toolbar toolbar;

  public Colors colors;

  public ToolbarColorsBinding2(Object _bindingComponent, View _root, Toolbar toolbar) {
    super(_bindingComponent, _root, 1);
    this.toolbar = toolbar;
  }

  public abstract void setColors(Colors colors);
}
