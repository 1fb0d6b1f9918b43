/*
 * Abstract data-binding base for a layout with three material buttons and a text view. It holds
 * colors and strings fields for subclasses to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TicketPaymentButtonsBinding extends ViewDataBinding {
  public final MaterialButton firstButton;

  public final TextView textView;

  public final MaterialButton secondButton;

  public final MaterialButton thirdButton;

  public Colors colors;

  public LocalizableStrings strings;

  public TicketPaymentButtonsBinding(Object _bindingComponent, View _root,
      MaterialButton firstButton, MaterialButton secondButton,
      MaterialButton thirdButton, TextView textView) {
    // Two observable local fields are reserved for subclasses.
    super(_bindingComponent, _root, 2);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.textView = textView;
  }

  /**
   * Makes the same assignments as the constructor above, but takes the text view as the second
   * argument instead of the last.
   */
  public TicketPaymentButtonsBinding(Object _bindingComponent, View _root, MaterialButton firstButton,
      TextView textView, MaterialButton secondButton, MaterialButton thirdButton) {
    super(_bindingComponent, _root, 2);
    this.firstButton = firstButton;
    this.textView = textView;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }
}
