/*
 * Abstract base binding holding one label text view and a nullable colors model that subclasses
 * bind to the label through setColors.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding3 extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView label;
    // variables
    @Nullable
    public com.solbevia.fespli.model.Colors colors;

    public SingleTextBinding3(Object bindingComponent, @NonNull View root, @NonNull android.widget.TextView label) {
        // One observable slot is reserved for colors.
        super(bindingComponent, root, 1);
        this.label = label;
    }

    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors colors);

}
