package app.databinding;

import android.view.View;

import com.solbevia.fespli.model.Colors;

/**
 * Base of UserDetailHeaderBinding (layout user_detail_header): ColorsOnlyBinding11, which the user
 * detail adapter casts the header's binding to, with the colors under the name the binding paints
 * from.
 */
public abstract class UserDetailHeaderBaseBinding extends ColorsOnlyBinding11 {

    public Colors colors;

    protected UserDetailHeaderBaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
