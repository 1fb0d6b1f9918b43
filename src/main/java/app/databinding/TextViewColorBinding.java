/*
 * Abstract binding base keeping a subclass-supplied TextView, a public Colors field and an
 * abstract setColors; its constructor reserves two observed-object slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TextViewColorBinding extends ViewDataBinding {
  public final TextView textView;

  public Colors colors;

	public TextViewColorBinding(Object _bindingComponent, View _root, TextView textView) {
    super(_bindingComponent, _root, 2);
    this.textView = textView;
  }

  public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
