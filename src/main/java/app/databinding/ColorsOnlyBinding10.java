/*
 * Abstract data-binding base holding only a nullable colors variable; subclasses implement
 * setColors and use the one observable slot the super call reserves.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsOnlyBinding10 extends ViewDataBinding {

  @Nullable
  public Colors colors;

  public abstract void setColors(@Nullable Colors colors);

  public ColorsOnlyBinding10(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 1);
  }
}
