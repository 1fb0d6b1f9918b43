/*
 * Abstract data-binding base for a layout holding one RecyclerView, with a colors variable that
 * subclasses set; the constructor reserves two observable slots.
 */
package app.databinding;

import android.view.View;

public abstract class RecyclerColorsBinding2 extends androidx.databinding.ViewDataBinding {
    public RecyclerColorsBinding2(Object bindingComponent, View root
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, 2
        );
        this.recyclerView = recyclerView;
    }
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
        public com.solbevia.fespli.model.Colors colors;
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
