/*
 * Abstract base holding three text views as final fields and a Colors variable, with one observer
 * slot reserved for change tracking. A concrete subclass implements setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ThreeTextBinding6 extends ViewDataBinding {
  public Colors colors;
  public final TextView firstText;
  public final TextView secondText;
  public final TextView thirdText;
  public ThreeTextBinding6(Object _bindingComponent, View _root
      , TextView firstText
      , TextView secondText
      , TextView thirdText
  ) {
    super(_bindingComponent, _root, 1);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
  public abstract void setColors(Colors colors);
}
