/*
 * Holds a single AppCompatTextView and the colors variable, leaving setColors to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ColoredTextBinding2 extends ViewDataBinding  {
    // views
    public final androidx.appcompat.widget.AppCompatTextView textView;
    // variables
    public com.solbevia.fespli.model.Colors colors;
    public ColoredTextBinding2(Object bindingComponent, View root, androidx.appcompat.widget.AppCompatTextView textView) {
        // Reserves one observed-object slot for the colors.
        super(bindingComponent, root, 1
            );
        this.textView = textView;
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
