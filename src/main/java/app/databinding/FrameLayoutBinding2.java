/*
 * Abstract base that keeps a frame layout as its container and reserves one observable slot for
 * the colours model that subclasses receive through setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding2 extends ViewDataBinding {

    public FrameLayoutBinding2(Object bindingComponent, View root
        , android.widget.FrameLayout container) {
        super(bindingComponent, root, 1);
        this.container = container;
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

        public final android.widget.FrameLayout container;
}
