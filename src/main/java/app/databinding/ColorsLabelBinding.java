/*
 * Abstract data-binding base exposing one TextView label and a nullable colors variable, leaving
 * setColors to a concrete subclass that tracks colors in the single observable slot reserved by
 * the super call.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsLabelBinding extends ViewDataBinding {
  public final TextView label;

  @Nullable
  public Colors colors;

  public abstract void setColors(@Nullable Colors colors);

  public ColorsLabelBinding(Object _bindingComponent, View _root, TextView label) {
    super(_bindingComponent, _root, 1);
    this.label = label;
  }
}
