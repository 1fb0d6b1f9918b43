/*
 * Abstract data-binding base for a layout with one toolbar and a colors variable. The 1 passed to
 * ViewDataBinding reserves a single observable local field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ToolbarColorsAltBinding extends ViewDataBinding {
  public final Toolbar toolbar;

  public Colors colors;

  public ToolbarColorsAltBinding(Object _bindingComponent, View _root, Toolbar toolbar) {
    super(_bindingComponent, _root, 1);
    this.toolbar = toolbar;
  }

  public abstract void setColors(Colors colors);
}
