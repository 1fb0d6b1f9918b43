/*
 * Base type for a binding over a row of four material buttons inside a linear layout. The views
 * are exposed as final fields, and colors and strings are held as public variables. Both setters
 * are abstract, so a concrete subclass decides how these variables are stored and bound to the
 * views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton firstButton;
    public final android.widget.LinearLayout mboundView0;
    public final com.google.android.material.button.MaterialButton secondButton;
    public final com.google.android.material.button.MaterialButton thirdButton;
    public final com.google.android.material.button.MaterialButton fourthButton;
    public com.solbevia.fespli.model.Colors colors;
    public com.solbevia.fespli.model.LocalizableStrings strings;

    public ButtonBarBinding(Object bindingComponent, View root
        , com.google.android.material.button.MaterialButton firstButton, android.widget.LinearLayout container, com.google.android.material.button.MaterialButton secondButton, com.google.android.material.button.MaterialButton thirdButton, com.google.android.material.button.MaterialButton fourthButton
        ) {
        // The count 2 reserves two observed local field slots, which matches the two bindable
        // variables, colors and strings.
        super(bindingComponent, root, 2);
        this.firstButton = firstButton;
        // The layout passed in as container is stored under the name mboundView0.
        this.mboundView0 = container;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);
}
