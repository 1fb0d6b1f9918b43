/*
 * Holds title and subtitle views and a Colors value and leaves setColors to a subclass. It asks
 * the base class for two observable local field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TwoTextColorBinding extends ViewDataBinding {
  public final TextView titleView;

  public Colors colors;

  public final TextView subtitleView;

  public TwoTextColorBinding(Object _bindingComponent, View _root, TextView titleView,
      TextView subtitleView) {
    super(_bindingComponent, _root, 2);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setColors(Colors colors);
}
