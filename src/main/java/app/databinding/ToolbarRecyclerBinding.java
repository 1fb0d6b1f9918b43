/*
 * Abstract data-binding base for a layout with a RecyclerView and a Toolbar, whose subclasses
 * restyle them from the Colors given to setColors; the 2 passed to ViewDataBinding sets two
 * observed local field slots.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {

    public Colors colors;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public ToolbarRecyclerBinding(Object bindingComponent, View root, RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, root, 2);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setColors(Colors colors);

}
