package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base of SimplePassAnimBinding (layout simple_pass): the views its layout binds, in the order its
 * constructor passes them, and the values it paints them from.
 */
public abstract class FrameFrameLayoutBindingPlaceholder extends ViewDataBinding {

    public final FrameLayout frame;

    protected FrameFrameLayoutBindingPlaceholder(Object bindingComponent, View root, FrameLayout frame) {
        super(bindingComponent, root, 2);
        this.frame = frame;
    }
}
