/*
 * Abstract base for a layout holding a single RecyclerView whose subclass implements setColors; it
 * reserves one observed-field slot.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;

public abstract class RecyclerBinding extends ViewDataBinding {
  public final RecyclerView list;

  public RecyclerBinding(Object _bindingComponent, View _root,
                            RecyclerView list) {
    super(_bindingComponent, _root, 1);
    this.list = list;
  }

  public abstract void setColors(Colors colors);
}
