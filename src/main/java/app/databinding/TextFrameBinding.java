/*
 * Exposes a text view inside a frame container together with a Colors value. A concrete subclass
 * implements setColors, and the base class is given one observable slot.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TextFrameBinding extends ViewDataBinding {
  // views
  public final FrameLayout frameContainer;

  public final TextView textView;

  public Colors colors;

  public TextFrameBinding(Object _bindingComponent, View _root, TextView textView,
      FrameLayout frameContainer) {
    super(_bindingComponent, _root, 1);
    this.textView = textView;
    this.frameContainer = frameContainer;
  }

  public abstract void setColors(Colors colors);
}
