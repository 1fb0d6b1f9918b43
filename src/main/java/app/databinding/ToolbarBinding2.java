/*
 * Abstract binding that holds a single toolbar and a colors variable whose setter a concrete
 * subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding2 extends ViewDataBinding {

    public final androidx.appcompat.widget.Toolbar toolbar;
    public com.solbevia.fespli.model.Colors colors;

    public ToolbarBinding2(Object bindingComponent, View root
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        // Reserves one observed local field slot, for colors.
        super(bindingComponent, root, 1);
        this.toolbar = toolbar;
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
