/*
 * Abstract base binding for a view that takes both colors and strings; it keeps mColors, has the
 * parent reserve two observable slots, and leaves both setters to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ColorsAndStringsViewBinding extends ViewDataBinding {
  public Colors mColors;

  public ColorsAndStringsViewBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 2);
  }

  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);

}
