/*
 * Abstract base binding exposing a frame layout, a recycler view and a nullable colors model,
 * which subclasses push into those views through setColors.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    @Nullable
    public com.solbevia.fespli.model.Colors colors;

    public RecyclerListBinding(Object bindingComponent, @NonNull View root, @NonNull android.widget.FrameLayout frameLayout, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
        // Reserves one observable local field slot for the colors variable.
        super(bindingComponent, root, 1);
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors colors);

}
