/*
 * Declares a binding with no view fields, holding only Colors and LocalizableStrings variables
 * whose setters subclasses implement; ViewDataBinding is given an observed local field count of 2.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ColorsStringsFieldsBinding extends ViewDataBinding {
  // variables
  public Colors colors;
  public LocalizableStrings strings;

  public ColorsStringsFieldsBinding(Object _bindingComponent, View _root
  ) {
    super(_bindingComponent, _root, 2);
  }

  public abstract void setColors(Colors colors);
  public abstract void setStrings(LocalizableStrings LocalizableStrings);
}
