package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;

/**
 * Base wrapping a single recycler view. Only colors is bindable, through one observable slot.
 */
public abstract class RecyclerBinding3 extends ViewDataBinding {
    
    // views
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Nullable
    public Colors colors;

    public RecyclerBinding3(
        @Nullable
        Object bindingComponent,
        @NonNull
        View root,
        @NonNull
        RecyclerView recyclerView) {
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setColors(@Nullable Colors colors);
}
