/*
 * Abstract data-binding base with a nullable colors variable and an abstract setColors; the super
 * call reserves one observable slot for colors.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsSimpleBinding extends ViewDataBinding {

  @Nullable
  public Colors colors;

  public abstract void setColors(@Nullable Colors colors);

  public ColorsSimpleBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 1);
  }

}
