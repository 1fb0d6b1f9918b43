/*
 * Holds a Toolbar view and the colors variable, with setColors left for a subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding4 extends ViewDataBinding {

    // views
    public final androidx.appcompat.widget.Toolbar toolbar;
    // variables
    public com.solbevia.fespli.model.Colors colors;

    public ToolbarBinding4(Object _bindingComponent, View _root, androidx.appcompat.widget.Toolbar toolbar) {
        // One observable slot, matching the single colors variable.
        super(_bindingComponent, _root, 1);
        this.toolbar = toolbar;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
