/*
 * Declares the binding shape for a single TextView styled from a Colors variable; subclasses
 * implement setColors, and the superclass is told to track one observed local field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorTextBinding extends ViewDataBinding {
  // views
  public final TextView textView;
  // variables
  public Colors colors;

  public ColorTextBinding(Object _bindingComponent, View _root,  TextView textView) {
    super(_bindingComponent, _root, 1);
    this.textView = textView;
  }

  public abstract void setColors(Colors colors);
}
