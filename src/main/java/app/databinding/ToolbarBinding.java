/*
 * Abstract binding base that holds the layout's Toolbar and keeps the current Colors in mColors;
 * subclasses implement setColors, and the super call reserves one observed field slot.
 */
package app.databinding;

import android.view.View;

public abstract class ToolbarBinding extends androidx.databinding.ViewDataBinding {

    public com.solbevia.fespli.model.Colors mColors;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

    public ToolbarBinding(Object _bindingComponent, View _root, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, 1);
        this.toolbar = toolbar;
    }
}
