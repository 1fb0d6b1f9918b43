/*
 * Abstract binding that holds a frame layout and a text label, plus a colors variable whose setter
 * a concrete subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding2 extends ViewDataBinding {

    public final android.widget.FrameLayout containerLayout;
    public final android.widget.TextView label;
    public com.solbevia.fespli.model.Colors colors;

    public FrameTextBinding2(Object bindingComponent, View root
        , android.widget.FrameLayout containerLayout, android.widget.TextView label
        ) {
        // Reserves one observed local field slot, which matches the single colors variable.
        super(bindingComponent, root, 1);
        this.containerLayout = containerLayout;
        this.label = label;
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
