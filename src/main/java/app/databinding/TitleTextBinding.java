/*
 * Abstract base holding one AppCompatTextView title and a colors field; subclasses implement
 * setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView titleView;
    public com.solbevia.fespli.model.Colors colors;

    public TitleTextBinding(Object _bindingComponent, View _root,
        androidx.appcompat.widget.AppCompatTextView titleView) {
        // One observable slot, used for colors at index 0.
        super(_bindingComponent, _root, 1);
        this.titleView = titleView;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
