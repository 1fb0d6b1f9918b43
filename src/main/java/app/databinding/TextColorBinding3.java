/*
 * Abstract binding with one Colors variable in one observed slot and a mapped text view that the
 * concrete layout binding passes in and colors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TextColorBinding3 extends ViewDataBinding {

    public Colors colors;
    /**
     * Final and set only in the constructor, so it stays the view mapped from the layout.
     */
    public final TextView textView;

    public TextColorBinding3(Object bindingComponent, View root
        , TextView textView
    ) {
        super(bindingComponent, root, 1);
        this.textView = textView;
    }

    public abstract void setColors(Colors colors);

}
