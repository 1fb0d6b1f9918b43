/*
 * Abstract base for a layout with a frame container and a swipe-refresh layout, exposed as final
 * fields alongside the Colors variable that a concrete binding sets.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.model.Colors;

public abstract class SwipeRefreshBinding extends ViewDataBinding {
  public Colors colors;
  public final FrameLayout containerLayout;
  public final SwipeRefreshLayout swipeRefreshLayout;
  public SwipeRefreshBinding(Object _bindingComponent, View _root
      , FrameLayout containerLayout
      , SwipeRefreshLayout swipeRefreshLayout
  ) {
    // Reserves two observer slots for change tracking.
    super(_bindingComponent, _root, 2);
    this.containerLayout = containerLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
  public abstract void setColors(Colors colors);
}
