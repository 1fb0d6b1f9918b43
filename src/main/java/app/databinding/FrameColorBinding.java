/*
 * Exposes a FrameLayout for a layout whose binding takes only colors, through an abstract
 * setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameColorBinding extends ViewDataBinding  {
    // views
    public final android.widget.FrameLayout root;
    /**
     * The frame is passed in separately from the root view that the parent receives.
     */
    public FrameColorBinding(Object bindingComponent, View view, android.widget.FrameLayout root) {
        super(bindingComponent, view, 1
            );
        this.root = root;
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
