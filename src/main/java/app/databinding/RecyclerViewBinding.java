package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;

/**
 * Base of RecyclerBackgroundBinding (layout fragment_user_identifier): the views its layout binds,
 * in the order its constructor passes them, and the values it paints them from.
 */
public abstract class RecyclerViewBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public Colors colors;

    protected RecyclerViewBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 2);
        this.recyclerView = recyclerView;
    }

    public abstract void setColors(Colors colors);
}
