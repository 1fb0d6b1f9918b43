/*
 * Abstract base for a title and subtitle layout bound to drawables, localizable strings and
 * colors, each through an abstract setter; it keeps the colors in a public field and reserves
 * three observed-field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TextPairBinding2 extends ViewDataBinding {
  public final TextView subtitleView;
  public final TextView titleView;
  public Colors colors;

  public TextPairBinding2(Object _bindingComponent, View _root,
                             TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, 3);
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public abstract void setDrawables(Drawables drawables);

  public abstract void setLocalizableStrings(LocalizableStrings localizableStrings);

  public abstract void setColors(Colors colors);
}
