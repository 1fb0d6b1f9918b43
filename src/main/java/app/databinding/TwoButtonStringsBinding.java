/*
 * Abstract data-binding base for a layout with a title text and positive and negative Material
 * buttons. It holds Colors and LocalizableStrings values that concrete bindings set through two
 * abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TwoButtonStringsBinding extends ViewDataBinding {
    public final TextView title;
    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;
    public Colors colors;
    public LocalizableStrings strings;

    public TwoButtonStringsBinding(Object _bindingComponent, View _root
            , TextView title
            , MaterialButton positiveButton
            , MaterialButton negativeButton
    ) {
        // Reserves two observed local field slots, matching the two abstract setters for colors
        // and strings.
        super(_bindingComponent, _root, 2);
        this.title = title;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
