/*
 * Abstract data-binding base for a layout whose root FrameLayout is exposed as frame, with its
 * background driven by a Colors variable set through setColors.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsBinding extends ViewDataBinding {
  public Colors colors;

  public final FrameLayout frame;

  public ColorsBinding(Object _bindingComponent, View _root, FrameLayout frame) {
    super(_bindingComponent, _root, 1);
    this.frame = frame;
  }

  public abstract void setColors(Colors colors);
}
