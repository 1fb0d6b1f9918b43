/*
 * Abstract data-binding base holding a RecyclerView item list and a public colors variable, with
 * setters for colors and strings left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerColorsBinding3 extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView itemList;
    public com.solbevia.fespli.model.Colors colors;

    public RecyclerColorsBinding3(Object _bindingComponent, View _root
        , androidx.recyclerview.widget.RecyclerView itemList
    ) {
        // Two observable slots are reserved, matching the two abstract setters.
        super(_bindingComponent, _root, 2);
        this.itemList = itemList;
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);
}
