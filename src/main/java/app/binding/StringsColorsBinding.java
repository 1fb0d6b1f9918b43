/*
 * Abstract binding base for a layout with a root FrameLayout named frame and two variables, Colors
 * and LocalizableStrings, each set through an abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class StringsColorsBinding extends ViewDataBinding {
  public final FrameLayout frame;

  public StringsColorsBinding(Object _bindingComponent, View _root, FrameLayout frame) {
    // Passes 2 as the number of observed local field slots.
    super(_bindingComponent, _root, 2);
    this.frame = frame;
  }

  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);
}
