/*
 * Declares the views of a layout with a title text and two Material buttons, plus the colors and
 * strings variables; how the setters store and apply those values is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ButtonTextBinding3 extends ViewDataBinding {
  public final MaterialButton primaryButton;

  public final TextView titleText;

  public final MaterialButton secondaryButton;

  public Colors colors;

  public LocalizableStrings strings;

  public ButtonTextBinding3(Object _bindingComponent, View _root,
      MaterialButton primaryButton, TextView titleText, MaterialButton secondaryButton) {
    // The 2 is how many observable local fields the base class tracks, matching the two abstract
    // setters.
    super(_bindingComponent, _root, 2);
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);
}
