/*
 * Abstract base that holds four text views and a linear container, all handed in by a subclass
 * constructor, plus a colors reference in mColors. Subclasses must implement setters for both
 * colors and strings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FiveTextBinding extends ViewDataBinding {

    // variables
    public com.solbevia.fespli.model.Colors mColors;
    public final android.widget.TextView firstText;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView secondText;
    public final android.widget.TextView thirdText;
    public final android.widget.TextView fourthText;

    public FiveTextBinding(Object bindingComponent, View root,
        android.widget.TextView firstText, android.widget.LinearLayout container, android.widget.TextView secondText, android.widget.TextView thirdText, android.widget.TextView fourthText) {
        // The 2 sizes the base's table of observed fields; every slot a subclass passes to
        // updateRegistration must be below it.
        super(bindingComponent, root, 2);
        this.firstText = firstText;
        this.container = container;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }


    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);

}
