/*
 * Abstract binding that holds an action button and five text labels, plus an mColors field and
 * abstract setters for colors and strings that a concrete subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TicketDetailBinding2 extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton actionButton;
    public final android.widget.TextView firstLabel;
    public final android.widget.TextView secondLabel;
    public final android.widget.TextView thirdLabel;
    public com.solbevia.fespli.model.Colors mColors;
    public final android.widget.TextView fourthLabel;
    public final android.widget.TextView fifthLabel;

    public TicketDetailBinding2(Object bindingComponent, View root
        , com.google.android.material.button.MaterialButton actionButton, android.widget.TextView firstLabel, android.widget.TextView secondLabel, android.widget.TextView thirdLabel, android.widget.TextView fourthLabel, android.widget.TextView fifthLabel
        ) {
        // Reserves two observed local field slots, matching the two abstract setters for colors
        // and strings.
        super(bindingComponent, root, 2);
        this.actionButton = actionButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);
}
