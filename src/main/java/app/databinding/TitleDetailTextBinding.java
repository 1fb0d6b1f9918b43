/*
 * Holds a title view, a detail view and the colors variable for a two-text layout, leaving
 * setColors to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TitleDetailTextBinding extends ViewDataBinding  {
    // views
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    public final android.widget.TextView detailView;
    // variables
    public Colors colors;
    public TitleDetailTextBinding(Object bindingComponent, View root, androidx.appcompat.widget.AppCompatTextView titleView,
        android.widget.TextView detailView) {
        // Reserves one observed-object slot, for the colors.
        super(bindingComponent, root, 1
            );
        this.titleView = titleView;
        this.detailView = detailView;
    }
    public abstract void setColors(Colors colors);
}
