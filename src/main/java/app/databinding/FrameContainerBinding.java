/*
 * Holds one FrameLayout container and declares setColors, with a single observable slot, for a
 * subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {

    // views
    public final android.widget.FrameLayout container;

    public FrameContainerBinding(Object _bindingComponent, View _root, android.widget.FrameLayout container) {
        super(_bindingComponent, _root, 1);
        this.container = container;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
