/*
 * Abstract binding base for a toolbar with a title TextView and a back ImageButton. It holds
 * Colors, LocalizableStrings and Drawables fields that subclasses fill through the three abstract
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ToolbarBinding5 extends ViewDataBinding {

    public final ImageButton backButton;
    public final TextView title;

    public ToolbarBinding5(Object dataBinding, View view, androidx.appcompat.widget.Toolbar value, TextView textTitle, ImageButton backButton) {
        // Reserves three local observable slots for subclass registrations.
        super(dataBinding, view, 3);
        this.toolbar = value;
        this.title = textTitle;
        this.backButton = backButton;
    }

    /**
     * This field is declared after the constructor but is set once inside it, from the
     * constructor's third parameter.
     */
    public final androidx.appcompat.widget.Toolbar toolbar;
    abstract public void setColors(Colors colors);

    abstract public void setDrawables(Drawables drawables);

    abstract public void setStrings(LocalizableStrings strings);

    public Colors colors;
    public LocalizableStrings strings;
    public Drawables drawables;
}
