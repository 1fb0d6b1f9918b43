/*
 * Abstract base for bindings painted from a Colors and a LocalizableStrings; the 2 passed to
 * ViewDataBinding is the number of observable slots that subclasses register these values in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ColorsStringsBinding2 extends ViewDataBinding {

  public ColorsStringsBinding2(Object _bindingComponent, View _root
  ) {
    super(_bindingComponent, _root, 2);
  }

  public abstract void setColors(Colors colors);
  public abstract void setStrings(LocalizableStrings LocalizableStrings);
}
