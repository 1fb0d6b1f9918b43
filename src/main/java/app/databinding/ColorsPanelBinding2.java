/*
 * Abstract data-binding base for a panel with a nullable colors variable only; a subclass
 * implements setColors using the single observable slot reserved here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsPanelBinding2 extends ViewDataBinding {

  @Nullable
  public Colors colors;

  public abstract void setColors(@Nullable Colors colors);

  public ColorsPanelBinding2(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 1);
  }
}
