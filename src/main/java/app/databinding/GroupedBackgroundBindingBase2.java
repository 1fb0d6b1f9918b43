package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

/**
 * Base of GroupedBackgroundBinding3 (layout user_edit_space): the views its layout binds, in the
 * order its constructor passes them, and the values it paints them from.
 */
public abstract class GroupedBackgroundBindingBase2 extends ViewDataBinding {

    public Colors colors;

    protected GroupedBackgroundBindingBase2(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }

    public abstract void setColors(Colors value);
}
