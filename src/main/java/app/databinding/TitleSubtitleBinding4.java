/*
 * Abstract data binding that holds title and subtitle TextViews with Colors and LocalizableStrings
 * variables; subclasses implement both setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TitleSubtitleBinding4 extends ViewDataBinding {
    public final TextView subtitle;
    public final TextView title;
    public Colors colors;
    public LocalizableStrings strings;

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings localizableStrings);

    public TitleSubtitleBinding4(Object bindingComponent, View view, TextView title, TextView subtitle) {
        // Two local-field slots, ids 0 and 1, let subclasses observe both variables; views are
        // stored by parameter name.
        super(bindingComponent, view, 2);
        this.title = title;
        this.subtitle = subtitle;
    }
}
