/*
 * Abstract base for a layout with two AppCompat text views. It keeps them as final fields and
 * holds the bound colors in mColors, while a concrete subclass supplies setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TwoTextBinding2 extends ViewDataBinding {
  public Colors mColors;
  public final androidx.appcompat.widget.AppCompatTextView firstText;
  public final androidx.appcompat.widget.AppCompatTextView secondText;
  public TwoTextBinding2(Object _bindingComponent, View _root
      , androidx.appcompat.widget.AppCompatTextView firstText
      , androidx.appcompat.widget.AppCompatTextView secondText
  ) {
    // One observer slot is reserved, for the colors variable.
    super(_bindingComponent, _root, 1);
    this.firstText = firstText;
    this.secondText = secondText;
  }
  public abstract void setColors(Colors colors);
}
