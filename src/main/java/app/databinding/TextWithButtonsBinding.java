/*
 * Abstract base holding a label and two material buttons, each final and assigned once in the
 * constructor. It declares a colors setter that subclasses implement, and reserves one
 * observed-object slot (local field id 0) by passing 1 to the superclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class TextWithButtonsBinding extends ViewDataBinding {
    public final TextView labelView;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    public com.solbevia.fespli.model.Colors mColors;

    public TextWithButtonsBinding(Object _bindingComponent, View _root
        , TextView labelView
        , MaterialButton primaryButton
        , MaterialButton secondaryButton
    ) {
        super(_bindingComponent, _root, 1);
        this.labelView = labelView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
