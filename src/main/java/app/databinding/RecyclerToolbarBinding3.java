/*
 * Abstract base for a layout with a RecyclerView and a toolbar, keeping the last Colors in mColors
 * for a subclass that implements setColors; it reserves one observed-field slot.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;

public abstract class RecyclerToolbarBinding3 extends ViewDataBinding {
  public final RecyclerView list;
  public final Toolbar toolbar;
  public Colors mColors;

  public RecyclerToolbarBinding3(Object _bindingComponent, View _root,
                                    RecyclerView list, Toolbar toolbar) {
    super(_bindingComponent, _root, 1);
    this.list = list;
    this.toolbar = toolbar;
  }

  public abstract void setColors(Colors colors);
}
