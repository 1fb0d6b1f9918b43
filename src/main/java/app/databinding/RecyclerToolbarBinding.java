/*
 * Abstract binding base for a layout with a RecyclerView and a Toolbar, keeping final references
 * to both. Subclasses implement setColors and setStrings, the current Colors is kept in mColors,
 * and the super call reserves two observed field slots.
 */
package app.databinding;

import android.view.View;

public abstract class RecyclerToolbarBinding extends androidx.databinding.ViewDataBinding {

    public com.solbevia.fespli.model.Colors mColors;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);

    public RecyclerToolbarBinding(Object _bindingComponent, View _root, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, 2);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
