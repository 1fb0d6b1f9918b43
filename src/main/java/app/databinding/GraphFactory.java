package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base of SeeAllButtonBinding (layout artist_detail_description): the views its layout binds, in
 * the order its constructor passes them, and the values it paints them from.
 */
public abstract class GraphFactory extends ViewDataBinding {

    public final AppCompatButton seeAllButton;
    public final AppCompatTextView descriptionText;
    public Colors colors;
    public LocalizableStrings strings;

    protected GraphFactory(Object bindingComponent, View root, AppCompatButton seeAllButton, AppCompatTextView descriptionText) {
        super(bindingComponent, root, 2);
        this.seeAllButton = seeAllButton;
        this.descriptionText = descriptionText;
    }

    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);
}
