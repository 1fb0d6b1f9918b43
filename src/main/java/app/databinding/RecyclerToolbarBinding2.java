/*
 * Exposes a toolbar and a recycler view together with a Colors value. A concrete subclass
 * implements setColors to apply the colors, and the base class is given two observable local field
 * slots.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;

public abstract class RecyclerToolbarBinding2 extends ViewDataBinding {
  // widgets
  public final Toolbar toolbar;

  // views
  public final RecyclerView recyclerView;

  // variables
  public Colors colors;

  public RecyclerToolbarBinding2(Object _bindingComponent, View _root,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, 2);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setColors(Colors colors);
}
