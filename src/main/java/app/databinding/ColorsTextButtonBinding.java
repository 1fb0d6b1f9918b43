/*
 * Abstract data-binding base for a layout holding a material button and a text label. It keeps a
 * colors variable and leaves the colors and strings setters to the concrete bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ColorsTextButtonBinding extends ViewDataBinding {
  public final MaterialButton button;

  public final TextView label;

  public Colors mColors;

  public ColorsTextButtonBinding(Object _bindingComponent, View _root,
      MaterialButton button, TextView label) {
    // The 2 tells ViewDataBinding how many observable local fields subclasses may register.
    super(_bindingComponent, _root, 2);
    this.button = button;
    this.label = label;
  }

  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);
}
