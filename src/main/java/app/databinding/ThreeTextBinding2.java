/*
 * Abstract base exposing three labels of one layout in constructor order, with the bound Colors
 * kept in the public colors field for a subclass's setColors; it reserves one observed-field slot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ThreeTextBinding2 extends ViewDataBinding {
  public final TextView firstLabel;
  public final TextView secondLabel;
  public final TextView thirdLabel;
  public Colors colors;

  public ThreeTextBinding2(Object _bindingComponent, View _root,
                              TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
    super(_bindingComponent, _root, 1);
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  public abstract void setColors(Colors colors);
}
