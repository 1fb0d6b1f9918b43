/*
 * Declares a base binding that exposes three label views and a public Colors value; concrete
 * subclasses implement setColors to store that value and refresh the labels.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TextColorsBinding extends ViewDataBinding {
  public Colors colors;
  public final TextView firstLabel;

  public final TextView secondLabel;

  public final AppCompatTextView thirdLabel;

  public TextColorsBinding(Object _bindingComponent, View _root, TextView firstLabel,
      TextView secondLabel, AppCompatTextView thirdLabel) {
    // Passes 1 as the count of observable local fields, which leaves one slot for the Colors
    // object.
    super(_bindingComponent, _root, 1);
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  public abstract void setColors(Colors colors);
}
