/*
 * Abstract holder for a layout with sign-in and register buttons; it keeps the view references and
 * the colors and strings variables that a subclass binds through the two abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ButtonsColorsStringsBinding extends ViewDataBinding {
  public final MaterialButton signInButton;

  public final MaterialButton registerButton;

  public Colors mColors;
  public LocalizableStrings mStrings;

  public ButtonsColorsStringsBinding(Object _bindingComponent, View _root,
      MaterialButton signInButton, MaterialButton registerButton) {
    // Two observable slots are reserved, one per variable.
    super(_bindingComponent, _root, 2);
    this.signInButton = signInButton;
    this.registerButton = registerButton;
  }

  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);

}
