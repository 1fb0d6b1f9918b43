/*
 * Abstract base for a layout with a title and a subtitle text view; it holds both views and
 * mColors, reserves one observable slot and leaves setColors to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsTwoTextBinding2 extends ViewDataBinding {
  public final TextView subtitleView;

  public final TextView titleView;

  public Colors mColors;

  public ColorsTwoTextBinding2(Object _bindingComponent, View _root, TextView subtitleView,
      TextView titleView) {
    super(_bindingComponent, _root, 1);
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public abstract void setColors(Colors colors);

}
