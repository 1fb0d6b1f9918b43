/*
 * Abstract base holding one linear container passed in by a subclass and a public colors field. It
 * reserves one observed-field slot, and subclasses implement setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutColorBinding extends ViewDataBinding {

    // variables
    public com.solbevia.fespli.model.Colors colors;
    public final android.widget.LinearLayout container;

    public LinearLayoutColorBinding(Object bindingComponent, View root,
        android.widget.LinearLayout container) {
        super(bindingComponent, root, 1);
        this.container = container;
    }


    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
