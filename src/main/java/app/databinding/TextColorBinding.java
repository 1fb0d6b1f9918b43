/*
 * Abstract binding base that keeps the TextView given by a subclass, a public Colors field and an
 * abstract setColors; one observed-object slot is reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TextColorBinding extends ViewDataBinding {
  public final TextView textView;

  public Colors colors;

	public TextColorBinding(Object _bindingComponent, View _root, TextView textView) {
    super(_bindingComponent, _root, 1);
    this.textView = textView;
  }

  public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
