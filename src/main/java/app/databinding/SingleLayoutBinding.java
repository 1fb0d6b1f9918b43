/*
 * Abstract base holding one linear container passed in by a subclass. It reserves one
 * observed-field slot and declares setColors but has no colors field of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleLayoutBinding extends ViewDataBinding {

    public final android.widget.LinearLayout container;

    public SingleLayoutBinding(Object bindingComponent, View root,
        android.widget.LinearLayout container) {
        super(bindingComponent, root, 1);
        this.container = container;
    }


    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
