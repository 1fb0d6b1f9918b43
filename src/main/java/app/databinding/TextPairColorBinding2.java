/*
 * Abstract base for a layout whose title and subtitle text views are colored from a Colors object
 * kept in mColors; the title comes first in the constructor, and one observed-field slot is
 * reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TextPairColorBinding2 extends ViewDataBinding {
  public final TextView titleView;
  public final TextView subtitleView;
  public Colors mColors;

  public TextPairColorBinding2(Object _bindingComponent, View _root,
                                  TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, 1);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setColors(Colors colors);
}
