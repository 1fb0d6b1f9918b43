/*
 * Base for a binding with two text views and a colors model; subclasses supply setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ThemedTextBinding2 extends ViewDataBinding {
  public Colors colors;
  
  public final TextView firstText;
  
  public final TextView secondText;

  public ThemedTextBinding2(Object bindingComponent, View view, TextView firstText, TextView secondText) {
    // Reserves a single change-registration slot, matching the one observable model, colors.
    super(bindingComponent, view, 1);
    this.firstText = firstText;
    this.secondText = secondText;
  }
  
  public abstract void setColors(Colors colors);
}
