/*
 * Holds a form row's views, from the container and label to the input field, helper text and
 * action button, plus the colors and strings variables. A subclass implements both setters and
 * binds them to these views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FormContainerBinding extends ViewDataBinding {

    // views
    public final com.google.android.material.button.MaterialButton actionButton;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView labelText;
    public final com.google.android.material.textfield.TextInputEditText inputField;
    public final android.widget.TextView startText;
    public final android.widget.TextView helperText;
    // variables
    public com.solbevia.fespli.model.Colors colors;
    public com.solbevia.fespli.model.LocalizableStrings strings;

    /**
     * Views are stored exactly as passed, so a subclass must supply them in this parameter order;
     * three of them share the TextView type and could be swapped silently.
     */
    public FormContainerBinding(Object _bindingComponent, View _root, com.google.android.material.button.MaterialButton actionButton, android.widget.LinearLayout container, android.widget.TextView labelText,
        com.google.android.material.textfield.TextInputEditText inputField,
        android.widget.TextView startText,
        android.widget.TextView helperText) {
        // Two observable slots, one each for colors and strings as registered by a subclass's
        // setters.
        super(_bindingComponent, _root, 2);
        this.actionButton = actionButton;
        this.container = container;
        this.labelText = labelText;
        this.inputField = inputField;
        this.startText = startText;
        this.helperText = helperText;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);
}
