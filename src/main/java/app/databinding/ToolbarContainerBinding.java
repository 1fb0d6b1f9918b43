/*
 * Abstract binding that holds a frame container and a toolbar, with fields for colors and
 * drawables and abstract setters for colors, drawables and strings that a concrete subclass
 * implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBinding extends ViewDataBinding {

    public final android.widget.FrameLayout containerLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public com.solbevia.fespli.model.Colors colors;
    public com.solbevia.fespli.model.Drawables drawables;

    public ToolbarContainerBinding(Object bindingComponent, View root
        , android.widget.FrameLayout containerLayout, androidx.appcompat.widget.Toolbar toolbar
        ) {
        // Reserves three observed local field slots, matching the three abstract setters.
        super(bindingComponent, root, 3);
        this.containerLayout = containerLayout;
        this.toolbar = toolbar;
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
    public abstract void setDrawables(com.solbevia.fespli.model.Drawables drawables);
    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);
}
