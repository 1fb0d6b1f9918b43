/*
 * Holds a layout's button and two text views together with a Colors value. A concrete subclass
 * implements setColors to apply those colors to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

public abstract class ButtonTextColorBinding extends ViewDataBinding {
  // widgets
  public final MaterialButton button;

  public final TextView titleView;

  public Colors colors;

  public final TextView subtitleView;

  public ButtonTextColorBinding(Object _bindingComponent, View _root, MaterialButton button,
      TextView titleView, TextView subtitleView) {
    // Passes 2 as the number of observable local field slots the base class tracks for this
    // binding.
    super(_bindingComponent, _root, 2);
    this.button = button;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setColors(Colors colors);
}
