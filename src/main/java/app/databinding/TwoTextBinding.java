/*
 * Abstract base holding a primary and a secondary text view plus a colors field; subclasses
 * implement setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {

    public final android.widget.TextView primaryText;
    public final android.widget.TextView secondaryText;
    public com.solbevia.fespli.model.Colors colors;

    public TwoTextBinding(Object _bindingComponent, View _root,
        android.widget.TextView primaryText, android.widget.TextView secondaryText) {
        // One observable slot, so a subclass registers colors at index 0.
        super(_bindingComponent, _root, 1);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
