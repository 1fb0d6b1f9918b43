package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a single RecyclerView. Subclasses bind colors and strings.
 */
public abstract class RecyclerStringsBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView itemList;
    public com.solbevia.fespli.model.Colors mColors;

    public RecyclerStringsBinding(Object _bindingComponent, View _root
        , androidx.recyclerview.widget.RecyclerView itemList
    ) {
        // Two local field slots, one for each of the colors and strings setters.
        super(_bindingComponent, _root, 2);
        this.itemList = itemList;
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);

    /**
     * The colors last set; with setStrings it makes the "colors" property that Kotlin callers
     * assign.
     */
    public com.solbevia.fespli.model.Colors getColors() {
        return mColors;
    }

    /**
     * This layout keeps no strings (setStrings drops them); with setStrings it makes the "strings"
     * property.
     */
    public com.solbevia.fespli.model.LocalizableStrings getStrings() {
        return null;
    }
}
