/*
 * Abstract binding whose only state is a nullable Colors variable, with no view fields; a subclass
 * supplies setColors.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorsOnlyBinding9 extends ViewDataBinding {
    
    // variables
    @Nullable
    public Colors colors;

    public ColorsOnlyBinding9(
        @Nullable
        Object bindingComponent,
        @NonNull
        View root) {
        // Reserves one observable-field slot, matching the single declared variable.
        super(bindingComponent, root, 1);
    }

    public abstract void setColors(@Nullable Colors colors);
}
