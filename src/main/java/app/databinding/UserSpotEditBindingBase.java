/*
 * Abstract data-binding base for an edit form with a toolbar, title and description inputs, and a
 * counter text view. A concrete subclass implements the strings and colors setters and keeps their
 * values in the public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class UserSpotEditBindingBase extends ViewDataBinding {

    // views
    public final Toolbar toolbar;
    public final TextInputEditText titleInput;
    public final TextInputEditText descriptionInput;
    public final TextView counterView;

    public UserSpotEditBindingBase(Object _bindingComponent, View _root, Toolbar toolbar, TextInputEditText titleInput, TextInputEditText descriptionInput, TextView counterView) {
        // Two local observable slots, one for each declared variable.
        super(_bindingComponent, _root, 2);
        this.toolbar = toolbar;
        this.titleInput = titleInput;
        this.descriptionInput = descriptionInput;
        this.counterView = counterView;
    }
    public abstract void setStrings(LocalizableStrings strings);
    public abstract void setColors(Colors colors);
    public LocalizableStrings strings;
    public Colors colors;
}
