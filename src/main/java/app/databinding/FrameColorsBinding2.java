/*
 * Abstract data-binding base for a layout with one FrameLayout container and a colors setter; it
 * declares no colors field, so storing the value is left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameColorsBinding2 extends ViewDataBinding {
    public FrameColorsBinding2(Object bindingComponent, View root
        , android.widget.FrameLayout container) {
        super(bindingComponent, root, 1
        );
        this.container = container;
    }
    public final android.widget.FrameLayout container;
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
