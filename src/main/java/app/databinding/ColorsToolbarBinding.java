/*
 * Abstract data-binding base exposing a Toolbar and its title TextView together with a nullable
 * colors variable; a subclass implements setColors and uses the single observable slot reserved by
 * the super call.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsToolbarBinding extends ViewDataBinding {
  public final TextView title;
  public final Toolbar toolbar;

  @Nullable
  public Colors colors;

  public abstract void setColors(@Nullable Colors colors);

  public ColorsToolbarBinding(Object _bindingComponent, View _root, TextView title, Toolbar toolbar) {
    super(_bindingComponent, _root, 1);
    this.title = title;
    this.toolbar = toolbar;
  }
}
