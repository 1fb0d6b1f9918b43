/*
 * Abstract data-binding base with no bound views, holding only a nullable colors variable; the
 * super call reserves one observable slot for it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsFrameBinding2 extends ViewDataBinding {

  @Nullable
  public Colors colors;

  public ColorsFrameBinding2(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 1);
  }
}
