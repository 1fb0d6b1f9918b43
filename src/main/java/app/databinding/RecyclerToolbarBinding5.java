/*
 * Abstract base holding a recycler view and a toolbar passed in by a subclass, plus a public
 * colors field. It reserves one observed-field slot and leaves setColors to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerToolbarBinding5 extends ViewDataBinding {

    // variables
    public com.solbevia.fespli.model.Colors colors;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.Toolbar toolbar;

    public RecyclerToolbarBinding5(Object bindingComponent, View root,
        androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar) {
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }


    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
