/*
 * Abstract base for a framed layout bound to colors and localizable strings through abstract
 * setters; it exposes the frame, keeps the colors in a public field and reserves two
 * observed-field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FrameStringsBinding extends ViewDataBinding {
  public final FrameLayout frame;
  public Colors colors;

  public FrameStringsBinding(Object _bindingComponent, View _root,
                                FrameLayout frame) {
    super(_bindingComponent, _root, 2);
    this.frame = frame;
  }

  public abstract void setColors(Colors colors);
  public abstract void setLocalizableStrings(LocalizableStrings localizableStrings);
}
