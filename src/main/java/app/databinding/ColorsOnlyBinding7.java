/*
 * Abstract base binding with no view fields, only the colors variable, and one observer slot in
 * ViewDataBinding reserved for it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsOnlyBinding7 extends ViewDataBinding {
    public ColorsOnlyBinding7(Object _bindingComponent, View _root
        ) {
        super(_bindingComponent, _root, 1);
    }

    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors colors;
}
