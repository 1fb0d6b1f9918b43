package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ColorsStringsBinding5 extends ViewDataBinding {
  public Colors colors;

  public ColorsStringsBinding5(Object _bindingComponent, View _root) {
    // Two observable local fields are reserved, one for each setter: colors and strings.
    super(_bindingComponent, _root, 2);
  }

  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);

    /**
     * This layout keeps no strings (setStrings drops them); with setStrings it makes the "strings"
     * property.
     */
    public com.solbevia.fespli.model.LocalizableStrings getStrings() {
        return null;
    }
}
