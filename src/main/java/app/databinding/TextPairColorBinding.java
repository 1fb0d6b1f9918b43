/*
 * Holds a title view and a subtitle view plus a Colors value. setColors is left to a subclass, and
 * one observable slot is requested from the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TextPairColorBinding extends ViewDataBinding {
  public final TextView titleView;

  public Colors colors;

  public final TextView subtitleView;

  public TextPairColorBinding(Object _bindingComponent, View _root, TextView titleView,
      TextView subtitleView) {
    super(_bindingComponent, _root, 1);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setColors(Colors colors);
}
