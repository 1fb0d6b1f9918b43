/*
 * Abstract binding for a toolbar layout: one Colors variable in a single observed slot and the
 * mapped Toolbar given to the constructor; subclasses implement setColors.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ToolbarColorBinding extends ViewDataBinding {

    public Colors colors;
    public final Toolbar toolbar;

    public ToolbarColorBinding(Object bindingComponent, View root
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, 1);
        this.toolbar = toolbar;
    }

    public abstract void setColors(Colors colors);

}
