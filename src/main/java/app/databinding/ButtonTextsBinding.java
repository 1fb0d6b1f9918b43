/*
 * Exposes a button and title, subtitle and footer text views, together with Colors and
 * LocalizableStrings values. Concrete subclasses implement both setters to push those values into
 * the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ButtonTextsBinding extends ViewDataBinding {
  // widgets
  public final MaterialButton button;

  public final TextView titleView;

  public Colors colors;

  public LocalizableStrings strings;

  public final TextView subtitleView;

  public final TextView footerView;

  public ButtonTextsBinding(Object _bindingComponent, View _root, MaterialButton button,
      TextView titleView, TextView subtitleView, TextView footerView) {
    // Asks the base class for two observable local field slots, one for each of the two variables
    // declared here.
    super(_bindingComponent, _root, 2);
    this.button = button;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings LocalizableStrings);
}
