/*
 * Abstract holder for a layout with an action button and title and subtitle text views, plus the
 * Colors last bound; a subclass implements setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

public abstract class ButtonTextPairBinding extends ViewDataBinding {
  public final MaterialButton actionButton;
  public final TextView subtitleView;
  public final TextView titleView;
  public Colors mColors;

  public ButtonTextPairBinding(Object _bindingComponent, View _root,
                                  MaterialButton actionButton, TextView subtitleView,
                                  TextView titleView) {
    // Reserves two observed-field slots for the updateRegistration calls of the concrete binding.
    super(_bindingComponent, _root, 2);
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public abstract void setColors(Colors colors);
}
