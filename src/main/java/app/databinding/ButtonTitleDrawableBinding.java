/*
 * Abstract data-binding base for a layout with an image button and a title text. It holds Colors
 * and Drawables values and declares setters for colors, drawables and localizable strings, which
 * concrete bindings implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ButtonTitleDrawableBinding extends ViewDataBinding {
    public final ImageButton button;
    public final TextView title;
    public Colors colors;
    public Drawables drawables;

    public ButtonTitleDrawableBinding(Object _bindingComponent, View _root
            , ImageButton button
            , TextView title
    ) {
        // Reserves three observed local field slots, matching the three abstract setters.
        super(_bindingComponent, _root, 3);
        this.button = button;
        this.title = title;
    }

    public abstract void setColors(Colors colors);

    public abstract void setDrawables(Drawables drawables);

    public abstract void setStrings(LocalizableStrings strings);
}
