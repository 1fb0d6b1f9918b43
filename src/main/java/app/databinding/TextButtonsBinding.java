/*
 * Abstract base for a layout with a title text and two MaterialButtons. It keeps the three views
 * as final fields and leaves the colors and strings setters to subclasses; the public colors and
 * strings fields are plain fields with no notification of their own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextButtonsBinding extends ViewDataBinding {

    public final android.widget.TextView titleText;
    public final com.google.android.material.button.MaterialButton primaryButton;
    public final com.google.android.material.button.MaterialButton secondaryButton;
    public com.solbevia.fespli.model.Colors colors;
    public com.solbevia.fespli.model.LocalizableStrings strings;

    public TextButtonsBinding(Object _bindingComponent, View _root,
        android.widget.TextView titleText, com.google.android.material.button.MaterialButton primaryButton, com.google.android.material.button.MaterialButton secondaryButton) {
        // Reserves two observable slots, so a subclass can register colors and strings at indexes
        // 0 and 1.
        super(_bindingComponent, _root, 2);
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings LocalizableStrings);

}
