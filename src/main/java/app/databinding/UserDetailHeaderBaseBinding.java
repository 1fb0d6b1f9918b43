package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

/**
 * Base of UserDetailHeaderBinding (layout user_detail_header): the views its layout binds, in the
 * order its constructor passes them, and the values it paints them from.
 */
public abstract class UserDetailHeaderBaseBinding extends ViewDataBinding {

    public Colors colors;

    protected UserDetailHeaderBaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 2);
    }
}
